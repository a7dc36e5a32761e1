package unnamed;

import android.view.View;

/**
 * The About screen's close button: it goes on to the pustak list.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final PustakOpener opener;

    public CloseClickListener(PustakOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onClick(View view) {
        opener.openPustak();
    }
}
