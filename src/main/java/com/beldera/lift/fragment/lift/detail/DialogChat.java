/*
 * Shows a bottom-anchored dialog offering two choices, video chat and monitor, and forwards the
 * tapped choice to an OnClick callback before dismissing. The constructor inflates the layout,
 * wires both buttons to this object and sizes the window; show and dismiss wrap the underlying
 * Dialog. A button tap clears the callback, so callers must call setOnClickSelect again before
 * each reuse.
 */
package com.beldera.lift.fragment.lift.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.util.ScreenUtil;

import com.beldera.lift.R;

public class DialogChat implements View.OnClickListener {

    public Dialog mDialog;
    /**
     * Receiver for the two choices; when null a tap only dismisses the dialog.
     */
    public OnClick onClick;

    public DialogChat(Context context) {
        init(context, false);
    }

    /**
     * With isNormal true the window gets a fixed height derived from the screen width instead of
     * wrapping its content.
     */
    public DialogChat(Context context, boolean isNormal) {
        init(context, isNormal);
    }

    private void init(Context context, boolean isNormal) {
        this.mDialog = new Dialog(context, R.style.MyDialogStyle);
        // 获得dialog的view:
        View contentView = View.inflate(context, R.layout.dialog_video_call, null);

        contentView.findViewById(R.id.video_chat).setOnClickListener(this);
        contentView.findViewById(R.id.monitor).setOnClickListener(this);
        mDialog.setContentView(contentView);

        // If getWindow returns null the dialog keeps its default size and position.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值

            // 使用ScreenUtil得到屏幕的宽
            lp.width = ScreenUtil.getInstance(context).getScreenWidth();

            if (!isNormal) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Height is 0.75 of the screen width scaled to a 9:16 shape, for example 1080 *
                // 0.75 = 810, 810 / 9 = 90, 90 * 16 = 1440 pixels.
                lp.height = (int) ((ScreenUtil.getInstance(context).getScreenWidth() * 0.75f) / 9.0f * 16f);
            }
            lp.gravity = Gravity.BOTTOM;

            dialogWindow.setAttributes(lp);
        }
        // Cancelling by an outside touch dismisses without clearing onClick, unlike the two
        // buttons.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match neither case and do nothing.
        switch (v.getId()) {
            case R.id.monitor: {
                if (onClick != null) {
                    onClick.monitor();
                }
                mDialog.dismiss();
                // Clearing after the callback makes each selection one-shot; a reshown dialog
                // ignores taps until a new callback is set.
                onClick = null;
                break;
            }
            case R.id.video_chat: {
                if (onClick != null) {
                    onClick.videoChat();
                }
                mDialog.dismiss();
                onClick = null;
                break;
            }
        }
    }

    public void setOnClickSelect(OnClick onClick) {
        this.onClick = onClick;
    }

    public void show() {
        // Skips show when already visible so repeated calls are harmless.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public interface OnClick {
        void monitor();

        void videoChat();
    }
}
