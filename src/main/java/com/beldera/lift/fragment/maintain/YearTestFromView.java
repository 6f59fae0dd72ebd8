/*
 * Runs an elevator annual-inspection form as a custom FrameLayout: it shows the record held in
 * EVManager's shared mMaintain, lets the user start the task by location or QR scan, attach photos
 * from the camera or gallery, and submit them. OPERATE_TYPE is the mode that decides which buttons
 * work. initData fills the fields and sets the first mode, and the start dialogs switch it to 1, 2
 * or 5. Photo results come back as COMPRESS_PHOTO events and are stored in mDevice's photo list.
 * Submitting queues uploads and asks for a token, and UPLOAD_DATA and CONVEY events then drive the
 * queue. setDialog must run before initData, and events arrive over EventBus only while the view
 * is attached.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.ActivityResultEvent;
import app.event.ConveyEvent;
import app.event.Event;
import app.event.FlagEvent;
import app.event.RangeEvent;
import app.event.RequestEvent;
import app.events.ui.TitleEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.lift.maintenance.MediaManager;
import app.util.MediaUtil;
import app.util.StorageUtil;

import com.google.gson.Gson;
import com.beldera.lift.R;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.DialogCamera;
import com.beldera.lift.widget.MediaView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click, back and menu listener, so every user action ends up in this class and is
 * filtered by OPERATE_TYPE.
 */
public class YearTestFromView extends FrameLayout implements IOperateIntent, OnBackListener, View.OnClickListener, OnMenuListener {

    public static final String TAG = YearTestFromView.class.getSimpleName();

    public Context mContext;
    public LinearLayout mPictureLayout;
    public TextView mElevatorNumberTv, mMaintenanceGroupTv, mPlanCheckDateTv, mLastDataTv;
    public Button mSubmitBtn;
    public HeadLayout mHeadLayout;
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;

    /**
     * Mode switch read by nearly every method. 0 hides submit. 1, 2 and 5 are working modes where
     * submit and the photo placeholder act. 4 shows the QR menu button and the camera placeholder.
     * 6 is set after a finished upload, so leaveView closes without asking. It stays 0 until
     * initData copies the caller's value, and the start dialogs overwrite it later.
     */
    public int OPERATE_TYPE = 0;

    public YearTestFromView(Context context) {
        super(context);
        init(context);
    }

    public YearTestFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearTestFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the root by hand, so the layout becomes this
     * view's single child. Wires submit, back and menu, and styles the header with a white bar and
     * black icons. The right image always gets the QR icon here; changeRightButtonState later
     * decides whether it stays visible.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_year_test_from, this, false);
        addView(view);

        mElevatorNumberTv = view.findViewById(R.id.tv_elevator_num_value);
        mMaintenanceGroupTv = view.findViewById(R.id.tv_maintenance_group_value);
        mPlanCheckDateTv = view.findViewById(R.id.tv_plan_check_date_value);
        mLastDataTv = view.findViewById(R.id.tv_last_date_value);
        mPictureLayout = view.findViewById(R.id.picture_layout);
        mSubmitBtn = view.findViewById(R.id.btn_submit);
        mSubmitBtn.setOnClickListener(this);

        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.setOnBackListener(this);
        mHeadLayout.setOnMenuListener(this);

        mHeadLayout.mRightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_qr_code));
        mHeadLayout.mRightImg.setContentDescription("扫码");
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));
        mHeadLayout.titleTv.setText(mContext.getResources().getString(R.string.year_test_title));
    }

    /**
     * Clicks outside modes 1, 2 and 5 are ignored. The button's selected state doubles as the flag
     * for "a photo was added": it is set by the COMPRESS_PHOTO branch of onEvent. Without it a
     * prompt is shown instead of the confirm dialog.
     */
    private void submit() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            if (mSubmitBtn.isSelected()) {
                showConfirmDialog(mContext.getResources().getString(R.string.submit_year_test), false);
            } else {
                mShowDialog.show("请上传年检证");
            }
        }
    }

    /**
     * In working modes leaving needs confirmation, and confirming also deletes the temporary photo
     * folder. In any other mode, including 6 after a successful upload, the Activity finishes at
     * once. mContext must be an Activity for the casts to succeed.
     */
    private void leaveView() {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            showConfirmDialog(mContext.getResources().getString(R.string.cancel_year_test), true);
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * In working modes this sets the selected flag and re-attaches the click listener, which
     * restores clicks that mode 4 had removed. Example: initData(4) clears the listener;
     * confirming a start sets mode 1, and the call with false re-adds it unselected. Mode 0 hides
     * the button; mode 4 keeps it visible but inert.
     */
    private void changeSubmitState(boolean state) {
        if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
            mSubmitBtn.setSelected(state);
            mSubmitBtn.setOnClickListener(this);
        }

        if (OPERATE_TYPE == 0) {
            mSubmitBtn.setVisibility(View.GONE);
        }

        if (OPERATE_TYPE == 4) {
            mSubmitBtn.setOnClickListener(null);
        }

    }

    /**
     * Only mode 4 keeps the QR menu button. Every other mode removes the menu listener and makes
     * the image INVISIBLE, which keeps its layout space. So once a task starts, onMenu cannot fire
     * again from this header.
     */
    private void changeRightButtonState() {
        if (OPERATE_TYPE != 4) {
            mHeadLayout.setOnMenuListener(null);
            mHeadLayout.mRightImg.setVisibility(View.INVISIBLE);
        }

        if (OPERATE_TYPE == 4) {
            mHeadLayout.mRightImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relies on OPERATE_TYPE already being set by initData, because the mode picks between the
     * camera placeholder and downloading existing images.
     */
    private void initImage() {
        if (OPERATE_TYPE == 4) {
            // The placeholder is sized by qb_px_1000 by qb_px_610, the same size addImage uses,
            // with a 179 by 179 camera icon. Its click only acts after a start dialog has moved
            // the mode to 1, 2 or 5. Without the MediaManager permissions it requests them with
            // request code 1 instead of opening the picker.
            MediaView mediaView = new MediaView(mContext);
            mediaView.setLayoutParams(new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000), (int) mContext.getResources().getDimension(R.dimen.qb_px_610)));
            mediaView.initData(mContext.getResources().getDimension(R.dimen.qb_px_1000), mContext.getResources().getDimension(R.dimen.qb_px_610), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.camera), mContext.getResources().getDimension(R.dimen.qb_px_179), mContext.getResources().getDimension(R.dimen.qb_px_179));
            mediaView.setContentDescription("拍照");
            mediaView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OPERATE_TYPE == 1 || OPERATE_TYPE == 2 || OPERATE_TYPE == 5) {
                        if (EasyPermissions.hasPermissions(mContext, MediaManager.permissions)) {
                            showBottomDialog();
                        } else {
                            EasyPermissions.requestPermissions((Activity) mContext, mContext.getResources().getString(R.string.camera_permission), 1, MediaManager.permissions);
                        }
                    }
                }
            });
            mPictureLayout.addView(mediaView);
        } else {
            // Outside mode 4, each server image path of the record is queued for download as type
            // 6 into the root dir plus that path; the list is expected to be non-null.
            List<String> imgList = EVManager.getInstance().mMaintain.getImageList();
            if (!imgList.isEmpty()) {
                for (String item : imgList) {
                    EVManager.getInstance().mNetwork.addDownload(new EVParam.Download(StorageUtil.getRootDir() + item, item, 6));
                }
                // When requestDownloadUrl returns true, the progress dialog is shown and
                // startDownload waits for the DOWNLOAD_DATA event with to == 6 in onEvent. When it
                // returns false, startDownload is called right away.
                if (EVManager.getInstance().mNetwork.requestDownloadUrl()) {
                    mProgressDialog.show();
                } else {
                    EVManager.getInstance().mNetwork.startDownload();
                }
            }
        }
    }

    /**
     * Removes the camera placeholder when it is the last child, so the first photo replaces it;
     * later photos find no MediaView at the end and nothing is removed.
     */
    private void addImage(Bitmap bitmap, String value) {
        if (mPictureLayout.getChildCount() > 0 && mPictureLayout.getChildAt(mPictureLayout.getChildCount() - 1) instanceof MediaView) {
            mPictureLayout.removeViewAt(mPictureLayout.getChildCount() - 1);
        }

        ImageView image = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.qb_px_1000), (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
        layoutParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.qb_px_20));
        image.setLayoutParams(layoutParams);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setBackgroundColor(Color.parseColor("#000000"));

        // The file path is stored as the view's tag, so a click can post a UI_MEDIA TitleEvent
        // with that path for viewing. Inserting at index 0 puts the newest image first.
        image.setImageBitmap(bitmap);
        image.setTag(value);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = (String) v.getTag();
                EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA, 1, path));
            }
        });
        mPictureLayout.addView(image, 0);
    }

    /**
     * Stores a relative path of the form tempYearTestId/millis.jpg in mMaintain, for example
     * "abc/123456.jpg". The request-code-2 branch of onEvent rebuilds the same absolute path under
     * the year-test image dir, which is where EXTRA_OUTPUT tells the camera to write.
     */
    private void goCamera() {
        EVManager.getInstance().mMaintain.setPhotoPath(EVManager.getInstance().mMaintain.getTempYearTestId() + File.separator + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaUtil.getFileUri(mContext, StorageUtil.getYearTestImgDir() + EVManager.getInstance().mMaintain.getPhotoPath()));
        ((Activity) mContext).startActivityForResult(intent, 2);
    }

    /**
     * Sets the same kind of relative path as goCamera. The gallery does not write to it; the
     * request-code-3 branch uses it as the target for the compressed copy of the picked image.
     */
    private void goPhotoAlbum() {
        EVManager.getInstance().mMaintain.setPhotoPath(EVManager.getInstance().mMaintain.getTempYearTestId() + File.separator + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((Activity) mContext).startActivityForResult(intent, 3);
    }

    /**
     * The dialog is shown before its listener is set; each choice sets a fresh photo path and
     * starts the matching Activity.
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Clears the shared maintenance record and the device photo list, so the data this view read
     * from mMaintain and mDevice is gone after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EVManager.getInstance().mMaintain.clear();
        EVManager.getInstance().mDevice.clearPhotos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reuses the shared mShowDialog and replaces its OnClick on each call. isLeave true deletes
     * the temp photo folder and finishes. isLeave false reads the photos collected through
     * COMPRESS_PHOTO; an empty list only shows a prompt.
     */
    private void showConfirmDialog(String text, boolean isLeave) {
        mShowDialog.show(text);
        mShowDialog.setOnClick(new ShowDialog.OnClick() {
            @Override
            public void confirm() {
                if (isLeave) {
                    StorageUtil.deleteFolderContents(StorageUtil.getYearTestImgDir() + EVManager.getInstance().mMaintain.getTempYearTestId());
                    ((Activity) mContext).finish();
                } else {
                    List<String> list = EVManager.getInstance().mDevice.getPhotos();
                    if (list.isEmpty()) {
                        mShowDialog.show("请上传年检证照片!");
                    } else {
                        mProgressDialog.show();
                        // Marks the record with work type 4, attaches the photo paths, and stamps
                        // end and upload time with the same formatted current time.
                        EVManager.getInstance().mMaintain.setWorkType((byte) 4);
                        EVManager.getInstance().mMaintain.setImages(list);
                        EVManager.getInstance().mMaintain.setEndTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                        EVManager.getInstance().mMaintain.setUploadTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));

                        // Queues one upload per photo, each carrying the year-test JSON and type
                        // 9. The server path is the local path with the root dir prefix cut off.
                        // Example: with root "/r/" and item "/r/y/abc/1.jpg", the server path is
                        // "y/abc/1.jpg". Each path must start with the root dir for substring to
                        // hold.
                        for (String item : list) {
                            EventLog.logInfo(TAG, "server path -> " + item.substring(StorageUtil.getRootDir().length()));
                            EventLog.logInfo(TAG, "YearTest -> " + new Gson().toJson(EVManager.getInstance().mMaintain.getYearTest()));
                            EVManager.getInstance().mNetwork.addUpload(new EVParam.Upload(new Gson().toJson(EVManager.getInstance().mMaintain.getYearTest()), item, item.substring(StorageUtil.getRootDir().length()), 9));
                        }
                        // The token result comes back as UPLOAD_DATA with to == 9, and that
                        // handler starts the queue.
                        EVManager.getInstance().mNetwork.requestUploadToken(2, 4, EVManager.getInstance().mEVClient.getToken(), 9);
                    }
                }
            }
        });
    }

    /**
     * Uses its own ShowDialog instance, so the shared one keeps its handler. type is 1 after a
     * matching scan or a nearby location, and 2 from the menu when the status is 5. Confirming
     * sets the mode and start time, resets submit to unselected and hides the menu button.
     */
    private void showDialog(int type) {
        ShowDialog showDialog = new ShowDialog(mContext);
        showDialog.show("是否开始做年检任务?");
        showDialog.setOnClick(new ShowDialog.OnClick() {
            @Override
            public void confirm() {
                OPERATE_TYPE = type;
                EventLog.logInfo(TAG, "start time -> " + DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                EVManager.getInstance().mMaintain.setStartTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                changeSubmitState(false);
                changeRightButtonState();
            }
        });
    }

    /**
     * Offered when location failed or the user is not nearby; continuing starts the task in mode 5
     * with the same resets as showDialog.
     */
    private void showMaintainDialog() {
        DialogMaintain dialogMaintain = new DialogMaintain(mContext).initData("是否继续做该年检任务", "(本条年检记录将记录你未到达现场)", "继续年检");
        dialogMaintain.show();
        dialogMaintain.setOnClick(new DialogMaintain.OnClick() {
            @Override
            public void goon() {
                OPERATE_TYPE = 5;
                EventLog.logInfo(TAG, "start time -> " + DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                EVManager.getInstance().mMaintain.setStartTime(DateUtils.formatTime(String.valueOf(System.currentTimeMillis())));
                changeSubmitState(false);
                changeRightButtonState();
            }
        });
    }

    /**
     * Header back and the FROM_BACK UI event both go through leaveView, so both get the same
     * confirmation rules.
     */
    @Override
    public void onBack() {
        leaveView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * Single subscriber for all Event types. The branches are independent if-blocks, and each one
     * casts the event to the concrete subclass its type implies.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.ACTIVITY_RESULT) {
            // request codes: 2 camera, 3 photo album, 4 QR scan
            ActivityResultEvent activityResultEvent = (ActivityResultEvent) event;
            // Compresses the camera file in place. The last argument 10 comes back as
            // RequestEvent.count, and the COMPRESS_PHOTO branch only accepts results with count
            // 10.
            if (activityResultEvent.requestCode == 2 && activityResultEvent.resultCode == Activity.RESULT_OK) {
                EventLog.logInfo(TAG, "CAMERA_USE_REQUEST");
                String photoPath = StorageUtil.getYearTestImgDir() + EVManager.getInstance().mMaintain.getPhotoPath();
                EventLog.logInfo(TAG, "cameraPhotoPath -> " + photoPath);
                EVManager.getInstance().mDevice.compressPhoto(photoPath, photoPath, 10);
            }

            // The picked image's real path is resolved from the result Intent and compressed into
            // the path set by goPhotoAlbum.
            if (activityResultEvent.requestCode == 3 && activityResultEvent.resultCode == Activity.RESULT_OK) {
                String photoPath = MediaUtil.getPathFromIntent(activityResultEvent.data, mContext);
                String targetPath = StorageUtil.getYearTestImgDir() + EVManager.getInstance().mMaintain.getPhotoPath();
                EventLog.logInfo(TAG, "photo path -> " + photoPath);
                EVManager.getInstance().mDevice.compressPhoto(photoPath, targetPath, 10);
            }

            if (activityResultEvent.requestCode == 4 && activityResultEvent.resultCode == Activity.RESULT_OK) {
                EventLog.logInfo(TAG, "scanResult -> " + activityResultEvent.data);
                if (activityResultEvent.data != null) {
                    String scanResult = activityResultEvent.data.getStringExtra("codedContent");

                    // The QR text is comma-separated and needs at least three fields. The third
                    // field is compared as-is with the record's elevator number, while the logs
                    // show decoded values. Fewer fields or a mismatch report the wrong elevator.
                    if (scanResult.split(",").length > 2 && TextUtils.equals(scanResult.split(",")[2], EVManager.getInstance().mMaintain.getYearTestElevatorNumber())) {
                        String[] data = scanResult.split(",");
                        EventLog.logInfo(TAG, "scan device id -> " + DateUtils.decode(data[0]));
                        EventLog.logInfo(TAG, "scan year test date -> " + DateUtils.decode(data[1]));
                        EventLog.logInfo(TAG, "scan ElevatorNumber -> " + DateUtils.decode(data[2]));
                        EventLog.logInfo(TAG, "plan date -> " + EVManager.getInstance().mMaintain.getPlanCheckDate().split(" ")[0]);

                        // The plan check date is split at the first space to drop its time part,
                        // and must equal the decoded second field before the start dialog with
                        // type 1 is offered.
                        if (TextUtils.equals(EVManager.getInstance().mMaintain.getPlanCheckDate().split(" ")[0], DateUtils.decode(data[1]))) {
                            showDialog(1);
                        } else {
                            mShowDialog.show("请在该年检任务维保时间内进行年检!");
                        }
                    } else {
                        mShowDialog.show("该年检任务不是对应该电梯!");
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.COMPRESS_PHOTO) {
            RequestEvent requestEvent = (RequestEvent) event;
            // A valid result's text is the compressed file path. It is added to the device photo
            // list that submit reads, shown at the placeholder size, and submit is marked
            // selected.
            if (requestEvent.enabled && requestEvent.count == 10) {
                EVManager.getInstance().mDevice.addPhoto(requestEvent.text);
                addImage(MediaUtil.decodeSampledBitmap(requestEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000), mContext.getResources().getDimension(R.dimen.qb_px_610)), requestEvent.text);
                changeSubmitState(true);
            }
        }

        // Answers startLocation from onMenu, so it closes the progress dialog shown there. Only a
        // successful fix near the stored location leads to showDialog(1); failure and distance
        // both offer the continue dialog.
        if (event.getType() == Event.EventType.BAIDU_LOCATION) {
            FlagEvent flagEvent = (FlagEvent) event;
            mProgressDialog.dismiss();
            if (flagEvent.enabled) {
                if (EVManager.getInstance().mEVClient.isNearby(EVManager.getInstance().mMaintain.getYearTestLocation())) {
                    showDialog(1);
                } else {
                    showMaintainDialog();
                }
            } else {
                showMaintainDialog();
            }
        }

        // to == 9 matches the token request made on submit. Success starts the queue with
        // nextUpload. Failure code 90001 shows a network message; any other failure shows the note
        // sent with the event.
        if (event.getType() == Event.EventType.UPLOAD_DATA) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 9) {
                if (rangeEvent.enabled) {
                    EventLog.logInfo(TAG, "获取 TOKEN 成功");
                    EVManager.getInstance().mNetwork.nextUpload();
                } else {
                    mProgressDialog.dismiss();
                    EventLog.logInfo(TAG, "获取 TOKEN 失败");
                    if (rangeEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show(rangeEvent.note);
                    }
                }
            }
        }

        // to == 6 matches the download type used in initImage, and it follows the same success and
        // failure rules as the upload token.
        if (event.getType() == Event.EventType.DOWNLOAD_DATA) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.to == 6) {
                if (rangeEvent.enabled) {
                    EventLog.logInfo(TAG, "获取 URL 成功");
                    EVManager.getInstance().mNetwork.startDownload();
                } else {
                    mProgressDialog.dismiss();
                    EventLog.logInfo(TAG, "获取 URL 失败");
                    if (rangeEvent.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show(rangeEvent.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.CONVEY) {
            ConveyEvent conveyEvent = (ConveyEvent) event;
            // amount carries the type given to the queued items: 9 for uploads and 6 for
            // downloads. Codes 10001 to 10008 are handled with download calls and 10009 to 10015
            // with upload calls.
            if (conveyEvent.amount == 9 || conveyEvent.amount == 6) {
                switch (conveyEvent.code) {
                    case 10001:
                        EventLog.logInfo(TAG, "开始下载");
                        break;

                    // Closes the progress dialog and shows the file only when the event marks it
                    // visible.
                    case 10003:
                        mProgressDialog.dismiss();
                        if (conveyEvent.visible) {
                            addImage(MediaUtil.decodeSampledBitmap(conveyEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000), mContext.getResources().getDimension(R.dimen.qb_px_610)), conveyEvent.text);
                        }
                        EventLog.logInfo(TAG, "下载完成");
                        break;

                    case 10004:
                        EventLog.logInfo(TAG, "download progress --> " + conveyEvent.label);
                        break;

                    // Codes 10005 to 10007 call requestDownloadUrl again after logging the
                    // failure.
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

                    // A single file succeeded: it is shown if visible, and requestDownloadUrl is
                    // called again as in the failure cases.
                    case 10008:
                        EventLog.logInfo(TAG, "下载成功");
                        if (conveyEvent.visible) {
                            addImage(MediaUtil.decodeSampledBitmap(conveyEvent.text, mContext.getResources().getDimension(R.dimen.qb_px_1000), mContext.getResources().getDimension(R.dimen.qb_px_610)), conveyEvent.text);
                        }
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;

                    case 10009:
                        EventLog.logInfo(TAG, "开始上传");
                        break;

                    // Mode 6 makes the later leaveView call finish without the cancel prompt. The
                    // year-test list is re-requested with the client's company, group and user
                    // type. The dialog cannot be cancelled, so leaving goes through its confirm.
                    case 10011:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传完成");
                        OPERATE_TYPE = 6;
                        EVManager.getInstance().mNetwork.requestYearTestList(EVManager.getInstance().mEVClient.getUseCompanyId(), null, EVManager.getInstance().mEVClient.getMaintenanceGroupId(), (byte) 1, null, null, null, null, EVManager.getInstance().mEVClient.getUserType(), null, 1, 2, true);
                        ShowDialog showDialog = new ShowDialog(mContext);
                        showDialog.show("提交年检任务成功!");
                        showDialog.setCancelable(false);
                        showDialog.setOnClick(new ShowDialog.OnClick() {
                            @Override
                            public void confirm() {
                                leaveView();
                            }
                        });
                        break;

                    case 10012:
                        EventLog.logInfo(TAG, "upload progress --> " + conveyEvent.label);
                        break;

                    // Only closes the progress dialog; no message is shown for this code.
                    case 10013:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传失败网络异常");
                        break;

                    // Drops the failed file from the upload queue by its path before reporting the
                    // server error.
                    case 10014:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传失败服务器异常 path -> " + conveyEvent.text);
                        EVManager.getInstance().mNetwork.removeUpload(conveyEvent.text);
                        mShowDialog.show("上传失败服务器异常!");
                        break;

                    // Each file success calls nextUpload, and so does the token success, so queued
                    // files are sent one after another.
                    case 10015:
                        EventLog.logInfo(TAG, "上传成功");
                        EVManager.getInstance().mNetwork.nextUpload();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Treated exactly like the header back button.
     */
    @Subscribe
    public void onUIEvent(UiEvent uiEvent) {
        if (uiEvent.getType() == UiEvent.UiEventType.FROM_BACK) {
            leaveView();
        }
    }

    /**
     * Status 1 offers location or scan. Location needs a non-empty stored location; it shows
     * progress and waits for BAIDU_LOCATION. Scan opens CaptureActivity with request code 4.
     * Status 5 goes straight to the start dialog with type 2. Other statuses do nothing.
     */
    @Override
    public void onMenu() {
        if (EVManager.getInstance().mMaintain.getYearTestStatus() == 1) {
            DialogMaintainTask dialogMaintainTask = new DialogMaintainTask(mContext).initData("定位做年检", "扫一扫做年检");
            dialogMaintainTask.show();
            dialogMaintainTask.setOnClickSelect(new DialogMaintainTask.OnClick() {
                @Override
                public void location() {
                    if (!TextUtils.isEmpty(EVManager.getInstance().mMaintain.getYearTestLocation())) {
                        mProgressDialog.show();
                        EVManager.getInstance().mEVClient.startLocation();
                    } else {
                        mShowDialog.show("电梯坐标数据有误!");
                    }
                }

                @Override
                public void scanQr() {
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, CaptureActivity.class), 4);
                }
            });
        }

        if (EVManager.getInstance().mMaintain.getYearTestStatus() == 5) {
            showDialog(2);
        }
    }

    /**
     * Both dialogs are used throughout and are never created here, so they must be set before
     * initData and before any event arrives. Returns this for chaining.
     */
    public YearTestFromView setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        this.mProgressDialog = progressDialog;
        this.mShowDialog = showDialog;
        return this;
    }

    /**
     * With no shared record the Activity finishes and nothing is shown. Otherwise it creates the
     * temp photo folder named by tempYearTestId before any photo path under it is used.
     */
    public YearTestFromView initData(int operateType) {
        if (EVManager.getInstance().mMaintain != null) {
            StorageUtil.createDir(StorageUtil.getYearTestImgDir() + EVManager.getInstance().mMaintain.getTempYearTestId());

            OPERATE_TYPE = operateType;
            mElevatorNumberTv.setText(EVManager.getInstance().mMaintain.getYearTestElevatorNumber());
            mMaintenanceGroupTv.setText(EVManager.getInstance().mMaintain.getMaintenanceGroup());
            mPlanCheckDateTv.setText(EVManager.getInstance().mMaintain.getPlanCheckDate());

            StringBuffer lastDateStr = new StringBuffer();

            // Statuses 1 to 3 show the absolute day difference between today at midnight, parsed
            // with the date-only pattern, and the plan time, parsed with the full pattern.
            // Math.abs drops the sign: a result of -3 shows as 3 followed by the day unit. Status
            // 4 shows a completed label, status 5 adds an overdue prefix, and other statuses leave
            // the text empty.
            switch (EVManager.getInstance().mMaintain.getYearTestStatus()) {
                case 1:
                    long planTime = DateUtils.parseTime(EVManager.getInstance().mMaintain.getPlanCheckDate(), "yyyy-MM-dd HH:mm:ss");
                    lastDateStr.append(Math.abs(DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getToday(), "yyyy-MM-dd"), planTime, 3)));
                    lastDateStr.append("天");
                    break;

                case 2:
                    planTime = DateUtils.parseTime(EVManager.getInstance().mMaintain.getPlanCheckDate(), "yyyy-MM-dd HH:mm:ss");
                    lastDateStr.append(Math.abs(DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getToday(), "yyyy-MM-dd"), planTime, 3)));
                    lastDateStr.append("天");
                    break;

                case 3:
                    planTime = DateUtils.parseTime(EVManager.getInstance().mMaintain.getPlanCheckDate(), "yyyy-MM-dd HH:mm:ss");
                    lastDateStr.append(Math.abs(DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getToday(), "yyyy-MM-dd"), planTime, 3)));
                    lastDateStr.append("天");
                    break;

                case 4:
                    lastDateStr.append("已完成");
                    break;

                case 5:
                    planTime = DateUtils.parseTime(EVManager.getInstance().mMaintain.getPlanCheckDate(), "yyyy-MM-dd HH:mm:ss");
                    long lastTime = Math.abs(DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getToday(), "yyyy-MM-dd"), planTime, 3));
                    lastDateStr.append("已逾期");
                    lastDateStr.append(lastTime);
                    lastDateStr.append("天");
                    break;

                default:
                    break;
            }
            mLastDataTv.setText(lastDateStr.toString());

            // Must follow the mode assignment above. The two state calls then apply that mode to
            // the submit button and the menu button.
            initImage();
            changeSubmitState(false);
            changeRightButtonState();
        } else {
            ((Activity) mContext).finish();
        }

        return this;
    }
}
