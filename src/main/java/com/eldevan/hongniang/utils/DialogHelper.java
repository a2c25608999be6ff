package com.eldevan.hongniang.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Ready-made dialogs: the callers add a title if they want one and call show().
 */
public class DialogHelper {

    /** A message with OK (runs onOk) and Cancel. */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", onOk).setNegativeButton("取消", null);
    }

    /** A message with OK only. */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null);
    }

    /** A spinner with the message, closed by the caller's dismiss(). */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
