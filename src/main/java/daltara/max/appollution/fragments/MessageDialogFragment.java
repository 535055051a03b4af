/*
 * Shows a one-button message dialog. showMessage puts the text into the fragment's arguments and
 * adds the fragment under TAG, and onCreateDialog reads the text back when the dialog is built.
 */
package daltara.max.appollution.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog that shows a message with an OK button.
 */
public class MessageDialogFragment extends DialogFragment {

    public static final String TAG = "MessageDialogFragment";
    private static final String ARG_MESSAGE = "message";

    public static void showMessage(String message, FragmentManager fragmentManager) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        // The text goes into the arguments so that it comes back when the fragment is re-created
        // after a configuration change.
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        // Callers may show it while the host is being created or after its state was saved.
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built from the arguments every time. The OK button has a null listener,
        // which still dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
