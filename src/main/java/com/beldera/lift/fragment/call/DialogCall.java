/*
 * Wraps a Dialog built from dialog_call that cannot be cancelled by touching outside it or by the
 * back key. The constructor flag picks either a wrap-content height or a fixed height derived from
 * screen width. The dialog works in two modes: setUpdateSoftInfo shows a message with confirm and
 * cancel buttons, while setStoreList hides both buttons and lists one clickable row per store
 * package. Clicks go to the OnClick listener, which cancel and store clicks clear after
 * dismissing.
 */
package com.beldera.lift.fragment.call;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ScreenUtil;

import com.beldera.lift.R;
import com.beldera.lift.widget.ItemUpdateView;

import java.util.ArrayList;

/**
 * description : 更新dialog
 */

public class DialogCall {

    public Context mContext;
    public Dialog mDialog;
    public TextView mBtnCancel;
    public TextView mBtnOk;
    public TextView mContent;
    public LinearLayout mLinearLayout;
    /**
     * Receiver for button and store clicks. Cancel and store clicks set it to null, so it has to
     * be set again before the dialog is reused.
     */
    public OnClick onClick;

    public DialogCall(Context context) {
        init(context, false);
    }

    public DialogCall(Context context, boolean isFullHeight) {
        init(context, isFullHeight);
    }

    private void init(Context context, boolean isFullHeight) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_call, null);
        mContent = view.findViewById(R.id.tv_content);
        mLinearLayout = view.findViewById(R.id.store_layout);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen width minus the qb_px_108 dimension, which leaves a margin on
            // both sides once the window is centred.
            params.width = (int) (ScreenUtil.getInstance(context).getScreenWidth() - context.getResources().getDimension(R.dimen.qb_px_108));
            if (!isFullHeight) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // Full height is three quarters of the screen width at a 9:16 ratio. For a 1080 px
                // wide screen this gives 1080 × 0.75 / 9 × 16 = 1440 px.
                params.height = (int) (ScreenUtil.getInstance(context).getScreenWidth() * 0.75f / 9 * 16);
            }
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        mBtnOk = view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm neither dismisses the dialog nor clears the listener, so the caller
                // decides when to close it.
                if (onClick != null)
                    onClick.confirm();
            }
        });

        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null)
                    onClick.cancel();
                // The callback runs before the dismiss, and the listener is cleared afterwards.
                mDialog.dismiss();
                onClick = null;
            }
        });

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Replaces any earlier listener. Only cancel and store clicks drop it; confirm keeps it.
     */
    public void setOnClickByUseOnce(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Rows are appended to store_layout and never removed, so every call adds its packages again
     * below the existing rows.
     */
    public void setStoreList(ArrayList<String> list) {
        mContent.setText("前往以下商城进行更新.");
        mBtnOk.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);

        for (String pkg : list) {
            ItemUpdateView updateView = new ItemUpdateView(mContext);
            updateView.setLayoutParams(new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_900), (int) mContext.getResources().getDimension(R.dimen.qb_px_100)));
            // 根据包名获取应用商店名称
            String pkgName = "";
            // Package names that match none of these checks keep the initial value of pkgName as
            // their displayed name.
            if (TextUtils.equals(pkg, "com.xiaomi.market"))
                pkgName = "小米应用商店";
            if (TextUtils.equals(pkg, "com.lenovo.leos.appstore"))
                pkgName = "联想应用商店";
            if (TextUtils.equals(pkg, "com.oppo.market"))
                pkgName = "OPPO应用商店";
            if (TextUtils.equals(pkg, "com.tencent.android.qqdownloader"))
                pkgName = "腾讯应用宝";
            if (TextUtils.equals(pkg, "com.qihoo.appstore"))
                pkgName = "360手机助手";
            if (TextUtils.equals(pkg, "com.baidu.appsearch"))
                pkgName = "百度手机助手";
            if (TextUtils.equals(pkg, "com.huawei.appmarket"))
                pkgName = "华为应用商店";
            if (TextUtils.equals(pkg, "com.wandoujia.phoenix2"))
                pkgName = "豌豆荚";
            if (TextUtils.equals(pkg, "com.hiapk.marketpho"))
                pkgName = "安智应用商店";
            updateView.setName(pkgName);
            // The tag holds the package name, so the click handler can report which store row was
            // chosen.
            updateView.setTag(pkg);
            updateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.onGoToStore((String) view.getTag());
                    mDialog.dismiss();
                    onClick = null;
                }
            });
            mLinearLayout.addView(updateView);
        }
    }

    public void setUpdateSoftInfo() {
        mContent.setText("有新的版本，请进行更新!");
        mBtnOk.setText("确定");
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public interface OnClick {
        void confirm();

        void cancel();

        void onGoToStore(String pkgName);
    }
}
