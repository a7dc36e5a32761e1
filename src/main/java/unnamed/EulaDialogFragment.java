/*
 * Builds the EULA dialog. Its title is a string resource and its message comes from the hosting
 * AboutActivity's loadEulaText. OK only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garnonex.ShriHanumanHi4.AboutActivity;
import com.garnonex.ShriHanumanHi4.R;

/**
 * Shows the About screen's EULA text (the "eula" asset) with an OK button.
 */
public class EulaDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is shown from any activity other
        // than AboutActivity.
        AboutActivity activity = (AboutActivity) requireActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.eula_dialog_title)
                .setMessage(activity.loadEulaText())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
