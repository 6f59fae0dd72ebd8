/*
 * Shows one elevator fault work order from the shared EVManager lift state. When OPERATE_TYPE is
 * 1, 2 or 5, the user can add photos, part costs and a remark and then submit; other types show
 * the order read-only. initData fills the text fields and starts three flows: photo tiles or image
 * downloads, the parts cost rows, and the fault call request that leads to the video list.
 * Network, photo and MQTT results return as EventBus events to onEvent, which branches on the
 * event type and on the integer tag given with each request, so tags passed here and checked there
 * must stay in step. setDialog must run before initData, because these flows show and dismiss the
 * supplied dialogs.
 */
package com.beldera.lift.fragment.fault;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import androidx.core.content.ContextCompat;

import app.event.ActivityResultEvent;
import app.event.ConveyEvent;
import app.event.Event;
import app.event.Event.EventType;
import app.event.RangeEvent;
import app.event.RequestEvent;
import app.event.TextEvent;
import app.events.ui.TitleEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.lift.maintenance.MediaManager;
import app.util.AppUtil;
import app.util.MediaUtil;
import app.util.StorageUtil;

import com.google.gson.Gson;
import com.beldera.lift.R;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;
import com.beldera.lift.mqtt.MqttSendUtil;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.DialogCamera;
import com.beldera.lift.widget.MediaView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.ShowWarnDialog;
import com.beldera.lift.widget.UploadLayout;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click, back and parts-total listener, so the header back arrow, the submit
 * button, the add and remove cost buttons and every PartsCostView row report back into this view.
 */
public class FaultTaskFromView extends FrameLayout implements IOperateIntent, View.OnClickListener, OnBackListener , PartsCostView.OnTotalPriceListener {

    public static final String TAG = FaultTaskFromView.class.getSimpleName();

    /**
     * Mode set by initData. 1, 2 and 5 are the editable modes checked throughout. 0 hides the
     * submit button, and 3 lets submit show its own confirm text. 6 is set after a successful
     * submit, so leaveView then finishes without asking.
     */
    public int OPERATE_TYPE = 0;

    public Context mContext;
    public HeadLayout mHeadLayout;
    public TextView mLiftNumber, mFaultType, mCallType, mLiftAddress, mLiftName, mLiftData;
    public TextView mStartTime,mEndTime,mTrapped;
    public EditText mRememberEt;
    public TextView mLiftVideoTv;
    public LinearLayout mVideoLayout,mPictureLayout;
    public LinearLayout mPartsCostLL;
    public TextView mPriceTotal;
    public Button mBtnSubmit;
    public TextView mCostTv;
    public RelativeLayout mSubCostRL, mAddCostRL;
    public LinearLayout mCostTitleLL, mCostFootLL;
    public UploadLayout mUploadLayout;
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    /**
     * Set only when the user confirms a device video upload; MQTT upload status messages are acted
     * on only after it is true.
     */
    public boolean isMyUpload = false;
    public FaultTaskFromView(Context context) {
        super(context);
        init(context);
    }

    public FaultTaskFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaultTaskFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with attachToRoot false and then adds it explicitly, looks up each child
     * view once, and wires the header back listener and the submit click. No lift data is read
     * here; that is left to initData.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fault_task_from, this, false);
        addView(view);

        mContext = context;
        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.setOnBackListener(this);
        // The right image is hidden with INVISIBLE, so it still keeps its space in the header, and
        // the bar is restyled white with a black back arrow and title.
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));

        mLiftNumber = view.findViewById(R.id.tv_lift_number_value);
        mStartTime = view.findViewById(R.id.tv_start_time_value);
        mEndTime = view.findViewById(R.id.tv_end_time_value);
        mFaultType = view.findViewById(R.id.tv_fault_type_value);
        mTrapped = view.findViewById(R.id.tv_trapped_value);
        mCallType = view.findViewById(R.id.tv_call_type_value);
        mLiftAddress = view.findViewById(R.id.tv_lift_address_value);
        mLiftName = view.findViewById(R.id.tv_lift_name_value);
        mLiftData = view.findViewById(R.id.tv_lift_data_value);
        mRememberEt = view.findViewById(R.id.et_remember);
        mLiftVideoTv = view.findViewById(R.id.tv_lift_video);
        mVideoLayout = view.findViewById(R.id.layout_video);
        mPictureLayout = view.findViewById(R.id.picture_layout);
        mPartsCostLL = view.findViewById(R.id.ll_parts_cost);
        mPriceTotal = view.findViewById(R.id.tv_total);
        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        mCostTv = view.findViewById(R.id.tv_cost);
        mSubCostRL = view.findViewById(R.id.rl_sub_cost);
        mAddCostRL = view.findViewById(R.id.rl_add_cost);
        mCostTitleLL = view.findViewById(R.id.layout_cost_title);
        mCostFootLL = view.findViewById(R.id.layout_cost_foot);

        mUploadLayout = view.findViewById(R.id.upload_layout);
    }

    /**
     * Stores the dialogs shared with the host and returns this so the call can be chained before
     * initData, which needs them.
     */
    public FaultTaskFromView setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
        return this;
    }

    /**
     * Reads the current fault from EVManager, so the lift must be set before this call. If it is
     * null, the host activity is finished and nothing else is set up.
     */
    public FaultTaskFromView initData(int opt) {

        if (EVManager.getInstance().mLift == null) {
            ((Activity)mContext).finish();
            return this;
        }

        // Creates per-fault image, video and general folders named by fault id before goCamera or
        // compressPhoto write a photo path under the image folder.
        StorageUtil.createDir(StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getFaultId());
        StorageUtil.createDir(StorageUtil.getFaultVideoDir() + EVManager.getInstance().mLift.getFaultId());
        StorageUtil.createDir(StorageUtil.getFaultDir() + EVManager.getInstance().mLift.getFaultId());

        // Must be set before the init calls below, since each of them branches on it.
        OPERATE_TYPE = opt;

        mHeadLayout.titleTv.setText(EVManager.getInstance().mLift.getElevatorName());
        mLiftNumber.setText(EVManager.getInstance().mLift.getFaultElevatorNumber());
        mStartTime.setText(EVManager.getInstance().mLift.getStartTime());
        mEndTime.setText(EVManager.getInstance().mLift.getEndTime());
        mFaultType.setText(EVManager.getInstance().mLift.getFaultType());
        mTrapped.setText(EVManager.getInstance().mLift.getTrapped());
        mCallType.setText(EVManager.getInstance().mLift.getCallType());
        mLiftAddress.setText(EVManager.getInstance().mLift.getElevatorAddress());
        mLiftName.setText(EVManager.getInstance().mLift.getElevatorName());
        mLiftData.setText(EVManager.getInstance().mLift.getElevatorData());
        mRememberEt.setText(EVManager.getInstance().mLift.getRemark());

        // These calls set up content and then editing state. getFaultCallList only starts a
        // request, and the video list is built later, when its FAULT_CALL reply arrives.
        initImage();
        initPartsCost();
        getFaultCallList();
        changeRememberState();
        changeSubmitState();
        return this;
    }

    private void initImage() {
        // In editable modes a single camera tile is added and the method returns; otherwise stored
        // images are downloaded and added as tiles when the CONVEY events arrive.
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            MediaView mediaView = new MediaView(mContext);
            mediaView.setLayoutParams(new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000), (int) mContext.getResources().getDimension(R.dimen.qb_px_610)));
            mediaView.initData(mContext.getResources().getDimension(R.dimen.qb_px_1000), mContext.getResources().getDimension(R.dimen.qb_px_610), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera), mContext.getResources().getDimension(R.dimen.qb_px_179), mContext.getResources().getDimension(R.dimen.qb_px_179));
            mediaView.setContentDescription("拍照");
            mediaView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is checked again at click time because OPERATE_TYPE becomes 6 after
                    // a successful submit, which turns the tile inert.
                    if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
                        if (EasyPermissions.hasPermissions(mContext, MediaManager.permissions)) {
                            showBottomDialog();
                        } else {
                            // Without the MediaManager permissions it only requests them, with
                            // request code 1, and does not open the picker dialog in this call.
                            EasyPermissions.requestPermissions((Activity) mContext, mContext.getResources().getString(R.string.camera_permission), 1, MediaManager.permissions);
                        }
                    }
                }
            });
            mPictureLayout.addView(mediaView);
            return;
        }

        // Each file is saved under the root dir by its stored name and tagged 4, the tag that the
        // DOWNLOAD_DATA and CONVEY handlers check.
        List<String> list = EVManager.getInstance().mLift.getImageNames();
        if (!list.isEmpty()) {
            for (String fileName : list) {
                EVManager.getInstance().mNetwork.addDownload(new EVParam.Download(StorageUtil.getRootDir() + fileName, fileName, 4));
            }
            // When requestDownloadUrl returns true, the progress dialog stays up until the tag 4
            // DOWNLOAD_DATA reply; when it returns false, finishDownload is called instead and no
            // dialog is shown.
            if (EVManager.getInstance().mNetwork.requestDownloadUrl()) {
                mProgressDialog.show();
            } else {
                EVManager.getInstance().mNetwork.finishDownload();
            }
        }
    }

    /**
     * Builds the video list. Already uploaded videos open in the media viewer, and device videos
     * offer an upload from the device. It is called from the FAULT_CALL and MQTT_SUBSCRIBE
     * handlers, so it can run more than once.
     */
    private void initFaultVideo() {
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        mVideoLayout.removeAllViews();
        for (String name : EVManager.getInstance().mLift.getUploadedVideos()) {
            MediaView mediaView = new MediaView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1080), (int) mContext.getResources().getDimension(R.dimen.qb_px_700));
            lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.qb_px_30));
            mediaView.setLayoutParams(lp);
            mediaView.initData(mContext.getResources().getDimension(R.dimen.qb_px_1080), mContext.getResources().getDimension(R.dimen.qb_px_700),
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_play),
                    mContext.getResources().getDimension(R.dimen.qb_px_179), mContext.getResources().getDimension(R.dimen.qb_px_179));
            mediaView.setContentDescription("播放");
            // A thumbnail is drawn only if the video file already exists locally under the root
            // dir; otherwise the tile shows just its play icon.
            String path = StorageUtil.getRootDir() + name;
            if (StorageUtil.fileExists(path)) {
                Bitmap bitmap = MediaUtil.getVideoThumbnail(path, (int) mContext.getResources().getDimension(R.dimen.qb_px_1080),
                        (int) mContext.getResources().getDimension(R.dimen.qb_px_700), 1);
                mediaView.setPreview(bitmap);
            }
            mediaView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a UI_MEDIA request of kind 2 with the name and full path, the same
                    // form the status-4 branch of the MQTT handler posts after an upload.
                    String videoName = (String) v.getTag();
                    String path = StorageUtil.getRootDir() + videoName;
                    EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA, 2, videoName, path));
                }
            });
            // The tag carries the file name into the click handler above, which reads it back from
            // the view.
            mediaView.setTag(name);
            mVideoLayout.addView(mediaView);
        }

        for (final String name : EVManager.getInstance().mLift.getDeviceVideos()) {
            MediaView mediaView = new MediaView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1080), (int) mContext.getResources().getDimension(R.dimen.qb_px_700));
            lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.qb_px_30));
            mediaView.setLayoutParams(lp);
            mediaView.initData(mContext.getResources().getDimension(R.dimen.qb_px_1080), mContext.getResources().getDimension(R.dimen.qb_px_700),
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_play),
                    mContext.getResources().getDimension(R.dimen.qb_px_179), mContext.getResources().getDimension(R.dimen.qb_px_179));
            mediaView.setContentDescription("播放");
            mediaView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileName = (String) v.getTag();
                    // The chosen name is stored on the shared lift before confirmation; the
                    // publish below and the status-4 MQTT branch both read it back from there.
                    EVManager.getInstance().mLift.setUploadVideo(fileName);
                    mShowDialog.show("是否上传该视频？(该操作将会耗费设备流量)");
                    mShowDialog.setOnClick(new ShowDialog.OnClick() {
                        @Override
                        public void confirm() {
                            // From here on, MQTT upload status messages for this elevator are
                            // handled. The upload overlay is shown and the status bar is set to
                            // black in light mode; the -1 and 4 status branches set it back to
                            // white.
                            isMyUpload = true;
                            mProgressDialog.show();
                            mUploadLayout.setVisibility(VISIBLE);
                            AppUtil.setStatusBarColor((Activity) mContext, Color.parseColor("#000000"));
                            AppUtil.setStatusBarLightMode((Activity) mContext, true);

                            // The upload command goes to the gateway topic and carries the
                            // elevator number, video name, the value 1 and the fault id. Without a
                            // topic, a toast is shown instead.
                            String topic = EVManager.getInstance().mLift.getGatewayTopic();
                            if (!TextUtils.isEmpty(topic)) {
                                EVManager.getInstance().mEVClient.publish(topic, MqttSendUtil.
                                        uploadFaultVideo(EVManager.getInstance().mLift.getFaultElevatorNumber(), EVManager.getInstance().mLift.getUploadVideo(),
                                                1, EVManager.getInstance().mLift.getFaultId()));
                            } else {
                                mProgressDialog.dismiss();
                                Toast.makeText(mContext, "电梯网关数据异常!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
            mediaView.setTag(name);
            mVideoLayout.addView(mediaView);
        }

        // The video heading is hidden here only when both lists are empty.
        if (EVManager.getInstance().mLift.getUploadedVideos().size() == 0 && EVManager.getInstance().mLift.getDeviceVideos().size() == 0) {
            mLiftVideoTv.setVisibility(GONE);
        }
    }

    /**
     * Inserts a photo at the front of the picture layout, which never grows past three children.
     * Starting from [camera], two photos give [p2, p1, camera]; the third removes the last child,
     * the camera tile, giving [p3, p2, p1], and a fourth drops p1.
     */
    private void addImage(Bitmap bitmap, String path) {
        if (mPictureLayout.getChildCount() == 3) {
            mPictureLayout.removeViewAt(mPictureLayout.getChildCount() - 1);
        }
        ImageView addImg = new ImageView(mContext);
        LinearLayout.LayoutParams paramsAdd = new LinearLayout.LayoutParams(
                (int) mContext.getResources().getDimension(R.dimen.qb_px_1000),
                (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
        paramsAdd.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.qb_px_20));
        addImg.setLayoutParams(paramsAdd);
        addImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addImg.setImageBitmap(bitmap);
        addImg.setBackgroundColor(Color.parseColor("#000000"));
        // The tag keeps the file path so the click can post it to the media viewer as a kind 1
        // UI_MEDIA request.
        addImg.setTag(path);
        addImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageName = (String) v.getTag();
                EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA, 1, imageName));
            }
        });
        mPictureLayout.addView(addImg, 0);
    }

    /**
     * Builds one PartsCostView per stored fee and shows their total. In editable modes it also
     * adds one blank row and enables the add and remove buttons; otherwise those buttons are
     * hidden.
     */
    private void initPartsCost() {
        List<OverhaulFee> fees = EVManager.getInstance().mLift.getOverhaulFees();
        if (fees != null && !fees.isEmpty()) {
            double total = 0;
            for (OverhaulFee fee : fees) {
                // Fees with a null count or price are skipped, both as rows and in the total.
                if (fee.getPartsNumber() != null && fee.getPartsFees() != null) {
                    PartsCostView partsCostView = new PartsCostView(mContext).setTotalPriceListener(this).initData(fee.getPartsName(), fee.getPartsNumber(),
                            fee.getPartsFees(), OPERATE_TYPE);
                    // Example: fees of 2 × 15.5 and 1 × 40.0 give 71.0, shown as "71.0" by
                    // String.valueOf.
                    total += fee.getPartsNumber() * fee.getPartsFees();
                    mPartsCostLL.addView(partsCostView);
                }
            }
            mPriceTotal.setText(String.valueOf(total));
        }

        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            mSubCostRL.setOnClickListener(this);
            mAddCostRL.setOnClickListener(this);
            // The blank row is the user's input line. It counts as a child in statisticalPrice and
            // in the submit loop, where rows with an empty part name are skipped.
            PartsCostView view = new PartsCostView(mContext).setTotalPriceListener(this);
            mPartsCostLL.addView(view);
            return;
        }

        mSubCostRL.setVisibility(GONE);
        mAddCostRL.setVisibility(GONE);
    }

    /**
     * In editable modes the remark becomes a multi-line, top-aligned box; otherwise TYPE_NULL
     * gives it no soft-keyboard input.
     */
    private void changeRememberState() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            mRememberEt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            mRememberEt.setGravity(Gravity.TOP);
            mRememberEt.setSingleLine(false);
            mRememberEt.setHorizontallyScrolling(false);
        } else {
            mRememberEt.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * The selected state set here is what submit checks before asking for confirmation. Mode 0
     * hides the button entirely, and other modes keep the listener set in init.
     */
    private void changeSubmitState() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            mBtnSubmit.setOnClickListener(this);
            mBtnSubmit.setSelected(true);
        }

        if (OPERATE_TYPE == 0) {
            mBtnSubmit.setVisibility(GONE);
        }
    }

    /**
     * Recomputes the total from each row's getTotalValue rather than adjusting it. Every child of
     * the cost list is cast to PartsCostView, so only such rows may be added to it; with no rows
     * the label shows 0.0.
     */
    private void statisticalPrice() {
        int childCount = mPartsCostLL.getChildCount();
        double total = 0;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                PartsCostView view = (PartsCostView)mPartsCostLL.getChildAt(i);
                total += view.getTotalValue();
            }
        }
        mPriceTotal.setText(String.valueOf(total));
    }

    /**
     * Registering on attach pairs with unregistering at the end of onDetachedFromWindow, so events
     * are handled only while the view is in a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Mirrors the FAULT_CALL branch, which subscribes the elevator topic with type 5 when the
        // sub-theme is empty; it is unsubscribed only if prepareUnsubscribe agrees.
        if (TextUtils.isEmpty(EVManager.getInstance().mLift.getSubLiftTheme())) {
            if (EVManager.getInstance().mEVClient.prepareUnsubscribe(5,
                    new String[]{EVManager.getInstance().mLift.getElevatorTopic()})) {
                EVManager.getInstance().mEVClient.unsubscribe(new String[]{EVManager.getInstance().mLift.getElevatorTopic()});
            }
        }

        // The shared fee, fault and photo state is cleared here, so it lasts only as long as this
        // view stays attached.
        EVManager.getInstance().mLift.clearOverhaulFees();
        EVManager.getInstance().mLift.clearFaultData();
        EVManager.getInstance().mDevice.clearPhotos();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Single dispatcher for app events. Each block tests the event type and then the tag or code
     * given with the request; events with no matching tag pass through with no effect.
     */
    @Subscribe
    public void onEvent(Event event) {

        if (event.getType() == EventType.ACTIVITY_RESULT) {
            ActivityResultEvent myEvent = (ActivityResultEvent)event;
            // Request code 2 is the camera started by goCamera, and -1 is Activity.RESULT_OK. The
            // camera wrote to the photo path, so it is compressed in place with tag 12.
            if (myEvent.requestCode == 2 && myEvent.resultCode == -1) {
                final String path = StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getPhotoName();
                EventLog.logInfo(TAG, "cameraPhotoPath -> " + path);
                EVManager.getInstance().mDevice.compressPhoto(path, path, 12);
            }

            // Request code 3 is the album picker from goPhotoAlbum. The picked file is compressed
            // into the fault image folder under the name set before the picker opened.
            if (myEvent.requestCode == 3 && myEvent.resultCode == -1) {
                String file = MediaUtil.getPathFromIntent(myEvent.data, mContext);
                final String path = StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getPhotoName();
                EventLog.logInfo(TAG, "photo path -> " + file);
                EVManager.getInstance().mDevice.compressPhoto(file, path, 12);
            }
        }


        // Tag 14 matches the mergePhotos call in showConfirmDialog. On success, one upload with
        // tag 8 is queued per stored image name, each carrying the fault as JSON and the event
        // text, and then an upload token is requested for tag 8.
        if (event.getType() == EventType.SAVE_PHOTO) {
            RequestEvent myEvent = (RequestEvent)event;
            if (myEvent.count == 14) {
                mProgressDialog.dismiss();
                EventLog.logInfo(TAG, "合并图片 -> " + myEvent.enabled);
                if (myEvent.enabled) {
                    mProgressDialog.show();

                    for (String name : EVManager.getInstance().mLift.getImageNames()) {
                        ElevatorFault fault = EVManager.getInstance().mLift.getElevatorFault();
                        // The data name is set to null before the fault is serialized for each
                        // upload.
                        fault.setDataName(null);
                        EVManager.getInstance().mNetwork.addUpload(new EVParam.Upload(new Gson().toJson(fault), myEvent.text, name, 8));
                    }

                    EVManager.getInstance().mNetwork.requestUploadToken(2, 2, EVManager.getInstance().mEVClient.getToken(), 8);
                }
            }
        }

        // Tag 12 matches both compressPhoto calls above. The file is added to the device photo
        // list, which later decides whether showConfirmDialog merges photos, and it is shown as a
        // downscaled tile.
        if (event.getType() == EventType.COMPRESS_PHOTO) {
            RequestEvent myEvent = (RequestEvent)event;
            if (myEvent.enabled) {
                if (myEvent.count == 12) {
                    EVManager.getInstance().mDevice.addPhoto(myEvent.text);
                    Bitmap bitmap = MediaUtil.decodeSampledBitmap(myEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                            mContext.getResources().getDimension(R.dimen.qb_px_610));
                    addImage(bitmap, myEvent.text);
                }
            }
        }

        if (event.getType() == EventType.UPDATE_FAULT_LIFT) {
            RangeEvent myEvent = (RangeEvent)event;
            mProgressDialog.dismiss();
            // Tag 7 is the reply to updateFault from the submit path with no photos. On success
            // the mode becomes 6, so the leaveView called from the dialog finishes the activity
            // without asking again.
            if (myEvent.to == 7) {
                if (myEvent.enabled) {
                    OPERATE_TYPE = 6;
                    final ShowDialog showDialog = new ShowDialog(mContext);
                    showDialog.show("提交检修工单成功.");
                    showDialog.setCancelable(false);
                    showDialog.setOnClick(new ShowDialog.OnClick() {
                        @Override
                        public void confirm() {
                            leaveView();
                        }
                    });
                } else {
                    // A from value of 90001 gets the network message; any other failure gets the
                    // server message.
                    if (myEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show("服务器异常!");
                    }
                }
            }
        }

        if (event.getType() == EventType.UPLOAD_DATA) {
            RangeEvent myEvent = (RangeEvent)event;
            // Tag 8 is the upload token reply. On success the dialog is shown again and nextUpload
            // starts the queue, whose progress arrives as CONVEY events with amount 8.
            if (myEvent.to == 8) {
                mProgressDialog.dismiss();
                if (myEvent.enabled) {
                    mProgressDialog.show();

                    EventLog.logInfo(TAG, "获取 TOKEN 成功");
                    EVManager.getInstance().mNetwork.nextUpload();
                } else {
                    EventLog.logInfo(TAG, "获取 TOKEN 失败");
                    if (myEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show("服务器异常!");
                    }
                }
            }
        }

        if (event.getType() == EventType.DOWNLOAD_DATA) {
            RangeEvent myEvent = (RangeEvent)event;
            // Tag 4 is the reply to requestDownloadUrl from initImage or from the retry cases
            // below. On success startDownload runs; on failure the event note is shown unless from
            // is 90001.
            if (myEvent.to == 4) {
                mProgressDialog.dismiss();
                if (myEvent.enabled) {
                    EventLog.logInfo(TAG, "获取 URL 成功");
                    EVManager.getInstance().mNetwork.startDownload();
                } else {
                    EventLog.logInfo(TAG, "获取 URL 失败");
                    if (myEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show(myEvent.note);
                    }
                }
            }
        }

        // Reply to requestFaultCalls. If device videos remain and there is no sub-theme, the
        // elevator topic is subscribed first and the list is built in the MQTT_SUBSCRIBE handler;
        // otherwise the list is built at once.
        if (event.getType() == EventType.FAULT_CALL) {
            RangeEvent myEvent = (RangeEvent)event;
            mProgressDialog.dismiss();
            if (myEvent.enabled) {
                if (EVManager.getInstance().mLift.hasDeviceVideo()) {
                    if (TextUtils.isEmpty(EVManager.getInstance().mLift.getSubLiftTheme())) {
                        EventLog.logInfo(TAG, "未上传视频，MQTT未订阅");
                        // When prepareSubscribe refuses type 5, nothing is subscribed, a toast is
                        // shown and the video list is not built.
                        if(EVManager.getInstance().mEVClient.prepareSubscribe(5 , new String[]{EVManager.getInstance().mLift.getElevatorTopic()})) {
                            EVManager.getInstance().mEVClient.subscribe(new String[]{EVManager.getInstance().mLift.getElevatorTopic()});
                        } else {
                            Toast.makeText(mContext, "服务器数据异常!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        EventLog.logInfo(TAG, "未上传视频，MQTT已订阅");
                        initFaultVideo();
                    }
                } else {
                    EventLog.logInfo(TAG, "已上传视频");
                    initFaultVideo();
                }
            } else {
                EventLog.logInfo(TAG, "获取 URL 失败");
                if (myEvent.from == 90001) {
                    mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                } else {
                    mShowDialog.show(myEvent.note);
                }
            }
        }

        if (event.getType() == EventType.MQTT_SUBSCRIBE) {
            // Only subscriptions of type 5, the one requested in the FAULT_CALL branch, build the
            // list, and only when the event's silent flag is true.
            if (EVManager.getInstance().mEVClient.getSubscribeType() == 5) {
                TextEvent textEvent = (TextEvent)event;
                if (textEvent.silent) {
                    initFaultVideo();
                }
            }
        }

        if (event.getType() == EventType.MQTT_MESSAGE_RECEIVED) {
            TextEvent textEvent = (TextEvent)event;
            MqttData data = DataResolveUtil.resolveMqtt(textEvent.text);
            if (data != null) {
                // Acts only on messages about this fault's elevator, only after this screen
                // started an upload, and only with a non-empty status. -1 and 1 end the upload, 2
                // only dismisses the spinner, 4 reloads calls and opens the video, and other
                // values are progress.
                if (TextUtils.equals(EVManager.getInstance().mLift.getFaultElevatorNumber(), DataResolveUtil.getElevatorNumber(data)) && isMyUpload && !TextUtils.isEmpty(DataResolveUtil.getUploadVideo(data))) {

                    if (TextUtils.equals(DataResolveUtil.getUploadVideo(data), "-1")) { //失败
                        mProgressDialog.dismiss();
                        mUploadLayout.setVisibility(GONE);
                        AppUtil.setStatusBarColor((Activity) mContext, Color.parseColor("#FFFFFF"));
                        AppUtil.setStatusBarLightMode((Activity) mContext, false);
                        Toast.makeText(mContext, "故障视频上传失败", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(DataResolveUtil.getUploadVideo(data), "1")) { //成功
                        mProgressDialog.dismiss();
                        mUploadLayout.setVisibility(GONE);
                        Toast.makeText(mContext, "故障视频上传成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(DataResolveUtil.getUploadVideo(data), "2")) { //开始上传
                        mProgressDialog.dismiss();
                        Toast.makeText(mContext, "故障视频开始上传", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(DataResolveUtil.getUploadVideo(data), "4")) {
                        mUploadLayout.setVisibility(GONE);
                        mUploadLayout.setProgress("0%");
                        AppUtil.setStatusBarColor((Activity) mContext, Color.parseColor("#FFFFFF"));
                        AppUtil.setStatusBarLightMode((Activity) mContext, false);
                        EVManager.getInstance().mNetwork.requestFaultCalls(EVManager.getInstance().mLift.getFaultId(), 1, 20);
                        String videoName = EVManager.getInstance().mLift.getUploadVideo();
                        String videoPath = StorageUtil.getRootDir() + videoName;
                        EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA, 2, videoName, videoPath));
                    } else {
                        // Any other status string is passed straight to the overlay as its
                        // progress text.
                        mUploadLayout.setProgress(DataResolveUtil.getUploadVideo(data));
                    }
                }
            }
        }

        if (event.getType() == EventType.CONVEY) {
            final ConveyEvent conveyEvent = (ConveyEvent)event;
            // Amount 8 is the photo upload queue and 4 the image download queue; both share the
            // same code handling.
            if (conveyEvent.amount == 8 || conveyEvent.amount == 4) {
                switch (conveyEvent.code) {
                    case 10001:
                        EventLog.logInfo(TAG, "开始下载");
                        break;
                    // 10003 dismisses the dialog and, when visible is set, shows the file named by
                    // the event text as a photo tile.
                    case 10003: {
                        mProgressDialog.dismiss();
                        if (conveyEvent.visible) {
                            Bitmap bitmap = MediaUtil.decodeSampledBitmap(conveyEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610));
                            addImage(bitmap, conveyEvent.text);
                        }
                        EventLog.logInfo(TAG, "下载完成");
                        break;
                    }
                    case 10004:
                        EventLog.logInfo(TAG, "download progress --> " + conveyEvent.label);
                        break;
                    // 10005, 10006 and 10007 each call requestDownloadUrl again, and 10008 does
                    // the same after showing its image, so each result leads to another URL
                    // request for the download queue.
                    case 10005:
                        EventLog.logInfo(TAG, "网络下载失败");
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

                    case 10008: {
                        EventLog.logInfo(TAG, "图片下载成功");
                        if (conveyEvent.visible) {
                            Bitmap bitmap = MediaUtil.decodeSampledBitmap(conveyEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610));
                            addImage(bitmap, conveyEvent.text);
                        }
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;
                    }

                    case 10009:
                        EventLog.logInfo(TAG, "开始上传");
                        break;
                    // 10011 ends the upload queue. As in the tag 7 path, the mode becomes 6 and
                    // the success dialog leaves the view, and the fault list is requested again
                    // with the user's company, group, id and type.
                    case 10011: {
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传完成");

                        OPERATE_TYPE = 6;

                        final ShowDialog showDialog = new ShowDialog(mContext);
                        showDialog.show("提交检修工单成功!");
                        showDialog.setCancelable(false);
                        showDialog.setOnClick(new ShowDialog.OnClick() {
                            @Override
                            public void confirm() {
                                leaveView();
                            }
                        });

                        EVManager.getInstance().mNetwork.requestFaultList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(),
                                null, null, null, (byte)2, EVManager.getInstance().mEVClient.getUserId(), null, EVManager.getInstance().mEVClient.getUserType(), 1, 2, true);
                        break;
                    }
                    case 10012:
                        EventLog.logInfo(TAG, "upload progress --> " + conveyEvent.label);
                        break;
                    // 10013 only dismisses the dialog and logs; the queued uploads are left as
                    // they are.
                    case 10013:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传失败网络异常");
                        break;
                    case 10014:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传失败服务器异常 path -> " + conveyEvent.text);
                        // The failed file is removed from the upload queue by the path carried in
                        // the event text.
                        EVManager.getInstance().mNetwork.removeUpload(conveyEvent.text);
                        mShowDialog.show("上传失败服务器异常!");
                        break;
                    case 10015:
                        EventLog.logInfo(TAG, "上传成功");
                        // Each finished file moves the queue on to the next queued upload.
                        EVManager.getInstance().mNetwork.nextUpload();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A FROM_BACK UI event takes the same path as the header back arrow.
     */
    @Subscribe
    public void onUIEvent(UiEvent event) {
        if (event.getType() == UiEvent.UiEventType.FROM_BACK) {
            leaveView();
        }
    }

    /**
     * In editable modes, leaving needs confirmation, and confirming deletes the fault's image
     * folder contents and finishes. In other modes, including 6 after submit, the activity
     * finishes at once.
     */
    private void leaveView() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            showConfirmDialog(mContext.getResources().getString(R.string.cancel_fault_task), true);
            return;
        }
        ((Activity)mContext).finish();
    }

    private void goCamera() {
        // The name is fault id, separator, current millis and ".jpg", for example "57/123.jpg". It
        // is kept on the shared lift because the ACTIVITY_RESULT handler rebuilds the same path
        // from it.
        EVManager.getInstance().mLift.setPhotoName(EVManager.getInstance().mLift.getFaultId() + File.separator + System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is told to write to this file Uri, which the code-2 handler later compresses
        // in place.
        Uri cameraUri = MediaUtil.getFileUri(mContext, StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getPhotoName());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        ((Activity)mContext).startActivityForResult(cameraIntent, 2);
    }

    private void goPhotoAlbum() {
        // Set before the picker opens, because the code-3 handler writes the compressed copy of
        // the picked image under this name.
        EVManager.getInstance().mLift.setPhotoName(EVManager.getInstance().mLift.getFaultId() + File.separator + System.currentTimeMillis() + ".jpg");
        Intent albumIntent = new Intent();
        albumIntent.setAction(Intent.ACTION_GET_CONTENT);
        albumIntent.setType("image/*");
        ((Activity)mContext).startActivityForResult(albumIntent, 3);
    }

    /**
     * Offers album or camera; both start an activity for result that comes back through the
     * ACTIVITY_RESULT event.
     */
    private void showBottomDialog() {
        DialogCamera dialogCamera = new DialogCamera(mContext);
        dialogCamera.show();
        dialogCamera.setOnClickSelect(new DialogCamera.OnClick() {
            @Override
            public void selectPhoto() {
                goPhotoAlbum();
            }

            @Override
            public void takePhoto() {
                goCamera();
            }
        });
    }

    /**
     * Only faults with calls request them, with the arguments 1 and 20; without calls the video
     * heading is hidden and no list is built.
     */
    private void getFaultCallList() {
        if (EVManager.getInstance().mLift.hasFaultCall()) {
            mProgressDialog.show();
            EVManager.getInstance().mNetwork.requestFaultCalls(EVManager.getInstance().mLift.getFaultId(), 1, 20);
        } else {
            mLiftVideoTv.setVisibility(GONE);
        }
    }

    private void submit() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            // Editable modes require the selected state set by changeSubmitState. Mode 3 goes
            // straight to a confirm dialog with its own text, and other modes do nothing.
            if (mBtnSubmit.isSelected()) {
                showConfirmDialog(mContext.getResources().getString(R.string.submit_fault_task), false);
            } else {
                mShowDialog.show("还有维保项目未进行勾选!");
            }
        }

        if (OPERATE_TYPE == 3) {
            showConfirmDialog(mContext.getResources().getString(R.string.config_fault_task), false);
        }
    }

    /**
     * isLeave true discards the local photos and finishes. False saves the fees and remark, then
     * either updates the fault directly (tag 7) when there are no photos or merges them (tag 14),
     * which leads to the upload path in onEvent.
     */
    private void showConfirmDialog(String title, final boolean isLeave) {
        ShowWarnDialog dialog = new ShowWarnDialog(mContext);
        dialog.show(title);
        dialog.setOnClick(new ShowWarnDialog.OnClick() {
            @Override
            public void confirm() {
                if (isLeave) {
                    StorageUtil.deleteFolderContents(StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getFaultId());
                    ((Activity)mContext).finish();
                } else {

                    // Stored fees are replaced from the current rows. Rows with an empty part name
                    // are skipped, but each kept row still gets its child index i, so rows [A,
                    // blank, B] store indexes 0 and 2.
                    int length = mPartsCostLL.getChildCount();
                    if (length > 0) {
                        EVManager.getInstance().mLift.clearOverhaulFees();
                        for (int i = 0; i < length; i++) {
                            PartsCostView view = (PartsCostView) mPartsCostLL.getChildAt(i);
                            if (!TextUtils.isEmpty(view.getPartsName())) {
                                EVManager.getInstance().mLift.addOverhaulFee(i, view.getPartsName(), view.getNumValue(), view.getPriceValue(), EVManager.getInstance().mLift.getFaultId());
                            }
                        }
                        // This runs only when there is at least one row; with none, the stored
                        // fees are left as they were.
                        EVManager.getInstance().mLift.saveOverhaulFees();
                    }

                    // The trimmed remark is stored on the shared lift before either request is
                    // made.
                    EVManager.getInstance().mLift.setRemark(mRememberEt.getText().toString().trim());

                    mProgressDialog.show();
                    if (EVManager.getInstance().mDevice.getPhotos().isEmpty()) {
                        EVManager.getInstance().mNetwork.updateFault(EVManager.getInstance().mLift.getElevatorFault(), 7);
                    } else {
                        // The merge size matches the tile size used for photo previews, and tag 14
                        // is what the SAVE_PHOTO handler waits for.
                        EVManager.getInstance().mDevice.mergePhotos(getResources().getDimension(R.dimen.qb_px_1000), getResources().getDimension(R.dimen.qb_px_610), 14);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            // Each tap adds one blank row wired to this view's total listener.
            case R.id.rl_add_cost:
                PartsCostView costView = new PartsCostView(mContext).setTotalPriceListener(this);
                mPartsCostLL.addView(costView);
                break;
            // Removes the last row, which may be one loaded from stored fees, and recomputes the
            // total; with no rows left it still resets the label.
            case R.id.rl_sub_cost:
                int length = mPartsCostLL.getChildCount();
                if (length > 0) {
                    mPartsCostLL.removeView(mPartsCostLL.getChildAt(length - 1));
                }
                statisticalPrice();
                break;
        }
    }

    @Override
    public void onBack() {
        leaveView();
    }

    /**
     * Called by a PartsCostView row when its values change; the total is always recomputed from
     * all rows.
     */
    @Override
    public void onTotalPriceChange() {
        statisticalPrice();
    }

    /**
     * Part of the row listener interface; text changes need no action here.
     */
    @Override
    public void onTextChange() {

    }
}
