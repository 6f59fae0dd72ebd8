/*
 * Renders a card for one device whose kind, multimedia, collector or ARD, is fixed by initData:
 * icon, id, version, two titled values, an optional signal icon and a settings button. While
 * attached it registers on the default EventBus, parses each received MQTT text and, when the
 * message's elevator number matches the current lift in EVManager, fills the fields that kind
 * cares about; multimedia messages also update the shared EVManager equipment. The settings button
 * posts a PositionEvent or shows a toast, depending on kind and on the ARD status kept in the
 * first title's tag. initData should run before the view is attached, because attach and detach
 * read the kind to manage the shared audio player.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.event.Event;
import app.event.TextEvent;
import app.events.ui.PositionEvent;
import app.events.ui.UiEvent;
import app.util.AudioPlayer;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EquipmentView extends ConstraintLayout implements View.OnClickListener, IEquipmentType {

    /**
     * Kept for loading drawables and showing toasts.
     */
    public Context mContext;

    public TextView mDeviceVersion;
    public TextView mDeviceValue;
    public TextView mItemTitle1;
    public TextView mItemValue1;
    public TextView mItemTitle2;
    public TextView mItemValue2;
    public Button mBtnSetting;

    public ImageView mDeviceIv;
    public ImageView mSignalIv;

    /**
     * Obtained on creation but only initialized and released, on attach and detach, for ARD cards.
     */
    public AudioPlayer mMediaUtil;

    /**
     * One of the IEquipmentType codes, 0 until initData runs; any other value matches no branch in
     * click or event handling.
     */
    public int mEquipmentType;

    public EquipmentView(Context context) {
        super(context);
        init(context);
    }

    public EquipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EquipmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflated without attaching and then added, so the layout root becomes the single child
        // of this ConstraintLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_equipment, this, false);
        addView(view);

        mDeviceValue = view.findViewById(R.id.tv_device_value);
        mDeviceVersion = view.findViewById(R.id.tv_device_version);
        mDeviceIv = view.findViewById(R.id.iv_device);

        mItemValue1 = view.findViewById(R.id.tv_item1_value);
        mItemTitle1 = view.findViewById(R.id.tv_item1_title);
        mSignalIv = view.findViewById(R.id.iv_signal);

        mItemValue2 = view.findViewById(R.id.tv_item2_value);
        mItemTitle2 = view.findViewById(R.id.tv_item2_title);

        mBtnSetting = view.findViewById(R.id.btn_setting);
        mBtnSetting.setOnClickListener(this);

        mMediaUtil = AudioPlayer.getInstance();
    }

    /**
     * Only hides the button for collectors; other kinds keep whatever visibility the layout gives
     * it.
     */
    private void initSettingBtn() {
        if (mEquipmentType == EQUIPMENT_COLLECTOR) {
            mBtnSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a signal level to an icon: -1 hides the icon, 0, 1 and 6 have their own icons, 2-3 and
     * 4-5 share one each, e.g. level 5 shows icon_dev_signal_3. Any other level leaves the current
     * icon unchanged.
     */
    private void setSignalIvStatue(int level) {
        switch (level) {
            case -1:
                mSignalIv.setVisibility(GONE);
                break;
            case 0:
                mSignalIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dev_signal_0));
                break;
            case 1:
                mSignalIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dev_signal_1));
                break;
            case 2:
            case 3:
                mSignalIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dev_signal_2));
                break;
            case 4:
            case 5:
                mSignalIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dev_signal_3));
                break;
            case 6:
                mSignalIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_dev_signal_4));
                break;
        }
    }

    /**
     * Returns this so setup can be chained. The version text is cleared until a message supplies
     * one, and singleLevel false leaves the signal icon at its current visibility rather than
     * hiding it.
     */
    public EquipmentView initData(Drawable deviceIv, boolean singleLevel, String deviceValue, String itemTitle1, String itemTitle2, String btnText, int equipmentType) {
        mDeviceIv.setImageDrawable(deviceIv);
        mDeviceVersion.setText("");
        mDeviceValue.setText("设备ID:" + deviceValue);

        mItemTitle1.setText(itemTitle1);
        mItemTitle2.setText(itemTitle2);
        mBtnSetting.setText(btnText);
        this.mEquipmentType = equipmentType;

        if (singleLevel) {
            mSignalIv.setVisibility(VISIBLE);
        }
        // The tag on the first title holds the ARD status that onClick checks: -1 means offline, 0
        // allows settings, anything else means running. It starts at -1 until a type 104 status
        // message arrives.
        mItemTitle1.setTag(-1);
        initSettingBtn();

        return this;
    }

    public void setItemValue1(String value) {
        mItemValue1.setText(value);
    }

    public void setItemValue2(String value) {
        mItemValue2.setText(value);
    }

    /**
     * Stores the status as an Integer tag, which onClick casts back to int.
     */
    public void setItemValueTag(int tag) {
        mItemTitle1.setTag(tag);
    }

    public void setVersion(String version) {
        mDeviceVersion.setText("版本:" + version);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached, matching the unregister in onDetachedFromWindow,
        // so detached cards receive no messages.
        EventBus.getDefault().register(this);
        if (mEquipmentType == EQUIPMENT_ARD) {
            Log.d(EquipmentView.class.getSimpleName(), "init");
            // Runs only if initData already set the ARD kind; setting it after attach skips player
            // setup here yet still releases on detach.
            mMediaUtil.initPlayer();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting) {
            // Multimedia settings open only when EVManager's equipment reports online; otherwise a
            // toast explains that it is offline.
            if (mEquipmentType == EQUIPMENT_MUTIL) {
                if (!EVManager.getInstance().mEquipment.isOffline()) {
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10009, 1));
                } else {
                    Toast.makeText(mContext, "当前多媒体处于离线状态，无法进行设置!", Toast.LENGTH_SHORT).show();
                }
            }
            if (mEquipmentType == EQUIPMENT_ARD) {
                // An ARD status of 0 posts the settings event, -1 toasts offline, any other value
                // toasts that the ARD is running.
                int value = (int) mItemTitle1.getTag();
                if (value == -1) {
                    Toast.makeText(mContext, "ARD离线，不能进行设置!", Toast.LENGTH_SHORT).show();
                } else if (value == 0) {
                    EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10010, 1));
                } else {
                    Toast.makeText(mContext, "ARD正在运行，不能进行设置!", Toast.LENGTH_SHORT).show();
                }
            }
            if (mEquipmentType == EQUIPMENT_COLLECTOR) {
                // Collectors post event 10008 with 0 without any status check.
                EventBus.getDefault().post(new PositionEvent(UiEvent.UiEventType.FROM_IN, 10008, 0));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Releases the player only for ARD cards, mirroring the init in onAttachedToWindow.
        if (mEquipmentType == EQUIPMENT_ARD) {
            Log.d(EquipmentView.class.getSimpleName(), "destroy");
            mMediaUtil.release();
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // Every Event reaches this subscriber; only MQTT_MESSAGE_RECEIVED is handled, and its cast
        // to TextEvent relies on that type carrying the raw text.
        if (event.getType() == Event.EventType.MQTT_MESSAGE_RECEIVED) {
            MqttData mqttData = DataResolveUtil.resolveMqtt(((TextEvent) event).text);
            if (mqttData != null) {
                // Messages for other elevators are ignored; TextUtils.equals also treats two null
                // numbers as a match.
                if (TextUtils.equals(EVManager.getInstance().mLift.getElevatorNumber(), DataResolveUtil.getElevatorNumber(mqttData))) {
                    if (mEquipmentType == EQUIPMENT_MUTIL) {
                        // -2 marks a message without signal data; -1 still passes and hides the
                        // icon while storing -1 in EVManager.
                        if (DataResolveUtil.getMultiSignal(mqttData) != -2) {
                            setSignalIvStatue(DataResolveUtil.getMultiSignal(mqttData));
                            EVManager.getInstance().mEquipment.setSignal(DataResolveUtil.getMultiSignal(mqttData));
                        }
                        if (DataResolveUtil.getMultiSignalValue(mqttData) != -1) {
                            // The value is shown with a dbm suffix, e.g. -75 becomes "-75dbm"; -1
                            // means absent.
                            setItemValue2(DataResolveUtil.getMultiSignalValue(mqttData) + "dbm");
                        }
                        if (!TextUtils.isEmpty(DataResolveUtil.getIsCameraNormal(mqttData))) {
                            setItemValue1(DataResolveUtil.getIsCameraNormal(mqttData));
                        }
                        // Volume, luminance and sleep time are only stored in EVManager's
                        // equipment, not shown on this card; -1 or empty means absent.
                        if (DataResolveUtil.getVolume(mqttData) != -1) {
                            EVManager.getInstance().mEquipment.setVolume(DataResolveUtil.getVolume(mqttData));
                        }
                        if (DataResolveUtil.getLuminance(mqttData) != -1) {
                            EVManager.getInstance().mEquipment.setLuminance(DataResolveUtil.getLuminance(mqttData));
                        }
                        if (!TextUtils.isEmpty(DataResolveUtil.getSleepTime(mqttData))) {
                            EVManager.getInstance().mEquipment.setSleepTime(DataResolveUtil.getSleepTime(mqttData));
                        }
                        if (!TextUtils.isEmpty(DataResolveUtil.getMultifunctionVersion(mqttData))) {
                            setVersion(DataResolveUtil.getMultifunctionVersion(mqttData));
                        }
                    }
                    if (mEquipmentType == EQUIPMENT_ARD) {
                        // For type 104 the status goes to the first value with AS as its tag, a
                        // missing AS counting as 0, and voltage goes to the second value. A
                        // non-empty name is written last and overwrites one of them: the second
                        // value when the data name is "Power_BF", else the first.
                        if (mqttData.getTypeid() == 104) {
                            if (!TextUtils.isEmpty(DataResolveUtil.getARDStatus(mqttData))) {
                                setItemValue1(DataResolveUtil.getARDStatus(mqttData));
                                if (mqttData.getData().getAS() != null) {
                                    setItemValueTag(mqttData.getData().getAS());
                                } else {
                                    setItemValueTag(0);
                                }
                            }
                            if (DataResolveUtil.getShowVoltage(mqttData) != -1) {
                                setItemValue2(DataResolveUtil.getShowVoltage(mqttData) + "V");
                            }

                            String name = DataResolveUtil.getName(mqttData);
                            if (!TextUtils.isEmpty(name)) {
                                if (mqttData.getData().getName().equals("Power_BF")) {
                                    setItemValue2(name);
                                } else {
                                    setItemValue1(name);
                                }
                            }
                        }
                        // Types 108, 109 and 110 only change text and never the status tag, so the
                        // settings gate keeps the last type 104 status.
                        if (mqttData.getTypeid() == 108) {
                            String name = DataResolveUtil.getName(mqttData);
                            if (!TextUtils.isEmpty(name)) {
                                setItemValue1(name);
                            }
                        }
                        if (mqttData.getTypeid() == 109) {
                            String name = DataResolveUtil.getARDRunStatus(mqttData);
                            if (!TextUtils.isEmpty(name)) {
                                System.out.println("MQTT : " + name);
                                setItemValue1(name);
                            }
                        }
                        if (mqttData.getTypeid() == 110) {
                            String name = DataResolveUtil.getName(mqttData);
                            if (!TextUtils.isEmpty(name)) {
                                setItemValue1(name);
                            }
                            if (DataResolveUtil.getShowVoltage(mqttData) != -1) {
                                setItemValue2(DataResolveUtil.getShowVoltage(mqttData) + "V");
                            }
                        }
                        // The version is checked on every ARD message regardless of typeid.
                        if (!TextUtils.isEmpty(DataResolveUtil.getArdVersion(mqttData))) {
                            setVersion(DataResolveUtil.getArdVersion(mqttData));
                        }
                    }
                    if (mEquipmentType == EQUIPMENT_COLLECTOR) {
                        // Collector temperatures are shown as the resolver returns them; empty
                        // values leave the previous text.
                        if (!TextUtils.isEmpty(DataResolveUtil.getGatewayTemp(mqttData))) {
                            setItemValue1(DataResolveUtil.getGatewayTemp(mqttData));
                        }
                        if (!TextUtils.isEmpty(DataResolveUtil.getCollectorTemp(mqttData))) {
                            setItemValue2(DataResolveUtil.getCollectorTemp(mqttData));
                        }

                        if (!TextUtils.isEmpty(DataResolveUtil.getCollectorVersion(mqttData))) {
                            setVersion(DataResolveUtil.getCollectorVersion(mqttData));
                        }
                    }
                }
            }
        }
    }

}
