package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a MenuPopup: a label, an icon and what a tap does.
 */
public class ActionItem {
    public String label;
    public Drawable drawable;
    public View.OnClickListener onClickListener;

    /**
     * The text shown under the icon.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
