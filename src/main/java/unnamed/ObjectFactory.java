/*
 * Supplies an Object on each call to get, which takes no arguments.
 */
package unnamed;

public interface ObjectFactory {
    Object get();
}
