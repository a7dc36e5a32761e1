/*
 * Checks how LanguageStrings renders numbers. Malayalam and Tamil numbers are written with ten and
 * hundred signs, and ASCII digits are swapped per script inside other text. Page titles join a
 * language's shlok word from resources to a one-based number in that language's numerals. The
 * digits helper builds the expected digit-table strings from a script's zero and its first nonzero
 * digit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.garnonex.ShriHanumanHi4.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numerals and page titles that the index rows and the reader show. */
@RunWith(RobolectricTestRunner.class)
public class LanguageStringsTest {
    private static final int[] NUMBERS = {1, 10, 12, 20, 100, 205, 999, 1000};
    private final LanguageStrings strings = LanguageStrings.getInstance();

    @Test
    public void malayalamNumbersUseTheTenAndHundredSignsBelowOneThousand() {
        // Read against the entries for 10 and 2: the ten sign comes before the 2 in 12 and after
        // it in 20, 205 leaves out its zero tens, and 1000 falls back to ASCII digits.
        String[] expected = {"\u0D67", "\u0D70", "\u0D70\u0D68", "\u0D68\u0D70", "\u0D71", "\u0D68\u0D71\u0D6B",
                "\u0D6F\u0D71\u0D6F\u0D70\u0D6F", "1000"};
        for (int i = 0; i < NUMBERS.length; i++) {
            assertEquals("" + NUMBERS[i], expected[i], strings.toMalayalamNumber(NUMBERS[i]));
        }
    }

    @Test
    public void tamilNumbersUseTheTenAndHundredSignsBelowOneThousand() {
        String[] expected = {"\u0BE7", "\u0BF0", "\u0BF0\u0BE8", "\u0BE8\u0BF0", "\u0BF1", "\u0BE8\u0BF1\u0BEB",
                "\u0BEF\u0BF1\u0BEF\u0BF0\u0BEF", "1000"};
        for (int i = 0; i < NUMBERS.length; i++) {
            assertEquals("" + NUMBERS[i], expected[i], strings.toTamilNumber(NUMBERS[i]));
        }
    }

    /**
     * Builds the expected rendering of "Page 0123456789", taking for granted that the script's
     * digits one to nine are consecutive characters starting at first.
     */
    private static String digits(char zero, char first) {
        StringBuilder sb = new StringBuilder("Page ").append(zero);
        for (int d = 0; d < 9; d++) {
            sb.append((char) (first + d));
        }
        return sb.toString();
    }

    @Test
    public void digitTablesReplaceEachAsciiDigitByTheSameValueAndKeepOtherText() {
        String in = "Page 0123456789";
        assertEquals(digits('\u0966', '\u0967'), strings.toDevanagariDigits(in));
        assertEquals(digits('\u0AE6', '\u0AE7'), strings.toGujaratiDigits(in));
        assertEquals(digits('\u09E6', '\u09E7'), strings.toBengaliDigits(in));
        assertEquals(digits('\u0CE6', '\u0CE7'), strings.toKannadaDigits(in));
        assertEquals(digits('\u0C66', '\u0C67'), strings.toTeluguDigits(in));
        assertEquals(digits('\u0D66', '\u0D67'), strings.toMalayalamDigits(in));
        // Tamil takes its zero from the Devanagari table, as its comment says.
        assertEquals(digits('\u0966', '\u0BE7'), strings.toTamilDigits(in));
    }

    @Test
    public void pageTitlesCarryTheOneBasedNumberInEachLanguagesScript() {
        Context c = RuntimeEnvironment.getApplication();
        // Every case asks for page index 11, so 12 is shown. Marathi, Nepali, Hindi and a null
        // language share the Devanagari digits, and null also takes the Hindi word. Tamil and
        // Malayalam reuse their ten-sign numbers from the tests above.
        String[][] cases = {
            {"EnLang", c.getString(R.string.shlok_word_en) + " 12"},
            {"GjLang", c.getString(R.string.shlok_word_gj) + " \u0AE7\u0AE8"},
            {"TaLang", c.getString(R.string.shlok_word_ta) + " \u0BF0\u0BE8"},
            {"KnLang", c.getString(R.string.shlok_word_kn) + " \u0CE7\u0CE8"},
            {"TeLang", c.getString(R.string.shlok_word_te) + " \u0C67\u0C68"},
            {"MrLang", c.getString(R.string.shlok_word_mr) + " \u0967\u0968"},
            {"NeLang", c.getString(R.string.shlok_word_ne) + " \u0967\u0968"},
            {"MlLang", c.getString(R.string.shlok_word_ml) + " \u0D70\u0D68"},
            {"BnLang", c.getString(R.string.shlok_word_bn) + " \u09E7\u09E8"},
            {"HiLang", c.getString(R.string.shlok_word_hi) + " \u0967\u0968"},
            {null, c.getString(R.string.shlok_word_hi) + " \u0967\u0968"},
        };
        for (String[] t : cases) {
            assertEquals(t[0], t[1], strings.getPageTitle(c, t[0], 0, 11));
        }
        // Hindi pustak index 5 names its pages from an array instead of numbering them; English does not.
        assertEquals(c.getResources().getStringArray(R.array.hi_pustak6_pages)[34],
                strings.getPageTitle(c, "HiLang", 5, 34));
        // English shows page index 34 as 35 even in that pustak.
        assertEquals(c.getString(R.string.shlok_word_en) + " 35", strings.getPageTitle(c, "EnLang", 5, 34));
    }
}
