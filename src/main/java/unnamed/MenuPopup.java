/*
 * Builds a horizontal LinearLayout of TextViews, one per ActionItem, inside a PopupWindow tied to
 * an anchor view. Callers add items, may choose an alignment with setPosition, and then call show.
 * show measures the row to work out the horizontal offset from the anchor. dismiss closes the
 * window, and the same popup can be shown again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A row of ActionItems (icon over label) that drops down from an anchor view. Touching outside
 * or back dismisses it.
 */
public class MenuPopup {
    public final View anchor;
    public final LinearLayout itemsLayout;
    public final PopupWindow window;
    /**
     * Where the row lines up with the anchor: 0 left edges, 1 centres, 2 right edges.
     */
    public int position;

    public MenuPopup(View anchor) {
        this.anchor = anchor;
        Context context = anchor.getContext();
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The last argument makes the window focusable, so it takes key events while it is shown.
        window = new PopupWindow(itemsLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    /**
     * Items appear left to right in the order they are added.
     */
    public void addItem(ActionItem item) {
        Context context = anchor.getContext();
        // Sizes are dp scaled to pixels: at density 2.0 the padding is 24 px and the icon 64 px
        // square.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        int iconSize = Math.round(32 * context.getResources().getDisplayMetrics().density);
        TextView itemView = new TextView(context);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setTextColor(Color.DKGRAY);
        itemView.setText(item.label);
        // item.drawable must not be null; setCompoundDrawables draws with these bounds, so without
        // them the icon would have no size.
        item.drawable.setBounds(0, 0, iconSize, iconSize);
        itemView.setCompoundDrawables(null, item.drawable, null, null);
        itemView.setOnClickListener(item.onClickListener);
        itemsLayout.addView(itemView);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void show() {
        // UNSPECIFIED for both dimensions lets the row take its natural width, whatever the
        // anchor's size.
        itemsLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int freeWidth = anchor.getWidth() - itemsLayout.getMeasuredWidth();
        int xOffset = 0;
        // Example: an anchor of 300 px and a row of 200 px give freeWidth 100, so the offset is 0
        // for left, 50 for centre and 100 for right. Any other position value keeps 0, and a row
        // wider than the anchor gives a negative offset.
        if (position == 1) {
            xOffset = freeWidth / 2;
        } else if (position == 2) {
            xOffset = freeWidth;
        }
        window.showAsDropDown(anchor, xOffset, 0);
    }

    public void dismiss() {
        window.dismiss();
    }
}
