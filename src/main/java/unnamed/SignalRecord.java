package unnamed;

/**
 * Collects signal values as tasks produce them.
 */
public final class SignalRecord {
    public Long timing;

    public void setTiming(Long timing) {
        this.timing = timing;
    }
}
