package unnamed;

import android.view.KeyEvent;

/**
 * Key checks shared by the activities' onKeyDown overrides.
 */
public final class KeyUtils {

    /**
     * True for the first press of the back key; its auto-repeats are not counted again.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
