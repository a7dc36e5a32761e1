package unnamed;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * RecyclerView's own divider, drawn with the given drawable under each row of a vertical list.
 */
public class ItemDividerDecoration extends DividerItemDecoration {

    public ItemDividerDecoration(Context context, @DrawableRes int drawableRes) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
