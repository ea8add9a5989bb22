/*
 * Shows one blocking loading dialog, built in code and kept in a single static field, so any
 * screen can show it and later cancel it. Each show first cancels whatever dialog the field still
 * holds, then builds a rounded, translucent black panel with a spinner and, if a message is given,
 * white text below it. The back key does not close it, so it stays up until code dismisses it,
 * normally through cancelLoadingDialog.
 */
package com.yr.fy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One small non-cancelable loading dialog at a time: a spinner and an optional message.
 */
public class MLoadingDialog {
    /**
     * Holds the last dialog shown and is null after a cancel, so a second cancel does nothing.
     */
    private static Dialog dialog;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, null);
    }

    public static void showLoadingDialog(Context context, String message) {
        // Cancelling first keeps at most one dialog from this class on screen; otherwise the old
        // one would stay up with no reference left to dismiss it.
        cancelLoadingDialog(context);
        // 16 dp in pixels: at density 2 pad is 32, which gives a 16 px corner radius and a 16 px
        // gap above the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad / 2f);
        layout.setBackgroundDrawable(bg);
        layout.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, pad / 2, 0, 0);
            layout.addView(text);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The window background is made transparent, so only the rounded panel shows and not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelLoadingDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was no longer showing, so a dialog closed some
        // other way is not kept.
        dialog = null;
    }
}
