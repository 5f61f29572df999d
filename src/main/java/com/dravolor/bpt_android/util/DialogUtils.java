/*
 * Shows an error alert for a failed request. The caller passes a ResponseType to showError, which
 * stores it in the fragment's arguments and adds the fragment under DIALOG_TAG. The fragment reads
 * the value back in onCreate, turns it into a title and message in onCreateDialog, and on
 * dismissal passes the event on to the host activity if that activity listens for it. onCreate has
 * to run before onCreateDialog, because onCreateDialog reads the field that onCreate sets.
 */
package com.dravolor.bpt_android.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.model.ResponseType;

public class DialogUtils {
    public static final String DIALOG_TAG = "error_dialog";
    private static final String RESPONSE_KEY = "response";

    public static void showError(ResponseType responseType, FragmentManager fragmentManager) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle b = new Bundle();
        // Putting the value in the arguments bundle, not a field, means it is restored when the
        // system re-creates the fragment, for example after a rotation.
        b.putSerializable(RESPONSE_KEY, responseType);
        fragment.setArguments(b);
        // Allowing state loss lets a result that comes while the screen is stopped still show.
        fragmentManager.beginTransaction().add(fragment, DIALOG_TAG).commitAllowingStateLoss();
    }

    public static class ErrorDialogFragment extends DialogFragment {

        private ResponseType mResponseType;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // If there are no arguments, mResponseType stays null.
                mResponseType = (ResponseType) getArguments().getSerializable(RESPONSE_KEY);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String title = null;
            String message = null;

            // Only ERROR_IO and ERROR_AUTH have text here. Any other value leaves title and
            // message null, so the alert shows just the Ok button.
            switch(mResponseType) {
                case ERROR_IO:
                    title = getString(R.string.error_io_title);
                    message = getString(R.string.error_io_message);
                    break;
                case ERROR_AUTH:
                    title = getString(R.string.error_auth_title);
                    message = getString(R.string.error_auth_message);
                    break;
            }

            return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .create();
        }

        /** Tells an activity that listens that the user closed the dialog. */
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The activity hears about a close only while the fragment is resumed, so closes that
            // happen while the screen is being torn down are not passed on.
            if (isResumed() && getActivity() instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
            }
        }
    }
}
