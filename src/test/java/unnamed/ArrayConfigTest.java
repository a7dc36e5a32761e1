/*
 * Pins how ArrayConfig reads each language's pustak and shlok tables. The pick helpers clamp a
 * requested index into the given language's table, with the shared ActivityHelper as the clamp and
 * LanguageStrings to resolve the language. countAt, lengthFor and the flag queries read entries
 * directly. Languages with no table of their own, and null, give fixed defaults instead of
 * failing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The per-language tables that the pustak list, the index and the reader read, as the app joins them. */
public class ArrayConfigTest {
    private final ArrayConfig config = ArrayConfig.getInstance();
    private final ActivityHelper clamp = ActivityHelper.getInstance();
    private final LanguageStrings langs = LanguageStrings.getInstance();

    /**
     * Both helpers only add the shared clamp and resolver, so each assertion reads as pustak,
     * shlok and language.
     */
    private int pick(int pustak, String lang) {
        return config.pickIndex(pustak, clamp, lang, langs);
    }

    private int pickIn(int pustak, int shlok, String lang) {
        return config.pickIndexInRange(pustak, shlok, clamp, lang, langs);
    }

    @Test
    public void pustakAndShlokIndicesAreClampedToTheLanguagesTables() {
        // 99 clamps to 13, the last index of Hindi's 14 pustaks, and the lowercase name below
        // resolves to the same table; -3 clamps to 0.
        assertEquals(13, pick(99, "HiLang"));
        assertEquals(13, pick(99, "hilang"));
        assertEquals(0, pick(-3, "HiLang"));
        assertEquals(11, pick(11, "HiLang"));
        assertEquals(1, pick(5, "EnLang"));
        assertEquals(2, pick(5, "GjLang"));
        assertEquals(2, pick(5, "BnLang"));
        assertEquals(0, pick(5, "TaLang"));
        assertEquals(0, pick(5, null));

        // The shlok bound is that pustak's count minus one: Hindi pustak 11 counts 161, so 500
        // becomes 160; English pustak 1 counts 9, so 20 becomes 8.
        assertEquals(160, pickIn(11, 500, "HiLang"));
        assertEquals(0, pickIn(11, -1, "HiLang"));
        assertEquals(42, pickIn(11, 42, "HiLang"));
        assertEquals(8, pickIn(1, 20, "EnLang"));
        assertEquals(42, pickIn(0, 99, "KnLang"));
        assertEquals(0, pickIn(2, 7, "MlLang"));
        assertEquals(0, pickIn(0, 7, "TeLang"));
    }

    @Test
    public void countsAndFlagsFollowTheFirstMatchingLanguage() {
        assertEquals(42, config.countAt(0, "HiLang", langs));
        assertEquals(161, config.countAt(11, "HiLang", langs));
        assertEquals(9, config.countAt(1, "EnLang", langs));
        assertEquals(43, config.countAt(0, "GjLang", langs));
        assertEquals(1, config.countAt(2, "BnLang", langs));
        // A language without a table counts 1, whatever the index.
        assertEquals(1, config.countAt(99, "TaLang", langs));
        assertEquals(14, config.lengthFor("HiLang", langs));
        assertEquals(3, config.lengthFor("MlLang", langs));
        // countAt does no clamping: 14 equals Hindi's length, and English has only two pustaks, so
        // both calls overrun the array.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> config.countAt(14, "HiLang", langs));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> config.isPustakAvailable(2, "EnLang", langs));

        assertTrue(config.hasNotes(0, 5, "HiLang", langs));
        assertFalse(config.hasNotes(1, 0, "HiLang", langs));
        assertTrue(config.hasNotes(0, 0, "EnLang", langs));
        assertFalse(config.hasNotes(1, 0, "EnLang", langs));
        assertFalse(config.hasNotes(0, 0, "GjLang", langs));
        for (String lang : new String[] {"HiLang", "EnLang", "GjLang", "KnLang", "MlLang", "BnLang"}) {
            int last = config.lengthFor(lang, langs) - 1;
            assertTrue(lang, config.isPustakAvailable(last, lang, langs));
            assertTrue(lang, config.isShlokCentered(last, 0, lang, langs));
            assertTrue(lang, config.hasFullRamayanButton(last, 0, lang, langs));
        }
        assertFalse(config.isPustakAvailable(0, "TaLang", langs));
        assertFalse(config.isShlokCentered(0, 0, "NeLang", langs));
        assertFalse(config.hasNotes(0, 0, null, langs));
        assertFalse(config.hasFullRamayanButton(0, 0, "MrLang", langs));
    }
}
