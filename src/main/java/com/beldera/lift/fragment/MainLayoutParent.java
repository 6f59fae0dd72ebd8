/*
 * Hosts one full-screen page at a time: each change method builds a page view from this
 * container's Context and swaps it in through changeChildView, which drops any earlier page. Only
 * after the swap does it run the page's setup chain of setDialog, setOnBackListener and initData.
 * Callers pass in the shared progress and message dialogs and, for some pages, the back listener
 * that decides what closing the page does. canBack and onBack let the host clear the current page.
 * changeLiftDetailView passes this container itself as the back listener, so that page's back
 * simply removes it from here.
 */
package com.beldera.lift.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.util.MediaUtil;

import com.beldera.lift.R;
import com.beldera.lift.fragment.call.CallDetailView;
import com.beldera.lift.fragment.equipment.PublishMediaFromView;
import com.beldera.lift.fragment.equipment.PublishMediaView;
import com.beldera.lift.fragment.equipment.PublishVideoView;
import com.beldera.lift.fragment.fault.FaultTaskFromView;
import com.beldera.lift.fragment.lift.LiftCompanyListView;
import com.beldera.lift.fragment.lift.detail.ARDSetView;
import com.beldera.lift.fragment.lift.detail.LiftDetailView;
import com.beldera.lift.fragment.lift.detail.MultiSetView;
import com.beldera.lift.fragment.lift.detail.SetCollectorView;
import com.beldera.lift.fragment.maintain.MaintenanceContractFromView;
import com.beldera.lift.fragment.maintain.MaintenanceContractView;
import com.beldera.lift.fragment.maintain.MaintenanceGroupFromView;
import com.beldera.lift.fragment.maintain.MaintenanceGroupView;
import com.beldera.lift.fragment.maintain.MaintenanceTaskFromView;
import com.beldera.lift.fragment.maintain.MaintenanceTaskView;
import com.beldera.lift.fragment.maintain.YearTestFromView;
import com.beldera.lift.fragment.maintain.YearTestView;
import com.beldera.lift.fragment.personal.PersonalSetView;
import com.beldera.lift.fragment.scan.ScanUserView;
import com.beldera.lift.fragment.scan.ScanView;
import com.beldera.lift.widget.DateTimeView;
import com.beldera.lift.widget.PictureLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

/**
 * 全屏界面的容器: 每次只显示一个界面
 */
public class MainLayoutParent extends FrameLayout implements OnBackListener {

    public MainLayoutParent(Context context) {
        super(context);
    }

    public MainLayoutParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLayoutParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clearing first keeps at most one child, so the newest page covers the container alone.
     * FrameLayout's default layout params for addView without params fill the parent in both
     * directions. If this container is attached to a window, the child is attached during addView,
     * so pages that register for EventBus in onAttachedToWindow are already listening before
     * initData sends any request.
     */
    public void changeChildView(View view) {
        removeAllViews();
        addView(view);
    }

    /**
     * Takes no argument, unlike ViewGroup.removeView(View): it drops whatever page is shown and
     * does nothing when the container is already empty.
     */
    public void removeView() {
        removeAllViews();
    }

    /**
     * @return 没有显示的界面时为 true, 否则关闭当前界面
     */
    public boolean canBack() {
        // Example: with one page shown, the first call removes it and returns false. The second
        // call finds zero children and returns true, so the caller then handles back itself.
        if (getChildCount() > 0) {
            removeView();
            return false;
        }
        return true;
    }

    /**
     * Lets this container be handed to a page as its OnBackListener; back then just clears the
     * page, the same as removeView.
     */
    @Override
    public void onBack() {
        removeView();
    }

    //----------------------- MainActivity ----------------------------//

    public void changeADView(OnBackListener onBackListener) {
        // Here the given listener, not this container, decides what back does on the page.
        PublishMediaView view = new PublishMediaView(getContext());
        changeChildView(view);
        view.setOnBackListener(onBackListener).initData();
    }

    public void changeScanView(int enterType, int mark) {
        ScanView view = new ScanView(getContext());
        changeChildView(view);
        view.initData(enterType, mark);
    }

    public void changeCompanyListView(ProgressDialog progressDialog, ShowDialog showDialog, OnBackListener onBackListener, boolean refresh, int position) {
        LiftCompanyListView view = new LiftCompanyListView(getContext());
        changeChildView(view);
        // setDialog and setOnBackListener return the view, so the chain ends in initData; refresh
        // and position go straight to the list page.
        view.setDialog(progressDialog, showDialog).setOnBackListener(onBackListener).initData(refresh, position);
    }

    public void changeMaintenanceContractView(OnBackListener onBackListener) {
        MaintenanceContractView view = new MaintenanceContractView(getContext());
        changeChildView(view);
        view.setOnBackListener(onBackListener).initData();
    }

    public void changeMaintenanceGroupView(OnBackListener onBackListener) {
        MaintenanceGroupView view = new MaintenanceGroupView(getContext());
        changeChildView(view);
        view.setOnBackListener(onBackListener).initData();
    }

    public void changeYearTestView(OnBackListener onBackListener) {
        YearTestView view = new YearTestView(getContext());
        changeChildView(view);
        view.setOnBackListener(onBackListener).initData();
    }

    public void changeMaintenanceView(ProgressDialog progressDialog, ShowDialog showDialog, OnBackListener onBackListener) {
        MaintenanceTaskView view = new MaintenanceTaskView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).setOnBackListener(onBackListener).initData();
    }

    public void changeLiftDetailView(ProgressDialog progressDialog, ShowDialog showDialog, int pageStatus) {
        LiftDetailView view = new LiftDetailView(getContext());
        changeChildView(view);
        // Passes this container as the back listener, so back from the detail page clears it here
        // instead of reaching the caller.
        view.setDialog(progressDialog, showDialog).setOnBackListener(this).initData(pageStatus);
    }

    //----------------------- FromActivity ----------------------------//

    public void changeMaintenanceTaskFrom(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        MaintenanceTaskFromView view = new MaintenanceTaskFromView(getContext());
        changeChildView(view);
        // No back listener is given to pages in this group; the ARDSetView and MultiSetView shown
        // below handle back themselves by finishing their Activity.
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeYearTestFrom(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        YearTestFromView view = new YearTestFromView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeMaintenanceContractFrom(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        MaintenanceContractFromView view = new MaintenanceContractFromView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeFaultElevatorFrom(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        FaultTaskFromView view = new FaultTaskFromView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changePublishMediaFrom(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        PublishMediaFromView view = new PublishMediaFromView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeMaintenanceGroupFrom(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        MaintenanceGroupFromView view = new MaintenanceGroupFromView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeCallDetailView(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        CallDetailView view = new CallDetailView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData();
    }

    public void changeDateTimeView(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        DateTimeView view = new DateTimeView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeCollectorSetView(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        SetCollectorView view = new SetCollectorView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeMultiSetView(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        MultiSetView view = new MultiSetView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changeARDSetView(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        ARDSetView view = new ARDSetView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changePersonalSetView(ProgressDialog progressDialog, ShowDialog showDialog, int operateType) {
        PersonalSetView view = new PersonalSetView(getContext());
        changeChildView(view);
        view.setDialog(progressDialog, showDialog).initData(operateType);
    }

    public void changePictureView(String path, OnBackListener onBackListener) {
        PictureLayout view = new PictureLayout(getContext());
        changeChildView(view);
        // The image path is handed to the picture page unchanged, with the caller's listener for
        // back.
        view.setOnBackListener(onBackListener).initData(path);
    }

    public void changeVideoView(ProgressDialog progressDialog, ShowDialog showDialog, String videoName, String videoPath, OnBackListener onBackListener) {
        PublishVideoView view = new PublishVideoView(getContext());
        changeChildView(view);
        // Arguments are evaluated first, so the thumbnail is built from videoPath on the calling
        // thread before initData runs. getDimension returns pixels as a float, and the int casts
        // truncate any fraction.
        view.initData(videoName, videoName, MediaUtil.getVideoThumbnail(videoPath,
                (int) getResources().getDimension(R.dimen.qb_px_1080),
                (int) getResources().getDimension(R.dimen.qb_px_610),
                1));
    }

    public void changeScanUserView(int type, int maintainIndex, OnBackListener onBackListener) {
        ScanUserView view = new ScanUserView(getContext());
        changeChildView(view);
        // type and maintainIndex are passed to the scan page as they are.
        view.setOnBackListener(onBackListener).initData(type, maintainIndex);
    }
}
