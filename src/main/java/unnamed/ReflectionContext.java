/*
 * Looks up a reflective Method from a class name and a method name.
 */
package unnamed;

import java.lang.reflect.Method;

public interface ReflectionContext {
    Method getMethod(String className, String methodName);
}
