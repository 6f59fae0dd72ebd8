/*
 * Shows the current lift's name and ARD id, read from the EVManager singleton, and starts the ARD
 * after the user proves their identity. A submit click opens DialogStartARD: getCode requests a
 * code image, which comes back as a BITMAP event, and confirm sends a password check, answered by
 * CHECK_PWD. On success, startARD publishes an MQTT command on the lift's gateway topic and saves
 * a start record, answered by SAVE_ARD_START. A successful save finishes the hosting Activity.
 * setDialog must run before any click, since the progress dialog is shown and dismissed along this
 * whole path.
 */
package com.beldera.lift.fragment.lift.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.BitmapEvent;
import app.event.Event;
import app.event.OptionsEvent;
import app.event.RangeEvent;
import app.util.AppUtil;
import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.ARDStar;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.MqttSendUtil;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

/**
 * ARD启动 (FromActivity 10010)
 */
public class ARDSetView extends ConstraintLayout implements IOperateIntent, View.OnClickListener, OnBackListener {

    /**
     * Must be an Activity: onBack and the success path cast it to finish the screen.
     */
    public Context mContext;

    public static final String TAG = ARDSetView.class.getSimpleName();

    /* 当前操作类型 */
    public int OPERATE_TYPE = 0;

    /**
     * Supplied by setDialog. The progress dialog is shown in confirm and dismissed at an empty
     * gateway, a failed check or a save result.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;

    public HeadLayout mHeadLayout;

    public TextView mLiftName;
    public TextView mArdId;

    public Button mBtnSubmit;

    // 启动前验证登录密码和验证码
    public DialogStartARD mDialogStartARD;

    public ARDSetView(Context context) {
        super(context);
        init(context);
    }

    public ARDSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ARDSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        // 加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.layout_set_ard, this, false);
        // Inflating with this as root but attachToRoot false gives the layout the ConstraintLayout
        // params from its XML; addView then makes it the only child.
        this.addView(view);

        // 绑定控件
        mHeadLayout = (HeadLayout) view.findViewById(R.id.headFrameLayout);
        mHeadLayout.titleTv.setText("ARD维护");
        mHeadLayout.setOnBackListener(this);

        mLiftName = (TextView) view.findViewById(R.id.tv_lift_value);
        mArdId = (TextView) view.findViewById(R.id.tv_ard_value);

        // 绑定点击事件
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        // Created once per page and reused on every submit click.
        mDialogStartARD = new DialogStartARD(context);
    }

    /**
     * Reads the lift and equipment held by EVManager, so both must be set before this page opens;
     * returns this for chaining.
     */
    public ARDSetView initData(int type) {
        OPERATE_TYPE = type;

        // 设置电梯名称
        mLiftName.setText(EVManager.getInstance().mLift.getLiftName());
        mArdId.setText(EVManager.getInstance().mEquipment.getArdId());

        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Each click shows the dialog and installs a fresh callback. The code image is
            // requested for the current account and stored at the app's code-image path. confirm
            // shows the progress dialog before the check, because the result only arrives later as
            // an event.
            mDialogStartARD.show();
            mDialogStartARD.setOnClick(new DialogStartARD.OnClick() {
                @Override
                public void getCode() {
                    EVManager.getInstance().mNetwork.requestCodeImage(EVManager.getInstance().mEVClient.getAccount(),
                            StorageUtil.getCodeImgPath(mContext), 2);
                }

                @Override
                public void confirm(String password, String code) {
                    mProgressDialog.show();
                    EVManager.getInstance().mNetwork.checkUserPassword(password, code);
                }
            });
        }
    }

    /**
     * Called only after a passing CHECK_PWD, with the progress dialog still showing. An empty
     * gateway id ends the flow here with a toast, and nothing is sent.
     */
    private void startARD() {
        String topic = EVManager.getInstance().mLift.getGatewayId();
        if (TextUtils.isEmpty(topic)) {
            mProgressDialog.dismiss();
            Toast.makeText(mContext, "电梯网关数据异常!", Toast.LENGTH_SHORT).show();
            return;
        }
        String number = EVManager.getInstance().mLift.getElevatorNumber();
        // The gateway id serves as the MQTT topic. The command is published before the start
        // record is saved, so it goes out whatever the save result is.
        EVManager.getInstance().mEVClient.publish(topic, MqttSendUtil.startARD(number));

        ARDStar ardStar = new ARDStar();
        ardStar.setEquipmentNumber(number);
        // The start time is sent as text in the pattern yyyy-MM-dd HH:mm:ss, on a 24-hour clock.
        ardStar.setArdStarTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        ardStar.setUserId(EVManager.getInstance().mEVClient.getUserId());
        EVManager.getInstance().mNetwork.saveARDStart(ardStar);
    }

    public ARDSetView setDialog(ProgressDialog dialog, ShowDialog showDialog) {
        this.mProgressDialog = dialog;
        this.mShowDialog = showDialog;
        return this;
    }

    @Override
    public void onBack() {
        ((Activity) mContext).finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so results posted while the page is off screen never
        // reach it. With EventBus's default thread mode, the handler runs on the thread that
        // posted the event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // One handler serves three event types. Each cast assumes the event class that goes with
        // its type: BitmapEvent, OptionsEvent or RangeEvent.
        if (event.getType() == Event.EventType.BITMAP) {
            mDialogStartARD.setCode(((BitmapEvent) event).bitmap);
        }

        if (event.getType() == Event.EventType.CHECK_PWD) {
            OptionsEvent optionsEvent = (OptionsEvent) event;
            // Outcomes: enabled and verbose start the ARD; enabled but not verbose means the
            // password or code was rejected. Not enabled with count 90001 gets the network toast,
            // and any other failure shows the server's message.
            if (optionsEvent.enabled && optionsEvent.verbose) {
                startARD();
            } else {
                mProgressDialog.dismiss();
                if (optionsEvent.enabled) {
                    Toast.makeText(mContext, "密码或验证码错误!", Toast.LENGTH_SHORT).show();
                } else if (optionsEvent.count == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, optionsEvent.message);
                }
            }
        }

        if (event.getType() == Event.EventType.SAVE_ARD_START) {
            RangeEvent rangeEvent = (RangeEvent) event;
            // Ends the flow begun in confirm. Success toasts and finishes the Activity, while
            // failure leaves the page open for another try: from 90001 shows the network toast,
            // and other failures show note.
            mProgressDialog.dismiss();
            if (rangeEvent.enabled) {
                Toast.makeText(mContext, "ARD已启动!", Toast.LENGTH_SHORT).show();
                ((Activity) mContext).finish();
            } else {
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
        }
    }

}
