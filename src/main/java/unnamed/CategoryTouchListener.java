package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the touched view with the category of the screen it belongs to (its tag). The event
 * itself is not read, so null is accepted, and the touch is never consumed.
 */
public final class CategoryTouchListener implements View.OnTouchListener {
    public final ArrayConfig.Category category;

    public CategoryTouchListener(ArrayConfig.Category category) {
        this.category = category;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.setTag(category);
        return false;
    }
}
