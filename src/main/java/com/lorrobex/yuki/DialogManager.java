/*
 * Shows modal two-button confirmation dialogs over an Activity and reports which button was
 * pressed to a DialogOnListener. Both overloads follow the same steps: inflate the shared layout,
 * fill or hide its views, wire the buttons, block back-key and outside-tap closing, show the
 * dialog, then resize and position its window and attach the content. The first overload can show
 * a title. The second always hides the title and can replace the button captions.
 */
package com.lorrobex.yuki;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class DialogManager {
    /**
     * 通用带标题的带取消和确定的Dialog
     */
    public static Dialog CommonThemeDialogOkAndCancel(final Activity activity, String dialogTitle,
                                                      String dialogMsg, final DialogOnListener dialogOnListener) {
        // The dialog is tied to this Activity, so the caller must pass one that is still alive
        // when this is called.
        final Dialog dialog = new Dialog(activity, R.style.dialogBackgroundTransparent);
        // The view is inflated with no parent, so the root's layout size from XML is not used; the
        // width comes from the window attributes set below.
        View dialogContent = LayoutInflater.from(activity).inflate(R.layout.view_alertdialog_customize_cancel_ok, null);
        TextView tvTitle = dialogContent.findViewById(R.id.tv_dialog_title);
        TextView tvDialogMsg = dialogContent.findViewById(R.id.tv_dialog_msg);
        Button btnDialogOk = dialogContent.findViewById(R.id.btn_dialog_ok);
        Button btnCancel = dialogContent.findViewById(R.id.btn_dialog_cancel);
        // TextUtils.isEmpty is true for both null and "", so either input makes the title GONE and
        // leaves no blank gap.
        if (!TextUtils.isEmpty(dialogTitle)) {
            tvTitle.setText(dialogTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dialogMsg)) {
            tvDialogMsg.setText(dialogMsg);
        } else {
            tvDialogMsg.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check skips dismissing while the Activity is closing, and the
                // isShowing check avoids dismissing a dialog that is already gone.
                if (!activity.isFinishing() && dialog.isShowing())
                    dialog.dismiss();
                // The callback runs after the dismiss. A null listener is allowed, and the button
                // then only closes the dialog.
                if (!activity.isFinishing() && dialogOnListener != null) {
                    dialogOnListener.dialogCancel();
                }
            }
        });
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing() && dialog.isShowing())
                    dialog.dismiss();
                if (!activity.isFinishing() && dialogOnListener != null) {
                    dialogOnListener.dialogOk();
                }
            }
        });
        // The back key and outside taps are both blocked, so the two buttons are the only way to
        // close the dialog, and each close goes through one of the listener callbacks unless the
        // Activity is finishing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The window attributes are read and changed only after show(), on the dialog's live
        // window.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // With CENTER gravity, a negative y lifts the dialog 30 dp above the screen centre.
        lp.y = -DisplayUtils.dip2px(activity, 30);
        // The width is fixed at 280 dp whatever the message length.
        lp.width = DisplayUtils.dip2px(activity, 280);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(dialogContent);
        return dialog;
    }

    /**
     * leftText goes on the cancel button and rightText on the ok button. Null or empty captions
     * keep the layout's default text.
     */
    public static Dialog CommonThemeDialogOkAndCancel(final Activity activity, String leftText, String rightText,
                                                      final String dialogMsg, final DialogOnListener dialogOnListener) {
        final Dialog dialog = new Dialog(activity, R.style.dialogBackgroundTransparent);
        View dialogContent = LayoutInflater.from(activity).inflate(R.layout.view_alertdialog_customize_cancel_ok, null);
        TextView tvTitle = dialogContent.findViewById(R.id.tv_dialog_title);
        TextView tvDialogMsg = dialogContent.findViewById(R.id.tv_dialog_msg);
        Button btnDialogOk = dialogContent.findViewById(R.id.btn_dialog_ok);
        Button btnCancel = dialogContent.findViewById(R.id.btn_dialog_cancel);
        // This overload has no title parameter, so the title view is always hidden.
        tvTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(dialogMsg)) {
            tvDialogMsg.setText(dialogMsg);
        } else {
            tvDialogMsg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(leftText)) {
            btnCancel.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            btnDialogOk.setText(rightText);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing() && dialog.isShowing())
                    dialog.dismiss();
                if (!activity.isFinishing() && dialogOnListener != null) {
                    dialogOnListener.dialogCancel();
                }
            }
        });
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing() && dialog.isShowing())
                    dialog.dismiss();
                if (!activity.isFinishing() && dialogOnListener != null) {
                    dialogOnListener.dialogOk();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.y = -DisplayUtils.dip2px(activity, 30);
        lp.width = DisplayUtils.dip2px(activity, 280);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(dialogContent);
        return dialog;
    }


    /**
     * dialogOk is called for the ok (right) button and dialogCancel for the cancel (left) button,
     * each after the dialog has been dismissed.
     */
    public interface DialogOnListener {
        public void dialogOk();

        public void dialogCancel();
    }

}
