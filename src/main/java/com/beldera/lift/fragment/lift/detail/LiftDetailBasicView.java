/*
 * Displays a detail panel for the lift held in the EVManager singleton's mLift. The constructors
 * inflate one layout and cache its text views. getData copies mLift's fields into those views,
 * posts a status-bar colour event, and on its first successful pass asks the network layer for the
 * lift's leaders. The reply comes back as a LIFT_LEADER event on the default EventBus. onEvent
 * either fills the four responsibility views from mLift or shows the reply's note and re-arms the
 * request. The view is subscribed only between attach and detach, so events posted outside that
 * window do not reach it.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftDetailBasicView extends BaseView {

    /**
     * Kept so onEvent has a context for the failure toast.
     */
    public Context mContext;

    /**
     * These four responsibility views are never set by getData; they keep their layout text until
     * a successful LIFT_LEADER event arrives.
     */
    public TextView mResponsibility1Tv;
    public TextView mResponsibility2Tv;
    public TextView mResponsibility3Tv;
    public TextView mResponsibility4Tv;
    public TextView mUseEquipmentNumberTv;
    public TextView mDepartmentTv;
    /**
     * Despite the field name, this view shows mLift's use date.
     */
    public TextView mCheckDataTv;
    public TextView mCollectorEquipmentTv;
    public TextView mEquipmentNumberTv;
    public TextView mEquipmentLowFloor;
    public TextView mEquipmentAllFloor;
    public TextView mAddress;
    public TextView mMake;
    public TextView mGatewayKeyTv;
    public TextView mTransceiverCodeDayTv;
    public TextView mUseCompanyTv;
    public TextView mUseCodeTv;
    public TextView mPropertyCompanyTv;
    /**
     * Shows the second property company, next to mPropertyCompanyTv's first one.
     */
    public TextView mPropertyCompanyTv1;
    public TextView mAlterCompanyTv;
    public TextView mMaintain;
    public TextView mMaintainGroupTv;
    public TextView mEuipmentRepairPhoneTv;
    public TextView mName;
    public TextView mEquipmentLocation;
    public TextView mModel;
    public TextView mDragTv;
    public TextView mFactoryNumber;
    public TextView mTransportWayTv;
    public TextView mCapacity;
    public TextView mSpeed;
    public TextView mWireRopeTv;
    public TextView mTractionBeltTv;
    public TextView mControlCabinetLocation;
    public TextView mControlWayTv;
    public TextView mControlDeviceTv;
    public TextView mOpenMethod;
    public TextView mLiftHeight;
    public TextView mTopHeight;
    public TextView mPitDepth;
    public TextView mCarPlatformDepth;
    public TextView mElevatorPower;
    public TextView mCarPlatformGauge;
    public TextView mCounterweightGauge;
    public TextView mMakeNorm;
    public TextView mFireProtection;
    public TextView mMessageWay;
    public TextView mCounterweightRail;

    // The lift leaders are requested once; a failed response allows another request
    public boolean isFrist = true;

    /**
     * Each constructor defers to init, so the view gets the same children whether it is built in
     * code or inflated from XML.
     */
    public LiftDetailBasicView(Context context) {
        super(context);
        init(context);
    }

    public LiftDetailBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftDetailBasicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Does no work and returns this, so it can sit in a call chain before getData.
     */
    public LiftDetailBasicView initData() {
        return this;
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is false, so the parent is used only for layout params, and the explicit
        // addView below is what actually attaches the inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail_basic, this, false);
        addView(view);

        // Lookups go through the inflated child. An id missing from the layout leaves its field
        // null, and getData's setText on that field would then throw.
        mResponsibility1Tv = view.findViewById(R.id.tv_responsibility_1);
        mResponsibility2Tv = view.findViewById(R.id.tv_responsibility_2);
        mResponsibility3Tv = view.findViewById(R.id.tv_responsibility_3);
        mResponsibility4Tv = view.findViewById(R.id.tv_responsibility_4);
        mUseEquipmentNumberTv = view.findViewById(R.id.tv_equipment_use_number);
        mDepartmentTv = view.findViewById(R.id.tv_department);
        mCheckDataTv = view.findViewById(R.id.tv_check_date);
        mCollectorEquipmentTv = view.findViewById(R.id.tv_equipment_collector);

        mEquipmentNumberTv = view.findViewById(R.id.tv_equipment_number);
        mEquipmentLowFloor = view.findViewById(R.id.tv_equipment_low_floor);
        mEquipmentAllFloor = view.findViewById(R.id.tv_equipment_all_floor);
        mAddress = view.findViewById(R.id.tv_address);
        mMake = view.findViewById(R.id.tv_make);
        mGatewayKeyTv = view.findViewById(R.id.tv_gateway_key);
        mTransceiverCodeDayTv = view.findViewById(R.id.tv_transceiver_code_key);
        mUseCompanyTv = view.findViewById(R.id.tv_use_company);
        mUseCodeTv = view.findViewById(R.id.tv_use_code);
        mPropertyCompanyTv = view.findViewById(R.id.tv_property_company);
        mPropertyCompanyTv1 = view.findViewById(R.id.tv_property_company_1);
        mAlterCompanyTv = view.findViewById(R.id.tv_equipment_alter_company);
        mMaintain = view.findViewById(R.id.tv_maintain);
        mMaintainGroupTv = view.findViewById(R.id.tv_maintain_group);
        mEuipmentRepairPhoneTv = view.findViewById(R.id.tv_equipment_repair_phone);
        mName = view.findViewById(R.id.tv_name);
        mEquipmentLocation = view.findViewById(R.id.tv_equipment_location);
        mModel = view.findViewById(R.id.tv_model);
        mDragTv = view.findViewById(R.id.tv_drag);
        mFactoryNumber = view.findViewById(R.id.tv_factory_number);
        mTransportWayTv = view.findViewById(R.id.tv_transport_way);
        mCapacity = view.findViewById(R.id.tv_capacity);
        mSpeed = view.findViewById(R.id.tv_speed);
        mWireRopeTv = view.findViewById(R.id.tv_wire_rope);
        mTractionBeltTv = view.findViewById(R.id.tv_traction_belt);
        mControlCabinetLocation = view.findViewById(R.id.tv_control_cabinet_location);
        mControlWayTv = view.findViewById(R.id.tv_control_way);
        mControlDeviceTv = view.findViewById(R.id.tv_control_device);
        mOpenMethod = view.findViewById(R.id.tv_open_method);
        mLiftHeight = view.findViewById(R.id.tv_lift_height);
        mTopHeight = view.findViewById(R.id.tv_top_height);
        mPitDepth = view.findViewById(R.id.tv_pit_depth);
        mCarPlatformDepth = view.findViewById(R.id.tv_car_platform_depth);
        mElevatorPower = view.findViewById(R.id.tv_elevator_power);
        mCarPlatformGauge = view.findViewById(R.id.tv_car_platform_gauge);
        mCounterweightGauge = view.findViewById(R.id.tv_counterweight_gauge);
        mMakeNorm = view.findViewById(R.id.tv_make_norm);
        mFireProtection = view.findViewById(R.id.tv_fire_protection);
        mMessageWay = view.findViewById(R.id.tv_message_way);
        mCounterweightRail = view.findViewById(R.id.tv_counterweight_rail);

    }

    @Override
    public void getData() {
        // Posted on every getData call, not only the first, so the status bar is re-tinted each
        // time the panel is refreshed.
        EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));

        // Every line below reads mLift again through getInstance(), so mLift must be set before
        // getData runs. The lift name is shown twice, here and in mName.
        mUseEquipmentNumberTv.setText(EVManager.getInstance().mLift.getLiftName());
        // The department view is blanked on each refresh rather than filled from mLift.
        mDepartmentTv.setText("");
        mCheckDataTv.setText(EVManager.getInstance().mLift.getUseDate());
        mCollectorEquipmentTv.setText(EVManager.getInstance().mLift.getCollectorEquipment());

        mEquipmentNumberTv.setText(EVManager.getInstance().mLift.getElevatorNumber());
        mEquipmentLowFloor.setText(EVManager.getInstance().mLift.getLowFloor());
        // String.valueOf turns the value into text. If getAllFloor returns an int, passing it
        // straight to setText would pick the resource-id overload and fail to find a string.
        mEquipmentAllFloor.setText(String.valueOf(EVManager.getInstance().mLift.getAllFloor()));
        mAddress.setText(EVManager.getInstance().mLift.getAddress());
        mMake.setText(EVManager.getInstance().mLift.getMake());
        mGatewayKeyTv.setText(EVManager.getInstance().mLift.getGatewayKey());
        mTransceiverCodeDayTv.setText(EVManager.getInstance().mLift.getTransceiverCode());
        mUseCompanyTv.setText(EVManager.getInstance().mLift.getUseCompany());
        mUseCodeTv.setText(EVManager.getInstance().mLift.getUseCode());
        mPropertyCompanyTv.setText(EVManager.getInstance().mLift.getPropertyCompany());
        mPropertyCompanyTv1.setText(EVManager.getInstance().mLift.getSecondPropertyCompany());
        mAlterCompanyTv.setText(EVManager.getInstance().mLift.getAlterCompany());
        mMaintain.setText(EVManager.getInstance().mLift.getMaintain());
        mMaintainGroupTv.setText(EVManager.getInstance().mLift.getMaintainGroup());
        mEuipmentRepairPhoneTv.setText(EVManager.getInstance().mLift.getRepairPhone());
        mName.setText(EVManager.getInstance().mLift.getLiftName());
        mEquipmentLocation.setText(EVManager.getInstance().mLift.getEquipmentLocation());
        mModel.setText(EVManager.getInstance().mLift.getModel());
        mDragTv.setText(EVManager.getInstance().mLift.getDrag());
        mFactoryNumber.setText(EVManager.getInstance().mLift.getFactoryNumber());
        mTransportWayTv.setText(EVManager.getInstance().mLift.getTransportWay());
        mCapacity.setText(EVManager.getInstance().mLift.getCapacity());
        mSpeed.setText(EVManager.getInstance().mLift.getSpeed());
        mWireRopeTv.setText(EVManager.getInstance().mLift.getWireRope());
        mTractionBeltTv.setText(EVManager.getInstance().mLift.getTractionBelt());
        mControlCabinetLocation.setText(EVManager.getInstance().mLift.getControlCabinetLocation());
        mControlWayTv.setText(EVManager.getInstance().mLift.getControlWay());
        mControlDeviceTv.setText(EVManager.getInstance().mLift.getControlDevice());
        mOpenMethod.setText(EVManager.getInstance().mLift.getOpenMethod());
        mLiftHeight.setText(EVManager.getInstance().mLift.getLiftHeight());
        mTopHeight.setText(EVManager.getInstance().mLift.getTopHeight());
        mPitDepth.setText(EVManager.getInstance().mLift.getPitDepth());
        mCarPlatformDepth.setText(EVManager.getInstance().mLift.getCarPlatformDepth());
        mElevatorPower.setText(EVManager.getInstance().mLift.getElevatorPower());
        mCarPlatformGauge.setText(EVManager.getInstance().mLift.getCarPlatformGauge());
        mCounterweightGauge.setText(EVManager.getInstance().mLift.getCounterweightGauge());
        mMakeNorm.setText(EVManager.getInstance().mLift.getMakeNorm());
        mFireProtection.setText(EVManager.getInstance().mLift.getFireProtection());
        mMessageWay.setText(EVManager.getInstance().mLift.getMessageWay());
        mCounterweightRail.setText(EVManager.getInstance().mLift.getCounterweightRail());


        // The guard means repeated getData calls send one leader request. The flag returns to true
        // only when a failed reply comes back, so a failure lets the next refresh try again.
        if (isFrist) {
            isFrist = false;
            // The request is keyed by the elevator number just shown in mEquipmentNumberTv. It
            // does not return the leaders here; they arrive later through onEvent.
            EVManager.getInstance().mNetwork.getLiftLeader(EVManager.getInstance().mLift.getElevatorNumber());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach pairs with the unregister on detach, so the bus receives this view
        // only while it is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the default bus would keep referencing the detached view and keep calling
        // onEvent on it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.LIFT_LEADER) {
            // The cast assumes every LIFT_LEADER event is a RangeEvent; any other subclass with
            // that type would throw ClassCastException here.
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.enabled) {
                // The names come from mLift, not the event, so the network layer must have stored
                // them on mLift before posting a successful reply.
                mResponsibility1Tv.setText(EVManager.getInstance().mLift.getResponsibility1());
                mResponsibility2Tv.setText(EVManager.getInstance().mLift.getResponsibility2());
                mResponsibility3Tv.setText(EVManager.getInstance().mLift.getResponsibility3());
                mResponsibility4Tv.setText(EVManager.getInstance().mLift.getResponsibility4());
            } else {
                // Re-arming the flag lets the next getData send the request again, and the toast
                // shows the reply's note to the user.
                isFrist = true;
                AppUtil.showToastInternal(mContext, rangeEvent.note);
            }
        }
    }
}
