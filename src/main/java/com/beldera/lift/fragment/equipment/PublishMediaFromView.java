/*
 * Shows one published item's title, release and play dates and publisher, its image and video
 * views, and a paged, pull-to-refresh list of elevators, all read from shared EVManager state.
 * Callers create it, call setDialog, then call initData; initData fills the header, creates the
 * local media folders and sends the media request and the first elevator-page request. Replies
 * come back as EventBus events while the view is attached. The media reply builds the image and
 * video views and starts downloading, and image downloads may add their images as they finish.
 * Leaving may finish the host Activity depending on the operate type, and detaching clears the
 * shared elevator and publish data.
 */
package com.beldera.lift.fragment.equipment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnItemClickListener;
import app.event.ConveyEvent;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.TitleEvent;
import app.events.ui.UiEvent;
import app.listener.RefreshListener;
import app.log.EventLog;
import app.util.MediaUtil;
import app.util.StorageUtil;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.beldera.lift.R;
import com.beldera.lift.adapter.PublishElevatorAdapter;
import com.beldera.lift.bean.user.Publish;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;
import com.beldera.lift.widget.refresh.NormalFooterView;
import com.beldera.lift.widget.refresh.NormalHeadView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述:发布媒体详情及电梯列表
 */
public class PublishMediaFromView extends LinearLayout implements IOperateIntent,
        OnBackListener, OnItemClickListener, RefreshListener {
    /**
     * Log tag used by every EventLog call below.
     */
    public static final String TAG = PublishMediaFromView.class.getSimpleName();
    /**
     * Set in init and cast to Activity in leaveView and initData, so the view must be built with
     * an Activity context.
     */
    public Context mContext;
    public HeadLayout mHeadLayout;
    //视频和图片列表
    public LinearLayout mLayoutVideo, mLayoutImage;
    //发布日期,播放日期,发布人
    public TextView mReleaseDate, mPlayDate, mReleaseUserName;
    //电梯列表
    public RecyclerView mRecyclerView;
    /**
     * Gets this view as its item-click listener, starts with the shared lift list, and has
     * refreshItems called after each successful elevator reply.
     */
    public PublishElevatorAdapter mPublishElevatorAdapter;
    /**
     * Both the refresh and the load-more indicators are stopped in the PUBLISH_ELEVATOR handler,
     * on success or failure.
     */
    public PullToRefreshLayout mRefreshLayout;
    //进度和提示对话框
    public ProgressDialog mProgressDialog;
    /**
     * Supplied by setDialog and shown when an upload fails at the server; the upload-complete case
     * builds its own local dialog instead.
     */
    public ShowDialog mShowDialog;
    //操作类型
    public int OPERATE_TYPE = 0;

    public PublishMediaFromView(Context context) {
        super(context);
        init(context);
    }

    public PublishMediaFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMediaFromView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 添加图片和视频展示
     */
    private void addMediaView() {
        // Rebuilt by updatePublishList just before this runs; entries whose type is neither 1 nor
        // 2 add nothing.
        List<Publish> mPublishList = EVManager.getInstance().mEquipment.getPublishList();
        for (Publish publish : mPublishList) {
            // Type 1 is an image, stored at image dir + publishId + separator + content name,
            // inside the folder initData creates.
            if (publish.getPublishType() == 1) {
                String imgPath = StorageUtil.getPublishImgDir() +
                        EVManager.getInstance().mEquipment.getPublishId() + File.separator +
                        publish.getPublishContent();
                // A cached file is decoded to about qb_px_1000 by qb_px_610 and shown at once;
                // otherwise only a download is queued, and the image appears later from a download
                // event.
                if (StorageUtil.fileExists(imgPath)) {
                    //图片已下载,直接加载显示
                    Bitmap mBitmap = MediaUtil.decodeSampledBitmap(imgPath,
                            mContext.getResources().getDimension(R.dimen.qb_px_1000),
                            mContext.getResources().getDimension(R.dimen.qb_px_610));
                    addImage(mBitmap, imgPath);
                } else {
                    //图片未下载,下载图片
                    EVManager.getInstance().mNetwork.addDownload(new EVParam.Download(imgPath,
                            publish.getPublishContent(), publish.getDirUrl(),
                            1));
                }
            }

            // Type 2 is a video: a card is always added, with a thumbnail only when the file is
            // already local and a null bitmap otherwise.
            if (publish.getPublishType() == 2) {
                Bitmap mBitmap = null;
                String videoPath = StorageUtil.getPublishVideoDir() +
                        EVManager.getInstance().mEquipment.getPublishId() + File.separator +
                        publish.getPublishContent();
                if (StorageUtil.fileExists(videoPath)) {
                    mBitmap = MediaUtil.getVideoThumbnail(videoPath,
                            (int) mContext.getResources().getDimension(R.dimen.qb_px_1080),
                            (int) mContext.getResources().getDimension(R.dimen.qb_px_610),
                            1);
                }
                // The size label is the raw publish size with "MB" appended, so 12 becomes "12MB".
                RelativeLayout mPublishVideoView = new PublishVideoView(mContext).initData(
                        publish.getPublishName(),
                        publish.getPublishSize() + "MB",
                        mBitmap
                );
                // Only the content name is kept as the tag; the click handler rebuilds the full
                // path from it and the current publishId.
                mPublishVideoView.setTag(publish.getPublishContent());
                mPublishVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = (String) v.getTag();
                        String videoPath = StorageUtil.getPublishVideoDir() +
                                EVManager.getInstance().mEquipment.getPublishId() + File.separator + path;
                        // Posts a media event of kind 2 carrying both the name and the full path,
                        // without checking that the file exists locally.
                        EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA,
                                2, path, videoPath));
                    }
                });
                mLayoutVideo.addView(mPublishVideoView);
            }
        }

        // Called once after the loop to begin downloading; the download-failure and image-success
        // cases call it again.
        EVManager.getInstance().mNetwork.requestDownloadUrl();
    }

    /**
     * 根据操作类型退出页面
     */
    private void leaveView() {
        // Example: after initData(3), back finishes the Activity, while with 1, 2 or 5 nothing
        // happens here; after an upload completes the type is 6, so the dialog's confirm finishes
        // it.
        if (OPERATE_TYPE != 1 &&
                OPERATE_TYPE != 2 &&
                OPERATE_TYPE != 5) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 获取电梯列表
     */
    private void getElevatorList(int pageNum, boolean isClear) {
        // Passes the company id, the publishId, two nulls, the page, a fixed 1 and the clear flag;
        // the reply arrives as a PUBLISH_ELEVATOR event.
        EVManager.getInstance().mNetwork.getPublishElevatorList(EVManager.getInstance().mEVClient.getCompanyId(),
                EVManager.getInstance().mEquipment.getPublishId(), null, null, pageNum,
                1, isClear);
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {
        mContext = context;
        // Inflated without attaching and then added, so the layout root is this LinearLayout's
        // single child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_media_from, this, false);
        addView(view);

        mHeadLayout = view.findViewById(R.id.headFrameLayout);
        mHeadLayout.setOnBackListener(this);
        // INVISIBLE hides the right image but keeps its space in the header.
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);

        mLayoutVideo = view.findViewById(R.id.layout_video);
        mLayoutImage = view.findViewById(R.id.layout_image);
        mReleaseDate = view.findViewById(R.id.tv_release_date_value);
        mPlayDate = view.findViewById(R.id.tv_play_date_value);
        mReleaseUserName = view.findViewById(R.id.tv_release_user_name_value);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setHeaderView(new NormalHeadView(mContext));
        mRefreshLayout.setFooterView(new NormalFooterView(mContext));
        // One listener serves both pull-down refresh and pull-up load more.
        mRefreshLayout.setRefreshListener(this); //refresh listener two in one
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPublishElevatorAdapter = new PublishElevatorAdapter(this);
        mRecyclerView.setAdapter(mPublishElevatorAdapter);
        // Shows whatever elevators the shared store already holds until the first page reply
        // arrives.
        mPublishElevatorAdapter.setItems(EVManager.getInstance().mLift.getLiftList());
    }

    /**
     * 添加图片
     *
     * @param bitmap 图片
     * @param path   路径
     */
    private void addImage(Bitmap bitmap, String path) {
        ImageView img = new ImageView(mContext);

        // Each image box is qb_px_1080 wide and qb_px_810 high with a qb_px_20 bottom gap;
        // getDimension returns floats, which are truncated to int.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                (int) mContext.getResources().getDimension(R.dimen.qb_px_1080),
                (int) mContext.getResources().getDimension(R.dimen.qb_px_810));
        ll.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.qb_px_20));

        img.setLayoutParams(ll);
        // CENTER_INSIDE keeps the aspect ratio and never scales up, so a smaller decoded bitmap
        // sits centred on the black background.
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        img.setImageBitmap(bitmap);
        img.setBackgroundColor(Color.parseColor("#000000"));
        // Unlike on video cards, the tag here is the full file path, posted with media kind 1 on
        // click.
        img.setTag(path);
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = (String) v.getTag();
                EventLog.logInfo(TAG, "img path -> " + path);
                EventBus.getDefault().post(new TitleEvent(UiEvent.UiEventType.UI_MEDIA,
                        1, path));
            }
        });
        mLayoutImage.addView(img);
    }


    public PublishMediaFromView initData(int menuType) {
        // With no equipment loaded the Activity is finished and nothing else runs, so OPERATE_TYPE
        // keeps its earlier value.
        if (EVManager.getInstance().mEquipment == null) {
            ((Activity) mContext).finish();
            return this;
        }

        //创建目录
        EventLog.logInfo(TAG, "path -> " + StorageUtil.getPublishImgDir()
                + EVManager.getInstance().mEquipment.getPublishId());
        // Both folders must exist before addMediaView queues downloads into them.
        StorageUtil.createDir(StorageUtil.getPublishImgDir()
                + EVManager.getInstance().mEquipment.getPublishId());
        StorageUtil.createDir(StorageUtil.getPublishVideoDir() +
                EVManager.getInstance().mEquipment.getPublishId());

        //设置头部标题
        OPERATE_TYPE = menuType;
        mHeadLayout.titleTv.setText(EVManager.getInstance().mEquipment.getTitle());
        //设置发布日期
        mReleaseDate.setText(EVManager.getInstance().mEquipment.getReleaseDate());
        //设置播放日期
        mPlayDate.setText(EVManager.getInstance().mEquipment.getPlayDate());
        //设置发布人
        mReleaseUserName.setText(EVManager.getInstance().mEquipment.getReleaseUserName());

        //请求发布媒体
        EVManager.getInstance().mNetwork.getPublishMedia(EVManager.getInstance().mEquipment.getPublishId());

        //读取电梯列表
        getElevatorList(1, true);

        return this;
    }

    /**
     * Call before any upload or download events arrive, since several CONVEY cases dismiss
     * mProgressDialog directly.
     */
    public PublishMediaFromView setDialog(ProgressDialog pd, ShowDialog sd) {
        mProgressDialog = pd;
        mShowDialog = sd;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        // The subscription exists only between attach and detach, so events posted outside that
        // window are not delivered here.
        super.onAttachedToWindow();
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBack() {
        //退出页面
        leaveView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the shared elevator and publish data so that state does not carry over to the
        // next screen.
        EVManager.getInstance().mLift.clearLiftList();
        EVManager.getInstance().mEquipment.clearPublishData();

        //取消注册
        EventBus.getDefault().unregister(this);
    }

    //接收事件
    @Subscribe
    public void onEvent(Event event) {
        // On success the publish list is rebuilt first, because addMediaView reads it.
        if (event.getType() == Event.EventType.PUBLISH_MEDIA_CHILD) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                EVManager.getInstance().mEquipment.updatePublishList();
                addMediaView();
            } else {
                // A from value of 90001 gets the fixed message; any other failure shows the
                // event's note.
                if (rangeEvent.from == 90001) {
                    Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, rangeEvent.note, Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (event.getType() == Event.EventType.DOWNLOAD_DATA) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Downloads start only when this reply is enabled and its to field equals 1; any other
            // reply is ignored.
            if (rangeEvent.to == 1 && rangeEvent.enabled) {
                EVManager.getInstance().mNetwork.startDownload();
            }
        }

        if (event.getType() == Event.EventType.PUBLISH_ELEVATOR) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Both indicators are stopped on every reply, so neither keeps spinning after a failed
            // page.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (rangeEvent.enabled) {
                mPublishElevatorAdapter.refreshItems();
            } else {
                if (rangeEvent.from == 90001) {
                    Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, rangeEvent.note, Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (event.getType() == Event.EventType.CONVEY) {
            ConveyEvent conveyEvent = (ConveyEvent) event;
            // CONVEY events whose amount is neither 16 nor 1 are ignored.
            if (conveyEvent.amount != 16 &&
                    conveyEvent.amount != 1) {
                return;
            }
            switch (conveyEvent.code) {
                case 10009: {
                    EventLog.logInfo(TAG, "开始上传");
                }
                break;
                case 10011: {
                    // Sets OPERATE_TYPE to 6 so that leaveView, called from this dialog's confirm,
                    // finishes the Activity; the dialog can't be cancelled.
                    mProgressDialog.dismiss();
                    EventLog.logInfo(TAG, "上传完成");
                    OPERATE_TYPE = 6;
                    ShowDialog mShowDialog = new ShowDialog(mContext);
                    mShowDialog.show("提交检修工单成功!");
                    mShowDialog.setCancelable(false);
                    mShowDialog.setOnClick(new ShowDialog.OnClick() {
                        @Override
                        public void confirm() {
                            //退出页面
                            leaveView();
                        }
                    });
                }
                break;
                case 10012: {
                    //上传进度
                    EventLog.logInfo(TAG, "upload progress --> " + conveyEvent.label);
                }
                break;
                case 10013: {
                    mProgressDialog.dismiss();
                    EventLog.logInfo(TAG, "上传失败网络异常");
                }
                break;
                case 10014: {
                    mProgressDialog.dismiss();
                    EventLog.logInfo(TAG, "上传失败服务器异常 path -> " + conveyEvent.text);
                    // The failed upload is removed by its path before the dialog from setDialog is
                    // shown.
                    EVManager.getInstance().mNetwork.removeUpload(conveyEvent.text);
                    mShowDialog.show("上传失败服务器异常!");
                }
                break;
                case 10015: {
                    EventLog.logInfo(TAG, "上传成功");
                    // Each successful upload asks the network layer for the next one.
                    EVManager.getInstance().mNetwork.nextUpload();
                }
                break;
                case 10001: {
                    EventLog.logInfo(TAG, "开始下载");
                }
                break;
                case 10003: {
                    // The progress dialog is dismissed, and the image is added only when visible
                    // is set, using text as the file path.
                    mProgressDialog.dismiss();
                    if (conveyEvent.visible) {
                        Bitmap mBitmap = MediaUtil.decodeSampledBitmap(conveyEvent.text,
                                mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                mContext.getResources().getDimension(R.dimen.qb_px_610));
                        addImage(mBitmap, conveyEvent.text);
                    }
                    EventLog.logInfo(TAG, "下载完成 -> " + conveyEvent.visible);
                }
                break;
                case 10004: {
                    //下载进度
                    EventLog.logInfo(TAG, "download progress --> " + conveyEvent.label);
                }
                break;
                case 10005: {
                    EventLog.logInfo(TAG, "网络下载失败");
                    // After a failure requestDownloadUrl is called again, the same call
                    // addMediaView makes to begin downloading.
                    EVManager.getInstance().mNetwork.requestDownloadUrl();
                }
                break;
                case 10006: {
                    EventLog.logInfo(TAG, "文件保存下载失败");
                    EVManager.getInstance().mNetwork.requestDownloadUrl();
                }
                break;
                case 10007: {
                    EventLog.logInfo(TAG, "服务器返回下载失败");
                    EVManager.getInstance().mNetwork.requestDownloadUrl();
                }
                break;
                case 10008: {
                    EventLog.logInfo(TAG, "图片下载成功");
                    // Uses the same image rule as 10003, but leaves the progress dialog alone and
                    // requests another download URL.
                    if (conveyEvent.visible) {
                        Bitmap mBitmap = MediaUtil.decodeSampledBitmap(conveyEvent.text,
                                mContext.getResources().getDimension(R.dimen.qb_px_1000),
                                mContext.getResources().getDimension(R.dimen.qb_px_610));
                        addImage(mBitmap, conveyEvent.text);
                    }
                    EVManager.getInstance().mNetwork.requestDownloadUrl();
                }
                break;
            }
        }
    }

    //接收事件
    @Subscribe
    public void onUIEvent(UiEvent event) {
        // Back events posted from elsewhere in the UI take the same exit path as the header back
        // button.
        if (event.getType() == UiEvent.UiEventType.FROM_BACK) {
            //退出页面
            leaveView();
        }
    }

    public void onItemLongClick(View v) {

    }

    @Override
    public void onItemClick(View v) {

    }

    /**
     * Pull-down reloads page 1 and clears the existing rows.
     */
    @Override
    public void refresh() {
        //刷新电梯列表
        getElevatorList(1, true);
    }

    @Override
    public void loadMore() {
        // Example: at pageNum 2 of pageCount 3, page 3 is loaded and appended; at pageNum 3 the
        // next page would be 4, which exceeds the count, so load more just stops.
        int num = EVManager.getInstance().mLift.getPageNum() + 1;
        if (num > EVManager.getInstance().mLift.getPageCount()) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        getElevatorList(num, false);
    }
}
