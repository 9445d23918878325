package com.brinedor.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import unnamed.DialogCallback;

/**
 * A dialog with a title, a message, a positive button and (if asked for) a negative one; the
 * listener hears which was pressed.
 */
public class SimpleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private boolean showNegativeButton;
    private String positiveText;
    private String negativeText;
    private String titleText;
    private String messageText;
    private DialogCallback listener;

    public void setShowNegativeButton(boolean show) {
        showNegativeButton = show;
    }

    public void setPositiveText(String text) {
        positiveText = text;
    }

    public void setNegativeText(String text) {
        negativeText = text;
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setMessageText(String text) {
        messageText = text;
    }

    public void setOnDialogClickListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(titleText)
                .setMessage(messageText).setPositiveButton(positiveText, this);
        if (showNegativeButton) {
            builder.setNegativeButton(negativeText, this);
        }
        return builder.create();
    }

    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onDownloadClick();
            } else {
                listener.onDialogDismiss();
            }
        }
    }
}
