/*
 * Concrete class with no members, usable as a plain base type.
 */
package unnamed;

public class Element {
}
