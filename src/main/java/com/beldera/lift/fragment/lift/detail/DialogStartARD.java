/*
 * Shows a dialog that collects a password and a verification code, with a hint button that asks
 * the caller for a code image. The caller answers getCode by passing a Bitmap to setCode, which
 * replaces the hint with the image. Confirm hands both trimmed field values to the callback, then
 * dismisses; cancel only dismisses. Both buttons clear the callback afterwards, so setOnClick must
 * be called again before reusing the dialog.
 */
package com.beldera.lift.fragment.lift.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import com.beldera.lift.R;

public class DialogStartARD {

    public Dialog mDialog;
    public Context mContext;
    public Button mCodeHint;
    public AutoCompleteTextView mPasswordAT;
    public AutoCompleteTextView mCodeAT;
    public ImageView mCodeIv;
    /**
     * Receiver for getCode and confirm; null is allowed, in which case the hint does nothing and
     * confirm just dismisses.
     */
    public OnClick onClick;

    public DialogStartARD(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        @SuppressLint("InflateParams")
        View view = View.inflate(context, R.layout.dialog_ard_view, null);
        mDialog.setContentView(view);

        mPasswordAT = view.findViewById(R.id.at_password);
        mCodeAT = view.findViewById(R.id.at_code);
        mCodeHint = view.findViewById(R.id.tv_code_hint);
        // The hint button does not dismiss, so each tap calls getCode again until setCode hides
        // it.
        mCodeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.getCode();
                }
            }
        });
        mCodeIv = view.findViewById(R.id.iv_code);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // Empty fields arrive as empty strings, never null, and surrounding spaces are
                    // stripped.
                    onClick.confirm(mPasswordAT.getText().toString().trim(), mCodeAT.getText().toString().trim());
                }
                mDialog.dismiss();
                // Clearing here makes confirm one-shot; the next show needs a fresh setOnClick.
                onClick = null;
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onClick = null;
            }
        });
        // An outside touch cancels the dialog but, unlike the buttons, leaves onClick set.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Nothing in this class shows the hint again, so after the first code image the button stays
     * hidden for this instance.
     */
    public void setCode(Bitmap code) {
        mCodeIv.setImageBitmap(code);
        mCodeIv.setVisibility(View.VISIBLE);
        mCodeHint.setVisibility(View.GONE);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public interface OnClick {
        void getCode();

        void confirm(String password, String code);
    }
}
