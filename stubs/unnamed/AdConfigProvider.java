package unnamed;

/**
 * Ad settings. No server sends overrides here, so every setting reads as its default.
 */
public final class AdConfigProvider {
    public static final AdConfigProvider instance = new AdConfigProvider();

    public static AdConfigProvider getInstance() {
        return instance;
    }

    public <T> T getValue(AdConfigKeys<T> key) {
        return key.defaultValue;
    }
}
