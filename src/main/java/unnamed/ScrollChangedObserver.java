/*
 * Registers a scroll-changed listener on a view's current ViewTreeObserver when attach is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollChangedObserver {
    public final View view;
    public final ViewTreeObserver.OnScrollChangedListener listener;

    public ScrollChangedObserver(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void attach() {
        ViewTreeObserver observer = this.view.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws, so a dead observer is
        // skipped and nothing is registered.
        if (observer.isAlive()) {
            observer.addOnScrollChangedListener(this.listener);
        }
    }
}
