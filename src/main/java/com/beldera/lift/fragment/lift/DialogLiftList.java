/*
 * Shows a dialog that lists the page indexes of the lift held by the EVManager singleton and
 * anchors it at the bottom-end corner of the window. Tapping a row sends its adapter position to
 * the OnClick callback and closes the dialog. Every dismissal is passed on to OnDismiss. Both
 * listeners should be set before show(), because item clicks and dismissal call them directly.
 */
package com.beldera.lift.fragment.lift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.util.ScreenUtil;

import com.beldera.lift.R;
import com.beldera.lift.adapter.PageIndexAdapter;
import com.beldera.lift.base.BaseListAdapter;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.widget.item.PageIndexItemView;

public class DialogLiftList implements OnItemClickListener, DialogInterface.OnDismissListener {

    public Dialog mDialog;
    public TextView mPageTotalTv;
    public RecyclerView mPageLayout;
    public OnClick onClick;

    public OnDismiss mOnDismiss;

    public DialogLiftList(Context mContext) {
        init(mContext, false);
    }

    public DialogLiftList(Context mContext, boolean isE200){
        init(mContext, isE200);
    }

    private void init(Context mContext, boolean isE200) {
        mDialog = new Dialog(mContext, R.style.MyDialogStyle);
        //将布局设置给Dialog
        View dialogView = View.inflate(mContext, R.layout.dialog_lift_list, null);
        mPageTotalTv = (TextView) dialogView.findViewById(R.id.page_total);
        mPageLayout = (RecyclerView) dialogView.findViewById(R.id.page_layout);
        mPageLayout.setLayoutManager(new LinearLayoutManager(mContext));

        BaseListAdapter<PageIndex, PageIndexItemView> adapter = new PageIndexAdapter(this);
        mPageLayout.setAdapter(adapter);

        // The list is read once, here at construction.
        adapter.setItems(EVManager.getInstance().mLift.getPageIndexList());

        mDialog.setContentView(dialogView);
        //获取Dialog所在的窗体

        Window dialogWindow = mDialog.getWindow();

        if (dialogWindow != null) {

            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();

            attributes.width = (int) mContext.getResources().getDimension(R.dimen.qb_px_504);

            if(!isE200){
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }else{
                // This height is three quarters of the screen width stretched to a 16:9 portrait
                // shape. For example, a width of 1080 gives 810, and 810 / 9 * 16 gives 1440.
                attributes.height = (int) (ScreenUtil.getInstance(mContext).getScreenWidth()*0.75f/9*16);
            }

            // The END and BOTTOM flag bits do not overlap, so adding them gives the same value as
            // combining them with |.
            attributes.gravity = Gravity.END + Gravity.BOTTOM;
            dialogWindow.setAttributes(attributes);

        }

        //点击外部消失
        mDialog.setCanceledOnTouchOutside(true);
        // Outside touches, item taps and dismiss() all reach onDismiss through this listener.
        mDialog.setOnDismissListener(this);

    }

    /**
     * Returns this so calls can be chained, as in new DialogLiftList(ctx).initData(total).show().
     */
    public DialogLiftList initData(String pageTotal){
        mPageTotalTv.setText(pageTotal);
        return this;
    }

    public void show() {

        if (!mDialog.isShowing()) {
            mDialog.show();

        }

    }

    public void dismiss() {
      mDialog.dismiss();

    }

    @Override
    public void onItemClick(View view) {
        // RecyclerView returns NO_POSITION (-1) if the view is no longer bound.
        int position = mPageLayout.getChildAdapterPosition(view);
        onClick.selectPage(position);
        // Closing here also fires onDismiss, after selectPage has run.
        mDialog.dismiss();
    }

    public void onItemLongClick(View view) {

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
            mOnDismiss.onDismiss();
    }

    public void setOnClickSelect(OnClick onClick){
        this.onClick = onClick;
    }

    public void setDismissListener(OnDismiss onDismiss){
        this.mOnDismiss = onDismiss;
    }

    public interface OnClick{
        void selectPage(int position);
    }

    public interface OnDismiss{
        void onDismiss();
    }
}
