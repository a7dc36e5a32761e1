package unnamed;

import android.app.Activity;
import android.content.res.Resources;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the pustak list (PUSTAK: one per pustak of the language, titled from its pustak
 * names) or of one pustak's index (ANUKRAMANIKA: one per shlok of pustak index, titled by
 * LanguageStrings.getPageTitle). Positions are the ArrayConfig indices that the click handlers
 * use.
 */
public class PustakAnukramanikaAdapter extends FastItemAdapter<ShlokItem> {

    public PustakAnukramanikaAdapter(Activity activity, ArrayConfig.Category category,
            Integer index, String lang) {
        LanguageStrings strings = LanguageStrings.getInstance();
        ArrayConfig arrayConfig = ArrayConfig.getInstance();
        Resources res = activity.getResources();
        List<ShlokItem> items = new ArrayList<>();
        if (category == ArrayConfig.Category.PUSTAK) {
            int count = arrayConfig.lengthFor(lang, strings);
            for (int pustak = 0; pustak < count; pustak++) {
                items.add(new ShlokItem(strings.getPustakName(res, pustak, lang)));
            }
        } else {
            int count = arrayConfig.countAt(index, lang, strings);
            for (int shlok = 0; shlok < count; shlok++) {
                items.add(new ShlokItem(strings.getPageTitle(activity, lang, index, shlok)));
            }
        }
        add(items);
    }
}
