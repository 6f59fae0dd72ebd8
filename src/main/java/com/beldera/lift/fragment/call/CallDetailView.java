/*
 * Shows the call selected in EVManager's equipment model: its start and end times, company,
 * elevator name (also used as the title), caller and picture. If the picture file already exists
 * under the storage root, it is decoded and shown directly. Otherwise it is queued as a download
 * tagged 17, and its progress arrives over EventBus. A DOWNLOAD_DATA RangeEvent with to 17 starts
 * the transfer once a URL is obtained. CONVEY events with amount 17 then report progress and
 * finished files, which are decoded and inserted at the front of the picture layout. setDialog
 * must run before initData, because the download path shows the progress dialog. Detaching clears
 * the shared equipment model and unregisters from EventBus.
 */
package com.beldera.lift.fragment.call;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.ConveyEvent;
import app.event.Event;
import app.event.Event.EventType;
import app.event.RangeEvent;
import app.events.ui.TitleEvent;
import app.events.ui.UiEvent;
import app.log.EventLog;
import app.util.MediaUtil;
import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallDetailView extends HeadLayout implements OnBackListener {
    public static final String TAG = CallDetailView.class.getSimpleName();
    public Context mContext;
    public HeadLayout mHeadLayout;

    public TextView mCallTime;
    public TextView mCallEndTime;
    public TextView mUseCompany;
    public TextView mElevatorName;
    public TextView mCallUser;
    public ShowDialog mShowDialog;
    public ProgressDialog mProgressDialog;
    public FrameLayout mPictureLayout;

    public CallDetailView(Context context) {
        this(context, null);
    }

    public CallDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    public void init(Context context) {
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_call_detail, this, false);
        addView(mView);

        mHeadLayout = mView.findViewById(R.id.headFrameLayout);
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        mHeadLayout.setOnBackListener(this);
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));

        mCallTime = mView.findViewById(R.id.tv_call_time_value);
        mCallEndTime = mView.findViewById(R.id.tv_call_end_time_value);
        mUseCompany = mView.findViewById(R.id.tv_use_company_value);
        mElevatorName = mView.findViewById(R.id.tv_elevator_name_value);
        mCallUser = mView.findViewById(R.id.tv_call_user_value);
        mPictureLayout = mView.findViewById(R.id.picture_layout);
    }

    public CallDetailView initData() {
        // Without an equipment model the host activity is finished, so mContext must be an
        // Activity; the method still returns this.
        if (EVManager.getInstance().mEquipment == null) {
            ((Activity) mContext).finish();
        } else {
            // Creates a folder named after the selected id under the picture directory before the
            // fields are filled.
            StorageUtil.createDir(StorageUtil.getPictureDir()
                    + EVManager.getInstance().mEquipment.getSelectedId());
            mCallTime.setText(EVManager.getInstance().mEquipment.getCallTime());
            mCallEndTime.setText(EVManager.getInstance().mEquipment.getCallEndTime());
            mUseCompany.setText(EVManager.getInstance().mEquipment.getUseCompany());
            mElevatorName.setText(EVManager.getInstance().mEquipment.getElevatorName());
            mCallUser.setText(EVManager.getInstance().mEquipment.getCallUser());

            mHeadLayout.titleTv.setText(EVManager.getInstance().mEquipment.getElevatorName());

            initImg();

        }

        return this;
    }

    private void initImg() {

        // The path must not be null, since isEmpty is called on it directly. An empty path means
        // no picture, and the method does nothing.
        String taskImgPath = EVManager.getInstance().mEquipment.getImgPath();
        EventLog.logInfo(TAG, "图片 taskImgPath -> " + taskImgPath);

        if (!taskImgPath.isEmpty()) {
            // The relative image path is joined to the storage root to get the local file. The
            // same relative path is also the download's second argument.
            if (StorageUtil.fileExists(StorageUtil.getRootDir() + taskImgPath)) {
                EventLog.logInfo(TAG, "图片已存在");
                // Decodes the image sampled to the qb_px_1000 by qb_px_610 size, the same size
                // addImage gives the ImageView.
                Bitmap bitmap = MediaUtil.decodeSampledBitmap(StorageUtil.getRootDir()
                        + taskImgPath, mContext.getResources().getDimension(R.dimen.qb_px_1000),
                        mContext.getResources().getDimension(R.dimen.qb_px_610));
                addImage(bitmap, StorageUtil.getRootDir() + taskImgPath);
            } else {
                EVParam.Download down = new EVParam.Download(StorageUtil.getRootDir()
                        + taskImgPath, taskImgPath, 17);
                // If requestDownloadUrl returns true, the progress dialog stays up until a later
                // DOWNLOAD_DATA or CONVEY event dismisses it. If it returns false, finishDownload
                // runs instead and no dialog is shown.
                EVManager.getInstance().mNetwork.addDownload(down);
                if(EVManager.getInstance().mNetwork.requestDownloadUrl()){
                    mProgressDialog.show();
                }else{
                    EVManager.getInstance().mNetwork.finishDownload();
                }
            }

        }
    }

    private void addImage(Bitmap bitmap, String uri) {
        // keep at most three children: drop the oldest image at the end
        if (mPictureLayout.getChildCount() == 3) {
            mPictureLayout.removeViewAt(mPictureLayout.getChildCount() - 1);
        }

        ImageView mImg = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        (int) mContext.getResources().getDimension(R.dimen.qb_px_1000),
                        (int) mContext.getResources().getDimension(R.dimen.qb_px_610));
        layoutParams.setMargins(0, 0, 0, (int) getResources()
                .getDimension(R.dimen.qb_px_20));
        // Width and height use the same dimensions as the decode, and FIT_XY stretches the bitmap
        // to fill them exactly.
        mImg.setLayoutParams(layoutParams);
        mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mImg.setImageBitmap(bitmap);
        mImg.setBackgroundColor(Color.parseColor("#000000"));
        // The full path is stored on the view, so the click listener reads it from the tapped
        // view.
        mImg.setTag(uri);


        mPictureLayout.addView(mImg, 0);

        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = (String) v.getTag();
                EventLog.logInfo(TAG, "查看图片 path -> " + path);
                // A click does not open the image here; it posts a UI_MEDIA TitleEvent with 1 and
                // the image path.
                EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA,
                        1, path));
            }
        });

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared equipment model before unregistering, so the selected call's data does
        // not stay after this screen leaves the window.
        EVManager.getInstance().mEquipment.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBack() {
        ((Activity) mContext).finish();
    }


    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == EventType.DOWNLOAD_DATA) {
            RangeEvent range = (RangeEvent) event;
            // A to value of 17 matches the tag given to the Download in initImg; other replies are
            // ignored.
            if (range.to == 17) {
                if (range.enabled) {
                    EventLog.logInfo(TAG, "获取 URL 成功");
                    // Once a URL is obtained, the transfer starts; from here on it reports through
                    // CONVEY events, not this branch.
                    EVManager.getInstance().mNetwork.startDownload();
                } else {
                    // On failure the dialog is closed and ShowDialog explains why. A from value of
                    // 90001 gets a fixed message instead of the event's note.
                    mProgressDialog.dismiss();
                    EventLog.logInfo(TAG, "获取 URL 失败");
                    if (range.from == 90001) {
                        mShowDialog.show("当前网络异常!请检查手机网络是否正常!");
                    } else {
                        mShowDialog.show(range.note);
                    }

                }

            }
        }

        if (event.getType() == EventType.CONVEY) {
            ConveyEvent convey = (ConveyEvent) event;
            // Only CONVEY events with amount 17, the download tag used above, are handled.
            if (convey.amount == 17) {
                switch (convey.code) {
                    // The codes from 10009 through 10015, plus 10011, only log or dismiss the
                    // progress dialog; none of them change the pictures.
                    case 10009:
                        EventLog.logInfo(TAG, "开始上传");
                        break;
                    case 10012:
                        //上传进度
                        EventLog.logInfo(TAG, "upload progress --> " + convey.label);
                        break;
                    case 10013:
                        EventLog.logInfo(TAG, "上传失败网络异常");
                        mProgressDialog.dismiss();
                        break;
                    case 10014:
                        mProgressDialog.dismiss();
                        break;
                    case 10015:
                        EventLog.logInfo(TAG, "上传成功");
                        break;
                    case 10011:
                        mProgressDialog.dismiss();
                        EventLog.logInfo(TAG, "上传完成");
                        break;
                    case 10001:
                        //开始下载
                        EventLog.logInfo(TAG, "开始下载");
                        break;
                    case 10005:
                        //网络错误
                        EventLog.logInfo(TAG, "网络下载失败");
                        // Codes 10005, 10006 and 10007 each call requestDownloadUrl again without
                        // dismissing the dialog, so it stays up until a later code closes it.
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
                        // convey.text is used as the saved file's path. When visible is set, the
                        // file is decoded and added, then requestDownloadUrl is called again while
                        // the dialog stays open.
                        if (convey.visible) {
                            Bitmap bitmap = MediaUtil.decodeSampledBitmap(convey.text,
                                    mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610));
                            addImage(bitmap, convey.text);
                        }
                        EVManager.getInstance().mNetwork.requestDownloadUrl();
                        break;
                    case 10003:
                        //下载完成
                        mProgressDialog.dismiss();
                        if (convey.visible) {
                            Bitmap bitmap = MediaUtil.decodeSampledBitmap(convey.text,
                                    mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                    mContext.getResources().getDimension(R.dimen.qb_px_610));
                            addImage(bitmap, convey.text);
                        }
                        EventLog.logInfo(TAG, "下载完成");
                        break;
                    case 10004:
                        //下载进度
                        EventLog.logInfo(TAG, "download progress --> " + convey.label);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns this so it can be chained. Both dialogs must be set before initData can reach the
     * download path or an event handler can show or dismiss them.
     */
    public CallDetailView setDialog(ProgressDialog mProgressDialog, ShowDialog mShowDialog) {
        this.mProgressDialog = mProgressDialog;
        this.mShowDialog = mShowDialog;
        return this;
    }
}
