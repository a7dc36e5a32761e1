package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Gives a Snackbar the app's colours, as the FCM message dialog has them: the secondary colour
 * behind, the primary colour for the text.
 */
public final class SnackbarStyler {

    public static void style(Snackbar snackbar, Activity activity) {
        ActivityHelper helper = ActivityHelper.getSharedInstance();
        View view = snackbar.getView();
        view.setBackgroundColor(helper.getSecondaryColor(activity));
        TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(helper.getPrimaryColor(activity));
    }
}
