package unnamed;

/** Counts and flags per language, looked up by index. */
public final class ArrayConfig {
  /**
   * Created eagerly; getInstance always returns this same object.
   */
  public static final ArrayConfig INSTANCE = new ArrayConfig();

  /**
   * Each language has one counts array and four flag arrays indexed by the same category; keep
   * them the same length. The primary table has 14 entries, for example 42 at index 0 and 161 at
   * index 11.
   */
  public final Integer[] primaryCounts =
      new Integer[] {42, 65, 9, 1, 1, 35, 1, 49, 1, 9, 1, 161, 1, 23};

  public final Boolean[] primaryFlagsF =
      new Boolean[] {
        true, true, true, true, true, true, true, true, true, true, true, true, true, true
      };
  public final Boolean[] primaryFlagsE =
      new Boolean[] {
        true, true, true, true, true, true, true, true, true, true, true, true, true, true
      };
  public final Boolean[] primaryFlagsH =
      new Boolean[] {
        true, true, true, true, true, true, true, true, true, true, true, true, true, true
      };
  /**
   * Only index 0 is true here, unlike the F, E and H tables.
   */
  public final Boolean[] primaryFlagsG =
      new Boolean[] {
        true, false, false, false, false, false, false, false, false, false, false, false, false,
            false
      };

  public final Integer[] secondaryCounts = new Integer[] {42, 9};
  public final Boolean[] secondaryFlagsF = new Boolean[] {true, true};
  public final Boolean[] secondaryFlagsE = new Boolean[] {true, true};
  public final Boolean[] secondaryFlagsH = new Boolean[] {true, true};
  public final Boolean[] secondaryFlagsG = new Boolean[] {true, false};

  public final Integer[] tertiaryCounts = new Integer[] {43, 9, 1};
  public final Boolean[] tertiaryFlagsF = new Boolean[] {true, true, true};
  public final Boolean[] tertiaryFlagsE = new Boolean[] {true, true, true};
  public final Boolean[] tertiaryFlagsH = new Boolean[] {true, true, true};
  public final Boolean[] tertiaryFlagsG = new Boolean[] {false, false, false};

  public final Integer[] quaternaryCounts = new Integer[] {43, 9, 1};
  public final Boolean[] quaternaryFlagsF = new Boolean[] {true, true, true};
  public final Boolean[] quaternaryFlagsE = new Boolean[] {true, true, true};
  public final Boolean[] quaternaryFlagsH = new Boolean[] {true, true, true};
  public final Boolean[] quaternaryFlagsG = new Boolean[] {false, false, false};

  public final Integer[] quinaryCounts = new Integer[] {43, 9, 1};
  public final Boolean[] quinaryFlagsF = new Boolean[] {true, true, true};
  public final Boolean[] quinaryFlagsE = new Boolean[] {true, true, true};
  public final Boolean[] quinaryFlagsH = new Boolean[] {true, true, true};
  public final Boolean[] quinaryFlagsG = new Boolean[] {false, false, false};

  public final Integer[] senaryCounts = new Integer[] {43, 9, 1};
  public final Boolean[] senaryFlagsF = new Boolean[] {true, true, true};
  public final Boolean[] senaryFlagsE = new Boolean[] {true, true, true};
  public final Boolean[] senaryFlagsH = new Boolean[] {true, true, true};
  public final Boolean[] senaryFlagsG = new Boolean[] {false, false, false};

  public ArrayConfig() {}

  public static synchronized ArrayConfig getInstance() {
    return INSTANCE;
  }

  public enum Category {
    PUSTAK,
    ANUKRAMANIKA,
    SHLOK
  }

  /**
   * Passes 0 and lengthFor - 1 as the bounds, for example 0 and 13 for the primary table, or 0 and
   * 0 when no language check matches.
   */
  public int pickIndex(
    int category,
    RangeHelper c,
    String l,
    LanguageHelper v) {
    return c.clamp(category, 0, lengthFor(l, v) - 1);
  }

  /**
   * Only lenRef is bounded here, by 0 and countAt - 1, for example 0 and 160 for primary category
   * 11; category must already be a valid index.
   */
  public int pickIndexInRange(
    int category,
    int lenRef,
    RangeHelper c,
    String l,
    LanguageHelper v) {
    return c.clamp(
        lenRef, 0, countAt(category, l, v) - 1);
  }

  /**
   * Checks run in a fixed order and the first match wins; keep the same order in lengthFor and
   * every getFlag method. An out-of-range category throws ArrayIndexOutOfBoundsException for a
   * matched language; no match returns 1 without indexing.
   */
  public int countAt(
    int category,
    String l,
    LanguageHelper v) {
    if (v.isHiLang(l)) {
      return primaryCounts[category].intValue();
    }
    if (v.isEnLang(l)) {
      return secondaryCounts[category].intValue();
    }
    if (v.isGjLang(l)) {
      return tertiaryCounts[category].intValue();
    }
    if (v.isKnLang(l)) {
      return quaternaryCounts[category].intValue();
    }
    if (v.isMlLang(l)) {
      return quinaryCounts[category].intValue();
    }
    if (v.isBnLang(l)) {
      return senaryCounts[category].intValue();
    }
    return 1;
  }

  /**
   * Must agree with countAt, or pickIndex can yield an index countAt cannot read.
   */
  public int lengthFor(
    String l,
    LanguageHelper v) {
    if (v.isHiLang(l)) {
      return primaryCounts.length;
    }
    if (v.isEnLang(l)) {
      return secondaryCounts.length;
    }
    if (v.isGjLang(l)) {
      return tertiaryCounts.length;
    }
    if (v.isKnLang(l)) {
      return quaternaryCounts.length;
    }
    if (v.isMlLang(l)) {
      return quinaryCounts.length;
    }
    if (v.isBnLang(l)) {
      return senaryCounts.length;
    }
    return 1;
  }

  /**
   * The second int is never read; no language match returns false.
   */
  public boolean getFlagE(
    int category,
    int unused,
    String l,
    LanguageHelper v) {
    if (v.isHiLang(l)) {
      return primaryFlagsE[category].booleanValue();
    }
    if (v.isEnLang(l)) {
      return secondaryFlagsE[category].booleanValue();
    }
    if (v.isGjLang(l)) {
      return tertiaryFlagsE[category].booleanValue();
    }
    if (v.isKnLang(l)) {
      return quaternaryFlagsE[category].booleanValue();
    }
    if (v.isMlLang(l)) {
      return quinaryFlagsE[category].booleanValue();
    }
    if (v.isBnLang(l)) {
      return senaryFlagsE[category].booleanValue();
    }
    return false;
  }

  /**
   * Unlike the E, G and H getters, this one takes no second int.
   */
  public boolean getFlagF(
    int category,
    String l,
    LanguageHelper v) {
    if (v.isHiLang(l)) {
      return primaryFlagsF[category].booleanValue();
    }
    if (v.isEnLang(l)) {
      return secondaryFlagsF[category].booleanValue();
    }
    if (v.isGjLang(l)) {
      return tertiaryFlagsF[category].booleanValue();
    }
    if (v.isKnLang(l)) {
      return quaternaryFlagsF[category].booleanValue();
    }
    if (v.isMlLang(l)) {
      return quinaryFlagsF[category].booleanValue();
    }
    if (v.isBnLang(l)) {
      return senaryFlagsF[category].booleanValue();
    }
    return false;
  }

  public boolean getFlagG(
    int category,
    int unused,
    String l,
    LanguageHelper v) {
    if (v.isHiLang(l)) {
      return primaryFlagsG[category].booleanValue();
    }
    if (v.isEnLang(l)) {
      return secondaryFlagsG[category].booleanValue();
    }
    if (v.isGjLang(l)) {
      return tertiaryFlagsG[category].booleanValue();
    }
    if (v.isKnLang(l)) {
      return quaternaryFlagsG[category].booleanValue();
    }
    if (v.isMlLang(l)) {
      return quinaryFlagsG[category].booleanValue();
    }
    if (v.isBnLang(l)) {
      return senaryFlagsG[category].booleanValue();
    }
    return false;
  }

  public boolean getFlagH(
    int category,
    int unused,
    String l,
    LanguageHelper v) {
    if (v.isHiLang(l)) {
      return primaryFlagsH[category].booleanValue();
    }
    if (v.isEnLang(l)) {
      return secondaryFlagsH[category].booleanValue();
    }
    if (v.isGjLang(l)) {
      return tertiaryFlagsH[category].booleanValue();
    }
    if (v.isKnLang(l)) {
      return quaternaryFlagsH[category].booleanValue();
    }
    if (v.isMlLang(l)) {
      return quinaryFlagsH[category].booleanValue();
    }
    if (v.isBnLang(l)) {
      return senaryFlagsH[category].booleanValue();
    }
    return false;
  }
}
