package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.garnonex.ShriHanumanHi4.BaseAppCompatActivity;
import com.garnonex.ShriHanumanHi4.LangSelectActivity;
import com.garnonex.ShriHanumanHi4.PustakShlokActivity;
import com.garnonex.ShriHanumanHi4.R;
import com.garnonex.ShriHanumanHi4.ShriHanumanBhaktiApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Besides getInstance, the implicit public constructor still allows other instances; since there
 * are no fields, every instance behaves the same.
 */
public final class LanguageStrings implements LanguageHelper {

    public static final LanguageStrings INSTANCE = new LanguageStrings();
    
    /**
     * Returns the instance built at class initialisation; the lock wraps only this read, as
     * nothing is created lazily.
     */
    public static synchronized LanguageStrings getInstance() {
        return INSTANCE;
    }

    /**
     * Maps a numeric error code to its constant name; only 0, 1, 2, 3, 8, 9, 10 and 11 have names,
     * so 4, 7, 12 or a negative code all yield "Unknown".
     */
    public String getErrorMessage(int errorCode) {
        String errorMessage;
        if (errorCode == 8) {
            errorMessage = "ERROR_CODE_APP_ID_MISSING";
        } else if (errorCode == 0) {
            errorMessage = "ERROR_CODE_INTERNAL_ERROR";
        } else if (errorCode == 11) {
            errorMessage = "ERROR_CODE_INVALID_AD_STRING";
        } else if (errorCode == 1) {
            errorMessage = "ERROR_CODE_INVALID_REQUEST";
        } else if (errorCode == 9) {
            errorMessage = "ERROR_CODE_MEDIATION_NO_FILL";
        } else if (errorCode == 2) {
            errorMessage = "ERROR_CODE_NETWORK_ERROR";
        } else if (errorCode == 3) {
            errorMessage = "ERROR_CODE_NO_FILL";
        } else if (errorCode == 10) {
            errorMessage = "ERROR_CODE_REQUEST_ID_MISMATCH";
        } else {
            errorMessage = "Unknown";
        }
        return errorMessage;
    }

    /**
     * Reads the year from a Calendar for the default time zone and locale and returns it as
     * decimal text; on any exception it reports the error through ActivityHelper's shared
     * instance, first recordException and then logError, and returns a fixed fallback year
     * instead.
     */
    public String getCurrentYear() {
        String currentYear;
        try {
            final Calendar aCalendar = Calendar.getInstance();
            currentYear = Integer.toString(aCalendar.get(Calendar.YEAR));
        } catch (final Exception ex) {
            ActivityHelper.getSharedInstance().recordException(ex);
	        ActivityHelper.getSharedInstance().logError("Error occurred", ex);
	        currentYear = "2010";
        }
        return currentYear;
    }
    
    /**
     * Replaces each ASCII digit with the table character at the same position, in ten passes over
     * the string, one per digit; every other character is kept. The ASCII string only supplies the
     * loop count of ten. Because no table character is itself an ASCII digit, a replaced character
     * is never touched by a later pass. Example: "Page 12" becomes "Page " followed by the table
     * characters at positions 1 and 2. A null argument throws NullPointerException on the first
     * replace.
     */
    public String toDevanagariDigits(final String englishDigits) {
	    String devanagariDigits = englishDigits;
	    final String ASCII = "0123456789";
	    final String DEVANAGARI = "\u0966\u0967\u0968\u0969\u096A\u096B\u096C\u096D\u096E\u096F";
	    final int size = ASCII.length();
	    for(int i = 0; i < size; i++) {
		    // forDigit(i, 10) yields '0' for 0 through '9' for 9, matching table position i.
		    final char digit = Character.forDigit(i, 10);
		    final char devanagari_digit = DEVANAGARI.charAt(i);
		    devanagariDigits = devanagariDigits.replace(digit, devanagari_digit);
	    }
	    return(devanagariDigits);
    }

    /**
     * Builds a numeral for values with one to three digits; numbers of four or more digits, such
     * as 1000, come back as plain ASCII text. One digit is converted directly. For two or three
     * digits the result is hundreds part, hundred sign, tens part, ten sign and units part, where
     * multiplier digits of 1 and zero places are left out.
     */
    public final String toMalayalamNumber(final int index) {
        String malayalamNumberStr = String.valueOf(index);
        // getDigits keeps only the last digit of a negative number, so -5 and -25 both take the
        // one-digit path, which converts every digit of the full text: -25 gives a minus sign and
        // two converted digits.
        final Integer[] digits = getDigits(index);
        if (digits.length == 1) {
            malayalamNumberStr = toMalayalamDigits(malayalamNumberStr);
        } else if (digits.length > 1 && digits.length < 4) {
            String hundredSign = "\u0D71"; // Malayalam number one hundred
            String tenSign = "\u0D70"; // Malayalam number ten
            Integer hundreds;
            Integer tens;
            Integer units;
            // A two-digit number is treated as zero hundreds so the same part-building below
            // serves both lengths.
            if (digits.length == 2) {
                hundreds = 0;
                tens = digits[0];
                units = digits[1];
            } else {
                hundreds = digits[0];
                tens = digits[1];
                units = digits[2];
            }
            // Units of 0 add nothing, so 20 ends with the ten sign rather than a zero digit.
            String unitsPart = units != 0 ? toMalayalamDigits(units.toString()) : "";
            // Tens of 0 or 1 add no multiplier digit: a lone ten sign already stands for one ten,
            // so 15 gives the ten sign then 5, while 35 starts with 3.
            String tensPart = tens > 1 ? toMalayalamDigits(tens.toString()) : "";
            String hundredsPart = "";
            if (digits.length == 3) {
                // With no tens in a three-digit number the ten sign must go too, else 105 would
                // carry a ten sign; with no units either, 300 keeps only its hundreds, giving 3
                // and the hundred sign.
                if (tens == 0) {
                    if (units == 0) {
                        unitsPart = "";
                        tenSign = "";
                        tensPart = "";
                    } else {
                        tenSign = "";
                    }
                }
                // As with tens, a hundreds digit of 1 is written by the hundred sign alone, so 150
                // starts with the sign and 450 with 4.
                if (hundreds > 1) {
                    hundredsPart = toMalayalamDigits(digits[0].toString());
                }
            } else {
                // Two-digit numbers get no hundred sign, since hundreds is forced to 0 above.
                hundredSign = "";
            }
            // Parts join largest place first and empty parts vanish; for 250 this gives 2, hundred
            // sign, 5, ten sign and nothing for units.
            malayalamNumberStr = hundredsPart + hundredSign + tensPart + tenSign + unitsPart;
        }
        return malayalamNumberStr;
    }

    /**
     * Same position-for-digit replacement as toDevanagariDigits with its own table; non-digits
     * pass through, and empty input returns empty.
     */
    public final String toMalayalamDigits(final String englishDigits) {
        String malayalamDigits = englishDigits;
        final String ASCII = "0123456789";
        // A character's position in this string must equal the digit it replaces.
        final String MALAYALAM = "\u0D66\u0D67\u0D68\u0D69\u0D6A\u0D6B\u0D6C\u0D6D\u0D6E\u0D6F";
        final int size = ASCII.length();
        for (int index = 0; index < size; index++) {
            final char digit = Character.forDigit(index, 10);
            final char malayalamDigit = MALAYALAM.charAt(index);
            malayalamDigits = malayalamDigits.replace(digit, malayalamDigit);
        }
        return (malayalamDigits);
    }

    /**
     * Converts every ASCII digit in the whole string by table position, so getPageTitle passes the
     * full label through it; letters and spaces are untouched.
     */
    public final String toGujaratiDigits(final String englishDigits) {
        String gujaratiDigits = englishDigits;
        final String ASCII = "0123456789";
        final String GUJARATI = "\u0AE6\u0AE7\u0AE8\u0AE9\u0AEA\u0AEB\u0AEC\u0AED\u0AEE\u0AEF";
        final int size = ASCII.length();
        for (int index = 0; index < size; index++) {
            final char digit = Character.forDigit(index, 10);
            final char gujaratiDigit = GUJARATI.charAt(index);
            gujaratiDigits = gujaratiDigits.replace(digit, gujaratiDigit);
        }
        return (gujaratiDigits);
    }

    /**
     * Follows the same steps as toMalayalamNumber with toTamilDigits and the signs declared below.
     * Examples: 12 gives ten sign then 2; 100 gives the hundred sign alone; 999 gives 9, hundred
     * sign, 9, ten sign, 9; 1000 stays ASCII.
     */
    public final String toTamilNumber(final int index) {
        String tamilNumberStr = String.valueOf(index);
        final Integer[] digits = getDigits(index);
        if (digits.length == 1) {
            tamilNumberStr = toTamilDigits(tamilNumberStr);
        } else if (digits.length > 1 && digits.length < 4) {
            String hundredSign = "\u0BF1"; // Tamil number one hundred
            String tenSign = "\u0BF0"; // Tamil number ten
            Integer hundreds;
            Integer tens;
            Integer units;
            if (digits.length == 2) {
                hundreds = 0;
                tens = digits[0];
                units = digits[1];
            } else {
                hundreds = digits[0];
                tens = digits[1];
                units = digits[2];
            }
            // In this branch zero places are dropped rather than converted, so toTamilDigits meets
            // a 0 only through the one-digit path, as for toTamilNumber(0).
            String unitsPart = units != 0 ? toTamilDigits(units.toString()) : "";
            String tensPart = tens > 1 ? toTamilDigits(tens.toString()) : "";
            String hundredsPart = "";
            if (digits.length == 3) {
                if (tens == 0) {
                    if (units == 0) {
                        unitsPart = "";
                        tenSign = "";
                        tensPart = "";
                    } else {
                        tenSign = "";
                    }
                }
                if (hundreds > 1) {
                    hundredsPart = toTamilDigits(digits[0].toString());
                }
            } else {
                hundredSign = "";
            }
            tamilNumberStr = hundredsPart + hundredSign + tensPart + tenSign + unitsPart;
        }
        return tamilNumberStr;
    }

    /**
     * Replaces digits by position like the other converters; toTamilNumber hands it either a
     * single digit or, from its one-digit path, the whole text of a value such as -25.
     */
    public final String toTamilDigits(final String englishDigits) {
        String tamilDigits = englishDigits;
        final String ASCII = "0123456789";
        // Zero is taken from the Devanagari digits
        final String TAMIL = "\u0966\u0BE7\u0BE8\u0BE9\u0BEA\u0BEB\u0BEC\u0BED\u0BEE\u0BEF";
        final int size = ASCII.length();
        for (int index = 0; index < size; index++) {
            final char digit = Character.forDigit(index, 10);
            final char tamilDigit = TAMIL.charAt(index);
            tamilDigits = tamilDigits.replace(digit, tamilDigit);
        }
        return (tamilDigits);
    }

    /**
     * Same replacement scheme; the table's escapes use lower-case hex, which Java reads the same
     * as upper case.
     */
    public final String toKannadaDigits(final String englishDigits) {
        String kannadaDigits = englishDigits;
        final String ASCII = "0123456789";
        final String KANNADA = "\u0ce6\u0ce7\u0ce8\u0ce9\u0cea\u0ceb\u0cec\u0ced\u0cee\u0cef";
        final int size = ASCII.length();
        for (int i = 0; i < size; i++) {
            final char digit = Character.forDigit(i, 10);
            final char kannada_digit = KANNADA.charAt(i);
            kannadaDigits = kannadaDigits.replace(digit, kannada_digit);
        }
        return (kannadaDigits);
    }

    /**
     * getPageTitle is its only caller in this class; the shlok, name and label selectors send the
     * Telugu code to Hindi resources.
     */
    public final String toTeluguDigits(final String englishDigits) {
        String teluguDigits = englishDigits;
        final String ASCII = "0123456789";
        final String TELUGU = "\u0c66\u0c67\u0c68\u0c69\u0c6a\u0c6b\u0c6c\u0c6d\u0c6e\u0c6f";
        final int size = ASCII.length();
        for (int i = 0; i < size; i++) {
            final char digit = Character.forDigit(i, 10);
            final char telugu_digit = TELUGU.charAt(i);
            teluguDigits = teluguDigits.replace(digit, telugu_digit);
        }
        return (teluguDigits);
    }

    /**
     * Same replacement; getPageTitle runs the whole Bengali label through it.
     */
    public final String toBengaliDigits(final String englishDigits) {
        String bengaliDigits = englishDigits;
        final String ASCII = "0123456789";
        final String BENGALI = "\u09E6\u09E7\u09E8\u09E9\u09EA\u09EB\u09EC\u09ED\u09EE\u09EF";
        final int size = ASCII.length();
        for (int i = 0; i < size; i++) {
            final char digit = Character.forDigit(i, 10);
            final char bengali_digit = BENGALI.charAt(i);
            bengaliDigits = bengaliDigits.replace(digit, bengali_digit);
        }
        return (bengaliDigits);
    }

    /**
     * Returns the decimal digits most significant first, boxed: 405 gives [4, 0, 5] and 0 gives
     * [0]. A negative number yields a single element, the negative last digit, because the
     * recursion only continues while the quotient is positive: -25 gives [-5].
     */
    public final Integer[] getDigits(final int number) {
        final List<Integer> digits = new ArrayList<>();
        collectDigits(number, digits);
        return (digits.toArray(new Integer[0]));
    }

    // Appends the decimal digits of number, most significant first
    public final void collectDigits(final int number, final List<Integer> digits) {
        // Recursing before the add puts higher places first; the depth stays at most ten for an
        // int.
        if (number / 10 > 0) {
            collectDigits(number / 10, digits);
        }
        digits.add(number % 10);
    }


    /**
     * pustakIndex is used as an index into the array; a value outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getPustakName(final Resources res, final int pustakIndex, final String language) {
        return getPustakNames(res, language)[pustakIndex];
    }


    /**
     * English, Gujarati, Kannada, Malayalam and Bengali read their own arrays; Tamil, Telugu,
     * Marathi, Nepali, Hindi, unknown and null codes read the Hindi array. A null code does not
     * throw, since each check calls equalsIgnoreCase on a literal.
     */
    public String[] getPustakNames(final Resources res, final String language) {
        String[] pustakNames;
        if (isEnLang(language)) {
            pustakNames = res.getStringArray(R.array.en_pustak_names);
        } else if (isGjLang(language)) {
            pustakNames = res.getStringArray(R.array.gj_pustak_names);
        } else if (isKnLang(language)) {
            pustakNames = res.getStringArray(R.array.kn_pustak_names);
        } else if (isMlLang(language)) {
            pustakNames = res.getStringArray(R.array.ml_pustak_names);
        } else if (isBnLang(language)) {
            pustakNames = res.getStringArray(R.array.bn_pustak_names);
        } else { // HiLang
            pustakNames = res.getStringArray(R.array.hi_pustak_names);
        }
        return pustakNames;
    }

    /**
     * Unlike getPustakNames, Tamil, Marathi and Nepali have their own labels here; Telugu is the
     * only known code without a branch, so it shares the Hindi label with unknown and null codes.
     */
    public String getFullRamayanLabel(final Activity context, final int pustakIndex, final int shlokIndex, final String language) {
        String fullRamayanLabel;
        if (isEnLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_en);
        } else if (isGjLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_gj);
        } else if (isTaLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_ta);
        } else if (isKnLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_kn);
        } else if (isMrLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_mr);
        } else if (isNeLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_ne);
        } else if (isMlLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_ml);
        } else if (isBnLang(language)) {
            fullRamayanLabel = context.getString(R.string.full_ramayan_bn);
        } else {
            fullRamayanLabel = context.getString(R.string.full_ramayan_hi);
        }
        return fullRamayanLabel;
    }

    /**
     * Builds the label, a space, and a one-based page number, so shlokIndex 0 shows 1. English keeps
     * ASCII digits. Most other languages convert the digits of the whole string, so any ASCII
     * digits in the label resource change too. Tamil and Malayalam convert only the number,
     * through their numeral builders.
     */
    public String getPageTitle(final Context context, final String language, final int pustakIndex, final int shlokIndex) {
        String pageTitle;
        // Resources are fetched up front but read only in the pustakIndex 5 branch.
        final Resources res = context.getResources();
        // One space joins the label and the number in every branch except the array-driven one
        // below.
        final String strPage = " ";
        if (isEnLang(language)) {
            // Integer concatenation keeps ASCII digits: shlokIndex 9 gives the label, a space and
            // "10".
            pageTitle = context.getString(R.string.shlok_word_en) + strPage + (shlokIndex + 1);
        } else if (isGjLang(language)) {
            final String pageIndexLabel = context.getString(R.string.shlok_word_gj) + strPage + (shlokIndex + 1);
            // Conversion runs after concatenation, so both the number and any digits in the label
            // resource change.
            pageTitle = toGujaratiDigits(pageIndexLabel);
        } else if (isTaLang(language)) {
            // Only the number goes through toTamilNumber, so the label keeps its own characters;
            // shlokIndex 11 gives page 12, written as ten sign then 2, and from shlokIndex 999 on
            // the number stays ASCII.
            pageTitle = context.getString(R.string.shlok_word_ta) + strPage + toTamilNumber((shlokIndex + 1));
        } else if (isKnLang(language)) {
            final String pageIndexLabel = context.getString(R.string.shlok_word_kn) + strPage + (shlokIndex + 1);
            pageTitle = toKannadaDigits(pageIndexLabel);
        } else if (isTeLang(language)) {
            final String pageIndexLabel = context.getString(R.string.shlok_word_te) + strPage + (shlokIndex + 1);
            pageTitle = toTeluguDigits(pageIndexLabel);
        } else if (isMrLang(language)) {
            final String pageIndexLabel = context.getString(R.string.shlok_word_mr) + strPage + (shlokIndex + 1);
            // Marathi and Nepali share the Devanagari conversion with Hindi, each with its own
            // label resource.
            pageTitle = toDevanagariDigits(pageIndexLabel);
        } else if (isNeLang(language)) {
            final String pageIndexLabel = context.getString(R.string.shlok_word_ne) + strPage + (shlokIndex + 1);
            pageTitle = toDevanagariDigits(pageIndexLabel);
        } else if (isMlLang(language)) {
            // As for Tamil, only the number is converted: shlokIndex 19 gives 20, written as 2
            // then the ten sign.
            pageTitle = context.getString(R.string.shlok_word_ml) + strPage + toMalayalamNumber((shlokIndex + 1));
        } else if (isBnLang(language)) {
            final String pageIndexLabel = context.getString(R.string.shlok_word_bn) + strPage + (shlokIndex + 1);
            pageTitle = toBengaliDigits(pageIndexLabel);
        } else { // HiLang
            // For this index under Hindi or an unmatched code, the title comes from a per-page
            // string array instead of a number. shlokIndex must be within that array, and an empty
            // entry gives an empty title.
            if (pustakIndex == 5) {
                final String[] pustakChronologyPageItems = res.getStringArray(R.array.hi_pustak6_pages);
                if (pustakChronologyPageItems[shlokIndex].length() > 0) {
                    pageTitle = pustakChronologyPageItems[shlokIndex];
                } else {
                    pageTitle = "";
                }
            } else {
                // Every other Hindi pustakIndex, and any unmatched code, gets a numbered title in
                // Devanagari digits.
                final String pageIndexLabel = context.getString(R.string.shlok_word_hi) + strPage + (shlokIndex + 1);
                pageTitle = toDevanagariDigits(pageIndexLabel);
            }
        }
        return pageTitle;
    }

    /**
     * English reads the English notes array and every other language the Hindi one. shlokIndex indexes
     * into it and must be in range.
     */
    public String getShlokNote(final Resources res, final int pustakIndex, final int shlokIndex, final String language) {
        String[] notes;
        if (isEnLang(language)) {
            notes = getEnNotes(res, pustakIndex);
        } else {
            notes = getHiNotes(res, pustakIndex);
        }
        // Both notes getters return the first book's array for any pustakIndex, so every book
        // reads the same note at a given shlokIndex.
        return notes[shlokIndex];
    }

    /**
     * The key format is ps_<pustakIndex>_<shlokIndex>; for example, (3, 7) gives "ps_3_7".
     */
    public String getPrefKey(final int pustakIndex, final int shlokIndex) {
        // The underscores keep apart pairs that plain joining would merge: (1, 23) gives "ps_1_23"
        // and (12, 3) gives "ps_12_3".
        return ("ps" + "_" + pustakIndex + "_" + shlokIndex);
    }

    /**
     * Tamil, Telugu, Marathi, Nepali, Hindi and unknown codes all read getHiShloks.
     */
    public String getShlokText(final Resources res, final int pustakIndex, final int shlokIndex, final String language) {
        String[] shloks;
        if (isEnLang(language)) {
            shloks = getEnShloks(res, pustakIndex);
        } else {
            if (isGjLang(language)) {
                shloks = getGjShloks(res, pustakIndex);
            } else if (isKnLang(language)) {
                shloks = getKnShloks(res, pustakIndex);
            } else if (isMlLang(language)) {
                shloks = getMlShloks(res, pustakIndex);
            } else if (isBnLang(language)) {
                shloks = getBnShloks(res, pustakIndex);
            } else {
                shloks = getHiShloks(res, pustakIndex);
            }
        }
        // A pustakIndex that a getter does not list falls back to that language's first book, so
        // only shlokIndex can run past the array and throw ArrayIndexOutOfBoundsException.
        return shloks[shlokIndex];
    }

    /**
     * Books 0 and 1 have English arrays; any other index, negative ones included, gets book 1's
     * array.
     */
    public String[] getEnShloks(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.en_pustak1_shloks); break;
            case 1: originalArray = res.getStringArray(R.array.en_pustak2_shloks); break;
            default: originalArray = res.getStringArray(R.array.en_pustak1_shloks);
        }
        return originalArray;
    }

    /**
     * Bengali covers indices 0 to 2; others fall back to the first array.
     */
    public String[] getBnShloks(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.bn_pustak1_shloks); break;
            case 1: originalArray = res.getStringArray(R.array.bn_pustak2_shloks); break;
            case 2: originalArray = res.getStringArray(R.array.bn_pustak3_shloks); break;
            default: originalArray = res.getStringArray(R.array.bn_pustak1_shloks);
        }
        return originalArray;
    }

    /**
     * This and the other one-line getters read one string resource through the passed Context, so
     * the text follows that context's configuration, such as its locale; none of them depends on
     * the language code.
     */
    public String getTitle(final Activity activity) {
        return activity.getString(R.string.reader_app_title);
    }
    
    /**
     * Reads through the Application rather than an activity, so callers without an activity can
     * use it.
     */
    public String getMopubAdUnitId(final ShriHanumanBhaktiApplication application) {
        return application.getString(R.string.mopub_ad_unit_id);
    }
    
    /**
     * Indices 0 to 2, then the first array as fallback, as in the Bengali getter.
     */
    public String[] getGjShloks(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.gj_pustak1_shloks); break;
            case 1: originalArray = res.getStringArray(R.array.gj_pustak2_shloks); break;
            case 2: originalArray = res.getStringArray(R.array.gj_pustak3_shloks); break;
            default: originalArray = res.getStringArray(R.array.gj_pustak1_shloks);
        }
        return originalArray;
    }

    public String getPartnerSiteUrl(final Activity activity) {
        return activity.getString(R.string.partner_site_url);
    }
    
    /**
     * Same 0 to 2 range and fallback as the Gujarati getter.
     */
    public String[] getKnShloks(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.kn_pustak1_shloks); break;
            case 1: originalArray = res.getStringArray(R.array.kn_pustak2_shloks); break;
            case 2: originalArray = res.getStringArray(R.array.kn_pustak3_shloks); break;
            default: originalArray = res.getStringArray(R.array.kn_pustak1_shloks);
        }
        return originalArray;
    }

    /**
     * case 0 and default read the same array, so every pustakIndex yields the first book's notes.
     */
    public String[] getEnNotes(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.en_pustak1_notes); break;
            default: originalArray = res.getStringArray(R.array.en_pustak1_notes);
        }
        return originalArray;
    }
    
    /**
     * Indices 1 to 14 have their own address; everything else, including 0 and negatives, gets the
     * default. A null pustakIndex throws NullPointerException when the switch unboxes it.
     */
    public String getLink(final Integer pustakIndex, final Integer shlokIndex) {
        String verseAudioURL;
        switch (pustakIndex) {
            case 1:
                verseAudioURL = "https://media.example/verse/1";
                break;
            case 2:
                verseAudioURL = "https://media.example/verse/2";
                break;
            case 3:
                verseAudioURL = "https://media.example/verse/3";
                break;
            case 4:
                verseAudioURL = "https://media.example/verse/4";
                break;
            case 5:
                verseAudioURL = "https://media.example/verse/5";
                break;
            case 6:
                verseAudioURL = "https://media.example/verse/6";
                break;
            case 7:
                verseAudioURL = "https://media.example/verse/7";
                break;
            case 8:
                verseAudioURL = "https://media.example/verse/8";
                break;
            case 9:
                verseAudioURL = "https://media.example/verse/9";
                break;
            case 10:
                verseAudioURL = "https://media.example/verse/10";
                break;
            case 11:
                verseAudioURL = "https://media.example/verse/11";
                break;
            case 12:
                verseAudioURL = "https://media.example/verse/12";
                break;
            case 13:
                verseAudioURL = "https://media.example/verse/13";
                break;
            case 14:
                verseAudioURL = "https://media.example/verse/14";
                break;
            default:
                verseAudioURL = "https://media.example/verse/0";
        }
        return verseAudioURL;
    }

    /**
     * The only shlok getter covering fourteen books, indices 0 to 13; 14 and above or negatives
     * read book 1.
     */
    public String[] getHiShloks(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.hi_pustak1_shloks); break;
            case 1: originalArray = res.getStringArray(R.array.hi_pustak2_shloks); break;
            case 2: originalArray = res.getStringArray(R.array.hi_pustak3_shloks); break;
            case 3: originalArray = res.getStringArray(R.array.hi_pustak4_shloks); break;
            case 4: originalArray = res.getStringArray(R.array.hi_pustak5_shloks); break;
            case 5: originalArray = res.getStringArray(R.array.hi_pustak6_shloks); break;
            case 6: originalArray = res.getStringArray(R.array.hi_pustak7_shloks); break;
            case 7: originalArray = res.getStringArray(R.array.hi_pustak8_shloks); break;
            case 8: originalArray = res.getStringArray(R.array.hi_pustak9_shloks); break;
            case 9: originalArray = res.getStringArray(R.array.hi_pustak10_shloks); break;
            case 10: originalArray = res.getStringArray(R.array.hi_pustak11_shloks); break;
            case 11: originalArray = res.getStringArray(R.array.hi_pustak12_shloks); break;
            case 12: originalArray = res.getStringArray(R.array.hi_pustak13_shloks); break;
            case 13: originalArray = res.getStringArray(R.array.hi_pustak14_shloks); break;
            default: originalArray = res.getStringArray(R.array.hi_pustak1_shloks);
        }
        return originalArray;
    }
    
    /**
     * Like getEnNotes, every index returns the first book's notes array.
     */
    public String[] getHiNotes(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.hi_pustak1_notes); break;
            default: originalArray = res.getStringArray(R.array.hi_pustak1_notes);
        }
        return originalArray;
    }

    /**
     * Malayalam: indices 0 to 2 with the first array as fallback.
     */
    public String[] getMlShloks(final Resources res, final int pustakIndex) {
        final String[] originalArray;
        switch (pustakIndex) {
            case 0: originalArray = res.getStringArray(R.array.ml_pustak1_shloks); break;
            case 1: originalArray = res.getStringArray(R.array.ml_pustak2_shloks); break;
            case 2: originalArray = res.getStringArray(R.array.ml_pustak3_shloks); break;
            default: originalArray = res.getStringArray(R.array.ml_pustak1_shloks);
        }
        return originalArray;
    }

    public String getFcmUrlButtonText(final Activity activity) {
        return activity.getString(R.string.fcm_url_button);
    }

    public String getFcmDefaultButtonText(final Activity activity) {
        return activity.getString(R.string.fcm_default_button);
    }

    public String getFcmPayloadKeys(final Context context) {
        return context.getString(R.string.fcm_payload_keys);
    }

    /**
     * Only "HiLang", ignoring case, gets the Hindi text; unlike most selectors here, unknown and
     * null codes get the general text instead.
     */
    public String getAboutLanguageText(final Activity activity, final String language) {
        String aboutLanguageText;
        if (isHiLang(language)) {
            aboutLanguageText = activity.getString(R.string.about_language_text_hi);
        } else {
            aboutLanguageText = activity.getString(R.string.about_language_text);
        }
        return aboutLanguageText;
    }

    /**
     * The narrow parameter type limits callers to PustakShlokActivity; the id is the resource text
     * as is.
     */
    public String getShlokBannerAdUnitId(final PustakShlokActivity activity) {
        return activity.getString(R.string.shlok_banner_ad_unit_id);
    }

    public String getOpenUrlFailedLog(final Activity activity) {
        return activity.getString(R.string.open_url_failed_log);
    }

    public String getDeleteLabel(final Activity activity) {
        return activity.getString(R.string.label_delete);
    }
    
    public String getRateDialogYes(final Activity activity) {
        return activity.getString(R.string.rate_dialog_yes);
    }

    public String getLangBannerAdUnitId(final LangSelectActivity activity) {
        return activity.getString(R.string.lang_banner_ad_unit_id);
    }

    public String getShlokInterstitialAdUnitId(final PustakShlokActivity activity) {
        return activity.getString(R.string.shlok_interstitial_ad_unit_id);
    }

    public String getScreenTitle(final Activity activity) {
        return activity.getString(R.string.screen_title);
    }

    public String getWelcomeText(final Activity activity) {
        return activity.getString(R.string.welcome_text);
    }

    public String getNotificationChannelId(final Context context) {
        return context.getString(R.string.notification_channel_id);
    }

    public String getLastLabel(final Context context) {
        return context.getString(R.string.label_last);
    }

    public String getStartReadingText(final Context context) {
        return context.getString(R.string.start_reading_text);
    }

    public String getShareItemTitle(final Activity activity) {
        return activity.getString(R.string.share_item_title);
    }

    public String getTwitterPageUrl(final Activity activity) {
        return activity.getString(R.string.twitter_page_url);
    }

    public String getFacebookPageUrl(final Activity activity) {
        return activity.getString(R.string.facebook_page_url);
    }

    /**
     * Accepts only BaseAppCompatActivity, like the other share, link and feedback getters with
     * that parameter type.
     */
    public String getWebsiteUrl(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.website_url);
    }

    public String getYearLabel(final Activity activity) {
        return activity.getString(R.string.label_year);
    }

    public String getSocialItemTitle(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.social_item_title);
    }

    public String getRamayanLinkPrefix(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.ramayan_link_prefix);
    }

    public String getEulaFallback(final Activity activity) {
        return activity.getString(R.string.eula_fallback);
    }

    public String getInfoToastText(final Activity activity) {
        return activity.getString(R.string.info_toast_text);
    }

    public String getFeedbackSubjectPrefix(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.feedback_subject_prefix);
    }

    public String getFcmDebugTopic(final ShriHanumanBhaktiApplication application) {
        return application.getString(R.string.fcm_debug_topic);
    }

    public String getFeedbackBodyGreeting(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.feedback_body_greeting);
    }

    public String getNotificationChannelDescription(final Context context) {
        return context.getString(R.string.notification_channel_description);
    }

    public String getFeedbackBodyIntro(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.feedback_body_intro);
    }

    public String getPlayServicesError(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.play_services_error);
    }

    public String getFeedbackSubject(final BaseAppCompatActivity activity) {
        // The subject prefix and the app name, joined by one space.
        return getFeedbackSubjectPrefix(activity) + " " + getFeedbackAppName(activity);
    }

    public String getFeedbackAppName(final Activity activity) {
        return activity.getString(R.string.feedback_app_name);
    }

    /**
     * The year digits always go through toDevanagariDigits, whatever the reading language, and the
     * fallback year from getCurrentYear is converted the same way; prefix, year and suffix are
     * joined by single spaces.
     */
    public String getCopyrightText(final Activity activity) {
        return getCopyrightPrefix(activity) + " " + toDevanagariDigits(getCurrentYear()) + " " + getCopyrightSuffix(activity);
    }

    public final String getCopyrightPrefix(final Activity activity) {
        return activity.getString(R.string.copyright_prefix);
    }

    public final String getCopyrightSuffix(final Activity activity) {
        return activity.getString(R.string.copyright_suffix);
    }

    /**
     * The result reads prefix, year, suffix and tail, each pair separated by one space.
     */
    public String getCopyrightLine(final Activity activity) {
        // Adds the copyright tail only; getVersionName is not included here.
        return getCopyrightText(activity) + " " + getCopyrightTail(activity);
    }

    /**
     * A fixed literal, not read from the installed package, so it changes only with this code;
     * getFeedbackBody puts it after the version label.
     */
    public String getVersionName() {
        return "5.4.4.19";
    }

    public final String getCopyrightTail(final Activity activity) {
        return activity.getString(R.string.copyright_tail);
    }

    public String getFeedbackBodyLanguage(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.feedback_body_language);
    }

    public String getFeedbackBodyVersion(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.feedback_body_version);
    }

    /**
     * The greeting and the intro are joined with no space between them. After them come the app
     * name, the version part, the version name, the language part and the language name.
     */
    public String getFeedbackBody(final BaseAppCompatActivity activity, final String language) {
        // The language argument goes to getLanguageName, so it must be non-null; a button id such
        // as "taLangButton" and a code such as "TaLang" both give "Tamil".
        return getFeedbackBodyGreeting(activity) + getFeedbackBodyIntro(activity) + " " + getFeedbackAppName(activity) + getFeedbackBodyVersion(activity) + " " + getVersionName() + getFeedbackBodyLanguage(activity) + " " + getLanguageName(language);
    }

    /**
     * Accepts either a code like "MrLang" or a button id, ignoring case; the ids for Hindi through
     * Telugu end in "LangButton", those for Marathi, Nepali, Malayalam and Bengali in
     * "LangPustakButton". Empty or unknown input gives "Hindi", and null throws
     * NullPointerException because cLang is the receiver of equalsIgnoreCase.
     */
    public String getLanguageName(final String cLang) {
        String lang_name = "Hindi";
        if (cLang.equalsIgnoreCase("hiLangButton") || cLang.equalsIgnoreCase("HiLang")) {
            lang_name = "Hindi";
        } else if (cLang.equalsIgnoreCase("enLangButton") || cLang.equalsIgnoreCase("EnLang")) {
            lang_name = "English";
        } else if (cLang.equalsIgnoreCase("gjLangButton") || cLang.equalsIgnoreCase("GjLang")) {
            lang_name = "Gujarati";
        } else if (cLang.equalsIgnoreCase("taLangButton") || cLang.equalsIgnoreCase("TaLang")) {
            lang_name = "Tamil";
        } else if (cLang.equalsIgnoreCase("knLangButton") || cLang.equalsIgnoreCase("KnLang")) {
            lang_name = "Kannada";
        } else if (cLang.equalsIgnoreCase("teLangButton") || cLang.equalsIgnoreCase("TeLang")) {
            lang_name = "Telugu";
        } else if (cLang.equalsIgnoreCase("mrLangPustakButton") || cLang.equalsIgnoreCase("MrLang")) {
            lang_name = "Marathi";
        } else if (cLang.equalsIgnoreCase("neLangPustakButton") || cLang.equalsIgnoreCase("NeLang")) {
            lang_name = "Nepali";
        } else if (cLang.equalsIgnoreCase("mlLangPustakButton") || cLang.equalsIgnoreCase("MlLang")) {
            lang_name = "Malayalam";
        } else if (cLang.equalsIgnoreCase("bnLangPustakButton") || cLang.equalsIgnoreCase("BnLang")) {
            lang_name = "Bengali";
        } else {
            lang_name = "Hindi";
        }
        return lang_name;
    }

    public String getGitaLinkPrefix(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.gita_link_prefix);
    }

    public String getStorePageUrl(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.store_page_url);
    }

    public String getShareLabel(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.label_share);
    }

    public String getAppLinkSuffix(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.app_link_suffix);
    }

    public String getRamLinkPrefix(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.ram_link_prefix);
    }

    public String getShivLinkPrefix(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.shiv_link_prefix);
    }

    public String getBackLabel(final BaseAppCompatActivity activity) {
        return activity.getString(R.string.label_back);
    }

    public String getRateDialogMessage(final Activity activity) {
        return activity.getString(R.string.rate_dialog_message);
    }

    public String getRateDialogSecondMessage(final Activity activity) {
        return activity.getString(R.string.rate_dialog_second_message);
    }

    public String getRateDialogNo(final Activity activity) {
        return activity.getString(R.string.rate_dialog_no);
    }

    public String getRateDialogTitle(final Activity activity) {
        return activity.getString(R.string.rate_dialog_title);
    }

    public String getNoticeSnackbarText(final Activity activity) {
        return activity.getString(R.string.notice_snackbar_text);
    }

    public String getNotificationChannelName(final Context context) {
        return context.getString(R.string.notification_channel_name);
    }

    public String getWelcomeMark(final Activity activity) {
        return activity.getString(R.string.welcome_mark);
    }

    public String getFeedbackEmailAddress(final Activity activity) {
        return activity.getString(R.string.feedback_email_address);
    }

    /**
     * True for the three codes that getPageTitle renders with toDevanagariDigits by name; unknown
     * codes also get Devanagari titles there, yet return false here.
     */
    public boolean isDevanagariLang(final String language) {
        return isHiLang(language) || isMrLang(language) || isNeLang(language);
    }

    /**
     * The literal is the receiver, so a null code returns false instead of throwing; matching
     * ignores case, so "hilang" counts, but a button id such as "hiLangButton" does not. The
     * checks below work the same way.
     */
    public boolean isHiLang(final String cLang) {
        return "HiLang".equalsIgnoreCase(cLang);
    }

    public boolean isGjLang(final String cLang) {
        return "GjLang".equalsIgnoreCase(cLang);
    }
    
    public boolean isTaLang(final String cLang) {
        return "TaLang".equalsIgnoreCase(cLang);
    }

    public boolean isKnLang(final String cLang) {
        return "KnLang".equalsIgnoreCase(cLang);
    }

    public boolean isTeLang(final String cLang) {
        return "TeLang".equalsIgnoreCase(cLang);
    }

    public boolean isMrLang(final String cLang) {
        return "MrLang".equalsIgnoreCase(cLang);
    }

    public boolean isNeLang(final String cLang) {
        return "NeLang".equalsIgnoreCase(cLang);
    }
    
    public boolean isMlLang(final String cLang) {
        return "MlLang".equalsIgnoreCase(cLang);
    }

    public boolean isEnLang(final String language) {
        return "EnLang".equalsIgnoreCase(language);
    }

    /**
     * Alias of isEnLang.
     */
    public boolean isEnglish(final String language) {
        return isEnLang(language);
    }

    public boolean isBnLang(final String language) {
        return "BnLang".equalsIgnoreCase(language);
    }

    /**
     * True for nine codes; "EnLang" is not among them, so English returns false here.
     */
    public boolean isSupportedLanguage(String language) {
        return isHiLang(language) || isGjLang(language) || isTaLang(language) || isKnLang(language) || isTeLang(language) || isMrLang(language) || isNeLang(language) || isMlLang(language) || isBnLang(language);
    }
    
}
