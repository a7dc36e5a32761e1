/*
 * Dispatcher bound to one owner and index; each dispatch forwards the state to
 * DispatchTarget.dispatchIndexed, passing null in place of the listener it receives.
 */
package unnamed;

public final class IndexedDispatcher implements Dispatcher {
    public final DispatchTarget owner;
    public final int index;

    public IndexedDispatcher(final DispatchTarget owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void dispatch(DispatchState state, Object listener) {
        DispatchTarget.dispatchIndexed(this.owner, this.index, state, null);
    }
}
