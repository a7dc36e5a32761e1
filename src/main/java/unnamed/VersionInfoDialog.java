/*
 * Builds an alert dialog whose message fills the version placeholder of a string resource with the
 * version name from LanguageStrings, and adds an OK button that only dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garnonex.ShriHanumanHi4.R;

/**
 * The version-info dialog that ActivityHelper.showVersionInfoDialogIfUpdated shows once after an
 * update: it names the version now installed.
 */
public class VersionInfoDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The name is read each time the dialog is created, so a recreated fragment shows the
        // version installed at that moment.
        String versionName = LanguageStrings.getInstance().getVersionName();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.version_dialog_title)
                .setMessage(getString(R.string.version_dialog_message, versionName))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
