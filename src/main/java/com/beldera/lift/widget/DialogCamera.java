/*
 * Bottom dialog offering to take a photo or pick one. A tap forwards to the OnClick set by
 * setOnClickSelect, then dismisses the dialog and clears the callback.
 */
package com.beldera.lift.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.ScreenUtil;

import com.beldera.lift.R;

public class DialogCamera implements View.OnClickListener {

    public Dialog mDialog;
    public OnClick onClick;

    public DialogCamera(Context context) {
        init(context);
    }

    private void init(Context context) {
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_camera, null);
        view.findViewById(R.id.take_photo).setOnClickListener(this);
        view.findViewById(R.id.select_photo).setOnClickListener(this);
        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog spans the full screen width at the bottom edge, and its height follows
            // the content.
            lp.width = ScreenUtil.getInstance(context).getScreenWidth(); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM; // 显示在底部
            window.setAttributes(lp);
        }

        // Dismissing by an outside tap does not clear onClick, so the old callback is still set
        // for the next show.
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                // Clearing onClick after each choice makes a callback fire at most once, so a
                // caller must set it again before the next show.
                if (onClick != null) onClick.takePhoto();
                mDialog.dismiss();
                onClick = null;
                break;
            case R.id.select_photo:
                if (onClick != null) onClick.selectPhoto();
                mDialog.dismiss();
                onClick = null;
                break;
        }
    }

    public interface OnClick {
        void takePhoto();
        void selectPhoto();
    }

    public void setOnClickSelect(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show() {
        // The guard keeps a second show call from reopening a dialog that is already showing.
        if (!mDialog.isShowing()) mDialog.show();
    }
}
