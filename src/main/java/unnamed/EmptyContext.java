/*
 * Singleton ContextElements with a private constructor, so INSTANCE is its only instance.
 */
package unnamed;

public final class EmptyContext implements ContextElements {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
