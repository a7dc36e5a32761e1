package unnamed;

/** App-wide settings holder, kept by ActivityHelper and every screen. */
public final class Config {
  /**
   * Created eagerly; getInstance always returns this same object.
   */
  public static final Config INSTANCE = new Config();

  public static synchronized Config getInstance() {
    return INSTANCE;
  }
}
