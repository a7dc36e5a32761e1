/*
 * Serves per-language lookup tables keyed by a pustak index: one shlok-count array and four
 * boolean flag arrays for each of six language prefixes. Every lookup method asks LanguageHelper
 * about lang in the order hi, en, gj, kn, ml, bn and reads the first matching language's array.
 * With no match, countAt and lengthFor return 1 and the flag methods return false. pickIndex
 * bounds a pustak index by lengthFor, and its result is then the pustakIndex to hand to
 * pickIndexInRange and the flag methods, which index the arrays directly. The arrays are filled at
 * construction and INSTANCE is the shared copy.
 */
package unnamed;

/** Counts and flags per language, looked up by index. */
public final class ArrayConfig {
  /**
   * Created eagerly when the class loads; the public constructor still builds independent copies
   * with their own arrays.
   */
  public static final ArrayConfig INSTANCE = new ArrayConfig();

  /**
   * Each language has one counts array and four flag arrays indexed by the same pustak; keep
   * them the same length. The Hindi table has 14 entries, for example 42 at index 0 and 161 at
   * index 11.
   */
  public final Integer[] hiShlokCounts =
      new Integer[] {42, 65, 9, 1, 1, 35, 1, 49, 1, 9, 1, 161, 1, 23};

  /**
   * Read only by isPustakAvailable, at the same index as hiShlokCounts; every entry is true, so
   * each of the 14 Hindi pustaks reports available.
   */
  public final Boolean[] hiPustakAvailable =
      new Boolean[] {
        true, true, true, true, true, true, true, true, true, true, true, true, true, true
      };
  /**
   * Read by isShlokCentered; all 14 entries are true.
   */
  public final Boolean[] hiShlokCentered =
      new Boolean[] {
        true, true, true, true, true, true, true, true, true, true, true, true, true, true
      };
  /**
   * Read by hasFullRamayanButton; all 14 entries are true.
   */
  public final Boolean[] hiHasFullRamayanButton =
      new Boolean[] {
        true, true, true, true, true, true, true, true, true, true, true, true, true, true
      };
  /**
   * Only index 0 is true here, unlike the other Hindi flag tables.
   */
  public final Boolean[] hiHasNotes =
      new Boolean[] {
        true, false, false, false, false, false, false, false, false, false, false, false, false,
            false
      };

  /**
   * The en tables hold two pustaks, so lengthFor gives 2 and pickIndex uses bounds 0 and 1; pustak
   * 1 has 9 shloks, so pickIndexInRange bounds a shlok index by 0 and 8. Only index 0 has notes.
   */
  public final Integer[] enShlokCounts = new Integer[] {42, 9};
  public final Boolean[] enPustakAvailable = new Boolean[] {true, true};
  public final Boolean[] enShlokCentered = new Boolean[] {true, true};
  public final Boolean[] enHasFullRamayanButton = new Boolean[] {true, true};
  public final Boolean[] enHasNotes = new Boolean[] {true, false};

  /**
   * The gj, kn, ml and bn tables each hold three pustaks with counts 43, 9 and 1; pustak 2, with
   * count 1, yields shlok bounds 0 and 0. None of these four languages has notes, so hasNotes
   * returns false for them.
   */
  public final Integer[] gjShlokCounts = new Integer[] {43, 9, 1};
  public final Boolean[] gjPustakAvailable = new Boolean[] {true, true, true};
  public final Boolean[] gjShlokCentered = new Boolean[] {true, true, true};
  public final Boolean[] gjHasFullRamayanButton = new Boolean[] {true, true, true};
  public final Boolean[] gjHasNotes = new Boolean[] {false, false, false};

  public final Integer[] knShlokCounts = new Integer[] {43, 9, 1};
  public final Boolean[] knPustakAvailable = new Boolean[] {true, true, true};
  public final Boolean[] knShlokCentered = new Boolean[] {true, true, true};
  public final Boolean[] knHasFullRamayanButton = new Boolean[] {true, true, true};
  public final Boolean[] knHasNotes = new Boolean[] {false, false, false};

  public final Integer[] mlShlokCounts = new Integer[] {43, 9, 1};
  public final Boolean[] mlPustakAvailable = new Boolean[] {true, true, true};
  public final Boolean[] mlShlokCentered = new Boolean[] {true, true, true};
  public final Boolean[] mlHasFullRamayanButton = new Boolean[] {true, true, true};
  public final Boolean[] mlHasNotes = new Boolean[] {false, false, false};

  public final Integer[] bnShlokCounts = new Integer[] {43, 9, 1};
  public final Boolean[] bnPustakAvailable = new Boolean[] {true, true, true};
  public final Boolean[] bnShlokCentered = new Boolean[] {true, true, true};
  public final Boolean[] bnHasFullRamayanButton = new Boolean[] {true, true, true};
  public final Boolean[] bnHasNotes = new Boolean[] {false, false, false};

  public ArrayConfig() {}

  /**
   * Synchronized, but it only returns the eagerly built INSTANCE, so every call yields the same
   * object.
   */
  public static synchronized ArrayConfig getInstance() {
    return INSTANCE;
  }

  public enum Category {
    PUSTAK,
    ANUKRAMANIKA,
    SHLOK
  }

  /**
   * Passes 0 and lengthFor - 1 as the bounds, for example 0 and 13 for the Hindi table, or 0 and
   * 0 when no language check matches.
   */
  public int pickIndex(
    int pustakIndex,
    RangeHelper range,
    String lang,
    LanguageHelper languages) {
    return range.clamp(pustakIndex, 0, lengthFor(lang, languages) - 1);
  }

  /**
   * Only shlokIndex is bounded here, by 0 and countAt - 1, for example 0 and 160 for Hindi pustak
   * 11; pustakIndex must already be a valid index.
   */
  public int pickIndexInRange(
    int pustakIndex,
    int shlokIndex,
    RangeHelper range,
    String lang,
    LanguageHelper languages) {
    return range.clamp(
        shlokIndex, 0, countAt(pustakIndex, lang, languages) - 1);
  }

  /**
   * Checks run in a fixed order and the first match wins; keep the same order in lengthFor and
   * every flag method. An out-of-range pustakIndex throws ArrayIndexOutOfBoundsException for a
   * matched language; no match returns 1 without indexing.
   */
  public int countAt(
    int pustakIndex,
    String lang,
    LanguageHelper languages) {
    if (languages.isHiLang(lang)) {
      return hiShlokCounts[pustakIndex].intValue();
    }
    if (languages.isEnLang(lang)) {
      return enShlokCounts[pustakIndex].intValue();
    }
    if (languages.isGjLang(lang)) {
      return gjShlokCounts[pustakIndex].intValue();
    }
    if (languages.isKnLang(lang)) {
      return knShlokCounts[pustakIndex].intValue();
    }
    if (languages.isMlLang(lang)) {
      return mlShlokCounts[pustakIndex].intValue();
    }
    if (languages.isBnLang(lang)) {
      return bnShlokCounts[pustakIndex].intValue();
    }
    return 1;
  }

  /**
   * Returns the length of the matched language's counts array, which is also the pustak count of
   * its flag arrays: 14 for hi, 2 for en, 3 for gj, kn, ml and bn, and 1 when nothing matches.
   */
  public int lengthFor(
    String lang,
    LanguageHelper languages) {
    if (languages.isHiLang(lang)) {
      return hiShlokCounts.length;
    }
    if (languages.isEnLang(lang)) {
      return enShlokCounts.length;
    }
    if (languages.isGjLang(lang)) {
      return gjShlokCounts.length;
    }
    if (languages.isKnLang(lang)) {
      return knShlokCounts.length;
    }
    if (languages.isMlLang(lang)) {
      return mlShlokCounts.length;
    }
    if (languages.isBnLang(lang)) {
      return bnShlokCounts.length;
    }
    return 1;
  }

  /**
   * Reads the centered table at pustakIndex after the same ordered language checks as countAt;
   * every shown entry is true, so a matched language with a valid index returns true and only an
   * unmatched one returns false.
   */
  public boolean isShlokCentered(
    int pustakIndex,
    int unused,
    String lang,
    LanguageHelper languages) {
    if (languages.isHiLang(lang)) {
      return hiShlokCentered[pustakIndex].booleanValue();
    }
    if (languages.isEnLang(lang)) {
      return enShlokCentered[pustakIndex].booleanValue();
    }
    if (languages.isGjLang(lang)) {
      return gjShlokCentered[pustakIndex].booleanValue();
    }
    if (languages.isKnLang(lang)) {
      return knShlokCentered[pustakIndex].booleanValue();
    }
    if (languages.isMlLang(lang)) {
      return mlShlokCentered[pustakIndex].booleanValue();
    }
    if (languages.isBnLang(lang)) {
      return bnShlokCentered[pustakIndex].booleanValue();
    }
    return false;
  }

  /**
   * Unlike the other flag getters, this one takes no second int.
   */
  public boolean isPustakAvailable(
    int pustakIndex,
    String lang,
    LanguageHelper languages) {
    if (languages.isHiLang(lang)) {
      return hiPustakAvailable[pustakIndex].booleanValue();
    }
    if (languages.isEnLang(lang)) {
      return enPustakAvailable[pustakIndex].booleanValue();
    }
    if (languages.isGjLang(lang)) {
      return gjPustakAvailable[pustakIndex].booleanValue();
    }
    if (languages.isKnLang(lang)) {
      return knPustakAvailable[pustakIndex].booleanValue();
    }
    if (languages.isMlLang(lang)) {
      return mlPustakAvailable[pustakIndex].booleanValue();
    }
    if (languages.isBnLang(lang)) {
      return bnPustakAvailable[pustakIndex].booleanValue();
    }
    return false;
  }

  /**
   * Of all the notes tables only hiHasNotes[0] and enHasNotes[0] are true, so for example a call
   * with pustakIndex 1 returns false for every language.
   */
  public boolean hasNotes(
    int pustakIndex,
    int unused,
    String lang,
    LanguageHelper languages) {
    if (languages.isHiLang(lang)) {
      return hiHasNotes[pustakIndex].booleanValue();
    }
    if (languages.isEnLang(lang)) {
      return enHasNotes[pustakIndex].booleanValue();
    }
    if (languages.isGjLang(lang)) {
      return gjHasNotes[pustakIndex].booleanValue();
    }
    if (languages.isKnLang(lang)) {
      return knHasNotes[pustakIndex].booleanValue();
    }
    if (languages.isMlLang(lang)) {
      return mlHasNotes[pustakIndex].booleanValue();
    }
    if (languages.isBnLang(lang)) {
      return bnHasNotes[pustakIndex].booleanValue();
    }
    return false;
  }

  /**
   * Every entry of the button tables is true, so this returns true for any matched language with a
   * valid index and false when no language matches; an out-of-range index still throws for a
   * matched language.
   */
  public boolean hasFullRamayanButton(
    int pustakIndex,
    int unused,
    String lang,
    LanguageHelper languages) {
    if (languages.isHiLang(lang)) {
      return hiHasFullRamayanButton[pustakIndex].booleanValue();
    }
    if (languages.isEnLang(lang)) {
      return enHasFullRamayanButton[pustakIndex].booleanValue();
    }
    if (languages.isGjLang(lang)) {
      return gjHasFullRamayanButton[pustakIndex].booleanValue();
    }
    if (languages.isKnLang(lang)) {
      return knHasFullRamayanButton[pustakIndex].booleanValue();
    }
    if (languages.isMlLang(lang)) {
      return mlHasFullRamayanButton[pustakIndex].booleanValue();
    }
    if (languages.isBnLang(lang)) {
      return bnHasFullRamayanButton[pustakIndex].booleanValue();
    }
    return false;
  }
}
