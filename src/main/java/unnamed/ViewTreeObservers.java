/*
 * Starts watching a view for global layout or scroll changes by wrapping the view and listener in
 * a helper observer and attaching it at once. The helper is not returned to the caller.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewTreeObservers {
    public static final void observeGlobalLayout(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        new GlobalLayoutObserver(view, onGlobalLayoutListener).attach();
    }

    public static final void observeScroll(View view, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        new ScrollChangedObserver(view, onScrollChangedListener).attach();
    }
}
