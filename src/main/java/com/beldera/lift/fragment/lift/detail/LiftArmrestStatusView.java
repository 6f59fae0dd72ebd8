/*
 * Shows the armrest signal panel (stop, overhaul, power, up, down) and keeps it current from
 * EventBus events. initData shows the progress dialog and requests the lift object from the
 * network layer. The LIFT_OBJECT reply then, if the lift is online, publishes an MQTT command to
 * the lift's gateway id. Later MQTT_MESSAGE_RECEIVED events for this elevator number light or
 * clear each signal and set the armrest direction. setDialog must run before initData or any
 * handled event, because every branch uses mProgressDialog, and events arrive only while the view
 * is attached to a window.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.event.Event;
import app.event.RangeEvent;
import app.event.TextEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 扶手带状态
 */
public class LiftArmrestStatusView extends BaseView {

    public LiftArmrestView mLiftArmrestView;
    public SingleView mSignalStop;
    public ImageView mStopIv;
    public SingleView mSignalOverhaul;
    public ImageView mOverhaulIv;
    public SingleView mSignalPower;
    public ImageView mPowerIv;
    public SingleView mSignalUp;
    public ImageView mUpIv;
    public SingleView mSignalDown;
    public ImageView mDownIv;
    public LinearLayout mDeviceLayout;
    public ProgressDialog mProgressDialog;
    public Context mContext;
    public ShowDialog mShowDialog;

    /**
     * Each constructor calls init, so the layout is built however the view is created.
     */
    public LiftArmrestStatusView(Context context) {
        super(context);
        init(context);
    }

    public LiftArmrestStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftArmrestStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with attachToRoot false and then added with addView, so the layout root becomes
        // one child of this view.
        View mInflate = LayoutInflater.from(context).inflate(R.layout.layout_lift_armrest_detail_status, this, false);
        addView(mInflate);
        mLiftArmrestView = mInflate.findViewById(R.id.lift_instant_view);
        mSignalStop = mInflate.findViewById(R.id.stop_signal);
        // Each SingleView gets its selector icon and label here, and setIsSignal later toggles its
        // lit state.
        mSignalStop.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_stop_selector));
        mSignalStop.setContent(context.getResources().getString(R.string.stop));
        mStopIv = mInflate.findViewById(R.id.iv_stop);
        mSignalOverhaul = mInflate.findViewById(R.id.signal_overhaul);
        mSignalOverhaul.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_overhaul_a_selector));
        mSignalOverhaul.setContent(context.getResources().getString(R.string.overhaul));
        mOverhaulIv = mInflate.findViewById(R.id.iv_overhaul);
        mSignalPower = mInflate.findViewById(R.id.signal_power);
        mSignalPower.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_power_selector));
        mSignalPower.setContent(context.getResources().getString(R.string.power));
        mPowerIv = mInflate.findViewById(R.id.iv_power);
        mSignalUp = mInflate.findViewById(R.id.signal_up);
        mSignalUp.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_up_selector));
        mSignalUp.setContent(context.getResources().getString(R.string.up));
        mUpIv = mInflate.findViewById(R.id.iv_up);
        mSignalDown = mInflate.findViewById(R.id.signal_down);
        mSignalDown.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_down_selector));
        mSignalDown.setContent(context.getResources().getString(R.string.down));
        mDownIv = mInflate.findViewById(R.id.iv_down);
        mDeviceLayout = mInflate.findViewById(R.id.ll_device);
    }

    /**
     * Returns this so calls can chain, as in setDialog(a, b).initData(), and both dialogs must be
     * set before initData or any handled event.
     */
    public LiftArmrestStatusView setDialog(ProgressDialog dialog, ShowDialog showDialog){
        mProgressDialog = dialog;
        mShowDialog = showDialog;
        return this;
    }

    @Override
    public void getData() {
        // Only posts a status bar change with a fixed colour; loading starts in initData.
        EventBus.getDefault().post(new ChangeStatusBarEvent("#2C347A",true));
    }

    public LiftArmrestStatusView initData(){
        // The dialog stays visible until a LIFT_OBJECT or MQTT_SEND event dismisses it.
        mProgressDialog.show();
        EVManager.getInstance().mNetwork
                .requestLiftObject(EVManager.getInstance().mLift.getLiftId(),EVManager.getInstance().mLift.getElevatorNumber());
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means the bus drops this view once
        // detached, and events posted while it is detached are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.LIFT_OBJECT) {
            // Assumes every LIFT_OBJECT event is a RangeEvent.
            RangeEvent rangeEvent = (RangeEvent) event;
            if (!rangeEvent.enabled) {
                // A failure with from equal to 90001 gets a fixed network-error message, and any
                // other failure shows the event's note.
                if (rangeEvent.from == 90001) {//网络异常
                    AppUtil.showToastInternal(mContext,"当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext,rangeEvent.note);
                }
            }
            // Dismissed even after a failure, and the online check below still runs in that case.
            mProgressDialog.dismiss();
            if (EVManager.getInstance().mLift.isOnline()) {
                mProgressDialog.show();
                // With elevator number "E1" the payload is {"i":111,"Command":0,"N":"E1"}, and it
                // is sent with the gateway id as the publish target.
                String payload = String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}", "i", 111, "Command", 0, "N", EVManager.getInstance().mLift.getElevatorNumber());
                // With an empty gateway id nothing is sent, and the dialog just shown is dismissed
                // again.
                if (!TextUtils.isEmpty(EVManager.getInstance().mLift.getGatewayId()))
                    EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), payload);
                else {
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext, "电梯网关数据异常!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (event.getType() == Event.EventType.MQTT_SEND) {
            // The dialog is always dismissed here, and the silent flag only suppresses the failure
            // toast.
            TextEvent textEvent = (TextEvent)event;
            mProgressDialog.dismiss();
            if (!textEvent.silent) {
                Toast.makeText(mContext, "请求数据失败!", Toast.LENGTH_SHORT).show();
            }
        }

        if (event.getType() == Event.EventType.MQTT_MESSAGE_RECEIVED) {
            // A null result means the text could not be resolved, and the message is ignored.
            MqttData mqttData = DataResolveUtil.resolveMqtt(((TextEvent) event).text);
            if(mqttData != null) {
                // Only messages whose elevator number matches the current lift update the panel.
                if(TextUtils.equals(EVManager.getInstance().mLift.getElevatorNumber(), DataResolveUtil.getElevatorNumber(mqttData))) {
                    // For each field, -1 leaves that signal untouched. A stop value of 1 also
                    // clears the up and down signals, and any other value clears only stop.
                    if (DataResolveUtil.getStop(mqttData) != -1){//急停
                        if(DataResolveUtil.getStop(mqttData) == 1){
                            mSignalStop.setIsSignal(true);
                            mStopIv.setVisibility(VISIBLE);

                            mSignalDown.setIsSignal(false);
                            mSignalUp.setIsSignal(false);
                            mUpIv.setVisibility(GONE);
                            mDownIv.setVisibility(GONE);
                        } else {
                            mSignalStop.setIsSignal(false);
                            mStopIv.setVisibility(GONE);
                        }
                    }
                    // Any value other than -1, including 0, marks the armrest as moving down. Up
                    // is checked after down, so a message carrying both ends with up lit and
                    // direction 1.
                    if (DataResolveUtil.getDown(mqttData) != -1){//下行
                        mSignalDown.setVisibility(VISIBLE);
                        mSignalDown.setIsSignal(true);
                        mSignalUp.setIsSignal(false);
                        mLiftArmrestView.setDirection(2);
                        mDownIv.setVisibility(VISIBLE);
                        mUpIv.setVisibility(GONE);
                    }
                    if (DataResolveUtil.getUp(mqttData) != -1){//上行
                        mSignalUp.setVisibility(VISIBLE);
                        mSignalUp.setIsSignal(true);
                        mSignalDown.setIsSignal(false);
                        mLiftArmrestView.setDirection(1);
                        mUpIv.setVisibility(VISIBLE);
                        mDownIv.setVisibility(GONE);
                    }
                    // Overhaul is the reverse of stop and power: 1 clears the signal, and any
                    // other value lights it.
                    if (DataResolveUtil.getOverhaul(mqttData) != -1){
                        if(DataResolveUtil.getOverhaul(mqttData) == 1){
                            mSignalOverhaul.setIsSignal(false);
                            mOverhaulIv.setVisibility(GONE);
                        } else {
                            mSignalOverhaul.setIsSignal(true);
                            mOverhaulIv.setVisibility(VISIBLE);
                        }
                    }
                    // A power value of 1 lights the signal, and any other value clears it.
                    if (DataResolveUtil.getPower(mqttData) != -1){
                        if(DataResolveUtil.getPower(mqttData) == 1){
                            mSignalPower.setIsSignal(true);
                            mPowerIv.setVisibility(VISIBLE);
                        } else {
                            mSignalPower.setIsSignal(false);
                            mPowerIv.setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }
}
