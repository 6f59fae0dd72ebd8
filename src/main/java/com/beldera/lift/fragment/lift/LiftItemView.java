/*
 * Shows one elevator as a list row: its alias, maintenance company, maintenance date and online
 * status, plus either a regular elevator visual or an escalator visual. The owning list fills the
 * row through its setters right after construction. While attached to a window, the row listens on
 * the default EventBus for MQTT messages and parses each one with DataResolveUtil. It applies
 * floor, direction, door, person and escalator up/down values only when the message's elevator
 * number equals liftNumber. Detaching unregisters it, so removed rows stop reacting.
 */
package com.beldera.lift.fragment.lift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.Event;
import app.event.TextEvent;
import app.log.EventLog;

import com.beldera.lift.R;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电梯列表视图
 */

public class LiftItemView extends ConstraintLayout {

    public static final String TAG = LiftItemView.class.getSimpleName();

    public Context mContext;

    //扶梯可视化  普通电梯可视化
    public LiftIMView mLiftIMView;

    public LiftArmrestIMView mLiftArmrestIMView;

    //电梯名字

    public TextView mAliasTv;

    public TextView mMaintainCompanyTv;

    public TextView mStatusTv;

    public TextView mMaintainDateTv;

    /**
     * Null until setLiftNumber is called; TextUtils.equals treats two nulls as equal, so an
     * unnumbered row only matches messages whose parsed number is also null.
     */
    public String liftNumber;

    public LiftItemView(Context context) {
        this(context, null);
    }

    public LiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // Inflating with this as root attaches the item_lift children directly to this layout, so
        // the lookups below search the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lift, this);
        mLiftIMView = view.findViewById(R.id.im_lift);
        mLiftArmrestIMView = view.findViewById(R.id.im_ar_lift);


        mAliasTv = view.findViewById(R.id.tv_alias);
        mMaintainCompanyTv = view.findViewById(R.id.tv_maintain_company_value);
        mStatusTv = view.findViewById(R.id.tv_status_value);
        mMaintainDateTv = view.findViewById(R.id.tv_maintain_date);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with the unregister in onDetachedFromWindow, so only rows
        // currently on screen receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {

        //接收到订阅消息

        if (event.getType() == Event.EventType.MQTT_MESSAGE_RECEIVED) {
            // Assumes every MQTT_MESSAGE_RECEIVED event is a TextEvent; any other Event subclass
            // with this type would throw a ClassCastException here.
            MqttData mqttData = DataResolveUtil.resolveMqtt(((TextEvent) event).text);


            if (mqttData != null) {

                // Every message reaches every attached row, so this filter is what limits updates
                // to the row's own elevator.
                if (TextUtils.equals(liftNumber, DataResolveUtil.getElevatorNumber(mqttData))) {

                    //楼层

                    if (!TextUtils.isEmpty(DataResolveUtil.getFloor(mqttData))) {

                        //设置层楼

                        EventLog.logInfo(TAG, "liftNumber -> " + liftNumber +
                                ",floor -> " + DataResolveUtil.getFloor(mqttData) +
                                ",name -> " + mAliasTv.getText().toString());
                        // An empty floor leaves the previously shown floor in place, and -1 below
                        // plays the same role for numeric fields: a missing field never clears the
                        // display.
                        mLiftIMView.setFloor(DataResolveUtil.getFloor(mqttData));
                    }

                    //方向

                    if (DataResolveUtil.getDirection(mqttData) != -1) {

                        //设置方向

                        mLiftIMView.setDirection(DataResolveUtil.getDirection(mqttData));
                    }

                    //门

                    if (DataResolveUtil.getCarDoor(mqttData) != -1) {

                        //设置门

                        mLiftIMView.setCarDoor(DataResolveUtil.getCarDoor(mqttData));
                    }

                    //人

                    if (DataResolveUtil.getFaultManStatus(mqttData) != -1) {

                        //设置人

                        mLiftIMView.setPerson(DataResolveUtil.getFaultManStatus(mqttData) == 1);
                    }


                    // The down flag is applied before the up flag, so if both are 1.0 the
                    // escalator ends on direction 1. Values other than 1.0 change nothing, so this
                    // path never clears a direction once set.
                    double down = DataResolveUtil.getDown(mqttData);
                    if (DataResolveUtil.getDown(mqttData) != -1) {
                        if (down == 1.0) {
                            mLiftArmrestIMView.setDirection(2);
                        }
                    }

                    double up = DataResolveUtil.getUp(mqttData);
                    if (DataResolveUtil.getUp(mqttData) != -1) {
                        if (up == 1.0) {
                            mLiftArmrestIMView.setDirection(1);
                        }
                    }
                }

            }
        }
    }

    /**
     * 设置故障状态
     *
     * @param isFault 是否故障
     */
    public void isFault(boolean isFault) {

        //设置故障状态

        mLiftIMView.setFault(isFault);
        // Fault is pushed to both visuals whatever the lift type, so switching visibility later
        // still shows the right state.
        mLiftArmrestIMView.setFault(isFault);
    }

    /**
     * 设置电梯号
     *
     * @param liftNumber 电梯号
     */
    public void setLiftNumber(String liftNumber) {
        this.liftNumber = liftNumber;
    }

    /**
     * 设置列表中的电梯类型
     *
     * @param elevatorType 电梯类型
     */
    public void setLiftType(Byte elevatorType) {
        EventLog.logInfo(TAG, "tempElevatorType -> " + elevatorType);
        // The switch unboxes the Byte, so a null type throws NullPointerException. Types other
        // than 1 and 4 leave both visuals as inflated. INVISIBLE keeps the hidden visual's layout
        // space. Example: type 4 hides the elevator visual and shows the escalator one.
        switch (elevatorType) {
            case 1: {

                //电梯
                mLiftIMView.setVisibility(VISIBLE);
                mLiftArmrestIMView.setVisibility(INVISIBLE);
                break;
            }
            case 4: {

                //扶梯
                mLiftIMView.setVisibility(INVISIBLE);
                mLiftArmrestIMView.setVisibility(VISIBLE);
                break;
            }
        }
    }

    /**
     * 设置别名
     *
     * @param liftUserNumber 别名
     */
    public void setLiftUserNumber(String liftUserNumber) {
        mAliasTv.setText(liftUserNumber);
    }

    /**
     * 设置维保公司
     *
     * @param maintainCompany 维保公司
     */
    public void setMaintainCompany(String maintainCompany) {

        mMaintainCompanyTv.setText(maintainCompany);
    }

    /**
     * 设置维保时间
     *
     * @param maintainDate 维保时间
     */
    public void setMaintainDateTv(String maintainDate) {
        mMaintainDateTv.setText(maintainDate);
    }

    /**
     * 设置状态
     *
     * @param status 状态
     */
    public void setStatus(Byte status) {

        // A null status yields blank text and status 0 for both visuals. Status 1 and 2 map to the
        // online and offline strings. Any other value, for example 3, blanks the text but still
        // passes the raw value to both visuals.
        String s = "";
        byte st = 0;

        if (status != null) {
            switch (status) {
                case 1: {

                    //在线

                    s = mContext.getResources().getString(R.string.online);
                    break;
                }
                case 2: {

                    //离线

                    s = mContext.getResources().getString(R.string.offline);
                    break;
                }
                default: {

                    s = "";
                    break;
                }
            }

            st = status;
        }

        mStatusTv.setText(s);
        mLiftIMView.setStatus(st);
        mLiftArmrestIMView.setStatus(st);
    }

}
