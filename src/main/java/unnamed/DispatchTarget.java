/*
 * Receives indexed dispatches; the static helper forwards its arguments unchanged to the target's
 * dispatch.
 */
package unnamed;

public abstract class DispatchTarget {
    public abstract void dispatch(int index, DispatchState state, Object listener);

    public static void dispatchIndexed(DispatchTarget target, int index, DispatchState state, Object listener) {
        target.dispatch(index, state, listener);
    }
}
