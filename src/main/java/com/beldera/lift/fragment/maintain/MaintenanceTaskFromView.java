/*
 * Drives the screen for one lift maintenance task held in EVManager's shared mMaintain object: it
 * shows the task, lets the user start it by location or by scanning a code, collects photos and
 * parts costs, and submits or confirms it. The host calls setDialog and then
 * initData(operateType). initData fills the fields, builds the photo strip and the cost rows, sets
 * the widgets for the mode, and requests the detail list. Every later step comes back as an
 * EventBus event handled in onEvent or onUIEvent. The int OPERATE_TYPE is the shared state: every
 * UI helper branches on it, and the event handlers rewrite it, for example 1, 2 or 5 become 17
 * after a start succeeds, 6 after an upload or confirm, and 4 after a failed start.
 */
package com.beldera.lift.fragment.maintain;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.PrefsHelper;
import app.util.AppUtil;
import app.util.MediaUtil;
import app.util.StorageUtil;
import app.log.EventLog;
import app.lift.maintenance.MediaManager;
import app.event.ActivityResultEvent;
import app.event.ConveyEvent;
import app.event.Event;
import app.event.FlagEvent;
import app.event.RangeEvent;
import app.event.RequestEvent;
import app.events.ui.MaintainDetailFinishEvent;
import app.events.ui.TitleEvent;
import app.events.ui.UiEvent;

import com.google.gson.Gson;
import com.beldera.lift.R;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.fragment.fault.PartsCostView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.DialogCamera;
import com.beldera.lift.widget.MediaView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.ShowWarnDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The view is its own listener for its buttons, for the header's back and menu actions, for
 * permission results and for the change callbacks of the cost rows. It learns the results of the
 * activities it starts only from ActivityResultEvent posts on the EventBus, and it has no
 * onActivityResult of its own.
 */
public class MaintenanceTaskFromView extends FrameLayout implements IOperateIntent, View.OnClickListener, OnBackListener,
        EasyPermissions.PermissionCallbacks, OnMenuListener, PartsCostView.OnTotalPriceListener {

    public static final String TAG = MaintenanceTaskFromView.class.getSimpleName();

    // 设备编号
    public TextView mLiftNumber;
    // 响应User操作时的各种状态
    public int OPERATE_TYPE = 0;
    /**
     * Step indicator. changeTaskProgress picks its value from the task state, and detail-finish
     * events later move it to 1 or 2.
     */
    public TaskProgressView mTaskProgressView;
    public LinearLayout mMaintainTaskDetail;
    /**
     * Memo field. Every change to it is copied into mMaintain, and in mode 17 it is also stored in
     * preferences for the task.
     */
    public EditText mRememberEt;
    public TextView mDate;
    public TextView mProprietor;
    public TextView mMaintainType;
    public LinearLayout mPictureLayout;
    /**
     * The submit button's selected state also serves as the "all items done" flag. submit() reads
     * this flag before it asks for confirmation.
     */
    public Button mBtnSubmit, mBtnRepair;
    /**
     * The constructor's Context. It is cast to Activity for finish, startActivityForResult and
     * permission requests, so the view must be built with an Activity context.
     */
    public Context mContext;
    /**
     * Both dialogs are assigned only by setDialog. initData calls mProgressDialog.show() at once,
     * so setDialog has to run first or a NullPointerException follows.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    public HeadLayout mHeadLayout;
    public TextView mMaintainer1, mMaintainerPhone1, mMaintainer2, mMaintainerPhone2;
    public TextView mCostTv;
    public RelativeLayout mSubCostRl, mAddCostRl;
    /**
     * Children of mPartsCostLL are cast to PartsCostView by the total, save and submit loops, so
     * only PartsCostView rows may be added to it.
     */
    public LinearLayout mCostTitleLL, mCostFootLL, mPartsCostLL;
    public TextView mPriceTotal;
    public TextView tvConfirmSignUser,tvConfirmSignDate;

    /**
     * Each of the three constructors ends in init, so the layout is inflated however the view is
     * created, from code or from XML.
     */
    public MaintenanceTaskFromView(Context context) {
        super(context);
        init(context);
    }

    public MaintenanceTaskFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaintenanceTaskFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the form, caches its child views and wires their listeners. It reads no task data,
     * so the fields stay empty until initData runs.
     */
    private void init(Context context) {
        //加载视图布局
        View maintainTaskFrom = LayoutInflater.from(context).inflate(R.layout.layout_maintenance_task_from, this, false);
        // inflate was told not to attach, so this addView is what puts the form inside this
        // FrameLayout.
        this.addView(maintainTaskFrom);

        mContext = context;
        mLiftNumber = maintainTaskFrom.findViewById(R.id.tv_lift_number_value);

        // 设备维保任务状态进度
        mTaskProgressView = maintainTaskFrom.findViewById(R.id.maintain_progress);
        // The indicator starts at step 0 until changeTaskProgress can read the real task state.
        mTaskProgressView.setProgress(0);

        // 维保任务详情列表
        mMaintainTaskDetail = maintainTaskFrom.findViewById(R.id.rl_maintain_task_detail);

        mRememberEt = maintainTaskFrom.findViewById(R.id.et_remember);
        // The watcher also fires on the programmatic setText calls in initData and
        // changeRememberState, so loading the memo writes it straight back into mMaintain.
        mRememberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mMaintain is updated before the mode check, so the shared memo follows the field
                // in every mode. Only mode 17 keeps a per-task copy under the key "Remember_" plus
                // the task id.
                EVManager.getInstance().mMaintain.setRemember(s.toString());
                if (OPERATE_TYPE == 17) {
                    Log.d(TAG, "data -> " + s.toString());
                    PrefsHelper.saveValue(mContext, "Remember_" + EVManager.getInstance().mMaintain.getTaskId(), s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDate = maintainTaskFrom.findViewById(R.id.tv_date);
        mProprietor = maintainTaskFrom.findViewById(R.id.tv_proprietor);
        mMaintainType = maintainTaskFrom.findViewById(R.id.tv_maintain_type);

        mPictureLayout = maintainTaskFrom.findViewById(R.id.picture_layout);

        mBtnSubmit = maintainTaskFrom.findViewById(R.id.btn_submit);
        // The listeners set here are later removed or set again by changeSubmitState and
        // changeRepairState, depending on the mode.
        mBtnSubmit.setOnClickListener(this);

        mBtnRepair = maintainTaskFrom.findViewById(R.id.btn_repair);
        mBtnRepair.setOnClickListener(this);

        // 修改顶部标题栏的属性值
        mHeadLayout = maintainTaskFrom.findViewById(R.id.headFrameLayout);
        // changeRightButtonState clears the menu listener in every mode except 4, so the scan icon
        // in the header can start the task only in mode 4.
        mHeadLayout.setOnBackListener(this);
        mHeadLayout.setOnMenuListener(this);
        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_qr_code));
        mHeadLayout.mRightImg.setContentDescription("扫码");
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));

        mMaintainer1 = maintainTaskFrom.findViewById(R.id.tv_maintainer_1);
        mMaintainerPhone1 = maintainTaskFrom.findViewById(R.id.tv_maintainer_phone_1);
        mMaintainer2 = maintainTaskFrom.findViewById(R.id.tv_maintainer_2);
        mMaintainerPhone2 = maintainTaskFrom.findViewById(R.id.tv_maintainer_phone_2);

        mCostTv = maintainTaskFrom.findViewById(R.id.tv_cost);
        mSubCostRl = maintainTaskFrom.findViewById(R.id.rl_sub_cost);
        mSubCostRl.setOnClickListener(this);
        mAddCostRl = maintainTaskFrom.findViewById(R.id.rl_add_cost);
        mAddCostRl.setOnClickListener(this);
        mCostTitleLL = maintainTaskFrom.findViewById(R.id.layout_cost_title);
        mPartsCostLL = maintainTaskFrom.findViewById(R.id.ll_parts_cost);
        mCostFootLL = maintainTaskFrom.findViewById(R.id.layout_cost_foot);

        mPriceTotal = maintainTaskFrom.findViewById(R.id.tv_total);
        tvConfirmSignUser = maintainTaskFrom.findViewById(R.id.tv_confirm_sign_user);
        tvConfirmSignDate = maintainTaskFrom.findViewById(R.id.tv_confirm_sign_date);
    }

    /**
     * Returns this so the calls can be chained, as in setDialog(p, s).initData(1). It must come
     * before initData.
     */
    public MaintenanceTaskFromView setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
        return this;
    }

    /**
     * If mMaintain is null, it finishes the Activity and returns with nothing filled in. Otherwise
     * it records the mode before calling initImage, initPartsCost and changeCurrentStatus, because
     * all three branch on OPERATE_TYPE. The detail rows are built later, when the MAINTAIN_DETAIL
     * event answers the request sent at the end of this method.
     */
    public MaintenanceTaskFromView initData(int operateType) {
        if (EVManager.getInstance().mMaintain == null) {
            // 数据异常的时候，马上退出
            ((Activity) mContext).finish();
        } else {
            Log.d(TAG, "operate type -> " + operateType);
            // Makes sure the per-task image folder exists, because goCamera and the gallery path
            // write into it as "taskId/<millis>.jpg". Cancelling a started task deletes the same
            // folder.
            StorageUtil.createDir(StorageUtil.getMaintenanceImgDir() + EVManager.getInstance().mMaintain.getTaskId());
            OPERATE_TYPE = operateType;

            // 设备编号
            mLiftNumber.setText(EVManager.getInstance().mMaintain.getLiftNumber());
            mHeadLayout.titleTv.setText(EVManager.getInstance().mMaintain.getTaskTitle());
            // This setText runs the memo watcher, which copies the text back into mMaintain. In
            // editable modes, changeRememberState later replaces this text with the saved memo.
            mRememberEt.setText(EVManager.getInstance().mMaintain.getRemember());
            mMaintainer1.setText(EVManager.getInstance().mMaintain.getMaintainer1());
            mMaintainerPhone1.setText(EVManager.getInstance().mMaintain.getMaintainerPhone1());
            mMaintainer2.setText(EVManager.getInstance().mMaintain.getMaintainer2());
            mMaintainerPhone2.setText(EVManager.getInstance().mMaintain.getMaintainerPhone2());
            mMaintainType.setText(EVManager.getInstance().mMaintain.getMaintainType());
            mProprietor.setText(EVManager.getInstance().mMaintain.getProprietor());
            mDate.setText(EVManager.getInstance().mMaintain.getMaintainDate());

            tvConfirmSignUser.setText(EVManager.getInstance().mMaintain.getConfirmSignUser());
            tvConfirmSignDate.setText(EVManager.getInstance().mMaintain.getConfirmSignDate());

            //初始化图片显示
            initImage();
            // 初始化配件信息
            initPartsCost();
            // 设置页面动态变化
            changeCurrentStatus();

            // The dialog stays up until the MAINTAIN_DETAIL handler dismisses it, whether the
            // request succeeds or fails.
            mProgressDialog.show();
            Log.d(TAG, "id :::: " + EVManager.getInstance().mMaintain.getTaskId());
            EVManager.getInstance().mNetwork.requestMaintainDetail(EVManager.getInstance().mMaintain.getDetailKey());
        }
        return this;
    }

    /**
     * Rebuilds the photo strip from scratch. Modes 4 and 2 show only a camera tile. Mode 17 reads
     * the stored paths as full paths and adds a camera tile while fewer than three are listed.
     * Other modes read the paths as names under the root folder, show the files present on the
     * device and queue downloads for the rest. initImage runs again when a start succeeds, so the
     * strip switches to the mode-17 layout.
     */
    private void initImage() {
        // 清空之前所有的view
        mPictureLayout.removeAllViews();
        if (OPERATE_TYPE != 4 && OPERATE_TYPE != 2) {
            List<String> imagePaths = EVManager.getInstance().mMaintain.getPhotoPaths();
            // isEmpty is called straight on the result, so getPhotoPaths must never return null.
            if (!imagePaths.isEmpty()) {
                if (OPERATE_TYPE == 17) {
                    for (String imageName : imagePaths) {

                        String imagePath = imageName;
                        // In mode 17 a listed file that is missing on the device is skipped, and
                        // no download is queued for it.
                        if (StorageUtil.fileExists(imagePath)) {
                            Bitmap bitmap = MediaUtil.decodeSampledBitmap(imagePath, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610));
                            addImage(bitmap, imagePath);
                        }
                    }
                    // The count uses the listed paths, not the files actually shown. For example,
                    // two listed paths give two photo tiles plus this camera tile, which fills the
                    // three places addImage allows. A listed file that is missing still counts
                    // toward the three.
                    if (imagePaths.size() < 3) {
                        MediaView mediaView1 = new MediaView(mContext);
                        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
                        mediaView1.setLayoutParams(layoutParams1);
                        // The tile uses the same frame size as the photos, so the strip keeps one
                        // size throughout. The camera icon is drawn at the smaller dimension
                        // inside it.
                        mediaView1.initData(mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                mContext.getResources().getDimension(R.dimen.qb_px_610),
                                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera),
                                mContext.getResources().getDimension(R.dimen.qb_px_179),
                                mContext.getResources().getDimension(R.dimen.qb_px_179));
                        mediaView1.setContentDescription("拍照");
                        mediaView1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The mode is read when the tile is tapped, not when it is built,
                                // so the tile responds to later changes of OPERATE_TYPE.
                                if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5 || OPERATE_TYPE == 17) {
                                    // If the permissions are already granted, the picker opens at
                                    // once. Otherwise they are requested with code 1, and
                                    // onPermissionsGranted opens the picker after the user agrees.
                                    if (EasyPermissions.hasPermissions(mContext, MediaManager.permissions)) {
                                        showBottomDialog();
                                    } else {
                                        EasyPermissions.requestPermissions((Activity) mContext,
                                                mContext.getResources().getString(R.string.camera_permission),
                                                1, MediaManager.permissions);
                                    }
                                }
                            }
                        });
                        mPictureLayout.addView(mediaView1);
                    }
                } else {
                    for (String imageName : imagePaths) {
                        // Outside mode 17 the stored entries are names relative to the root
                        // folder, so the full path is built here. The bare name is also what the
                        // download is asked to fetch.
                        String imagePath = StorageUtil.getRootDir() + imageName;
                        if (StorageUtil.fileExists(imagePath)) {
                            Bitmap bitmap = MediaUtil.decodeSampledBitmap(imagePath, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610));
                            addImage(bitmap, imagePath);
                        } else {
                            // Downloads are tagged 3, and both the DOWNLOAD_DATA and CONVEY
                            // handlers filter on that tag.
                            EVManager.getInstance().mNetwork.addDownload(new EVParam.Download(imagePath, imageName, 3));
                        }
                    }
                    if (EVManager.getInstance().mNetwork.requestDownloadUrl()) {
                        // Dismissed by the DOWNLOAD_DATA handler when the answer for tag 3
                        // arrives.
                        mProgressDialog.show();
                    } else {
                        // 请求下载网络地址
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                    }
                }
            } else {
                // With no stored photos, only mode 17 gets a camera tile. Other modes leave the
                // strip empty.
                if (OPERATE_TYPE == 17) {
                    MediaView mediaView = new MediaView(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000),
                            (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
                    mediaView.setLayoutParams(layoutParams);
                    mediaView.initData(mContext.getResources().getDimension(R.dimen.qb_px_1000),
                            mContext.getResources().getDimension(R.dimen.qb_px_610),
                            BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera),
                            mContext.getResources().getDimension(R.dimen.qb_px_179),
                            mContext.getResources().getDimension(R.dimen.qb_px_179));
                    mediaView.setContentDescription("拍照");
                    mediaView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5 || OPERATE_TYPE == 17) {
                                if (EasyPermissions.hasPermissions(mContext, MediaManager.permissions)) {
                                    showBottomDialog();
                                } else {
                                    EasyPermissions.requestPermissions((Activity) mContext,
                                            mContext.getResources().getString(R.string.camera_permission),
                                            1, MediaManager.permissions);
                                }
                            }
                        }
                    });
                    mPictureLayout.addView(mediaView);
                }
            }

        } else {
            // In modes 4 and 2 the strip always holds exactly one camera tile. This tile's mode
            // check leaves out 17, unlike the other two tiles.
            MediaView mediaView = new MediaView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000),
                    (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
            mediaView.setLayoutParams(layoutParams);
            mediaView.initData(mContext.getResources().getDimension(R.dimen.qb_px_1000),
                    mContext.getResources().getDimension(R.dimen.qb_px_610),
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera),
                    mContext.getResources().getDimension(R.dimen.qb_px_179),
                    mContext.getResources().getDimension(R.dimen.qb_px_179));
            mediaView.setContentDescription("拍照");
            mediaView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
                        if (EasyPermissions.hasPermissions(mContext, MediaManager.permissions)) {
                            showBottomDialog();
                        } else {
                            EasyPermissions.requestPermissions((Activity) mContext,
                                    mContext.getResources().getString(R.string.camera_permission),
                                    1, MediaManager.permissions);
                        }
                    }
                }
            });
            mPictureLayout.addView(mediaView);
        }
    }

    /**
     * Applies every mode-dependent widget state in one place. It runs from initData, after a start
     * is confirmed and after a start fails. It always clears the submit highlight, which must then
     * be earned again through addMaintenanceDetail or a detail-finish event.
     */
    private void changeCurrentStatus() {
        // 页面右上角按钮
        changeRightButtonState();
        // 根据维保任务，改变进度条的状态
        changeTaskProgress();
        // 动态改变备忘录状态
        changeRememberState();
        // 动态修改按钮状态
        changeSubmitState(false);
        // 配件消耗
        changeRepairState();
    }

    /**
     * Shows the cost section. In mode 0 it hides the add-row and remove-row controls, so costs
     * there are read-only. Nothing in this class hides the section again once it is shown.
     */
    private void changeOverhaulFee() {
        mCostTv.setVisibility(VISIBLE);
        if (OPERATE_TYPE == 0) {
            mSubCostRl.setVisibility(GONE);
            mAddCostRl.setVisibility(GONE);
        } else {
            mSubCostRl.setVisibility(VISIBLE);
            mAddCostRl.setVisibility(VISIBLE);
        }
        mCostTitleLL.setVisibility(VISIBLE);
        mPartsCostLL.setVisibility(VISIBLE);
        mCostFootLL.setVisibility(VISIBLE);
    }

    /**
     * Modes 1, 2, 5 and 17 make the memo a multi-line field and load the saved memo into it. Every
     * other mode sets the input type to none, so the keyboard cannot edit it.
     */
    private void changeRememberState() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5 || OPERATE_TYPE == 17) {
            mRememberEt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            mRememberEt.setGravity(Gravity.TOP);
            mRememberEt.setSingleLine(false);
            mRememberEt.setHorizontallyScrolling(false);
            // This setText runs the watcher, so the saved memo replaces the one from mMaintain and
            // is copied back into it.
            String remember = EVManager.getInstance().mMaintain.getSavedRemember();
            mRememberEt.setText(remember);
        } else {
            mRememberEt.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Mode 0 and mode 3 hide the repair button. Editable modes restyle it and wire it up, and mode
     * 4 disconnects it. Any other mode, such as 6, leaves it as it was.
     */
    private void changeRepairState() {
        if (OPERATE_TYPE == 0 || OPERATE_TYPE == 3) {
            mBtnRepair.setVisibility(GONE);
        }
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5 || OPERATE_TYPE == 17) {
            mBtnRepair.setOnClickListener(MaintenanceTaskFromView.this);
            mBtnRepair.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueText4));
            mBtnRepair.setSelected(true);
        }
        if (OPERATE_TYPE == 4) {
            mBtnRepair.setOnClickListener(null);
        }

    }

    /**
     * The scan icon shows only in mode 4. Every other mode hides it and clears the menu listener,
     * and this method never sets the listener back.
     */
    private void changeRightButtonState() {
        if (OPERATE_TYPE != 4) {
            mHeadLayout.setOnMenuListener(null);
            mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        }
        if (OPERATE_TYPE == 4) {
            mHeadLayout.mRightImg.setVisibility(VISIBLE);
        }
    }

    /**
     * Maps the task state to a step. States 2 and 3 give step 1 in mode 17 and step 0 otherwise.
     * State 1 gives step 3, and states 4 to 6 give step 2. Any other state leaves the indicator
     * unchanged.
     */
    private void changeTaskProgress() {
        switch (EVManager.getInstance().mMaintain.getTaskState()) {
            case 2:
            case 3:
                if (OPERATE_TYPE == 17) {
                    // 正在处理的时候
                    mTaskProgressView.setProgress(1);
                } else {
                    mTaskProgressView.setProgress(0);
                }
                break;
            case 1:
                mTaskProgressView.setProgress(3);
                break;
            case 4:
            case 5:
            case 6:
                mTaskProgressView.setProgress(2);
                break;
        }
    }

    private void changeTaskProgressState(int processState) {
        mTaskProgressView.setProgress(processState);
    }

    /**
     * In modes 1, 2, 5 and 17, isShowRed becomes the selected flag that submit() checks. Mode 3 is
     * always selected and gets its own background. Mode 0 hides the button, and mode 4 disconnects
     * it.
     */
    private void changeSubmitState(boolean isShowRed) {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5 || OPERATE_TYPE == 17) {
            mBtnSubmit.setOnClickListener(MaintenanceTaskFromView.this);
            mBtnSubmit.setSelected(isShowRed);
        }
        if (OPERATE_TYPE == 0) {
            mBtnSubmit.setVisibility(GONE);
        }
        if (OPERATE_TYPE == 3) {
            mBtnSubmit.setSelected(true);
            mBtnSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_button_4));
        }
        if (OPERATE_TYPE == 4) {
            mBtnSubmit.setOnClickListener(null);
        }
    }

    /**
     * Offers two ways to start on a maintenance day: location or a code scan. Outside the day,
     * task state 3 goes straight to the start prompt in mode 2. Any other case only shows a
     * message that a task can be started at most five days early.
     */
    private void startMaintain() {
        if (EVManager.getInstance().mMaintain.isMaintainDay()) {
            DialogMaintainTask dialog = new DialogMaintainTask(mContext)
                    .initData("定位做维保", "扫一扫做维保");
            dialog.show();
            dialog.setOnClickSelect(new DialogMaintainTask.OnClick() {
                @Override
                public void location() {
                    // Location needs a stored lift position. The answer comes as a location or
                    // timeout event, and both handlers dismiss this progress dialog.
                    if (!TextUtils.isEmpty(EVManager.getInstance().mMaintain.getLocation())) {
                        // 定位做维保
                        mProgressDialog.show();
                        EventLog.logInfo(TAG, "定位开始");
                        EVManager.getInstance().mEVClient.startLocation();
                    } else {
                        mShowDialog.show("电梯坐标数据有误!");
                    }
                }

                @Override
                public void scanQr() {
                    // Request code 4 matches the scan branch of onEvent, which checks the scanned
                    // text before it offers to start.
                    Intent mQr = new Intent(mContext, CaptureActivity.class);
                    ((Activity) mContext).startActivityForResult(mQr, 4);
                }
            });

        } else if (EVManager.getInstance().mMaintain.getTaskState() == 3) {
            // Mode 2 is passed here, so this path skips both the location check and the scan
            // check.
            showDialog(2);
        } else {
            // 任务提前
            mShowDialog.show("做维保任务最多提前5天!");
        }
    }

    /**
     * Asks the user to confirm the start. On confirm it sets the mode to operateCode, records the
     * start time, sends updateMaintenanceTask with the task id and check-in record, and rebuilds
     * the widgets and rows. The mode is only provisional: the UPDATE_MAINTAIN_TASK handler turns 1
     * or 2 into 17 on success and into 4 on failure.
     */
    private void showDialog(int operateCode) {
        ShowDialog dialog = new ShowDialog(mContext);
        dialog.show("是否开始做维保?");
        dialog.setOnClick(new ShowDialog.OnClick() {
            @Override
            public void confirm() {
                // The mode must be set first, because changeCurrentStatus reads it and
                // addMaintenanceDetail passes it to each row.
                OPERATE_TYPE = operateCode;
                EventLog.logInfo(TAG, "start time -> " + DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                EVManager.getInstance().mMaintain.setStartTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                MaintenanceTask maintenanceTask = new MaintenanceTask();
                maintenanceTask.setMaintenanceTaskId(EVManager.getInstance().mMaintain.getTaskId());
                maintenanceTask.setTaskStarTime(EVManager.getInstance().mMaintain.getCheckInRecord());
                EVManager.getInstance().mNetwork.updateMaintenanceTask(maintenanceTask);

                changeCurrentStatus();
                // 根据维保任务列表，动态添加维保任务相应详情
                addMaintenanceDetail();
            }
        });
    }

    /**
     * Rebuilds the checklist rows, numbered from 1, and tracks whether any row's value equals "0".
     * For example, values "1", "0", "1" give rows 1 to 3 and leave maintainFinish false. An empty
     * list leaves maintainFinish true, so in mode 17 an empty checklist counts as finished.
     */
    private void addMaintenanceDetail() {
        mMaintainTaskDetail.removeAllViews();
        List<EVParam.MaintenanceDetail> mMaintenanceDetails = EVManager.getInstance().mMaintain.getMaintenanceDetails();
        boolean maintainFinish = true;

        for (int i = 0; i < mMaintenanceDetails.size(); i++) {
            if (TextUtils.equals(mMaintenanceDetails.get(i).value, "0")) {
                maintainFinish = false;
            }
            mMaintainTaskDetail.addView(
                    new MaintenanceTaskDetailView(mContext)
                            .initData(mMaintenanceDetails.get(i).id, i + 1, mMaintenanceDetails.get(i).value,
                                    mMaintenanceDetails.get(i).title, mMaintenanceDetails.get(i).content, OPERATE_TYPE));
        }

        // Only mode 17 advances on its own, to step 2 with submit highlighted. In other modes the
        // highlight waits for a detail-finish event.
        if (OPERATE_TYPE == 17 && maintainFinish) {
            // 自动变化
            changeTaskProgressState(2);
            changeSubmitState(true);
        }
    }

    /**
     * Inserts a photo at the front of the strip, which holds at most three children. When it is
     * full, the last child is removed first. That is the camera tile if one is present, or else
     * the oldest photo, because photos go in at index 0. For example, with [A, B, tile], adding C
     * gives [C, A, B]. With [A, B, D], adding C gives [C, A, B].
     */
    private void addImage(Bitmap bitmap, String path) {
        if (mPictureLayout.getChildCount() == 3) {
            mPictureLayout.removeViewAt(mPictureLayout.getChildCount() - 1);
        }

        ImageView ivView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000),
                (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
        layoutParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.qb_px_20));
        ivView.setLayoutParams(layoutParams);
        ivView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivView.setImageBitmap(bitmap);
        // The black background fills the space that CENTER_INSIDE leaves around an image that does
        // not match the frame.
        ivView.setBackgroundColor(Color.parseColor("#000000"));
        // The file path travels in the tag, so one listener shape serves every tile.
        ivView.setTag(path);
        ivView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String photoPath = (String) v.getTag();
                // Opens the photo through a UI_MEDIA TitleEvent carrying 1 and the path. The
                // subscriber for it sits outside this view.
                EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA, 1, photoPath));
            }
        });
        mPictureLayout.addView(ivView, 0);
    }

    /**
     * Adds one row per saved fee and shows the sum of count times price. For example, fees of 2 ×
     * 15.5 and 1 × 40 give 71.0, shown as "71.0". With no saved fees nothing is shown, and the
     * repair button is the way to open the section.
     */
    private void initPartsCost() {
        List<OverhaulFee> mFees = EVManager.getInstance().mMaintain.getOverhaulFees();
        if (mFees != null && !mFees.isEmpty()) {
            changeOverhaulFee();
            double amount = 0.00;
            for (OverhaulFee fee : mFees) {
                PartsCostView view = new PartsCostView(mContext)
                        .setTotalPriceListener(this)
                        .initData(fee.getPartsName(), fee.getPartsNumber(),
                                fee.getPartsFees(), OPERATE_TYPE);
                amount = amount + fee.getPartsNumber() * fee.getPartsFees();
                mPartsCostLL.addView(view);
            }
            mPriceTotal.setText(String.valueOf(amount));
        }
        // In mode 17 with saved fees, this repeats the repair-button action: it hides the button,
        // restyles submit and appends one empty row after the saved ones.
        if (OPERATE_TYPE == 17) {
            if (mFees != null && !mFees.isEmpty()) {
                mBtnRepair.setVisibility(GONE);
                mBtnSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_button_1));
                changeOverhaulFee();
                PartsCostView view = new PartsCostView(mContext).setTotalPriceListener(this);
                mPartsCostLL.addView(view);
            }
        }
    }

    /**
     * Adds up getTotalValue over every row. With no rows the total shows "0.0".
     */
    private void statisticalPrice() {
        double amount = 0.00;
        int count = mPartsCostLL.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                PartsCostView parts = (PartsCostView) mPartsCostLL.getChildAt(i);
                amount = amount + parts.getTotalValue();
            }
        }
        mPriceTotal.setText(String.valueOf(amount));
    }

    //返回事件
    @Override
    public void onBack() {
        leaveView();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_repair:
                // Opens the cost section with one empty row and hides the button. rl_add_cost adds
                // any further rows.
                mBtnRepair.setVisibility(GONE);
                mBtnSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_button_1));
                changeOverhaulFee();
                PartsCostView view = new PartsCostView(mContext).setTotalPriceListener(this);
                mPartsCostLL.addView(view);
                break;
            case R.id.rl_sub_cost:
                // Removes only the last row, then recomputes the total.
                int count = mPartsCostLL.getChildCount();
                if (count > 0) {
                    mPartsCostLL.removeView(mPartsCostLL.getChildAt((count - 1)));
                }
                statisticalPrice();
                // savePartsCostData never writes an empty list, so once the last row is gone an
                // empty JSON list is stored here explicitly. Otherwise the last removed fee would
                // stay saved.
                if (mPartsCostLL.getChildCount() == 0) {
                    List<OverhaulFee> fees = new ArrayList<>();
                    PrefsHelper.saveString(mContext, "Overhaul_" + EVManager.getInstance().mMaintain.getTaskId(),
                            new Gson().toJson(fees));
                }
                break;
            case R.id.rl_add_cost:
                // Nothing is saved here. The row is saved once it reports a change through
                // onTextChange or onTotalPriceChange.
                PartsCostView partsCostView = new PartsCostView(mContext).setTotalPriceListener(this);
                mPartsCostLL.addView(partsCostView);
                break;
        }
    }

    /**
     * In modes 1, 2, 5 and 17 it goes ahead only if submit is selected, and otherwise shows a
     * message that items are still unchecked. Mode 3 asks to confirm. Other modes do nothing.
     */
    private void submit() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5 || OPERATE_TYPE == 17) {
            if (mBtnSubmit.isSelected()) {
                showConfirmDialog(mContext.getResources().getString(R.string.submit_maintenance_task), false);
            } else {
                mShowDialog.show("还有维保项目未进行勾选!");
            }
        }
        if (OPERATE_TYPE == 3) {
            showConfirmDialog(mContext.getResources().getString(R.string.config_maintenance_task), false);
        }
    }

    /**
     * In modes 1, 2 and 5, the user is asked to cancel the task. Confirming deletes the task's
     * image folder and finishes. Any other mode, including 17 and 6, finishes at once. The back
     * button, the FROM_BACK event and the success dialogs all end here.
     */
    private void leaveView() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            showConfirmDialog(mContext.getResources().getString(R.string.cancel_maintenance_task), true);
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Reserves the relative name "taskId/<millis>.jpg", for example "42/<millis>.jpg" for task 42,
     * and stores it in mMaintain so the result handler can find the file. The camera is told to
     * write to the full path, using request code 2.
     */
    private void goCamera() {
        //拍照后存储的地址
        String fileName = EVManager.getInstance().mMaintain.getTaskId() + File.separator + System.currentTimeMillis() + ".jpg";
        EVManager.getInstance().mMaintain.setPhotoPath(fileName);
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, MediaUtil.getFileUri(mContext, StorageUtil.getMaintenanceImgDir() + EVManager.getInstance().mMaintain.getPhotoPath()));
        ((Activity) mContext).startActivityForResult(intentCamera, 2);
    }

    /**
     * Reserves a target name the same way, even though the gallery does not write to it. The
     * request-3 result handler compresses the chosen image into that reserved path.
     */
    private void goPhotoAlbum() {
        String fileName = EVManager.getInstance().mMaintain.getTaskId() + File.separator + System.currentTimeMillis() + ".jpg";
        EVManager.getInstance().mMaintain.setPhotoPath(fileName);
        Intent intentGallery = new Intent();
        intentGallery.setAction(Intent.ACTION_GET_CONTENT);
        intentGallery.setType("image/*");
        ((Activity) mContext).startActivityForResult(intentGallery, 3);
    }

    private void showBottomDialog() {
        DialogCamera dialog = new DialogCamera(mContext);
        dialog.show();
        dialog.setOnClickSelect(new DialogCamera.OnClick() {
            @Override
            public void takePhoto() {
                //拍照
                goCamera();
            }

            @Override
            public void selectPhoto() {
                //相册选择
                goPhotoAlbum();
            }
        });
    }

    /**
     * When clean is true (the cancel path), it deletes the task's images and finishes. Otherwise
     * mode 3 sends the signature confirmation. Other modes set the submit type, save the cost rows
     * and, if photos exist, record the end time and merge the photos. The SAVE_PHOTO handler then
     * queues the uploads.
     */
    private void showConfirmDialog(String text, boolean clean) {
        ShowWarnDialog dialog = new ShowWarnDialog(mContext);
        dialog.show(text);
        dialog.setOnClick(new ShowWarnDialog.OnClick() {
            @Override
            public void confirm() {
                // 取消
                if (clean) {
                    StorageUtil.deleteFolder(StorageUtil.getMaintenanceImgDir() + EVManager.getInstance().mMaintain.getTaskId());
                    ((Activity) mContext).finish();
                } else {
                    // The progress dialog shown here is dismissed by the
                    // UPDATE_MAINTAIIN_TASK_CONFIRM_SIGN handler.
                    if (OPERATE_TYPE == 3) {
                        // 确认签名
                        mProgressDialog.show();
                        EVManager.getInstance().mMaintain.prepareConfirm();
                        MaintenanceTask maintenanceTask = new MaintenanceTask();
                        maintenanceTask.setMaintenanceTaskId(EVManager.getInstance().mMaintain.getTaskId());
                        maintenanceTask.setConfirmUserId(EVManager.getInstance().mEVClient.getUserId());
                        EVManager.getInstance().mNetwork.confirmMaintenanceTask(maintenanceTask);
                    } else {

                        // The offline check runs after these assignments, so a task started
                        // through the mode-5 path stays at 5 even though it is now mode 17. For
                        // example, mode 5 stores the flag on a successful start, and at submit
                        // time 17 first sets 1, then the flag sets 5.
                        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 17) {
                            // 正常提交记录
                            EVManager.getInstance().mMaintain.setSubmitType((byte) 1);
                        }
                        if (OPERATE_TYPE == 2) {
                            // 提前做维保记录
                            EVManager.getInstance().mMaintain.setSubmitType((byte) 1);
                        }

                        if (PrefsHelper.getBoolean2(mContext, "offline_" + EVManager.getInstance().mMaintain.getTaskId())) {
                            // 离线提交记录
                            EVManager.getInstance().mMaintain.setSubmitType((byte) 5);
                        }

                        // 存储费用信息
                        int count = mPartsCostLL.getChildCount();
                        // Saved fees are replaced only when rows exist. Each row's index is passed
                        // as its position.
                        if (count > 0) {
                            EVManager.getInstance().mMaintain.clearOverhaulFees();
                            for (int i = 0; i < count; i++) {
                                PartsCostView parts = (PartsCostView) mPartsCostLL.getChildAt(i);
                                EVManager.getInstance().mMaintain.addOverhaulFee(i, parts.getPartsName(),
                                        parts.getNumValue(), parts.getPriceValue(), EVManager.getInstance().mMaintain.getTaskId());
                            }
                            EVManager.getInstance().mMaintain.saveOverhaulFees();
                        }

                        // 合并维保照片
                        if (EVManager.getInstance().mDevice.getPhotos().isEmpty()) {
                            // With no photos nothing is sent and no progress dialog appears, but
                            // the cost rows above are already saved.
                            mShowDialog.show("请设置维保照片!");
                        } else {
                            mProgressDialog.show();
                            // 提交时间
                            EVManager.getInstance().mMaintain.setEndTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                            // The merge is tagged 13, and only the SAVE_PHOTO handler for 13 goes
                            // on to upload.
                            EVManager.getInstance().mDevice.mergePhotos(getResources().getDimension(R.dimen.qb_px_1000),
                                    getResources().getDimension(R.dimen.qb_px_610), 13);
                        }
                    }
                }
            }
        });

    }

    /**
     * Shown when location fails, times out or places the user away from the lift. Continuing
     * follows the same steps as showDialog, but in mode 5. On success the UPDATE_MAINTAIN_TASK
     * handler stores the offline flag for the task.
     */
    private void showMaintainDialog() {
        DialogMaintain dialog = new DialogMaintain(mContext)
                .initData("是否继续做该维保任务", "(本条维保记录将记录你未到达现场)", "继续维保");
        dialog.show();
        dialog.setOnClick(new DialogMaintain.OnClick() {
            @Override
            public void goon() {
                OPERATE_TYPE = 5;
                EventLog.logInfo(TAG, "start time -> " + DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                EVManager.getInstance().mMaintain.setStartTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                MaintenanceTask maintenanceTask = new MaintenanceTask();
                maintenanceTask.setMaintenanceTaskId(EVManager.getInstance().mMaintain.getTaskId());
                maintenanceTask.setTaskStarTime(EVManager.getInstance().mMaintain.getCheckInRecord());
                EVManager.getInstance().mNetwork.updateMaintenanceTask(maintenanceTask);

                changeCurrentStatus();
                // 根据维保任务列表，动态添加维保任务相应详情
                addMaintenanceDetail();
            }
        });
    }

    //生命周期
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events arrive only while the view is attached. A result posted before attach or after
        // detach is not seen here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching clears the fee list, the task and the device photos in the shared EVManager,
        // so other screens see them empty afterwards.
        super.onDetachedFromWindow();
        EventLog.logInfo(TAG, "-- onDetachedFromWindow --");
        EVManager.getInstance().mMaintain.clearOverhaulFees();
        EVManager.getInstance().mMaintain.release();
        EVManager.getInstance().mDevice.clearPhotos();
        EventBus.getDefault().unregister(this);
    }

    //事件
    @Override
    public void onMenu() {
        // 开始做维保
        startMaintain();
    }

    /**
     * A row's text changed without changing its total, so the rows are saved and the total is left
     * alone.
     */
    @Override
    public void onTextChange() {
        // 费用变化中
        savePartsCostData();
    }

    @Override
    public void onTotalPriceChange() {
        // 汇总费用
        statisticalPrice();
        savePartsCostData();
    }

    /**
     * Writes every row as an OverhaulFee with overhaul type 1 to preferences as JSON, under
     * "Overhaul_" plus the task id. An empty list is not written, and the remove-row click handles
     * that case.
     */
    private void savePartsCostData() {
        int count = mPartsCostLL.getChildCount();
        List<OverhaulFee> fees = new ArrayList<>();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                PartsCostView parts = (PartsCostView) mPartsCostLL.getChildAt(i);
                OverhaulFee fee = new OverhaulFee();
                fee.setPartsName(parts.getPartsName());
                fee.setPartsNumber(parts.getNumValue());
                fee.setPartsFees(parts.getPriceValue());
                fee.setMaintenanceId(EVManager.getInstance().mMaintain.getTaskId());
                fee.setOverhaulType((byte) 1);
                fees.add(fee);
            }
        }
        if (!fees.isEmpty()) {
            PrefsHelper.saveString(mContext, "Overhaul_" + EVManager.getInstance().mMaintain.getTaskId(),
                    new Gson().toJson(fees));
        }
    }

    /**
     * The request code is not checked. Code 1 is the only one this view uses.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        showBottomDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Toast.makeText(mContext, mContext.getResources().getString(R.string.not_permission),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The host Activity must pass its permission result here, or neither callback above fires.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 转发权限处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A finished detail that is closed and confirmed moves to step 2 and highlights submit. One
     * closed without confirmation goes back to step 1. An event that is not closed changes
     * nothing. FROM_BACK behaves like the back button.
     */
    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.UI_MAINTAIN_DETAIL_FINISH) {
            MaintainDetailFinishEvent finishEvent = (MaintainDetailFinishEvent) event;
            // 处理数据
            if (finishEvent.closed) {
                if (finishEvent.confirmed) {
                    // 处理完成，显示提交按钮动态效果
                    changeTaskProgressState(2);
                    changeSubmitState(true);
                } else {
                    changeTaskProgressState(1);
                }
            }
        }
        if (event.getType() == UiEvent.UiEventType.FROM_BACK) {
            leaveView();
        }
    }

    /**
     * One dispatcher for every event type. Each branch checks the type and then casts, and the
     * numeric tags restrict the reactions to requests this view made.
     */
    @Subscribe
    public void onEvent(Event event) {

        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            ActivityResultEvent resultEvent = (ActivityResultEvent) event;
            // 拍照返回
            if (resultEvent.requestCode == 2 && resultEvent.resultCode == -1) {
                // Request 2 with RESULT_OK (-1): the camera photo is compressed in place, tagged
                // 11.
                EventLog.logInfo(TAG, "CAMERA_USE_REQUEST");
                String cameraPhotoPath = StorageUtil.getMaintenanceImgDir() + EVManager.getInstance().mMaintain.getPhotoPath();
                EventLog.logInfo(TAG, "cameraPhotoPath -> " + cameraPhotoPath);
                EVManager.getInstance().mDevice.compressPhoto(cameraPhotoPath, cameraPhotoPath, 11);
            }
            // 相册返回
            if (resultEvent.requestCode == 3 && resultEvent.resultCode == -1) {
                // Gallery result: the picked file's path is taken from the intent and compressed
                // into the path reserved by goPhotoAlbum.
                String cameraPhotoPath = MediaUtil.getPathFromIntent(resultEvent.data, mContext);
                String targetCameraPhotoPath = StorageUtil.getMaintenanceImgDir() + EVManager.getInstance().mMaintain.getPhotoPath();
                EventLog.logInfo(TAG, "photo path -> " + cameraPhotoPath);
                EVManager.getInstance().mDevice.compressPhoto(cameraPhotoPath, targetCameraPhotoPath, 11);
            }

            // 二维码识别返回
            if (resultEvent.requestCode == 4 && resultEvent.resultCode == -1) {
                EventLog.logInfo(TAG, "scanResult -> " + resultEvent.data);
                // The scanned text is split on commas and needs at least three fields. The third
                // must equal the lift number. The second, formatted as a date, must equal the part
                // of the maintenance date before its first space.
                if (resultEvent.data != null) {
                    String codeResult = resultEvent.data.getStringExtra("codedContent");
                    if (codeResult.split(",").length > 2
                            && TextUtils.equals(codeResult.split(",")[2], EVManager.getInstance().mMaintain.getLiftNumber())) {

                        // 二维码中的日期
                        String testTime = codeResult.split(",")[1];

                        if (TextUtils.equals(EVManager.getInstance().mMaintain.getMaintainDate().split(" ")[0],
                                DateUtils.formatDate(testTime))) {
                            // A scan that matches starts the confirm prompt in mode 1, the same as
                            // a location that is near the lift.
                            showDialog(1);
                        } else {
                            mShowDialog.show("请在该维保任务维保时间内进行维保!");
                        }
                    } else {
                        mShowDialog.show("该维保任务不是对应该电梯!");
                    }
                }
            }
        }
        // 压缩图片完成
        if (event.getType() == Event.EventType.COMPRESS_PHOTO) {
            RequestEvent compressEvent = (RequestEvent) event;

            // Tag 11 marks compressions started by the camera and gallery results. Each one is
            // added to the device photo list, the merged list is saved under "Photo_" plus the
            // task id, and the image is shown.
            if (compressEvent.enabled && compressEvent.count == 11) {

                // 合并当前压缩的图片
                EVManager.getInstance().mDevice.addPhoto(compressEvent.text);
                // 存储合并的图片路径
                PrefsHelper.saveText(mContext, "Photo_" + EVManager.getInstance().mMaintain.getTaskId(),
                        EVManager.getInstance().mDevice.getMergedPhotos());

                // 图片显示
                Bitmap bitmap = MediaUtil.decodeSampledBitmap(compressEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                        mContext.getResources().getDimension(R.dimen.qb_px_610));
                addImage(bitmap, compressEvent.text);
            }
        }

        // 本地下载处理
        if (event.getType() == Event.EventType.DOWNLOAD_DATA) {
            RangeEvent netEvent = (RangeEvent) event;
            // Tag 3 limits this branch to the downloads queued in initImage.
            if (netEvent.to == 3) {
                mProgressDialog.dismiss();
                if (netEvent.enabled) {
                    EventLog.logInfo(TAG, "获取 URL 成功");
                    EVManager.getInstance().mNetwork.startDownload();
                } else {
                    EventLog.logInfo(TAG, "获取 URL 失败");
                    if (netEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show(netEvent.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.CONVEY) {
            ConveyEvent conveyEvent = (ConveyEvent) event;
            // Transfer tag 7 marks this screen's uploads and tag 3 its downloads. Other transfers
            // are ignored.
            if (conveyEvent.amount == 7 || conveyEvent.amount == 3) {
                switch (conveyEvent.code) {
                    case 10001:
                        EventLog.logInfo(TAG, "开始下载");
                        break;
                    case 10003:
                        mProgressDialog.dismiss();
                        if (conveyEvent.visible) {
                            // A finished download shows its file only when visible is set. Code
                            // 10008 does the same below.
                            addImage(MediaUtil.decodeSampledBitmap(conveyEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610)), conveyEvent.text);
                        }
                        EventLog.logInfo(TAG, "下载完成");
                        break;
                    case 10004:
                        EventLog.logInfo(TAG, "download progress --> " + conveyEvent.label);
                        break;
                    case 10005:
                        EventLog.logInfo(TAG, "网络下载失败");
                        // Codes 10005 to 10007 each call requestDownloadUrl again, as does 10008
                        // after it shows an image.
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;
                    case 10006:
                        EventLog.logInfo(TAG, "文件保存下载失败");
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;
                    case 10007:
                        EventLog.logInfo(TAG, "服务器返回下载失败");
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;
                    case 10008:
                        EventLog.logInfo(TAG, "下载成功");
                        if (conveyEvent.visible) {
                            addImage(MediaUtil.decodeSampledBitmap(conveyEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610)), conveyEvent.text);
                        }
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;
                    case 10009:
                        EventLog.logInfo(TAG, "开始上传");
                        break;
                    case 10011:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传完成");
                        // Upload complete: the mode becomes 6, the task is marked submitted, its
                        // saved records are removed and the task list is requested again. The
                        // dialog cannot be cancelled, and its confirm calls leaveView, which
                        // finishes at once in mode 6.
                        OPERATE_TYPE = 6;
                        EVManager.getInstance().mMaintain.markTaskSubmitted(EVManager.getInstance().mMaintain.getTaskId());
                        PrefsHelper.removeRecords(mContext, EVManager.getInstance().mMaintain.getTaskId());
                        EVManager.getInstance().mMaintain.refreshTask();
                        EVManager.getInstance().mNetwork.requestMaintenanceTaskList(EVManager.getInstance().mEVClient.getUseCompanyId(), null,
                                EVManager.getInstance().mEVClient.getMaintenanceGroupId(), null, (byte) 2, DateUtils.getToday(), DateUtils.getTomorrow(),
                                null, EVManager.getInstance().mEVClient.getUserType(), 1, 2, true);

                        ShowDialog dialog = new ShowDialog(mContext);
                        dialog.show("提交维保任务成功!");
                        dialog.setCancelable(false);
                        dialog.setOnClick(new ShowDialog.OnClick() {
                            @Override
                            public void confirm() {
                                leaveView();
                            }
                        });
                        break;
                    case 10012:
                        EventLog.logInfo(TAG, "upload progress --> " + conveyEvent.label);
                        break;
                    case 10013:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传失败网络异常");
                        break;
                    case 10014:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传失败服务器异常 path -> " + conveyEvent.text);
                        // The failing file is dropped from the upload queue before the message is
                        // shown.
                        EVManager.getInstance().mNetwork.removeUpload(conveyEvent.text);
                        mShowDialog.show("上传失败服务器异常!");
                        break;
                    case 10015:
                        EventLog.logInfo(TAG, "上传成功");
                        // One file is done, so the next queued upload starts.
                        EVManager.getInstance().mNetwork.nextUpload();
                        break;
                }
            }
        }

        if (event.getType() == Event.EventType.SAVE_PHOTO) {
            RequestEvent photoEvent = (RequestEvent) event;
            // Tag 13 is the merge started at submit. On success one upload per stored photo path
            // is queued, tagged 7, and a token is requested. The UPLOAD_DATA handler for tag 7
            // then starts the queue.
            if (photoEvent.count == 13) {
                mProgressDialog.dismiss();
                EventLog.logInfo(TAG, "合并图片 -> " + photoEvent.enabled);
                // 合并图片后上传
                if (photoEvent.enabled) {
                    // The dialog dismissed above comes back for the upload phase. Code 10011,
                    // 10013 or 10014 closes it.
                    mProgressDialog.show();
                    List<String> imagePaths = EVManager.getInstance().mMaintain.getPhotoPaths();
                    for (String imagePath : imagePaths) {
                        EVManager.getInstance().mNetwork
                                .addUpload(new EVParam.Upload(new Gson().toJson(EVManager.getInstance().mMaintain.getUploadInfo()),
                                        photoEvent.text, imagePath, 7));
                    }
                    // 请求上传网络地址
                    EVManager.getInstance().mNetwork.requestUploadToken(2, 1, EVManager.getInstance().mEVClient.getToken(),
                            7);
                }
            }
        }

        if (event.getType() == Event.EventType.UPDATE_MAINTAIIN_TASK_CONFIRM_SIGN) {
            RangeEvent netEvent = (RangeEvent) event;
            mProgressDialog.dismiss();
            Log.d(TAG, "id ::::::::: " + EVManager.getInstance().mMaintain.getTaskId());
            Log.d(TAG, "evNetEvent.state ====> " + netEvent.enabled);
            if (netEvent.enabled) {
                // Only mode 3 acts on success: it moves to 6, marks the task confirmed and leaves
                // through a dialog that cannot be cancelled. On failure the mode stays 3, so the
                // user can confirm again.
                if (OPERATE_TYPE == 3) {
                    OPERATE_TYPE = 6;
                    EVManager.getInstance().mMaintain.markTaskConfirmed(EVManager.getInstance().mMaintain.getTaskId());
                    EVManager.getInstance().mMaintain.refreshTask();
                    ShowDialog dialog = new ShowDialog(mContext);
                    dialog.show("已确认该维保任务.");
                    dialog.setCancelable(false);
                    dialog.setOnClick(new ShowDialog.OnClick() {
                        @Override
                        public void confirm() {
                            leaveView();
                        }
                    });
                }
            } else {
                if (netEvent.from == 90001) {
                    mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                } else {
                    mShowDialog.show("异常：" + netEvent.note);
                }
            }
        }
        // This answers the updateMaintenanceTask sent when a start was confirmed. Mode 17 is
        // checked before 1, 2 and 5 are moved to 17, so a single event never runs both branches.
        if (event.getType() == Event.EventType.UPDATE_MAINTAIN_TASK) {
            RangeEvent netEvent = (RangeEvent) event;
            mProgressDialog.dismiss();
            Log.d(TAG, "id : " + EVManager.getInstance().mMaintain.getTaskId());
            if (netEvent.enabled) {
                if (OPERATE_TYPE == 17) {
                    OPERATE_TYPE = 6;
                    EVManager.getInstance().mMaintain.markTaskSubmitted(EVManager.getInstance().mMaintain.getTaskId());
                    EVManager.getInstance().mMaintain.refreshTask();
                    ShowDialog dialog = new ShowDialog(mContext);
                    dialog.show("已确认该维保任务.");
                    dialog.setCancelable(false);
                    dialog.setOnClick(new ShowDialog.OnClick() {
                        @Override
                        public void confirm() {
                            leaveView();
                        }
                    });
                }

                if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
                    if (OPERATE_TYPE == 5) {
                        PrefsHelper.markFlag(mContext, "offline_" + EVManager.getInstance().mMaintain.getTaskId());
                    }
                    // The mode is set before initImage so that the strip is rebuilt with mode-17
                    // tiles. changeCurrentStatus is not run again here.
                    OPERATE_TYPE = 17;
                    initImage();
                    EVManager.getInstance().mMaintain.markTaskStarted(EVManager.getInstance().mMaintain.getTaskId());
                }

            } else {
                // 执行异常的情况
                if (netEvent.from == 90001) {
                    mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                } else {
                    mShowDialog.show("异常：" + netEvent.note);
                }
                // A failed start falls back to mode 4. The widgets and rows are rebuilt for it,
                // and the scan icon becomes visible.
                OPERATE_TYPE = 4;
                changeCurrentStatus();
                addMaintenanceDetail();
            }
        }

        if (event.getType() == Event.EventType.UPLOAD_DATA) {
            RangeEvent netEvent = (RangeEvent) event;
            if (netEvent.to == 7) {
                mProgressDialog.dismiss();
                // A token for tag 7 starts the upload queue. The dialog shown here stays up until
                // an upload-finished or upload-failed code.
                if (netEvent.enabled) {
                    mProgressDialog.show();
                    EventLog.logInfo(TAG, "获取 TOKEN 成功");
                    EVManager.getInstance().mNetwork.nextUpload();
                } else {
                    EventLog.logInfo(TAG, "获取 TOKEN 失败");
                    if (netEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show("服务器异常!");
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.BAIDU_LOCATION) {
            EventLog.logInfo(TAG, "定位结束");
            FlagEvent flagEvent = (FlagEvent) event;
            mProgressDialog.dismiss();
            if (flagEvent.enabled) {
                // A location near the lift starts the prompt in mode 1. A location away from it,
                // or a failed location, offers the mode-5 continuation instead.
                if (EVManager.getInstance().mEVClient.isNearby(EVManager.getInstance().mMaintain.getLocation())) {
                    showDialog(1);
                } else {
                    // 存在误差
                    showMaintainDialog();
                }
            } else {
                showMaintainDialog();
            }
        }

        // A timeout is treated like a failed location.
        if (event.getType() == Event.EventType.BAIDU_LOCATION_TIMEOUT) {
            EventLog.logInfo(TAG, "定位超时");
            mProgressDialog.dismiss();
            showMaintainDialog();
        }

        // This answers the detail request sent by initData. On success the rows are built from the
        // fetched list. Failure only shows a toast and leaves the rows empty.
        if (event.getType() == Event.EventType.MAINTAIN_DETAIL) {
            RangeEvent netEvent = (RangeEvent) event;
            mProgressDialog.dismiss();
            if (netEvent.enabled) {
                // 成功获取到维护项目，动态添加
                addMaintenanceDetail();
                // In mode 4, opening the task goes straight into the start flow once the details
                // arrive.
                if (OPERATE_TYPE == 4) {
                    startMaintain();
                }

                if (OPERATE_TYPE == 17) {
                    Log.d(TAG, "已经开始做了");
                }

            } else {
                if (netEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, "异常：" + netEvent.note);
                }
            }
        }
    }
}
