/*
 * Forwards each state change to the owner's callback, read fresh on every call. It ignores the
 * boolean value and does nothing while the callback is null.
 */
package unnamed;

public final class StateChangeForwarder implements StateChangeListener {
    public final StateOwner owner;

    public StateChangeForwarder(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean state) {
        StateCallback callback = this.owner.callback;
        if (callback != null) {
            callback.handleStateChange();
        }
    }
}
