/*
 * Pairs a view with a global-layout listener and registers that listener on the view's tree
 * observer when attach runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutObserver {
    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public GlobalLayoutObserver(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void attach() {
        ViewTreeObserver observer = this.view.getViewTreeObserver();
        // Adding to a dead observer throws IllegalStateException, so the listener is skipped
        // instead.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(this.listener);
        }
    }
}
