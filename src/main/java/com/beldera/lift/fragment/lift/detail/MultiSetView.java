/*
 * Edits the multimedia terminal settings of the current lift: volume, luminance and the sleep
 * start and end hours. initData fills the form from the MultifunctionSleep values held by
 * EVManager's equipment. Submit checks the form and the gateway id, then publishes three MQTT
 * commands on that topic. It then writes the same values into the MultifunctionSleep object and
 * sends it to the server. The UPDATE_MULTIFUNCTION_SLEEP event closes the progress dialog and, on
 * success, finishes the hosting Activity, so setDialog must be called before the user can submit.
 */
package com.beldera.lift.fragment.lift.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.Event;
import app.event.RangeEvent;
import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.MqttSendUtil;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体终端设置 (FromActivity 10009): 音量, 亮度, 休眠时间
 */
public class MultiSetView extends ConstraintLayout implements IOperateIntent, View.OnClickListener, OnBackListener {

    /**
     * Must be an Activity: onBack and the success path cast it to finish the screen.
     */
    public Context mContext;

    public static final String TAG = MultiSetView.class.getSimpleName();

    /* 当前操作类型 */
    public int OPERATE_TYPE = 0;

    /**
     * Supplied by setDialog; shown on submit and dismissed only by the update result event.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;

    public HeadLayout mHeadLayout;

    public TextView mLiftName;

    public EditText mVolume;
    public EditText mLuminance;
    // 休眠开始, 结束(时)
    public EditText mSleepStart;
    public EditText mSleepEnd;

    public Button mBtnSubmit;

    public MultiSetView(Context context) {
        super(context);
        init(context);
    }

    public MultiSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        // 加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.layout_set_multi, this, false);
        // Inflated with this as root but not attached, so the XML's ConstraintLayout params apply;
        // addView makes it the only child.
        this.addView(view);

        // 绑定控件
        mHeadLayout = (HeadLayout) view.findViewById(R.id.headFrameLayout);
        mHeadLayout.titleTv.setText("多媒体设置");
        mHeadLayout.setOnBackListener(this);

        mLiftName = (TextView) view.findViewById(R.id.tv_lift_value);

        mVolume = (EditText) view.findViewById(R.id.et_volume);
        mLuminance = (EditText) view.findViewById(R.id.et_luminance);
        mSleepStart = (EditText) view.findViewById(R.id.et_sleep_start);
        mSleepEnd = (EditText) view.findViewById(R.id.et_sleep_end);

        // 绑定点击事件
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    /**
     * A null value leaves its field empty, so the user must type it before submitting.
     * getMultifunctionSleep is expected to return an object, since its getters are called without
     * a null check.
     */
    public MultiSetView initData(int type) {
        OPERATE_TYPE = type;

        // 设置电梯名称
        mLiftName.setText(EVManager.getInstance().mLift.getLiftName());

        // 多媒体上报的当前设置
        MultifunctionSleep sleep = EVManager.getInstance().mEquipment.getMultifunctionSleep();
        if (sleep.getVolume() != null) {
            mVolume.setText(String.valueOf(sleep.getVolume()));
        }
        if (sleep.getLuminance() != null) {
            mLuminance.setText(String.valueOf(sleep.getLuminance()));
        }
        if (sleep.getSleepStartTime() != null) {
            mSleepStart.setText(String.valueOf(sleep.getSleepStartTime()));
        }
        if (sleep.getSleepEndTime() != null) {
            mSleepEnd.setText(String.valueOf(sleep.getSleepEndTime()));
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            String volume = mVolume.getText().toString().trim();
            String luminance = mLuminance.getText().toString().trim();
            String sleepStart = mSleepStart.getText().toString().trim();
            String sleepEnd = mSleepEnd.getText().toString().trim();
            // All four fields must be non-empty after trimming; one blank field stops the submit
            // before anything is sent.
            if (TextUtils.isEmpty(volume) || TextUtils.isEmpty(luminance)
                    || TextUtils.isEmpty(sleepStart) || TextUtils.isEmpty(sleepEnd)) {
                Toast.makeText(mContext, "请填写完整的设置!", Toast.LENGTH_SHORT).show();
                return;
            }
            String topic = EVManager.getInstance().mLift.getGatewayId();
            // The gateway id is the MQTT topic; when it is empty, nothing is published or saved.
            if (TextUtils.isEmpty(topic)) {
                Toast.makeText(mContext, "电梯网关数据异常!", Toast.LENGTH_SHORT).show();
                return;
            }
            String number = EVManager.getInstance().mLift.getElevatorNumber();
            // Three separate messages go out. Integer.parseInt needs each numeric field to hold a
            // plain decimal integer, such as 80.
            EVManager.getInstance().mEVClient.publish(topic, MqttSendUtil.setMultiVolume(number, Integer.parseInt(volume)));
            EVManager.getInstance().mEVClient.publish(topic, MqttSendUtil.setMultiLuminance(number, Integer.parseInt(luminance)));
            // The sleep hours travel as one "start,end" string; for example, start 22 and end 6
            // give "22,6".
            EVManager.getInstance().mEVClient.publish(topic, MqttSendUtil.setMultiSleepTime(number, sleepStart + "," + sleepEnd));

            // The same four values are stored as Integers in the MultifunctionSleep object, aimed
            // at a list holding only the current lift's id. The progress dialog stays up until the
            // result event arrives.
            MultifunctionSleep sleep = EVManager.getInstance().mEquipment.getMultifunctionSleep();
            sleep.setVolume(Integer.valueOf(volume));
            sleep.setLuminance(Integer.valueOf(luminance));
            sleep.setSleepStartTime(Integer.valueOf(sleepStart));
            sleep.setSleepEndTime(Integer.valueOf(sleepEnd));
            List<Long> ids = new ArrayList<>();
            ids.add(EVManager.getInstance().mLift.getLiftId());
            sleep.setElevatorMessageIds(ids);
            sleep.setUserId(EVManager.getInstance().mEVClient.getUserId());
            mProgressDialog.show();
            EVManager.getInstance().mNetwork.updateMultifunctionSleep(sleep);
        }
    }

    public MultiSetView setDialog(ProgressDialog dialog, ShowDialog showDialog) {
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
        // Registered only while attached; with the default thread mode, the handler runs on the
        // thread that posted the event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only this event type is handled. Success toasts and finishes the Activity. Failure
        // leaves the form open, showing the network toast for from 90001 and the server note
        // otherwise.
        if (event.getType() == Event.EventType.UPDATE_MULTIFUNCTION_SLEEP) {
            RangeEvent rangeEvent = (RangeEvent) event;
            mProgressDialog.dismiss();
            if (rangeEvent.enabled) {
                Toast.makeText(mContext, "设置成功!", Toast.LENGTH_SHORT).show();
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
