/*
 * Shows a lift's live status panel and sends maintenance commands to that lift's gateway over
 * MQTT. init inflates the layout, binds the signal tiles, icons and text rows, and attaches click
 * handlers. Each handler builds a JSON command, either as a formatted string or as a
 * Gson-serialized MqttData, and publishes it through the EVManager client using the lift's gateway
 * id. While the view is attached, results arrive as EventBus events: a LIFT_OBJECT result adds
 * equipment rows and triggers a status query, and each MQTT message for this lift's elevator
 * number refreshes the display. setDialog must supply the progress dialog before initData or any
 * LIFT_OBJECT or MQTT_SEND event, because those paths use it without a null check.
 */
package com.beldera.lift.fragment.lift.detail;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.event.Event;
import app.event.RangeEvent;
import app.event.TextEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.util.AppUtil;

import com.google.gson.Gson;
import com.beldera.lift.R;
import com.beldera.lift.bean.CollectorId;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Compound view that holds one inflated child layout. It reads the lift, equipment and MQTT client
 * from the EVManager singleton, so that singleton's mLift must be set before any button is pressed
 * or any event is handled.
 */
public class LiftDetailStatusView extends BaseView {

    /**
     * Child views found by id in init. The handler calls them to push floor, direction, car door
     * and gateway signal values.
     */
    public GatewayView mGatewayView;
    public LiftInstantView mLiftInstantView;
    public LiftDataView mLiftDataView;
    /**
     * Each SingleView tile is paired with one ImageView below. Every update sets the tile's signal
     * flag and the icon's visibility together, so the two stay in step.
     */
    public SingleView mSignalPerson;//有无人
    public SingleView mSignalSafety;//安全回路
    public SingleView mSignalHallDoor;//厅门
    public SingleView mSignalUpFlatBed;//上平层
    public SingleView mSignalLiftLock;//锁梯
    public SingleView mSignalSafeguard;
    public SingleView mSignalFire;//消防
    public SingleView mSignalBaseStation;//基站
    public SingleView mSignalDownBed;//下平层
    public SingleView mSignalOverhaul;//检修
    public SingleView mSignalSpeeding;//超速
    public SingleView mSignalCarDoor;//轿门
    public SingleView mSignalFullLoad;//满载
    public SingleView mSignalOverload;//超载
    public SingleView mSignalDriver;//司机
    /**
     * Indicator icons. Each is VISIBLE when its tile's signal is on and GONE when it is off, and
     * is toggled only inside onEvent.
     */
    public ImageView mPersonIv;
    public ImageView mSafetyIv;
    public ImageView mDoorLockIv;//门锁
    public ImageView mUpFloatIv;//上浮
    public ImageView mLiftLockIv;//锁梯
    public ImageView mSafeguardIv;
    public ImageView mFireIv;//消防
    public ImageView mStationIv;//基站
    public ImageView mDownFaltBedIv;//下沉
    public ImageView mOverhaulIv;//检修
    public ImageView mSpeedingIv;//超速
    public ImageView mCarDoorIv;//轿门
    public ImageView mFullLoadIv;//满载
    public ImageView mOverloadIv;//超载
    public ImageView mDriverIv;//司机

    /**
     * Text rows for up and down levelling. They are fed by separate fields from the ones that
     * drive the up and down flat-bed tiles, so the rows and the tiles can disagree.
     */
    public TextView mTvUpFed;//上平层
    public TextView mTvDownFed;//下平层

    /**
     * Container for the EquipmentView rows added when a LIFT_OBJECT result succeeds. Nothing in
     * this class removes those rows.
     */
    public LinearLayout mDeviceLayout;

    public Context mContext;
    /**
     * Shared dialogs set by setDialog. Both stay null until that call.
     */
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    public String tempSpeed;

    public TextView mCollectorId;
    /**
     * Collector ids gathered from replies to the collector-id query, kept unique by port. The list
     * is cleared on each press of that button and rendered into mCollectorId.
     */
    public List<CollectorId> mCollectorIdList = new ArrayList<>();


    public TextView mLiftSpeedTv;
    /**
     * Plain text rows whose text is rewritten as "label:no signal" or "label:has signal" from 0 or
     * non-zero values in incoming messages.
     */
    public TextView tvEmergencyElectric, tvCarRoomPower, tvRoomPower, tvLockOut, tvPathLoop, tvRoomLoop;
    public TextView tvCollectorVersion;


    /**
     * All three constructors end in init, so a view created from code or inflated from XML binds
     * the same children and listeners.
     */
    public LiftDetailStatusView(Context context) {
        super(context);
        init(context);
    }

    public LiftDetailStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftDetailStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the root explicitly, so the inflated layout
     * becomes this view's single child. Every findViewById below searches that child.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail_status, this, false);
        addView(view);
        mGatewayView = view.findViewById(R.id.gatewayView);
        mLiftInstantView = view.findViewById(R.id.lift_instant_view);
        mLiftDataView = view.findViewById(R.id.liftDataView);
        mSignalPerson = view.findViewById(R.id.signal_person);
        // The person tile gets only an icon here. Its content text is written later from each
        // message ("有人" or "无人").
        mSignalPerson.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_person_selector));
        mPersonIv = view.findViewById(R.id.iv_person);
        mSignalSafety = view.findViewById(R.id.signal_safety);
        mSignalSafety.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_safety_selector));
        mSignalSafety.setContent(context.getResources().getString(R.string.safety));
        mSafetyIv = view.findViewById(R.id.iv_safety);
        mSignalHallDoor = view.findViewById(R.id.hall_door_lock);
        mSignalHallDoor.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_hall_door_selector));
        mSignalHallDoor.setContent(context.getResources().getString(R.string.hall_door_lock));
        mDoorLockIv = view.findViewById(R.id.iv_door_lock);
        mSignalUpFlatBed = view.findViewById(R.id.up_flat_bed);
        mSignalUpFlatBed.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_up_bed_selector));
        mSignalUpFlatBed.setContent(context.getResources().getString(R.string.up_flat_bed));
        mUpFloatIv = view.findViewById(R.id.iv_up_float);
        mSignalLiftLock = view.findViewById(R.id.lift_lock);
        mSignalLiftLock.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_lift_lock_selector));
        mSignalLiftLock.setContent(context.getResources().getString(R.string.lift_lock));
        mLiftLockIv = view.findViewById(R.id.iv_lift_lock);
        mSignalSafeguard = view.findViewById(R.id.safeguard);
        mSignalSafeguard.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_safeguard_selector));
        mSignalSafeguard.setContent(context.getResources().getString(R.string.safeguard));
        mSafeguardIv = view.findViewById(R.id.iv_safeguard);
        mSignalFire = view.findViewById(R.id.fire);
        mSignalFire.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_fire_selector));
        mSignalFire.setContent(context.getResources().getString(R.string.fire));
        mFireIv = view.findViewById(R.id.iv_fire);
        mSignalBaseStation = view.findViewById(R.id.base_station_signal);
        mSignalBaseStation.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_base_station_selector));
        mSignalBaseStation.setContent(context.getResources().getString(R.string.base_station_signal));
        mStationIv = view.findViewById(R.id.iv_station);
        mSignalDownBed = view.findViewById(R.id.down_flat_bed);
        mSignalDownBed.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_down_bed_selector));
        mSignalDownBed.setContent(context.getResources().getString(R.string.down_flat_bed));
        mDownFaltBedIv = view.findViewById(R.id.iv_flat_bed);
        mSignalOverhaul = view.findViewById(R.id.overhaul);
        mSignalOverhaul.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_overhaul_selector));
        mSignalOverhaul.setContent(context.getResources().getString(R.string.overhaul));
        mOverhaulIv = view.findViewById(R.id.iv_overhaul);
        mSignalSpeeding = view.findViewById(R.id.speeding);
        mSignalSpeeding.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_speeding_selector));
        mSignalSpeeding.setContent(context.getResources().getString(R.string.speeding));
        mSpeedingIv = view.findViewById(R.id.iv_speeding);
        mSignalCarDoor = view.findViewById(R.id.car_door);
        mSignalCarDoor.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_car_door_selector));
        mSignalCarDoor.setContent(context.getResources().getString(R.string.car_door_lock));
        mCarDoorIv = view.findViewById(R.id.iv_car_door);
        mSignalFullLoad = view.findViewById(R.id.full_load);
        mSignalFullLoad.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_full_load_selector));
        mSignalFullLoad.setContent(context.getResources().getString(R.string.full_load));
        mFullLoadIv = view.findViewById(R.id.iv_full_load);
        mSignalOverload = view.findViewById(R.id.overload);
        mSignalOverload.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_overload_selector));
        mSignalOverload.setContent(context.getResources().getString(R.string.overload));
        mOverloadIv = view.findViewById(R.id.iv_overload);
        mSignalDriver = view.findViewById(R.id.driver);
        mSignalDriver.setIcon(ContextCompat.getDrawable(context, R.drawable.signal_driver_selector));
        mSignalDriver.setContent(context.getResources().getString(R.string.driver));
        mDriverIv = view.findViewById(R.id.iv_driver);
        mDeviceLayout = view.findViewById(R.id.ll_device);
        mTvUpFed = view.findViewById(R.id.tv_up_fed_single);
        mTvDownFed = view.findViewById(R.id.tv_down_fed_single);
        mCollectorId = view.findViewById(R.id.tv_collector_id);
        mLiftSpeedTv = view.findViewById(R.id.tv_lift_speed);

        // Queries the lift for its collector ids. Replies come back as MQTT messages containing
        // "Prot" and are handled in onEvent.
        view.findViewById(R.id.btn_get_collector_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the list first, so the text is rebuilt from replies to this request only.
                // Ports already listed are not carried over.
                mCollectorIdList.clear();
                // Builds the JSON by hand. For an elevator number "E1" the result is
                // {"i":111,"Command":1,"N":"E1"}. The number is inserted unescaped, so a quote in
                // it would break the JSON.
                String collector = String.format(Locale.getDefault(),
                        "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}", "i",
                        111, "Command", 1, "N", EVManager.getInstance().mLift.getElevatorNumber());
                // Published with the gateway id as the first argument. The same target pattern is
                // used by every command in this view.
                EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), collector);
            }
        });

        // Asks for confirmation before sending command 202/1. With only a positive button set,
        // pressing back or tapping outside the dialog sends nothing.
        view.findViewById(R.id.btn_clear_data).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否清楚数据？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same shape as the collector query but with "i" 202. For "E1" this gives
                        // {"i":202,"Command":1,"N":"E1"}.
                        String collector = String.format(Locale.getDefault(),
                                "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}", "i",
                                202, "Command", 1, "N", EVManager.getInstance().mLift.getElevatorNumber());
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), collector);
                    }
                });
                ad.show();
            }
        });
        // Confirmed command 202 with Command 2. It differs from the clear-data button only in that
        // one number.
        view.findViewById(R.id.btn_auto_data).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否强制自学习？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String collector = String.format(Locale.getDefault(),
                                "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}", "i",
                                202, "Command", 2, "N", EVManager.getInstance().mLift.getElevatorNumber());
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), collector);
                    }
                });
                ad.show();

            }
        });

        // Confirmed MqttData command: typeid 117, the elevator number as equipment id, and a
        // DataBean with cc set to 1.
        view.findViewById(R.id.btn_open_debug).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否清空采集器数据？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MqttData mqttData = new MqttData();
                        mqttData.setTypeid(117);
                        mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        dataBean.setCc(1);
                        mqttData.setData(dataBean);
                        // A new Gson is created per click. Its output is whatever fields MqttData
                        // and DataBean expose under Gson's default rules.
                        Gson gson = new Gson();
                        String msg = gson.toJson(mqttData);
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
                    }
                });
                ad.show();
            }
        });

        // Same dialog text as btn_auto_data, but it sends the typeid-117 form with lc set to 1
        // instead of the 202/2 string command.
        view.findViewById(R.id.btn_one_auto_data).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否强制自学习？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MqttData mqttData = new MqttData();
                        mqttData.setTypeid(117);
                        mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        dataBean.setLc(1);
                        mqttData.setData(dataBean);
                        Gson gson = new Gson();
                        String msg = gson.toJson(mqttData);
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
                    }
                });
                ad.show();
            }
        });

        tvEmergencyElectric = view.findViewById(R.id.tv_emergency_electric);
        tvCarRoomPower = view.findViewById(R.id.tv_car_room_power);
        tvRoomPower = view.findViewById(R.id.tv_room_power);
        tvLockOut = view.findViewById(R.id.tv_lock_out);
        tvRoomLoop = view.findViewById(R.id.tv_room_loop);
        tvPathLoop = view.findViewById(R.id.tv_path_loop);
        tvCollectorVersion = view.findViewById(R.id.tv_collector_version);


        // Sends debug=3 immediately, with no confirmation dialog, unlike the reboot, upgrade and
        // clear buttons.
        view.findViewById(R.id.btn_debug).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MqttData mqttData = new MqttData();
                mqttData.setTypeid(117);
                mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                MqttData.DataBean dataBean = new MqttData.DataBean();
                dataBean.setDebug(3);
                mqttData.setData(dataBean);
                Gson gson = new Gson();
                String msg = gson.toJson(mqttData);
                EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
            }
        });

        // Sends debug=1 immediately, with no confirmation. It is the counterpart of btn_debug,
        // differing only in the debug value.
        view.findViewById(R.id.btn_normal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MqttData mqttData = new MqttData();
                mqttData.setTypeid(117);
                mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                MqttData.DataBean dataBean = new MqttData.DataBean();
                dataBean.setDebug(1);
                mqttData.setData(dataBean);
                Gson gson = new Gson();
                String msg = gson.toJson(mqttData);
                EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
            }
        });

        // Confirmed typeid-117 command with reb set to 1.
        view.findViewById(R.id.btn_reboot_multi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否重启一体机？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MqttData mqttData = new MqttData();
                        mqttData.setTypeid(117);
                        mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        dataBean.setReb(1);
                        mqttData.setData(dataBean);
                        Gson gson = new Gson();
                        String msg = gson.toJson(mqttData);
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
                    }
                });
                ad.show();
            }
        });
        // Confirmed typeid-117 command with rc set to 1.
        view.findViewById(R.id.btn_reboot_collector).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否重启采集器？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MqttData mqttData = new MqttData();
                        mqttData.setTypeid(117);
                        mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        dataBean.setRc(1);
                        mqttData.setData(dataBean);
                        Gson gson = new Gson();
                        String msg = gson.toJson(mqttData);
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
                    }
                });
                ad.show();
            }
        });
        // Confirmed typeid-117 command that sets update to 1 and passes a fixed firmware file
        // address in the DataBean.
        view.findViewById(R.id.btn_upgrade_collector).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否升级采集器？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MqttData mqttData = new MqttData();
                        mqttData.setTypeid(117);
                        mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        dataBean.setUpdate(1);
                        dataBean.setURL("https://updates.example/static/shebei/CarCollectors-ADC.hex");
                        mqttData.setData(dataBean);
                        Gson gson = new Gson();
                        String msg = gson.toJson(mqttData);
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
                    }
                });
                ad.show();
            }
        });
        // Confirmed typeid-117 command. Unlike the other flags, uS is passed as the string "1"
        // rather than an int, so it serializes as a JSON string.
        view.findViewById(R.id.btn_upgrade_multi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setMessage("是否升级一体机？");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MqttData mqttData = new MqttData();
                        mqttData.setTypeid(117);
                        mqttData.setEquipmentId(EVManager.getInstance().mLift.getElevatorNumber());
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        dataBean.setuS("1");
                        mqttData.setData(dataBean);
                        Gson gson = new Gson();
                        String msg = gson.toJson(mqttData);
                        EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), msg);
                    }
                });
                ad.show();
            }
        });
    }

    /**
     * Only posts a status-bar change event with the colour "#2C347A". It loads no lift data
     * itself.
     */
    @Override
    public void getData() {
        EventBus.getDefault().post(new ChangeStatusBarEvent("#2C347A", true));
    }

    /**
     * Shows the progress dialog and requests the lift object. The reply is expected as a
     * LIFT_OBJECT event, whose handler dismisses the dialog. Calling this before setDialog fails
     * because mProgressDialog is still null.
     */
    public void initData() {
        mProgressDialog.show();
        EVManager.getInstance().mNetwork.requestLiftObject(Long.valueOf(EVManager.getInstance().mLift.getLiftId()), EVManager.getInstance().mLift.getElevatorNumber());
    }

    /**
     * Subscribes only while attached, so events posted before attach or after detach never reach
     * onEvent. Register and unregister are paired by the attach/detach lifecycle.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One subscriber for every Event subtype. Three independent type checks choose the branch, and
     * each branch casts to the subtype that type is posted with.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.LIFT_OBJECT) {
            // The cast assumes LIFT_OBJECT is always posted as a RangeEvent. A different subtype
            // would throw ClassCastException here.
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                // Adds one EquipmentView row per non-empty equipment id. The trailing 1, 2 or 3 is
                // passed unchanged to EquipmentView.initData.
                if (!TextUtils.isEmpty(EVManager.getInstance().mEquipment.getMultimediaId())) {
                    mDeviceLayout.addView(new EquipmentView(mContext).initData(ContextCompat.getDrawable(mContext, R.drawable.icon_device), true,
                            EVManager.getInstance().mEquipment.getMultimediaId(), "多媒体摄像头", "多媒体信号", "设置", 1));
                    // Only the multimedia row starts a follow-up info request, keyed by the lift
                    // id.
                    EVManager.getInstance().mEquipment.requestMultimediaInfo(EVManager.getInstance().mLift.getLiftId());
                }
                if (!TextUtils.isEmpty(EVManager.getInstance().mEquipment.getCollectorId())) {
                    mDeviceLayout.addView(new EquipmentView(mContext).initData(ContextCompat.getDrawable(mContext, R.drawable.icon_collector), false,
                            EVManager.getInstance().mEquipment.getCollectorId(), "机房温度", "采集器温度", "设置电流电压", 2));
                }
                if (!TextUtils.isEmpty(EVManager.getInstance().mEquipment.getArdId())) {
                    EquipmentView equipmentView = new EquipmentView(mContext);
                    equipmentView.initData(ContextCompat.getDrawable(mContext, R.drawable.icon_ard), false,
                            EVManager.getInstance().mEquipment.getArdId(), "ARD状态", "ARD电池电压", "ARD维护", 3);
                    // The ARD row starts with its first value set to "离线". No other line in this
                    // class changes it.
                    equipmentView.setItemValue1("离线");
                    mDeviceLayout.addView(equipmentView);
                }
            } else {
                // Source code 90001 gets a fixed network-error toast. Any other failure shows the
                // note carried by the event.
                if (rangeEvent.from == 90001) {
                    AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
                } else {
                    AppUtil.showToastInternal(mContext, rangeEvent.note);
                }
            }
            // The dialog is dismissed in both outcomes, then shown again only if the lift is
            // online, so it stays up while the status query below is pending.
            mProgressDialog.dismiss();
            if (EVManager.getInstance().mLift.isOnline()) {
                mProgressDialog.show();
                // Status query using Command 0. For elevator "E1" this gives
                // {"i":111,"Command":0,"N":"E1"}.
                String collector = String.format(Locale.getDefault(),
                        "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}", "i",
                        111, "Command", 0, "N", EVManager.getInstance().mLift.getElevatorNumber());
                // An empty gateway id has no publish target, so the dialog is dismissed and a
                // toast is shown instead. Otherwise the dialog waits for MQTT_SEND or is left to
                // other handling.
                if (!TextUtils.isEmpty(EVManager.getInstance().mLift.getGatewayId())) {
                    EVManager.getInstance().mEVClient.publish(EVManager.getInstance().mLift.getGatewayId(), collector);
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext, "电梯网关数据异常!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // A MQTT_SEND event always dismisses the dialog. The failure toast is shown only when the
        // event is not marked silent.
        if (event.getType() == Event.EventType.MQTT_SEND) {
            TextEvent requestEvent = (TextEvent) event;
            mProgressDialog.dismiss();
            if (!requestEvent.silent) {
                Toast.makeText(mContext, "请求数据失败!", Toast.LENGTH_SHORT).show();
            }
        }
        if (event.getType() == Event.EventType.MQTT_MESSAGE_RECEIVED) {
            TextEvent messageEvent = (TextEvent) event;
            // Any message text containing "Prot" is treated as a collector-id reply. The early
            // return below keeps it out of the status parsing.
            if (messageEvent.text.contains("Prot")) {//采集器id
                CollectorId collectorId = DataResolveUtil.resolveId(messageEvent.text);
                boolean isNew = true;
                // Scans every entry without breaking out. isNew ends false if any entry has the
                // same port, so a repeated port is skipped, not replaced.
                for (CollectorId id : mCollectorIdList) {
                    if (collectorId.getProt() == id.getProt()) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    mCollectorIdList.add(collectorId);
                }
                // Rebuilds the whole text on each reply. Ports 1 and 2 with ids A and B give
                // "采集器ID：A,端口: 1|采集器ID：B,端口: 2|", ending with a separator.
                StringBuffer sb = new StringBuffer();
                for (CollectorId id : mCollectorIdList) {
                    sb.append("采集器ID：" + id.getID());
                    sb.append(",端口: " + id.getProt());
                    sb.append("|");
                }
                mCollectorId.setText(sb.toString());
                return;
            }
            // A message that resolveMqtt cannot turn into MqttData yields null and is ignored
            // without any feedback.
            MqttData mqttData = DataResolveUtil.resolveMqtt(messageEvent.text);
            if (mqttData != null) {
                // Only messages whose elevator number matches the current lift update the view.
                // Data for other lifts that reaches this subscriber is dropped.
                if (TextUtils.equals(EVManager.getInstance().mLift.getElevatorNumber(), DataResolveUtil.getElevatorNumber(mqttData))) {
                    //楼层
                    if (!TextUtils.isEmpty(DataResolveUtil.getFloor(mqttData))) {
                        mLiftInstantView.setFloor(DataResolveUtil.getFloor(mqttData));
                    }

                    //上下行
                    if (DataResolveUtil.getDirection(mqttData) != -1) {
                        mLiftInstantView.setDirection(DataResolveUtil.getDirection(mqttData));
                    }
                    //有无人
                    if (DataResolveUtil.getFaultManStatus(mqttData) != -1) {
                        if (DataResolveUtil.getFaultManStatus(mqttData) == 1) {
                            mSignalPerson.setIsSignal(true);
                            mSignalPerson.setContent("有人");
                            mPersonIv.setVisibility(VISIBLE);
                        } else {
                            mSignalPerson.setIsSignal(false);
                            mSignalPerson.setContent("无人");
                            mPersonIv.setVisibility(GONE);
                        }
                    }
                    //门开关
                    if (DataResolveUtil.getCarDoor(mqttData) != -1) {
                        mLiftInstantView.setCarDoor(DataResolveUtil.getCarDoor(mqttData));
                        if (DataResolveUtil.getCarDoor(mqttData) == 1) {
                            mSignalCarDoor.setIsSignal(false);
                            mCarDoorIv.setVisibility(GONE);
                            mSignalHallDoor.setIsSignal(false);
                            mDoorLockIv.setVisibility(GONE);
                        } else {
                            mSignalCarDoor.setIsSignal(true);
                            mCarDoorIv.setVisibility(VISIBLE);
                            mSignalHallDoor.setIsSignal(true);
                            mDoorLockIv.setVisibility(VISIBLE);
                        }
                    }
                    //基站信号
                    if (DataResolveUtil.getBaseStation(mqttData) != -1) {
                        if (DataResolveUtil.getBaseStation(mqttData) == 0) {
                            mSignalBaseStation.setIsSignal(false);
                            mStationIv.setVisibility(GONE);
                        } else {
                            mSignalBaseStation.setIsSignal(true);
                            mStationIv.setVisibility(VISIBLE);
                        }
                    }
                    //安全回路
                    if (DataResolveUtil.getLiftCar(mqttData) != -1) {
                        if (DataResolveUtil.getLiftCar(mqttData) == 0) {
                            //安全回路
                            mSignalSafety.setIsSignal(false);
                            mSafetyIv.setVisibility(GONE);
                        } else {
                            //安全回路
                            mSignalSafety.setIsSignal(true);
                            mSafetyIv.setVisibility(VISIBLE);
                        }
                    }
                    //厅门
                    if (DataResolveUtil.getHallDoor(mqttData) != -1) {
                        if (DataResolveUtil.getHallDoor(mqttData) == 1) {
                            //厅门
                            mSignalHallDoor.setIsSignal(false);
                            mDoorLockIv.setVisibility(GONE);
                            //轿门
                            mSignalCarDoor.setIsSignal(false);
                            mCarDoorIv.setVisibility(GONE);
                        } else {
                            //厅门
                            mSignalHallDoor.setIsSignal(true);
                            mDoorLockIv.setVisibility(VISIBLE);
                            //轿门
                            mSignalCarDoor.setIsSignal(true);
                            mCarDoorIv.setVisibility(VISIBLE);
                        }
                    }


                    // Safeguard follows the common rule: 0 is off, and any other value except -1
                    // is on.
                    if (DataResolveUtil.getSafeguard(mqttData) != -1) {
                        if (DataResolveUtil.getSafeguard(mqttData) == 0) {
                            mSignalSafeguard.setIsSignal(false);
                            mSafeguardIv.setVisibility(GONE);
                        } else {
                            mSignalSafeguard.setIsSignal(true);
                            mSafeguardIv.setVisibility(VISIBLE);
                        }
                    }
                    //锁梯
                    if (DataResolveUtil.getLockSignal(mqttData) != -1) {
                        if (DataResolveUtil.getLockSignal(mqttData) == 0) {
                            mSignalLiftLock.setIsSignal(false);
                            mLiftLockIv.setVisibility(GONE);
                        } else {
                            mSignalLiftLock.setIsSignal(true);
                            mLiftLockIv.setVisibility(VISIBLE);
                        }
                    }

                    //消防
                    if (DataResolveUtil.getFireOnOff(mqttData) != -1) {
                        if (DataResolveUtil.getFireOnOff(mqttData) == 0) {
                            mSignalFire.setIsSignal(false);
                            mFireIv.setVisibility(GONE);
                        } else {
                            mSignalFire.setIsSignal(true);
                            mFireIv.setVisibility(VISIBLE);
                        }
                    }

                    //上浮，下沉
                    if (DataResolveUtil.getDirection(mqttData) != -1) {
                        switch (DataResolveUtil.getDirection(mqttData)) {
                            case 1:
                                mSignalDownBed.setIsSignal(false);
                                mSignalUpFlatBed.setIsSignal(true);
                                mUpFloatIv.setVisibility(VISIBLE);
                                mDownFaltBedIv.setVisibility(GONE);
                                break;
                            case 2:
                                mSignalDownBed.setIsSignal(true);
                                mSignalUpFlatBed.setIsSignal(false);
                                mUpFloatIv.setVisibility(GONE);
                                mDownFaltBedIv.setVisibility(VISIBLE);
                                break;
                            case 0:
                                mSignalDownBed.setIsSignal(false);
                                mSignalUpFlatBed.setIsSignal(false);
                                mUpFloatIv.setVisibility(GONE);
                                mDownFaltBedIv.setVisibility(GONE);
                                break;
                        }
                    }

                    //检修
                    if (DataResolveUtil.getOverhaul(mqttData) != -1) {
                        if (DataResolveUtil.getOverhaul(mqttData) == 1) {
                            mSignalOverhaul.setIsSignal(false);
                            mOverhaulIv.setVisibility(GONE);
                        } else {
                            mSignalOverhaul.setIsSignal(true);
                            mOverhaulIv.setVisibility(VISIBLE);
                        }
                    }

                    //超速
                    if (DataResolveUtil.getSpeed(mqttData) != -1) {
                        if (DataResolveUtil.getSpeed(mqttData) == 0) {
                            mSignalSpeeding.setIsSignal(false);
                            mSpeedingIv.setVisibility(GONE);
                        } else {
                            mSignalSpeeding.setIsSignal(true);
                            mSpeedingIv.setVisibility(VISIBLE);
                        }
                    }

                    //满载
                    if (DataResolveUtil.getFullLoad(mqttData) != -1) {
                        if (DataResolveUtil.getFullLoad(mqttData) == 0) {
                            mSignalFullLoad.setIsSignal(false);
                            mFullLoadIv.setVisibility(GONE);
                        } else {
                            mSignalFullLoad.setIsSignal(true);
                            mFullLoadIv.setVisibility(VISIBLE);
                        }
                    }

                    //超载
                    if (DataResolveUtil.getOverload(mqttData) != -1) {
                        if (DataResolveUtil.getOverload(mqttData) == 0) {
                            mSignalOverload.setIsSignal(false);
                            mOverloadIv.setVisibility(GONE);
                        } else {
                            mSignalOverload.setIsSignal(true);
                            mOverloadIv.setVisibility(VISIBLE);
                        }
                    }

                    //司机
                    if (DataResolveUtil.getDriverSignal(mqttData) != -1) {
                        if (DataResolveUtil.getDriverSignal(mqttData) == 0) {
                            mSignalDriver.setIsSignal(false);
                            mDriverIv.setVisibility(GONE);
                        } else {
                            mSignalDriver.setIsSignal(true);
                            mDriverIv.setVisibility(VISIBLE);
                        }
                    }
                    //信号
                    if (DataResolveUtil.getGatewaySignal(mqttData) != -1) {
                        mGatewayView.setGatewaySingle("4G 信号 : " + DataResolveUtil.getGatewaySignal(mqttData));
                    }

                    //上下平层信号
                    if (DataResolveUtil.getUpFlatBed(mqttData) != -1) {
                        if (DataResolveUtil.getUpFlatBed(mqttData) == 0) {
                            mTvUpFed.setText("上平层:无信号");
                        } else {
                            mTvUpFed.setText("上平层:有信号");
                        }
                    }

                    if (DataResolveUtil.getDownFlatBed(mqttData) != -1) {
                        if (DataResolveUtil.getDownFlatBed(mqttData) == 0) {
                            mTvDownFed.setText("下平层:无信号");
                        } else {
                            mTvDownFed.setText("下平层:有信号");
                        }
                    }

                    // The remaining text rows follow the same rule, each reading its own field.
                    if (DataResolveUtil.getEmergencyElectric(mqttData) != -1) {
                        if (DataResolveUtil.getEmergencyElectric(mqttData) == 0) {
                            tvEmergencyElectric.setText("紧急电动:无信号");
                        } else {
                            tvEmergencyElectric.setText("紧急电动:有信号");
                        }
                    }

                    if (DataResolveUtil.getCarRoomPower(mqttData) != -1) {
                        if (DataResolveUtil.getCarRoomPower(mqttData) == 0) {
                            tvCarRoomPower.setText("轿顶电源:无信号");
                        } else {
                            tvCarRoomPower.setText("轿顶电源:有信号");
                        }
                    }

                    if (DataResolveUtil.getRoomPower(mqttData) != -1) {
                        if (DataResolveUtil.getRoomPower(mqttData) == 0) {
                            tvRoomPower.setText("机房电源:无信号");
                        } else {
                            tvRoomPower.setText("机房电源:有信号");
                        }
                    }
                    if (DataResolveUtil.getLockOut(mqttData) != -1) {
                        if (DataResolveUtil.getLockOut(mqttData) == 0) {
                            tvLockOut.setText("锁梯输出:无信号");
                        } else {
                            tvLockOut.setText("锁梯输出:有信号");
                        }
                    }
                    if (DataResolveUtil.getPathLoop(mqttData) != -1) {
                        if (DataResolveUtil.getPathLoop(mqttData) == 0) {
                            tvPathLoop.setText("井道安全回路:无信号");
                        } else {
                            tvPathLoop.setText("井道安全回路:有信号");
                        }
                    }
                    if (DataResolveUtil.getRoomLoop(mqttData) != -1) {
                        if (DataResolveUtil.getRoomLoop(mqttData) == 0) {
                            tvRoomLoop.setText("机房安全回路:无信号");
                        } else {
                            tvRoomLoop.setText("机房安全回路:有信号");
                        }
                    }

                    // Speed and collector version are shown as the strings resolved from the
                    // message. Empty strings are skipped, so the last shown value stays.
                    if (!TextUtils.isEmpty(DataResolveUtil.getEsp(mqttData))) {
                        mLiftSpeedTv.setText(DataResolveUtil.getEsp(mqttData));
                    }
                    if (!TextUtils.isEmpty(DataResolveUtil.getCollectorVersion(mqttData))) {
                        tvCollectorVersion.setText(DataResolveUtil.getCollectorVersion(mqttData));
                    }
                }
            }

        }
    }

    /**
     * Stores the dialogs that initData and onEvent use. It must run before either of those,
     * because neither checks for null.
     */
    public void setDialog(ProgressDialog progressDialog, ShowDialog showDialog) {
        mProgressDialog = progressDialog;
        mShowDialog = showDialog;
    }
}
