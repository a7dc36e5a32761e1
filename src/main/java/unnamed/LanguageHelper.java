package unnamed;

/** The language checks ArrayConfig needs to choose a table. */
public interface LanguageHelper {
  boolean isHiLang(String lang);

  boolean isEnLang(String lang);

  boolean isGjLang(String lang);

  boolean isKnLang(String lang);

  boolean isMlLang(String lang);

  boolean isBnLang(String lang);
}
