/*
 * Gives FastAdapter a row with a single title: its layout and view type, a holder that finds the
 * title TextView once, and binding that sets the text or clears it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnonex.ShriHanumanHi4.R;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * One row of the pustak list or of a pustak's index: a title.
 */
public class ShlokItem extends AbstractItem<ShlokItem, ShlokItem.ViewHolder> {
    public final String title;

    public ShlokItem(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        // FastAdapter tells item kinds apart by this value, so it reuses the title's view id and
        // must not clash with other item types in the same adapter.
        return R.id.shlok_item_title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.shlok_item;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.titleView.setText(title);
    }

    @Override
    public void unbindView(@NonNull ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text on unbind keeps a recycled holder from showing an old title before it
        // is bound again.
        holder.titleView.setText(null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ViewHolder(View view) {
            super(view);
            // The TextView is looked up once per holder, so a bind does not search the view tree.
            titleView = view.findViewById(R.id.shlok_item_title);
        }
    }
}
