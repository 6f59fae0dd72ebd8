/*
 * Shows a continue/cancel dialog built from dialog_maintain, with three texts that a caller fills
 * through initData before show(). The continue button runs OnClick.goon(). Both buttons then
 * dismiss the dialog and drop the listener, so the listener must be set again for each showing.
 */
package com.beldera.lift.fragment.maintain;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldera.lift.R;

public class DialogMaintain {

    public Dialog mDialog;

    public TextView mConfirmTv;
    public TextView mTipsTv;
    public TextView mConfirmBtn;

    public DialogMaintain(Context context) {
        init(context, false);
    }

    public DialogMaintain(Context context, boolean isContentView) {
        init(context, isContentView);
    }

    private void init(Context context, boolean isContentView) {
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_maintain, null);
        // The views are found on the inflated view before setContentView; mConfirmBtn is the same
        // dialog_goon view that gets the continue listener below.
        mConfirmTv = view.findViewById(R.id.tv_confirm_goon);
        mTipsTv = view.findViewById(R.id.tv_tips);
        mConfirmBtn = view.findViewById(R.id.dialog_goon);
        mDialog.setContentView(view);
        mDialog.findViewById(R.id.dialog_goon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) onClick.goon();
                mDialog.dismiss();
                onClick = null;
            }
        });
        mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                onClick = null;
            }
        });

        // Touching outside dismisses the dialog without clearing onClick, so a listener set
        // earlier survives to the next show().
        mDialog.setCanceledOnTouchOutside(true);
    }

    public OnClick onClick;

    /**
     * Returns this so a caller can chain calls, e.g. new DialogMaintain(ctx).initData(a, b,
     * c).show(). The text views exist as soon as the constructor has run.
     */
    public DialogMaintain initData(String confirmTv, String tipsTv,String confirmBtn) {
        mConfirmTv.setText(confirmTv);
        mTipsTv.setText(tipsTv);
        mConfirmBtn.setText(confirmBtn);
        return this;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void goon();
    }

    public void show() {
        if (!mDialog.isShowing()) mDialog.show();
    }
}
