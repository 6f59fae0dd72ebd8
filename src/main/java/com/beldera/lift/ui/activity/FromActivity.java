/*
 * Generic host screen whose content is chosen by the OPERATE_FROM code in its starting intent:
 * each code makes mMainLayoutParent load a different view and sets a matching status bar. Views
 * posted as EventBus UI events (pictures, videos, user lists) are shown in a second container,
 * mFrameLayout, over the main one. A date-selection event returns the chosen value to the caller
 * as the activity result. Back presses first close the overlay container and only then leave the
 * screen.
 */
package com.beldera.lift.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.event.ActivityResultEvent;
import app.events.ui.PagingEvent;
import app.events.ui.SearchEvent;
import app.events.ui.TitleEvent;
import app.events.ui.UiEvent;
import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.fragment.MainLayoutParent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.ui.utils.StartAnimationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FromActivity extends StartAnimationActivity implements OnBackListener {
    /**
     * Main content container, filled once in onCreate according to mOperateFrom.
     */
    public MainLayoutParent mMainLayoutParent;
    /**
     * Overlay container used for views requested through UI events; when it has no children, the
     * main content is the one showing.
     */
    public MainLayoutParent mFrameLayout;
    /**
     * Code that selects which view to build; 0 (missing extra) ends the activity right away.
     */
    public int mOperateFrom;
    /**
     * Sub-type passed through to the view builders; types 2, 4 and 11 also change how back is
     * handled.
     */
    public int mOperateType;
    /**
     * Echoed back to the caller as "requestType" when a date is selected.
     */
    public int mRequestType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any view can post UI events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_from);

        mMainLayoutParent = findViewById(R.id.mainLayoutParent);
        mFrameLayout = findViewById(R.id.frameLayout);

        AppUtil.hideKeyboard(this);
        Intent intent = getIntent();
        mOperateFrom = intent.getIntExtra("OPERATE_FROM", 0);
        mOperateType = intent.getIntExtra("OPERATE_TYPE", 0);
        mRequestType = intent.getIntExtra("REQUEST_TYPE", 0);

        // No code means nothing to show, so the activity closes before the switch runs.
        if (mOperateFrom == 0) {
            finish();
            return;
        }

        switch (mOperateFrom) {
            case 10005:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeMaintenanceGroupFrom(progressDialog, showDialog, mOperateType);
                break;
            case 10000:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeMaintenanceTaskFrom(progressDialog, showDialog, mOperateType);
                break;
            case 10002:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeMaintenanceContractFrom(progressDialog, showDialog, mOperateType);
                break;
            case 10003:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeFaultElevatorFrom(progressDialog, showDialog, mOperateType);
                break;
            case 10001:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeYearTestFrom(progressDialog, showDialog, mOperateType);
                break;
            case 10004:
                // 10004 is the only code with a blue status bar and the other light mode;
                // changeOriginalStatusBar restores the same pair.
                changeStatusBar(true, Color.parseColor("#0288FC"));
                mMainLayoutParent.changePublishMediaFrom(progressDialog, showDialog, mOperateType);
                break;
            case 10006:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeCallDetailView(progressDialog, showDialog, mOperateType);
                break;
            case 10007:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeDateTimeView(progressDialog, showDialog, mOperateType);
                break;
            case 10008:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeCollectorSetView(progressDialog, showDialog, mOperateType);
                break;
            case 10009:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeMultiSetView(progressDialog, showDialog, mOperateType);
                break;
            case 10011:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changePersonalSetView(progressDialog, showDialog, mOperateType);
                break;
            case 10010:
                changeStatusBar(false, Color.parseColor("#FFFFFF"));
                mMainLayoutParent.changeARDSetView(progressDialog, showDialog, mOperateType);
                break;
            // An unknown non-zero code leaves the main container empty but keeps the activity
            // open.
            default:
                break;
        }
    }

    /**
     * Called on the posting thread under EventBus's default mode; each branch casts according to
     * the event type.
     */
    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.UI_MEDIA) {
            TitleEvent titleEvent = (TitleEvent) event;
            mMainLayoutParent.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            changeStatusBar(true, Color.parseColor("#000000"));
            // Position 1 shows a picture and 2 a video; any other position still hides the main
            // content and shows an empty overlay.
            if (titleEvent.position == 1) {
                mFrameLayout.changePictureView(titleEvent.title, this);
            }

            if (titleEvent.position == 2) {
                mFrameLayout.changeVideoView(progressDialog, showDialog, titleEvent.subtitle, titleEvent.title, this);
            }
        }

        if (event.getType() == UiEvent.UiEventType.UI_USER) {
            PagingEvent pagingEvent = (PagingEvent) event;
            mMainLayoutParent.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            mFrameLayout.changeScanUserView(pagingEvent.page, pagingEvent.pageSize, this);
        }

        // Returns the query as "Data", together with mRequestType, to the activity that started
        // this one, then closes.
        if (event.getType() == UiEvent.UiEventType.SELECT_DATE) {
            SearchEvent searchEvent = (SearchEvent) event;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("Data", searchEvent.query);
            bundle.putInt("requestType", mRequestType);
            intent.putExtras(bundle);
            FromActivity.this.setResult(RESULT_OK, intent);
            mMainLayoutParent.removeView();
            FromActivity.this.finish();
        }
    }

    private void changeStatusBar(boolean isDark, int color) {
        AppUtil.setStatusBarColor(FromActivity.this, color);
        AppUtil.setStatusBarLightMode(FromActivity.this, isDark);
    }

    @Override
    public void onBackPressed() {
        // An empty overlay means the main content is visible, so back acts on it; otherwise back
        // only closes the overlay.
        if (mFrameLayout.getChildCount() == 0) {

            // these operate types let the hosted view handle the back press
            if ((mOperateType == 4) || (mOperateType == 2) || (mOperateType == 11)) {
                // The screen stays open; the hosted view is expected to react to FROM_BACK.
                EventBus.getDefault().post(new UiEvent(UiEvent.UiEventType.FROM_BACK));
            } else {
                mMainLayoutParent.removeView();
                FromActivity.this.finish();
            }
        } else {
            changeOriginalStatusBar();
            changeOriginalView();
        }
    }

    /**
     * Clearing the overlay children is what makes the next back press reach the first branch of
     * onBackPressed.
     */
    private void changeOriginalView() {
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);
        mMainLayoutParent.setVisibility(View.VISIBLE);
    }

    private void changeOriginalStatusBar() {
        if (mOperateFrom == 10004) {
            changeStatusBar(true, Color.parseColor("#0288FC"));
        } else {
            changeStatusBar(false, Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The main container is cleared before the activity is unregistered from EventBus.
        mMainLayoutParent.removeAllViews();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the hosted views to close the overlay, with the same effect as a back press
     * while the overlay is open.
     */
    @Override
    public void onBack() {
        changeOriginalStatusBar();
        changeOriginalView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is rebroadcast over EventBus, so hosted views that started other activities
        // can receive it.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
        Log.d("MainActivity", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }
}
