/*
 * Stand-in for the SweetAlertDialog library, which no registry here serves: only the members this
 * app calls.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog with a title, a content text, a Confirm button and, once a cancel text is set, a
 * Cancel button. A button without a click listener dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog {
    public static final int WARNING_TYPE = 3;

    private final TextView mTitle;
    private final TextView mContent;
    private final Button mCancel;
    private final Button mConfirm;
    private OnSweetClickListener mConfirmListener;
    private OnSweetClickListener mCancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /** The type only picks the real dialog's icon; this one draws no icon. */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mContent = new TextView(context);
        mContent.setVisibility(View.GONE);
        mContent.setPadding(0, pad / 2, 0, 0);

        mCancel = new Button(context);
        mCancel.setVisibility(View.GONE);
        mCancel.setOnClickListener(v -> {
            if (mCancelListener != null) mCancelListener.onClick(this);
            else dismiss();
        });
        mConfirm = new Button(context);
        mConfirm.setText("OK");
        mConfirm.setOnClickListener(v -> {
            if (mConfirmListener != null) mConfirmListener.onClick(this);
            else dismiss();
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(mCancel);
        buttons.addView(mConfirm);

        root.addView(mTitle);
        root.addView(mContent);
        root.addView(buttons);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    /** An empty content text hides the content line. */
    public SweetAlertDialog setContentText(String text) {
        mContent.setText(text);
        mContent.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancel.setText(text);
        mCancel.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    /** No animation here: the dialog just closes. */
    public void dismissWithAnimation() {
        dismiss();
    }
}
