/*
 * Builds the About dialog from the LanguageStrings singleton: the title comes straight from it,
 * and the message is picked by the language string stored under the LangSelection argument key. OK
 * only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The About screen's title and language text, as a dialog, for the language in the arguments'
 * LangSelection.
 */
public class AboutDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        // requireArguments throws IllegalStateException if the fragment has no arguments; a
        // missing key yields a null language.
        String lang = requireArguments().getString("com.garnonex.ShriHanumanHi4.LangSelection");
        LanguageStrings strings = LanguageStrings.getInstance();
        return new AlertDialog.Builder(activity)
                .setTitle(strings.getScreenTitle(activity))
                .setMessage(strings.getAboutLanguageText(activity, lang))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
