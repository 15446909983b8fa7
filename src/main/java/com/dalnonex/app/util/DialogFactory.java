package com.dalnonex.app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Builds the app's simple dialogs, each with one OK button.
 */
public final class DialogFactory {

    public static Dialog createSimpleOkErrorDialog(Context context, String title, String message) {
        return createOkDialogWithListener(context, title, message, null);
    }

    /**
     * The listener runs when OK is pressed; null only closes the dialog.
     */
    public static Dialog createOkDialogWithListener(Context context, String title, String message,
                                                    DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton("OK", listener)
                .create();
    }
}
