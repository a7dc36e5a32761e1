package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A header back button: it does what the back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
