/*
 * Shows a bottom sheet with two choices, locating or scanning a QR code, and reports the pick
 * through OnClick.location() or OnClick.scanQr(). The instance itself is the click listener for
 * both rows and dispatches on the view id. After either choice it dismisses the sheet and drops
 * the listener, so setOnClickSelect is needed again before the next show().
 */
package com.beldera.lift.fragment.maintain;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.ScreenUtil;

import com.beldera.lift.R;

public class DialogMaintainTask implements View.OnClickListener{

    public Dialog mDialog;
    public TextView mLocationTv;
    public TextView mScanTv;

    public DialogMaintainTask(Context context) {
        init(context, false);
    }

    public DialogMaintainTask(Context context, boolean isContentView) {
        init(context, isContentView);
    }

    private void init(Context context, boolean isContentView) {
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_maintian_task, null);
        view.findViewById(R.id.location).setOnClickListener(this);
        view.findViewById(R.id.scan).setOnClickListener(this);
        mLocationTv = view.findViewById(R.id.tv_location);
        mScanTv = view.findViewById(R.id.tv_scan);
        mDialog.setContentView(view);

        // When getWindow() returns null, the width, height and bottom gravity below are not
        // applied.
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtil.getInstance(context).getScreenWidth(); // 宽度

            if (!isContentView) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // The height is three quarters of the screen width scaled by 16/9: a 1080 px
                // screen gives 1080 * 0.75 = 810, / 9 = 90, * 16 = 1440 px.
                lp.height = (int) (ScreenUtil.getInstance(context).getScreenWidth() * 0.75f / 9 * 16); // 高度
            }

            lp.gravity = Gravity.BOTTOM; // 显示在底部
            window.setAttributes(lp);
        }

        mDialog.setCanceledOnTouchOutside(true);
    }

    public OnClick onClick;

    /**
     * Sets both row labels and returns this for chaining with show().
     */
    public DialogMaintainTask initData(String locationTv, String scanTv) {
        mLocationTv.setText(locationTv);
        mScanTv.setText(scanTv);
        return this;
    }


    @Override
    public void onClick(View v) {
        // Both rows route here; each one calls its own callback, closes the sheet and then forgets
        // the listener.
        switch (v.getId()) {
            case R.id.location:
                if (onClick != null) onClick.location();
                mDialog.dismiss();
                onClick = null;
                break;
            case R.id.scan:
                if (onClick != null) onClick.scanQr();
                mDialog.dismiss();
                onClick = null;
                break;
        }
    }
    /**
     * Closing through dismiss() leaves onClick set, unlike picking a row.
     */
    public void dismiss() {
        mDialog.dismiss();
    }
    public interface OnClick {
        void location();
        void scanQr();
    }

    public void setOnClickSelect(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show() {
        if (!mDialog.isShowing()) mDialog.show();
    }
}
