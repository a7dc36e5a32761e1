package unnamed;

/**
 * A typed ad setting with its default value; the settings themselves are the static fields.
 */
public final class AdConfigKeys<T> {
    public static final AdConfigKeys<Boolean> interstitialEnabled = new AdConfigKeys<>(true);
    public static final AdConfigKeys<Long> frameIntervalMs = new AdConfigKeys<>(100L);

    public final T defaultValue;

    public AdConfigKeys(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
