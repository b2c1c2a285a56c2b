/*
 * Builds an AlertDialog through chained setters that each return this. Only show() attaches the OK
 * and Cancel buttons and displays the dialog.
 */
package com.caltanix.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Alert dialog with a title, a message and OK/Cancel buttons; the listener hears which button was
 * pressed.
 */
public class SuperDialog {

    public interface onDialogClickListener {
        void click(boolean isOk, int which);
    }

    private final AlertDialog.Builder builder;
    /**
     * Read when a button is clicked, not when show() runs, so a listener set after show() still
     * hears the click; while it is null, clicks are ignored.
     */
    private onDialogClickListener listener;

    public SuperDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public SuperDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public SuperDialog setContent(String content) {
        builder.setMessage(content);
        return this;
    }

    public SuperDialog setListener(onDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is the DialogInterface button constant, while isOk already tells OK
                    // (true) from Cancel (false).
                    listener.click(true, which);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.click(false, which);
                }
            }
        });
        // Each call creates and shows a new dialog from the same builder.
        builder.show();
    }
}
