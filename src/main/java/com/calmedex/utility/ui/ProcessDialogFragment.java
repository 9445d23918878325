/*
 * Wraps an indeterminate ProgressDialog in a support DialogFragment, so the dialog follows the
 * fragment manager rather than a raw window. newInstance stores the message in the arguments, and
 * onCreateDialog reads it back when the dialog is built. show adds the fragment under the tag
 * "process", and dismiss removes it again. Callers keep the fragment that show returns and
 * overwrite their field with dismiss's null result.
 */
package com.calmedex.utility.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * The "working..." dialog shown while a picture is processed or saved.
 */
public class ProcessDialogFragment extends DialogFragment {

    public static ProcessDialogFragment newInstance(String message) {
        ProcessDialogFragment fragment = new ProcessDialogFragment();
        Bundle args = new Bundle();
        // The message lives in the arguments, which the fragment manager restores when the
        // fragment is rebuilt, so it is there again after the activity is recreated.
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the dialog, which the back key can't close; keep it for {@link #dismiss}. */
    public static ProcessDialogFragment show(FragmentActivity activity, String message) {
        ProcessDialogFragment fragment = newInstance(message);
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "process");
        return fragment;
    }

    /** Closes the dialog if one is shown; returns null, for the field that held it. */
    public static ProcessDialogFragment dismiss(ProcessDialogFragment dialog) {
        if (dialog != null) {
            // Accepts null so callers may call it whether or not show ever ran.
            dialog.dismissAllowingStateLoss();
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Needs the arguments from newInstance: a fragment made with the plain constructor has
        // none, and this line would then throw.
        dialog.setMessage(getArguments().getString("message"));
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * Closes the dialog even after the screen's state was saved (the support library of this
     * build has no such call of its own).
     */
    public void dismissAllowingStateLoss() {
        // No fragment manager means the fragment is not attached, and nothing is done.
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after the state has been saved.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
