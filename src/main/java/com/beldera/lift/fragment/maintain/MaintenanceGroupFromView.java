/*
 * Drives one maintenance-group screen in three modes chosen through initData: viewing a group's
 * lifts, assigning lifts that are not in the group, and creating a new group. All form and list
 * data lives in the EVManager singleton: mMaintain holds the group fields, mLift holds the lift
 * pages and the selection, and mCompany holds the company list. The view starts requests through
 * mNetwork, and the results come back as EventBus events only while the view is attached, which
 * then refresh adapters, dialogs and the header button. Callers are expected to construct the
 * view, then call setDialog and initData. Saving an assignment takes two chained requests: the
 * group update first, then the lift assignment once UPDATE_GROUP succeeds.
 */
package com.beldera.lift.fragment.maintain;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.PagingEvent;
import app.events.ui.UiEvent;
import app.util.AppUtil;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.MaintenanceElevatorAdapter;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.ShowWarnDialog;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MaintenanceGroupFromView extends FrameLayout
        implements IOperateIntent, OnBackListener, OnMenuListener, View.OnClickListener,
        FilterPopupWindow.OnItemClickListener, FilterPopupWindow.OnTextFilterListener,
        FilterPopupWindow.OnLiftRefreshListener, FilterPopupWindow.OnListLoadMoreListener {
    public static final String TAG = MaintenanceGroupFromView.class.getSimpleName();

    // 4: view the group, 1: assign lifts to the group, 11: create a new group
    public int OPERATE_TYPE = 0;

    /**
     * Kept as given because it is cast to Activity to finish the screen, so the view must be
     * created with an Activity context.
     */
    public Context mContext;

    public HeadLayout mHeadLayout;

    /**
     * Shows the lifts already in the group. It sits inside mRefreshLayout and is visible in view
     * mode.
     */
    public RecyclerView mRecyclerView;

    public MaintenanceElevatorAdapter mMaintenanceElevatorAdapter;

    /**
     * Shows lifts outside the group that can be picked for assignment. It sits inside
     * mRefreshLayout1 and is visible in assign mode.
     */
    public RecyclerView mRecyclerView1;

    public MaintenanceElevatorAdapter mMaintenanceElevatorAdapter1;

    public TextView mGroupCompanyNameTv;

    public AutoCompleteTextView mAcGroupName;

    public View mLine1;

    public ImageView mAddUser1, mAddUser2;

    public RelativeLayout mBtnUser1, mBtnUser2;

    public TextView mUserName1, mUserName2, mUserPhone1, mUserPhone2;

    public TextView mSelectTitle;

    /**
     * Holds the two tab buttons that switch between the grouped and not-grouped lists. Only assign
     * mode shows it.
     */
    public RelativeLayout mRelativeLayout;

    /**
     * Marker views under the two tabs. onClick shows exactly one of them to match the visible
     * list.
     */
    public View mIsGroupIndex, mNotGroupIndex;

    public FilterPopupWindow mFilterPopupWindow;

    /**
     * Supplied through setDialog and used without null checks by the submit methods and the
     * network-result handlers, so setDialog must run before any save.
     */
    public ProgressDialog mProgressDialog;

    public ShowDialog mShowDialog;

    public PullToRefreshLayout mRefreshLayout;

    public PullToRefreshLayout mRefreshLayout1;

    /**
     * Every constructor funnels into init, so the view is fully wired no matter how it is
     * inflated.
     */
    public MaintenanceGroupFromView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceGroupFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceGroupFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        // The layout is inflated against this view for its layout params but attached by addView,
        // so the root becomes the single child of this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_group_from, this, false);
        addView(rootView);

        mHeadLayout = (HeadLayout) rootView.findViewById(R.id.headFrameLayout);
        mHeadLayout.setOnBackListener(this);
        // In view mode the right header image is the edit action that leads to onMenu. Create mode
        // swaps it for the text button in initData.
        mHeadLayout.mRightImg.setVisibility(VISIBLE);
        mHeadLayout.setOnMenuListener(this);
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_modify_g));
        mHeadLayout.mRightImg.setContentDescription("修改");
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));

        mGroupCompanyNameTv = (TextView) rootView.findViewById(R.id.group_company);
        mGroupCompanyNameTv.setOnClickListener(this);
        mAcGroupName = (AutoCompleteTextView) rootView.findViewById(R.id.at_group_name);
        mLine1 = rootView.findViewById(R.id.line1);
        mAcGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke copies the name into the shared mMaintain, so
                // createMaintenanceGroup reads the latest text through getGroupInfo without
                // reading this field again. checkSubmit then re-evaluates whether the header
                // button may fire.
                EVManager.getInstance().mMaintain.setGroupName(s.toString());
                checkSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAddUser1 = (ImageView) rootView.findViewById(R.id.iv_user_1);
        mAddUser2 = (ImageView) rootView.findViewById(R.id.iv_user_2);

        mBtnUser1 = (RelativeLayout) rootView.findViewById(R.id.btn_user_1);
        // Both user slots start unclickable. changeOperateView attaches this view as their
        // listener only in assign and create modes.
        mBtnUser1.setOnClickListener(null);
        mBtnUser2 = (RelativeLayout) rootView.findViewById(R.id.btn_user_2);
        mBtnUser2.setOnClickListener(null);

        mUserName1 = (TextView) rootView.findViewById(R.id.tv_user_name_1);
        mUserPhone1 = (TextView) rootView.findViewById(R.id.tv_user_phone_1);
        mUserName2 = (TextView) rootView.findViewById(R.id.tv_user_name_2);
        mUserPhone2 = (TextView) rootView.findViewById(R.id.tv_user_phone_2);

        mSelectTitle = (TextView) rootView.findViewById(R.id.tv_select_lift);

        mRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.switch_layout);
        mRelativeLayout.setVisibility(GONE);

        rootView.findViewById(R.id.btn_not_group).setOnClickListener(this);
        mNotGroupIndex = rootView.findViewById(R.id.not_group_index);
        rootView.findViewById(R.id.btn_is_group).setOnClickListener(this);
        mIsGroupIndex = rootView.findViewById(R.id.is_group_index);

        // One popup is created and reused for every company pick. This view registers as its item,
        // text, refresh and load-more listener, so all four callbacks below come from it.
        mFilterPopupWindow = new FilterPopupWindow(mContext);
        mFilterPopupWindow.setOnFilterItemClickListener(this);
        mFilterPopupWindow.setOnTextFilterListener(this);
        mFilterPopupWindow.setOnListRefreshListener(this);
        mFilterPopupWindow.setOnListLoadMoreListener(this);


        mRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(mContext));
        mRefreshLayout.setFooterView(new NormalFooterView(mContext));
        mRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-down always reloads page one of the group's lifts, with 3 as the page
                // size and isRefresh true.
                scanElevatorList(1, 3, true);
            }

            @Override
            public void loadMore() {
                // The next page comes from the last loaded page. For example, with page 2 of 2
                // loaded, 3 is greater than 2, so the footer is closed and no request goes out.
                int pageNum = EVManager.getInstance().mLift.getGroupPageNum() + 1;
                if (pageNum > EVManager.getInstance().mLift.getGroupPageCount()) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                scanElevatorList(pageNum, 3, false);
            }
        });
        // Sets the first display state of the layout. The LIFT_INFO handler later switches it with
        // showView(0), or with showView(2) when the list is empty.
        mRefreshLayout.showView(1);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMaintenanceElevatorAdapter = new MaintenanceElevatorAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The adapter position is used as an index into mLift's group list, which works
                // because this adapter was given that same list in setData.
                int position = mRecyclerView.getChildAdapterPosition(view);
                // Clicking in this list only adds to the selection and never removes, and view
                // mode marks this adapter not selectable.
                if(!EVManager.getInstance().mLift.isSelected(EVManager.getInstance().mLift.getGroupLift(position))) {
                    EVManager.getInstance().mLift.addSelected(EVManager.getInstance().mLift.getGroupLift(position));
                }
                mMaintenanceElevatorAdapter.refresh();
            }

            public void onItemLongClick(View view) {

            }
        });
        mRecyclerView.setAdapter(mMaintenanceElevatorAdapter);
        // setData is called only here. Later updates call refresh() on this adapter instead of
        // passing the lists again.
        mMaintenanceElevatorAdapter.setData(EVManager.getInstance().mLift.getGroupLiftList(), EVManager.getInstance().mLift.getSelectedLifts());


        mRefreshLayout1 = (PullToRefreshLayout) rootView.findViewById(R.id.refreshLayout1);
        mRefreshLayout1.setHeaderView(new NormalHeadView(mContext));
        mRefreshLayout1.setFooterView(new NormalFooterView(mContext));
        mRefreshLayout1.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Page one of not-grouped lifts, filtered by mLift's company and area and by the
                // current group id parsed from its string form.
                getNotGroupElevatorList(EVManager.getInstance().mLift.getCompanyId(),
                        EVManager.getInstance().mLift.getAreaId(),
                        Long.valueOf(EVManager.getInstance().mMaintain.getGroupId()), null, 1, true);
            }

            @Override
            public void loadMore() {
                // Same paging rule as the group list, using mLift's separate page counters for the
                // not-grouped list.
                int pageNum = EVManager.getInstance().mLift.getNotGroupPageNum() + 1;
                if (pageNum > EVManager.getInstance().mLift.getNotGroupPageCount()) {
                    mRefreshLayout1.finishLoadMore();
                    return;
                }
                getNotGroupElevatorList(EVManager.getInstance().mLift.getCompanyId(),
                        EVManager.getInstance().mLift.getAreaId(),
                        Long.valueOf(EVManager.getInstance().mMaintain.getGroupId()), null, pageNum, false);
            }
        });
        mRefreshLayout1.showView(1);

        mRecyclerView1 = (RecyclerView) rootView.findViewById(R.id.recycler_view1);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mMaintenanceElevatorAdapter1 = new MaintenanceElevatorAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = mRecyclerView1.getChildAdapterPosition(view);
                // Looks up the lift by position and group id. An unselected lift is added to the
                // selection, and an already selected one is passed to updateMessage instead.
                if(!EVManager.getInstance().mLift.isSelected(EVManager.getInstance().mLift.getNotGroupLift(position, Long.valueOf(EVManager.getInstance().mMaintain.getGroupId())))) {
                    EVManager.getInstance().mLift.addSelected(EVManager.getInstance().mLift.getNotGroupLift(position, Long.valueOf(EVManager.getInstance().mMaintain.getGroupId())));
                } else {
                    EVManager.getInstance().mLift.updateMessage(EVManager.getInstance().mLift.getNotGroupLift(position, Long.valueOf(EVManager.getInstance().mMaintain.getGroupId())));
                }
                mMaintenanceElevatorAdapter1.refresh();
                // After every pick the header save button is enabled or greyed according to
                // whether any lift is selected.
                checkUpdate();
            }

            public void onItemLongClick(View view) {

            }
        });
        mRecyclerView1.setAdapter(mMaintenanceElevatorAdapter1);
        mMaintenanceElevatorAdapter1.setData(EVManager.getInstance().mLift.getNotGroupLiftList(), EVManager.getInstance().mLift.getSelectedLifts());
    }

    /**
     * Returns this so it can be chained with initData.
     */
    public MaintenanceGroupFromView setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        this.mProgressDialog = progressDialog;
        this.mShowDialog = showDialog;
        return this;
    }

    /**
     * Sets the mode and fills the screen from mMaintain. In every mode except create it also
     * starts the first load of the group's lifts.
     */
    public MaintenanceGroupFromView initData(int operateType) {
        this.OPERATE_TYPE = operateType;
        // Without group data the screen cannot be built, so the host activity is closed. mMaintain
        // can be cleared by onDetachedFromWindow.
        if(EVManager.getInstance().mMaintain == null) {
            ((Activity) mContext).finish();
        } else {
            changeOperateView();

            // Create mode starts from an empty mMaintain and shows the text button, which stays
            // inert (no menu listener) until checkSubmit finds all required fields filled.
            if (OPERATE_TYPE == 11) {
                EVManager.getInstance().mMaintain.clear();
                mHeadLayout.titleTv.setText("新建维保组");
                mHeadLayout.mRightImg.setVisibility(GONE);
                mHeadLayout.mRightTxt.setVisibility(View.VISIBLE);
                mHeadLayout.setOnMenuListener(null);
            } else {
                mHeadLayout.titleTv.setText(EVManager.getInstance().mMaintain.getGroupName());
                scanElevatorList(1, 3, true);
                // Marks the group's company in mCompany so later company-dependent steps see the
                // right one.
                EVManager.getInstance().mCompany.selectCompany(EVManager.getInstance().mMaintain.getGroupCompanyId());
            }
            // Fills both user slots from mMaintain. In create mode these values were just cleared,
            // and changeOperateView has already hidden the text views.
            mUserName1.setText(EVManager.getInstance().mMaintain.getLeaderName());
            mUserName2.setText(EVManager.getInstance().mMaintain.getSecondUserName());
            mUserPhone1.setText(EVManager.getInstance().mMaintain.getLeaderPhone());
            mUserPhone2.setText(EVManager.getInstance().mMaintain.getSecondUserPhone());
        }

        return this;
    }

    /**
     * Sets visibility, clickability, colours and selectability for the current mode. Any mode
     * other than 1 or 11 gets the read-only view layout, so view mode 4 is also the fallback.
     */
    private void changeOperateView() {
        if (OPERATE_TYPE == 1) {
            mSelectTitle.setVisibility(GONE);
            mRelativeLayout.setVisibility(VISIBLE);
            mRefreshLayout.setVisibility(GONE);
            // Assign mode opens on the not-grouped list. The tab buttons in onClick can switch
            // back to the grouped one.
            mRefreshLayout1.setVisibility(VISIBLE);

            mBtnUser1.setOnClickListener(this);
            mUserName1.setTextColor(Color.parseColor("#0288FC"));
            mUserPhone1.setTextColor(Color.parseColor("#0288FC"));
            mBtnUser2.setOnClickListener(this);
            mUserName2.setTextColor(Color.parseColor("#0288FC"));
            mUserPhone2.setTextColor(Color.parseColor("#0288FC"));

            // The add icon for the second user appears only when no second user is set yet. The
            // first slot keeps whatever it showed before.
            if (TextUtils.isEmpty(EVManager.getInstance().mMaintain.getSecondUserName())) {
                mAddUser2.setVisibility(VISIBLE);
            }

            // Only the not-grouped adapter becomes selectable here. The grouped adapter keeps the
            // state set by the last read-only pass.
            mMaintenanceElevatorAdapter1.setSelectable(true);
        } else if (OPERATE_TYPE == 11) {
            // Create mode shows the name field, its divider and the company picker, and hides both
            // lift lists because a new group has no lifts yet.
            mAcGroupName.setVisibility(VISIBLE);
            mLine1.setVisibility(VISIBLE);
            mGroupCompanyNameTv.setVisibility(VISIBLE);

            mBtnUser1.setOnClickListener(this);
            mUserName1.setTextColor(Color.parseColor("#000000"));
            mUserPhone1.setTextColor(Color.parseColor("#666666"));
            // Names and phones stay hidden until a SELECT_USER event fills them. Until then the
            // add icons stand in for them.
            mUserName1.setVisibility(GONE);
            mUserPhone1.setVisibility(GONE);
            mAddUser1.setVisibility(VISIBLE);

            mBtnUser2.setOnClickListener(this);
            mUserName2.setTextColor(Color.parseColor("#000000"));
            mUserPhone2.setTextColor(Color.parseColor("#666666"));
            mUserName2.setVisibility(GONE);
            mUserPhone2.setVisibility(GONE);
            mAddUser2.setVisibility(VISIBLE);

            mSelectTitle.setVisibility(GONE);
            mRefreshLayout.setVisibility(GONE);
            mRefreshLayout1.setVisibility(GONE);
        } else {
            mSelectTitle.setVisibility(VISIBLE);
            mRelativeLayout.setVisibility(GONE);
            mRefreshLayout.setVisibility(VISIBLE);
            mRefreshLayout1.setVisibility(GONE);

            // Read-only mode removes the slot listeners, so onClick never sees the user-button ids
            // here.
            mBtnUser1.setOnClickListener(null);
            mUserName1.setTextColor(Color.parseColor("#000000"));
            mUserPhone1.setTextColor(Color.parseColor("#666666"));

            mBtnUser2.setOnClickListener(null);
            mAddUser2.setVisibility(GONE);
            mUserName2.setTextColor(Color.parseColor("#000000"));
            mUserPhone2.setTextColor(Color.parseColor("#666666"));

            mMaintenanceElevatorAdapter.setSelectable(false);
        }
    }

    /**
     * Enables the header save button only when the group name, the company label and the leader
     * name are all non-blank. Whitespace-only name or company counts as empty because of trim.
     */
    private void checkSubmit() {
        boolean enable = true;
        if(TextUtils.isEmpty(mAcGroupName.getText().toString().trim())) {
            enable = false;
        }
        if(TextUtils.isEmpty(mGroupCompanyNameTv.getText().toString().trim())) {
            enable = false;
        }
        if(TextUtils.isEmpty(EVManager.getInstance().mMaintain.getLeaderName())) {
            enable = false;
        }

        if(enable) {
            mHeadLayout.mRightTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueText3));
        } else {
            mHeadLayout.mRightTxt.setTextColor(Color.parseColor("#D2D2D2"));
        }

        // Clearing the menu listener is what blocks the save. The colour change only shows the
        // state.
        if (enable) {
            mHeadLayout.setOnMenuListener(this);
        } else {
            mHeadLayout.setOnMenuListener(null);
        }
    }

    /**
     * Assign mode counterpart of checkSubmit: saving is allowed only while at least one lift is
     * selected.
     */
    private void checkUpdate() {
        if (EVManager.getInstance().mLift.getSelectedLifts().isEmpty()) {
            mHeadLayout.setOnMenuListener(null);
            mHeadLayout.mRightTxt.setTextColor(Color.parseColor("#D2D2D2"));
        } else {
            mHeadLayout.setOnMenuListener(this);
            mHeadLayout.mRightTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueText3));
        }
    }

    private void scanElevatorList(int pageNum, int pageSize, boolean isRefresh) {
        // Uses the use-company id from mEVClient as the userId argument of the public overload.
        scanElevatorList(EVManager.getInstance().mEVClient.getUseCompanyId(), pageNum, pageSize, isRefresh);
    }

    public void scanElevatorList(Long userId, int pageNum, int pageSize, boolean isRefresh) {
        // No request is made while the group id is empty, so in create mode, where mMaintain was
        // cleared, this call does nothing.
        if (!TextUtils.isEmpty(EVManager.getInstance().mMaintain.getGroupId())) {
            EVManager.getInstance().mNetwork
                    .requestElevatorList(null, Long.valueOf(EVManager.getInstance().mMaintain.getGroupId()), userId, pageNum, pageSize, isRefresh);
        }
    }

    public void getNotGroupElevatorList(long companyId, long areaId, long companyGroupId, String keyword,int pageNum, boolean isRefresh) {
        // Passes 4 where scanElevatorList passes the page size, and no keyword, because this
        // screen passes null.
        EVManager.getInstance().mNetwork
                .scanNotGroupElevatorList(companyId, areaId, companyGroupId, keyword, pageNum, 4, isRefresh);
    }

    /**
     * Rebuilds the list with only the first entry (key "0"), then dismisses and re-shows it under
     * the company label so it re-anchors even if already open. After tagging it with the filter
     * type, it requests page one of companies, and the SCAN_COMPANY handler fills the rest.
     */
    private void showFilterPopupWindow(int filterType, boolean hideTopLayout) {
        mFilterPopupWindow.clearItemView();
        mFilterPopupWindow.addItemView("0", "全部");
        mFilterPopupWindow.dismiss();
        mFilterPopupWindow.hideTopLayout(hideTopLayout);
        mFilterPopupWindow.showAsDropDown(mGroupCompanyNameTv);
        mFilterPopupWindow.setFilterType(filterType);
        scantUseCompanyList(null, 1, true);
    }

    public void scantUseCompanyList(String searchContent, int pageNum, boolean isRefresh) {
        // The search text is passed through unchanged, and null means no search term.
        EVManager.getInstance().mNetwork
                .requestUseCompanyList(searchContent, Byte.valueOf("2"), pageNum, 1, isRefresh);
    }

    /**
     * Editing modes ask for confirmation before discarding changes. Any other mode closes the
     * activity at once.
     */
    private void leaveView() {
        if(OPERATE_TYPE == 1) {
            showConfirmDialog(mContext.getResources().getString(R.string.cancel_maintenance_group), true);
        } else if(OPERATE_TYPE == 11) {
            showConfirmDialog(mContext.getResources().getString(R.string.cancel_create_maintenance_group), true);
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Handles the two user slots, the company picker and the two list tabs. Slot clicks only
     * arrive in modes where changeOperateView attached this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_user_1:
                // In create mode a user cannot be picked before a company is chosen, since the
                // company label is checked for text first.
                if (OPERATE_TYPE == 11) {
                    if(TextUtils.isEmpty(mGroupCompanyNameTv.getText().toString().trim())) {
                        mShowDialog.show("请先选择维保公司");
                        return;
                    }
                }
                // Posts a paging event that carries slot 1 for the first user, or 2 for the
                // second. The picked user comes back later as a SELECT_USER event.
                EventBus.getDefault().post(new PagingEvent(UiEvent.UiEventType.UI_USER, 13, 1));
                break;
            case R.id.btn_user_2:
                if (OPERATE_TYPE == 11) {
                    if(TextUtils.isEmpty(mGroupCompanyNameTv.getText().toString().trim())) {
                        mShowDialog.show("请先选择维保公司");
                        return;
                    }
                }
                EventBus.getDefault().post(new PagingEvent(UiEvent.UiEventType.UI_USER, 13, 2));
                break;
            case R.id.group_company:
                showFilterPopupWindow(1, false);
                break;
            // Switching tabs only swaps which list and marker are visible. Both lists keep their
            // loaded data.
            case R.id.btn_not_group:
                mRefreshLayout.setVisibility(GONE);
                mRefreshLayout1.setVisibility(VISIBLE);
                mNotGroupIndex.setVisibility(VISIBLE);
                mIsGroupIndex.setVisibility(GONE);
                break;
            case R.id.btn_is_group:
                mRefreshLayout.setVisibility(VISIBLE);
                mRefreshLayout1.setVisibility(GONE);
                mNotGroupIndex.setVisibility(GONE);
                mIsGroupIndex.setVisibility(VISIBLE);
                break;

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so the event handlers below run only while the view
        // is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The shared group data is cleared on detach, so a later initData that finds mMaintain
        // null closes the activity. The subscription is removed right after.
        EVManager.getInstance().mMaintain.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the header right button, which sends each mode to a different action.
     */
    @Override
    public void onMenu() {
        if(OPERATE_TYPE == 4) {
            // In view mode the button opens DialogGroup. Its continue callback switches the screen
            // into assign mode.
            DialogGroup dialogGroup = new DialogGroup(mContext);
            dialogGroup.show();
            dialogGroup.setOnClick(new DialogGroup.OnClick() {
                @Override
                public void goon() {
                    // Entering assign mode greys out and disables the header text until
                    // checkUpdate sees a selection, then loads page one of not-grouped lifts.
                    OPERATE_TYPE = 1;
                    mHeadLayout.mRightImg.setVisibility(GONE);
                    mHeadLayout.mRightTxt.setVisibility(VISIBLE);
                    mHeadLayout.mRightTxt.setTextColor(Color.parseColor("#D2D2D2"));
                    mHeadLayout.setOnMenuListener(null);
                    changeOperateView();
                    // Here the company and area arguments come from mMaintain's manage-company and
                    // company ids, while the pull-to-refresh path reads them from mLift.
                    getNotGroupElevatorList(
                            EVManager.getInstance().mMaintain.getGroupManageCompanyId(),
                            EVManager.getInstance().mMaintain.getGroupCompanyId(),
                            Long.valueOf(EVManager.getInstance().mMaintain.getGroupId()),
                            null, 1, true
                    );
                }
            });
        } else if(OPERATE_TYPE == 11) {
            // Both branches ask for confirmation with isLeave false, so confirming saves instead
            // of leaving.
            showConfirmDialog(mContext.getResources().getString(R.string.config_create_maintenance_group), false);
        } else {
            showConfirmDialog(mContext.getResources().getString(R.string.config_maintenance_group), false);
        }
    }

    @Override
    public void onBack() {
        leaveView();
    }

    /**
     * Only filter type 1, company selection, is handled. Other types fall through with no effect.
     */
    @Override
    public void onFilterItemClick(String key, int filterType) {
        switch (filterType) {
            case 1:
                // The key is parsed as a long and looked up in mCompany. A key that maps to no
                // company shows an error toast and changes nothing.
                UseCompany useCompany = EVManager.getInstance().mCompany.getUseCompany(Long.valueOf(key));
                if(useCompany != null) {
                    // Stores the company id in mMaintain and shows its name in the label, which is
                    // what checkSubmit checks, then re-evaluates the save button.
                    EVManager.getInstance().mMaintain.setUseCompanyId(Long.valueOf(key));

                    mGroupCompanyNameTv.setText(useCompany.getUseCompanyName());
                    EVManager.getInstance().mCompany.selectCompany(Long.valueOf(key));

                    checkSubmit();

                } else {
                    AppUtil.showToastInternal(mContext, "数据异常");
                }
                break;
        }
    }

    @Override
    public void onTextFilter(String text, int filterType) {
        // Searches only while the popup is open. A text of "0" is sent as no search term, and
        // every search restarts at page one.
        if (mFilterPopupWindow.isShowing()) {
            if (filterType == 1) {
                scantUseCompanyList(TextUtils.equals("0", text) ? null : text, 1, true);
            }
        }
    }

    /**
     * Refresh repeats the last company keyword kept by mCompany, starting again at page one.
     */
    @Override
    public void onRefresh(int filterType) {
        if (filterType == 1) {
            // 刷新列表
            EVManager.getInstance().mNetwork.requestUseCompanyList(
                    EVManager.getInstance().mCompany.getUseCompanyKeyword(),
                    Byte.valueOf("2"), 1, 1, true
            );
        }
    }

    @Override
    public void onLoadMore(int filterType) {
        if (filterType == 1) {
            // Load more asks for the page after the one mCompany last stored. For example, after
            // page 3 it requests page 4.
            int pageNum = EVManager.getInstance().mCompany.getUseCompanyPage() + 1;
            EVManager.getInstance().mNetwork.requestUseCompanyList(
                    EVManager.getInstance().mCompany.getUseCompanyKeyword(),
                    Byte.valueOf("2"), pageNum, 1, false
            );
        }
    }

    /**
     * The two checks are independent, so one event type can trigger each branch separately.
     */
    @Subscribe
    public void onUIEvent(UiEvent event) {
        // A back event from outside the header takes the same confirm path as the header back
        // button.
        if(event.getType() == UiEvent.UiEventType.FROM_BACK) {
            leaveView();
        }
        if(event.getType() == UiEvent.UiEventType.SELECT_USER) {
            // Each slot is shown only when its name in mMaintain is non-empty. An empty name
            // leaves that slot's add icon in place.
            if(!TextUtils.isEmpty(EVManager.getInstance().mMaintain.getLeaderName())) {
                mUserName1.setVisibility(VISIBLE);
                mUserPhone1.setVisibility(VISIBLE);
                mAddUser1.setVisibility(GONE);
                mUserName1.setText(EVManager.getInstance().mMaintain.getLeaderName());
                mUserPhone1.setText(EVManager.getInstance().mMaintain.getLeaderPhone());
            }
            if(!TextUtils.isEmpty(EVManager.getInstance().mMaintain.getSecondUserName())) {
                mUserName2.setVisibility(VISIBLE);
                mUserPhone2.setVisibility(VISIBLE);
                mAddUser2.setVisibility(GONE);
                mUserName2.setText(EVManager.getInstance().mMaintain.getSecondUserName());
                mUserPhone2.setText(EVManager.getInstance().mMaintain.getSecondUserPhone());
            }
            // A leader pick may complete the create form, so the save state is rechecked.
            checkSubmit();
        }
    }

    /**
     * Routes network results by event type. Each branch casts to RangeEvent and checks enabled for
     * success.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.SCAN_COMPANY) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Only company results tagged with to equal to 1 belong to this popup. Others are
            // ignored.
            if (rangeEvent.to == 1) {
                mFilterPopupWindow.stopLoad();

                // On success the popup is rebuilt from the manager's whole list, with the first
                // entry (key "0") re-added first, so loaded pages are never duplicated.
                if (rangeEvent.enabled) {

                    mFilterPopupWindow.clearItemView();
                    mFilterPopupWindow.addItemView("0", "全部");
                    List<UseCompany> useCompanyList = EVManager.getInstance().mCompany.getUseCompanyList();
                    for (UseCompany t : useCompanyList) {
                        mFilterPopupWindow.addItemView(String.valueOf(t.getUseCompanyId()), t.getUseCompanyName());
                    }

                } else {
                    // A from value of 90001 shows a fixed network-error toast. Any other failure
                    // shows the note sent with the event.
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }
            }
        }

        if(event.getType() == Event.EventType.LIFT_INFO) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Results tagged 3 belong to the grouped list. Both the refresh and load-more spinners
            // are closed because either may be pending.
            if(rangeEvent.to == 3) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showView(0);
                if(rangeEvent.enabled) {
                    mMaintenanceElevatorAdapter.refresh();
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }

                // The empty check runs last, so showView(2) replaces the showView(0) above
                // whenever the grouped list has no lifts, even after a failure.
                if (EVManager.getInstance().mLift.getGroupLiftList().isEmpty()) {
                    mRefreshLayout.showView(2);
                }
            }
            // Results tagged 4 belong to the not-grouped list and follow the same rules on
            // mRefreshLayout1.
            if(rangeEvent.to == 4) {
                mRefreshLayout1.finishRefresh();
                mRefreshLayout1.finishLoadMore();
                mRefreshLayout1.showView(0);
                if(rangeEvent.enabled) {
                    mMaintenanceElevatorAdapter1.refresh();
                } else {
                    if (rangeEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, rangeEvent.note);
                    }
                }

                if (EVManager.getInstance().mLift.getNotGroupLiftList().isEmpty()) {
                    mRefreshLayout1.showView(2);
                }
            }
        }

        if(event.getType() == Event.EventType.CREATE_GROUP) {
            RangeEvent rangeEvent = (RangeEvent) event;

            // The progress dialog opened by createMaintenanceGroup is closed before either outcome
            // is shown.
            mProgressDialog.dismiss();
            if(rangeEvent.enabled) {
                ShowDialog showDialog = new ShowDialog(mContext);
                showDialog.show("创建维保组成功!");
                // The success dialog cannot be cancelled, so the activity closes only through its
                // confirm button.
                showDialog.setCancelable(false);
                showDialog.setOnClick(new ShowDialog.OnClick() {
                    @Override
                    public void confirm() {
                        ((Activity) mContext).finish();
                    }
                });
            } else {
                if(rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }

        if(event.getType() == Event.EventType.UPDATE_LIFT_GROUP) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // This is the last step of the save chain, so the progress dialog shown by
            // updateMaintenanceGroup is closed here.
            mProgressDialog.dismiss();
            if(rangeEvent.enabled) {
                ShowDialog showDialog = new ShowDialog(mContext);
                showDialog.show("分配电梯成功!");
                showDialog.setCancelable(false);
                showDialog.setOnClick(new ShowDialog.OnClick() {
                    @Override
                    public void confirm() {
                        // Confirming returns to view mode: header image back, grouped list
                        // reloaded from page one, selection cleared, and the not-grouped list
                        // redrawn without checks.
                        OPERATE_TYPE = 4;
                        mHeadLayout.mRightImg.setVisibility(VISIBLE);
                        mHeadLayout.mRightTxt.setVisibility(GONE);
                        changeOperateView();
                        scanElevatorList(1, 3, true);
                        EVManager.getInstance().mLift.clearSelected();
                        mMaintenanceElevatorAdapter1.refresh();
                    }
                });
            } else {
                if(rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }

        // First step of the save chain. On success the progress dialog stays open while the lift
        // assignment request runs, and it closes here only on failure.
        if(event.getType() == Event.EventType.UPDATE_GROUP) {
            RangeEvent rangeEvent = (RangeEvent) event;

            if(rangeEvent.enabled) {
                updateElevatorMaintenanceGroup();
            } else {
                mProgressDialog.dismiss();
                if(rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
    }

    /**
     * Sends the ids of every selected lift together with the current group id. The result arrives
     * as UPDATE_LIFT_GROUP.
     */
    private void updateElevatorMaintenanceGroup() {
        EVManager.getInstance().mNetwork
                .updateElevatorMaintenanceGroup(EVManager.getInstance().mLift.getSelectedLiftIds(), Long.valueOf(EVManager.getInstance().mMaintain.getGroupId()),null
                );
    }

    /**
     * The isLeave flag picks the confirm action: true discards and leaves, false validates and
     * saves. The mode is read when the user confirms, not when the dialog opens.
     */
    private void showConfirmDialog(String info, boolean isLeave) {
        ShowWarnDialog showWarnDialog = new ShowWarnDialog(mContext);
        showWarnDialog.show(info);
        showWarnDialog.setOnClick(new ShowWarnDialog.OnClick() {
            @Override
            public void confirm() {
                if(isLeave) {
                    // Leaving create mode closes the activity. Leaving assign mode stays on the
                    // screen and reverts to view mode.
                    if(OPERATE_TYPE == 11) {
                        ((Activity)mContext).finish();
                    } else {
                        // Switches back to view mode without saving, reloads the group's lifts and
                        // drops all lift selections.
                        OPERATE_TYPE = 4;
                        mHeadLayout.mRightImg.setVisibility(VISIBLE);
                        mHeadLayout.mRightTxt.setVisibility(GONE);
                        changeOperateView();
                        scanElevatorList(1, 3, true);
                        EVManager.getInstance().mLift.clearSelected();
                    }
                } else {
                    if(OPERATE_TYPE == 11) {
                        // The create form is checked again in order (name, company, leader), and
                        // the first missing field shows its prompt and stops the save.
                        if(TextUtils.isEmpty(mAcGroupName.getText().toString().trim())) {
                            mShowDialog.show("维保组名不能为空");
                            return;
                        }
                        if(TextUtils.isEmpty(mGroupCompanyNameTv.getText().toString().trim())) {
                            mShowDialog.show("维保公司名不能为空");
                            return;
                        }
                        if(TextUtils.isEmpty(EVManager.getInstance().mMaintain.getLeaderName())) {
                            mShowDialog.show("组长不能为空");
                            return;
                        }
                        createMaintenanceGroup();
                    } else {
                        // Assign mode saves group details first. The UPDATE_GROUP handler then
                        // sends the lift assignment.
                        updateMaintenanceGroup();
                    }
                }
            }
        });
    }

    private void updateMaintenanceGroup() {
        // The progress dialog stays up until the UPDATE_GROUP failure path or the
        // UPDATE_LIFT_GROUP handler closes it.
        mProgressDialog.show();
        EVManager.getInstance().mNetwork.updateMaintenanceGroup(
                EVManager.getInstance().mMaintain.getGroupInfo()
        );
    }

    private void createMaintenanceGroup() {
        // The progress dialog shown here is closed by the CREATE_GROUP handler on either outcome.
        mProgressDialog.show();
        EVManager.getInstance().mNetwork.createMaintenanceGroup(
                EVManager.getInstance().mMaintain.getGroupInfo()
        );
    }
}
