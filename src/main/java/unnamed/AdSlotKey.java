package unnamed;

/**
 * Names one ad slot by its ad unit; equal ad units are the same slot.
 */
public final class AdSlotKey {
    public final String adUnitId;

    public AdSlotKey(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AdSlotKey && this.adUnitId.equals(((AdSlotKey) obj).adUnitId);
    }

    @Override
    public int hashCode() {
        return this.adUnitId.hashCode();
    }
}
