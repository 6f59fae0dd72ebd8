/*
 * Side menu that forwards setting, follow and exit taps to a host listener and clears device data
 * on the clear button. After a remembered login it fills in the user's name, phone, role and head
 * image. It registers with the EventBus when constructed and unregisters on detach. Loading the
 * head image runs across three events keyed on marker 15: LOGIN queues a download and asks for its
 * URL, a successful DOWNLOAD_DATA starts the download, and a CONVEY with code 10003 decodes the
 * file into the image view.
 */
package com.beldera.lift.fragment.personal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.ConveyEvent;
import app.event.Event;
import app.event.LoginEvent;
import app.event.RangeEvent;
import app.log.EventLog;
import app.util.AppUtil;
import app.util.MediaUtil;
import app.util.ScreenUtil;
import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalView extends RelativeLayout implements View.OnClickListener {

    public static final String TAG = PersonalView.class.getSimpleName();
    public Context mContext;
    public TextView mTvUsername;
    public TextView mTvPhone;
    public TextView mTvRole;
    public ImageView mHeadImg;

    /**
     * Must be set through setOnMenuClickListener before any menu item is tapped, because onClick
     * calls it without a null check.
     */
    public OnMenuClickListener mOnMenuClickListener;

    public interface OnMenuClickListener {

        void setting();

        void follow();

        void exit();

    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mOnMenuClickListener = listener;
    }

    public PersonalView(Context context) {
        this(context, null);
    }

    public PersonalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here with null attrs and style 0, so init runs exactly
     * once whichever constructor is used.
     */
    public PersonalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.mContext = context;

        EventBus.getDefault().register(this);

        // Inflated straight into this layout, so the menu's views become children here and can be
        // found in onFinishInflate.
        LayoutInflater.from(mContext).inflate(R.layout.layout_menu, this);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mHeadImg = (ImageView) findViewById(R.id.iv_head);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvRole = (TextView) findViewById(R.id.tv_role);

        TextView mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvVersion.setText("1.1.27");

        findViewById(R.id.btn_exit).setOnClickListener(this);

        findViewById(R.id.btn_clear).setOnClickListener(this);

        findViewById(R.id.item_setting).setOnClickListener(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.item_setting:
                mOnMenuClickListener.setting();
                break;

            case R.id.item_follow:
                mOnMenuClickListener.follow();
                break;

            case R.id.btn_exit:
                mOnMenuClickListener.exit();
                break;

            case R.id.btn_clear:
                // The clear button touches only the device data, not the user session.
                EVManager.getInstance().mDevice.clear();
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(Event event) {

        // Nothing is shown unless the login was remembered.
        if (event.getType() == Event.EventType.LOGIN) {
            LoginEvent loginEvent = (LoginEvent) event;
            if (loginEvent.remember) {
                mTvUsername.setText(EVManager.getInstance().mEVClient.getUserName());
                mTvPhone.setText(EVManager.getInstance().mEVClient.getPhone());
                mTvRole.setText(EVManager.getInstance().mEVClient.getRoleName());

                EventLog.logInfo(TAG, "is Exists -> " + StorageUtil.fileExists(StorageUtil.getHeadImgPath(mContext)));
                EventLog.logInfo(TAG, "UserHeadImg -> " + EVManager.getInstance().mEVClient.getHeadImg());

                if (!TextUtils.isEmpty(EVManager.getInstance().mEVClient.getHeadImg())) {
                    // A download is queued only when the client has a head image value and no file
                    // exists yet at the head image path, so an image already on disk is not
                    // fetched again here.
                    if (!StorageUtil.fileExists(StorageUtil.getHeadImgPath(mContext))) {
                        EventLog.logInfo(TAG, "head not is exists");
                        // 15 marks the head image download.
                        EVManager.getInstance().mNetwork.addDownload(new EVParam.Download(StorageUtil.getHeadImgPath(mContext),
                                EVManager.getInstance().mEVClient.getHeadImg(), 15));
                        // If the URL request cannot be started, the queued download is finished at
                        // once instead of waiting for a DOWNLOAD_DATA event.
                        if (!EVManager.getInstance().mNetwork.requestDownloadUrl())
                            EVManager.getInstance().mNetwork.finishDownload();
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.DOWNLOAD_DATA) {
            RangeEvent responseEvent = (RangeEvent) event;
            if (responseEvent.enabled) {
                EventLog.logInfo(TAG, "获取 头像URL 成功");
                // Events with other download markers are ignored. Only marker 15 starts the
                // download or shows a toast, and a from value of 90001 picks a fixed message over
                // the event's note.
                if (responseEvent.to == 15) {
                    EVManager.getInstance().mNetwork.startDownload();
                }
            } else {
                if (responseEvent.to == 15) {
                    if (responseEvent.from == 90001) {
                        AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                    } else {
                        AppUtil.showToastInternal(mContext, responseEvent.note);
                    }
                }
            }
        }

        if (event.getType() == Event.EventType.CONVEY) {
            ConveyEvent conveyEvent = (ConveyEvent) event;
            if (conveyEvent.amount == 15) {
                if (conveyEvent.code == 10003) {
                    EventLog.logInfo(TAG, "下载 头像图片 成功");
                    if (conveyEvent.visible) {
                        // text is passed as the file to decode, sampled to a 180 dp square; at a
                        // density of 2 that is 360 by 360 pixels. Nothing is set when visible is
                        // false.
                        mHeadImg.setImageBitmap(MediaUtil.decodeSampledBitmap(conveyEvent.text,
                                ScreenUtil.dpToPx(mContext, 180), ScreenUtil.dpToPx(mContext, 180)));

                    }
                }
            }
        }

    }

}
