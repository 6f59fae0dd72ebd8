/*
 * Displays a maintenance contract's details, filling nine fields and the header title from
 * EVManager's shared mMaintain. A host creates the view, calls initData with an operate type, and
 * may also call setDialog. Back presses from the header and a FROM_BACK UiEvent both go through
 * leaveView, which finishes the hosting Activity except for operate types 1, 2 and 5. The view
 * subscribes to EventBus while attached; on detach it resets mMaintain and clears the device
 * photos held by EVManager.
 */
package com.beldera.lift.fragment.maintain;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.events.ui.UiEvent;

import com.beldera.lift.R;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaintenanceContractFromView extends FrameLayout implements IOperateIntent, OnBackListener {
    public static final String TAG = MaintenanceContractFromView.class.getSimpleName();
    public Context mContext;
    public HeadLayout mHeadLayout;
    /**
     * This is set by initData; the default 0 lets a back press finish the Activity.
     */
    public int OPERATE_TYPE = 0;
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    public TextView mContractNumber;
    public TextView mUseCompanyName;
    public TextView mMaintenanceCompanyName;
    public TextView mMaintenanceType;
    public TextView mCountReceipt;
    public TextView mReminder;
    public TextView mContractEnd;
    public TextView mContractStart;
    public TextView mContractCount;

    public MaintenanceContractFromView(@NonNull Context context) {
        // Each constructor runs init, so the layout is inflated whether the view is built in code
        // or from XML.
        super(context);
        init(context);
    }

    public MaintenanceContractFromView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceContractFromView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置Dialog
     */
    public MaintenanceContractFromView setDialog(ProgressDialog progressDialog, ShowDialog loginProgressDialog) {
        // Only stores the two dialogs, then returns this so the call can be chained with initData.
        mProgressDialog = progressDialog;
        mShowDialog = loginProgressDialog;
        return this;
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mContext = context;
        // The layout is inflated with attachToRoot false and then added, so it becomes a child of
        // this FrameLayout and keeps the layout's own parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_contract_from, this, false);
        addView(view);
        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.setOnBackListener(this);
        // Restyles the header as a white bar: the right icon is hidden but still takes space, and
        // the back arrow and title are black.
        mHeadLayout.mRightImg.setVisibility(View.INVISIBLE);
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));

        mContractNumber = view.findViewById(R.id.tv_contract_num_value);
        mUseCompanyName = view.findViewById(R.id.tv_use_company_name_value);
        mMaintenanceCompanyName = view.findViewById(R.id.tv_maintenance_company_name_value);
        mMaintenanceType = view.findViewById(R.id.tv_maintenance_type_value);
        mCountReceipt = view.findViewById(R.id.tv_count_receipt_value);
        mReminder = view.findViewById(R.id.tv_reminder_value);
        mContractEnd = view.findViewById(R.id.tv_contract_end_value);
        mContractStart = view.findViewById(R.id.tv_contract_start_value);
        mContractCount = view.findViewById(R.id.tv_contract_count_value);
    }

    /**
     * 离开界面
     */
    private void leaveView() {
        // Types 1, 2 and 5 make back do nothing here. Any other value, e.g. the default 0, casts
        // mContext to Activity and finishes it, so the view must sit in an Activity.
        if (OPERATE_TYPE == 1
                || OPERATE_TYPE == 2
                || OPERATE_TYPE == 5) return;
        ((Activity) mContext).finish();
    }

    public MaintenanceContractFromView initData(int operate_type) {
        OPERATE_TYPE = operate_type;
        // With no contract loaded, the Activity is finished and the fields stay empty.
        if (EVManager.getInstance().mMaintain == null) {
            ((Activity) mContext).finish();
            return this;
        }
        // The title shows the using company's name, the same text as in mUseCompanyName.
        mHeadLayout.titleTv.setText(EVManager.getInstance().mMaintain.getUseCompanyName());
        mContractNumber.setText(EVManager.getInstance().mMaintain.getContractNumber());
        mUseCompanyName.setText(EVManager.getInstance().mMaintain.getUseCompanyName());
        mMaintenanceCompanyName.setText(EVManager.getInstance().mMaintain.getMaintenanceCompanyName());
        mMaintenanceType.setText(EVManager.getInstance().mMaintain.getMaintenanceType());
        mCountReceipt.setText(EVManager.getInstance().mMaintain.getCountReceipt());
        mReminder.setText(EVManager.getInstance().mMaintain.getReminder());
        mContractEnd.setText(EVManager.getInstance().mMaintain.getContractEnd());
        mContractStart.setText(EVManager.getInstance().mMaintain.getContractStart());
        mContractCount.setText(EVManager.getInstance().mMaintain.getContractCount());
        return this;
    }

    @Override
    public void onBack() {
        leaveView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and unregistered in onDetachedFromWindow, so events arrive only while
        // the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared contract and photo state on detach, so a later user of EVManager does
        // not see this contract.
        EVManager.getInstance().mMaintain.reset();
        EVManager.getInstance().mDevice.clearPhotos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * eventBus 接收事件
     */
    @Subscribe
    public void onUIEvent(UiEvent event) {
        // No threadMode is given, so this runs on the thread that posts the event.
        if (event.getType() == UiEvent.UiEventType.FROM_BACK) {
            leaveView();
        }
    }
}
