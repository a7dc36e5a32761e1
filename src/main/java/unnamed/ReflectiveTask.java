package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a method found through the context from the class and method names it is given (in the
 * form the context expects), and records its result in the signal record.
 */
public abstract class ReflectiveTask {
    public final SignalRecord signalRecord;
    public final Method targetMethod;

    public ReflectiveTask(ReflectionContext context, String className, String methodName, SignalRecord record, int index, int signalCode) {
        this.signalRecord = record;
        this.targetMethod = context.getMethod(className, methodName);
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
