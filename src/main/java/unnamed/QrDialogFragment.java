/*
 * Builds a dialog that shows the app's QR image in an ImageView, with a title and an OK button
 * whose null listener only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garnonex.ShriHanumanHi4.R;

/**
 * Shows the QR code that shares the app.
 */
public class QrDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new view is made on each onCreateDialog call, so a recreated fragment builds its image
        // again and keeps no state.
        ImageView qrView = new ImageView(requireContext());
        qrView.setImageResource(R.drawable.qr_code);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.qr_dialog_title)
                .setView(qrView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
