/*
 * Inflates a fixed filter-bar layout into this ConstraintLayout, keeps references to nine
 * clickable filter buttons and the text views that show each filter's current value, and forwards
 * button clicks to optional per-filter callbacks. Callers push display text in through the set*
 * methods and remove unwanted filters with the hideBtn* methods; the bar holds no filter state
 * beyond what its text views show. Callbacks are stored in a lazily created ListenerInfo, so
 * onClick has to tolerate both that holder and each of its slots being null. All three
 * constructors run init, so the child views exist as soon as construction returns.
 */
package com.beldera.lift.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.lift.R;

/**
 * The view is its own click listener for every filter button, so a single onClick dispatches on
 * the clicked view's id.
 */
public class FilterBarView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Clickable containers, one per filter, each registered with this view in init; the hideBtn*
     * methods set these to GONE.
     */
    public LinearLayout mBtnCompany;
    public LinearLayout mBtnMaintainType;
    public LinearLayout mBtnGroup;
    public LinearLayout mBtnStatus;
    public LinearLayout mBtnNumber;
    public LinearLayout mBtnContractNumber;
    public LinearLayout mBtnCallType;
    public LinearLayout mBtnFaultType;
    public LinearLayout mBtnDate;

    /**
     * Value text views paired with the buttons above; mTimeValueTv has no button and is shown or
     * hidden only through isShowTimeValue.
     */
    public TextView mCompanyTv;
    public TextView mMaintenanceTypeTv;
    public TextView mGroupTv;
    public TextView mStatusTv;
    public TextView mNumberTv;
    public TextView mContractTv;
    public TextView mCallTypeTv;
    public TextView mFaultTv;
    public TextView mDateTv;
    public TextView mTimeValueTv;

    /**
     * Holds the nine optional callbacks; it stays null until the first setOnFilter*Listener call,
     * which is why onClick checks it before reading any slot.
     */
    public ListenerInfo mListenerInfo;

    public FilterBarView(Context context) {
        super(context);
        init(context);
    }

    public FilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Creates the holder on first use and returns the same instance afterwards, so setting a
     * second listener keeps any that were set earlier.
     */
    private ListenerInfo getListenerInfo() {
        if (mListenerInfo != null) {
            return mListenerInfo;
        }
        mListenerInfo = new ListenerInfo();
        return mListenerInfo;
    }

    /**
     * Runs from every constructor before any setter can be called, so the fields below are
     * assigned by the time a caller uses them.
     */
    private void init(Context context) {
        LayoutInflater inflater_button = LayoutInflater.from(context);
        // Passing this as the parent with attachToRoot false gives the layout's root layout params
        // of this container's type without attaching it; addView then attaches it exactly once.
        View templateLayout = inflater_button.inflate(
                R.layout.layout_filter_bar, this, false);
        addView(templateLayout);

        // Each button gets this view as its click listener; the paired text views are only looked
        // up, not made clickable.
        mBtnCompany = templateLayout.findViewById(R.id.btn_company);
        mBtnCompany.setOnClickListener(this);
        mCompanyTv = templateLayout.findViewById(R.id.tv_company);

        mBtnMaintainType = templateLayout.findViewById(R.id.btn_maintain_type);
        mBtnMaintainType.setOnClickListener(this);
        mMaintenanceTypeTv = templateLayout.findViewById(R.id.tv_maintenance_type);

        mBtnGroup = templateLayout.findViewById(R.id.btn_group);
        mBtnGroup.setOnClickListener(this);
        mGroupTv = templateLayout.findViewById(R.id.tv_group);

        mBtnStatus = templateLayout.findViewById(R.id.btn_status);
        mBtnStatus.setOnClickListener(this);
        mStatusTv = templateLayout.findViewById(R.id.tv_status);

        mBtnNumber = templateLayout.findViewById(R.id.btn_number);
        mBtnNumber.setOnClickListener(this);
        mNumberTv = templateLayout.findViewById(R.id.tv_number);

        mBtnContractNumber = templateLayout.findViewById(R.id.btn_contract_number);
        mBtnContractNumber.setOnClickListener(this);
        mContractTv = templateLayout.findViewById(R.id.tv_contract);

        mBtnCallType = templateLayout.findViewById(R.id.btn_call_type);
        mBtnCallType.setOnClickListener(this);
        mCallTypeTv = templateLayout.findViewById(R.id.tv_call_type);

        mBtnFaultType = templateLayout.findViewById(R.id.btn_fault_type);
        mBtnFaultType.setOnClickListener(this);
        mFaultTv = templateLayout.findViewById(R.id.tv_fault);

        mBtnDate = templateLayout.findViewById(R.id.btn_date);
        mBtnDate.setOnClickListener(this);
        mDateTv = templateLayout.findViewById(R.id.tv_date);

        // The time value has no matching button, so no click listener is attached to it.
        mTimeValueTv = templateLayout.findViewById(R.id.tv_time_value);
    }

    /**
     * Each setter writes display text only; nothing is stored in a field, so the shown text is the
     * only record of the chosen value.
     */
    public void setCallType(String callType) {
        mCallTypeTv.setText(callType);
    }

    public void setCompanyName(String name) {
        mCompanyTv.setText(name);
    }

    public void setContractNumber(String contractNumber) {
        mContractTv.setText(contractNumber);
    }

    public void setDate(String date) {
        mDateTv.setText(date);
    }

    public void setFaultType(String faultType) {
        mFaultTv.setText(faultType);
    }

    public void setMaintenanceGroup(String maintenanceGroup) {
        mGroupTv.setText(maintenanceGroup);
    }

    public void setMaintenanceType(String maintenanceType) {
        mMaintenanceTypeTv.setText(maintenanceType);
    }

    public void setNumber(String number) {
        mNumberTv.setText(number);
    }

    public void setStatus(String status) {
        mStatusTv.setText(status);
    }

    public void setTimeValue(String timeValue) {
        mTimeValueTv.setText(timeValue);
    }

    /**
     * GONE makes the button give up its layout space as well; this class offers no method to show
     * it again, so a caller would have to set visibility on the public field.
     */
    public void hideBtnCallType() {
        mBtnCallType.setVisibility(GONE);
    }

    public void hideBtnContractNumber() {
        mBtnContractNumber.setVisibility(GONE);
    }

    public void hideBtnCompany() {
        mBtnCompany.setVisibility(GONE);
    }

    public void hideBtnDateType() {
        mBtnDate.setVisibility(GONE);
    }

    public void hideBtnFaultType() {
        mBtnFaultType.setVisibility(GONE);
    }

    public void hideBtnGroup() {
        mBtnGroup.setVisibility(GONE);
    }

    public void hideBtnMaintenanceType() {
        mBtnMaintainType.setVisibility(GONE);
    }

    public void hideBtnNumber() {
        mBtnNumber.setVisibility(GONE);
    }

    public void hideBtnStatus() {
        mBtnStatus.setVisibility(GONE);
    }

    /**
     * Switches the time value between VISIBLE and GONE; for example, false collapses it so it
     * takes no layout space.
     */
    public void isShowTimeValue(boolean isShow) {
        if (isShow) {
            mTimeValueTv.setVisibility(VISIBLE);
        } else {
            mTimeValueTv.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a click on a button whose slot is empty, or any
        // click before a listener was set, is ignored. Each of the nine buttons registered in init
        // has its own case.
        switch (v.getId()) {
            case R.id.btn_call_type:
                if (mListenerInfo != null && mListenerInfo.mOnFilterCallTypeListener != null) {
                    mListenerInfo.mOnFilterCallTypeListener.onFilterCallType();
                }
                break;
            case R.id.btn_company:
                if (mListenerInfo != null && mListenerInfo.mOnFilterCompanyListener != null) {
                    mListenerInfo.mOnFilterCompanyListener.onFilterCompany();
                }
                break;
            case R.id.btn_contract_number:
                if (mListenerInfo != null && mListenerInfo.mOnFilterContractNumberListener != null) {
                    mListenerInfo.mOnFilterContractNumberListener.onFilterContractNumber();
                }
                break;
            case R.id.btn_date:
                if (mListenerInfo != null && mListenerInfo.mOnFilterDateListener != null) {
                    mListenerInfo.mOnFilterDateListener.onFilterDate();
                }
                break;
            case R.id.btn_fault_type:
                if (mListenerInfo != null && mListenerInfo.mOnFilterFaultTypeListener != null) {
                    mListenerInfo.mOnFilterFaultTypeListener.onFilterFaultType();
                }
                break;
            case R.id.btn_group:
                if (mListenerInfo != null && mListenerInfo.mOnFilterMaintenanceGroupListener != null) {
                    mListenerInfo.mOnFilterMaintenanceGroupListener.onFilterMaintenanceGroup();
                }
                break;
            case R.id.btn_maintain_type:
                if (mListenerInfo != null && mListenerInfo.mOnFilterMaintenanceTypeListener != null) {
                    mListenerInfo.mOnFilterMaintenanceTypeListener.onFilterMaintenanceType();
                }
                break;
            case R.id.btn_number:
                if (mListenerInfo != null && mListenerInfo.mOnFilterNumberListener != null) {
                    mListenerInfo.mOnFilterNumberListener.onFilterNumber();
                }
                break;
            // For example, tapping the status button when only a company listener is set reaches
            // this case, finds mOnFilterStatusListener null, and does nothing.
            case R.id.btn_status:
                if (mListenerInfo != null && mListenerInfo.mOnFilterStatusListener != null) {
                    mListenerInfo.mOnFilterStatusListener.onFilterStatus();
                }
                break;
            default:
        }
    }

    /**
     * Each setter replaces the stored callback for its filter; passing null clears it, after which
     * clicks on that button do nothing.
     */
    public void setOnFilterCallTypeListener(OnFilterCallTypeListener l) {
        getListenerInfo().mOnFilterCallTypeListener = l;
    }

    public void setOnFilterCompanyListener(OnFilterCompanyListener l) {
        getListenerInfo().mOnFilterCompanyListener = l;
    }

    public void setOnFilterContractNumberListener(OnFilterContractNumberListener l) {
        getListenerInfo().mOnFilterContractNumberListener = l;
    }

    public void setOnFilterDateListener(OnFilterDateListener l) {
        getListenerInfo().mOnFilterDateListener = l;
    }

    public void setOnFilterFaultTypeListener(OnFilterFaultTypeListener l) {
        getListenerInfo().mOnFilterFaultTypeListener = l;
    }

    public void setOnFilterMaintenanceGroupListener(OnFilterMaintenanceGroupListener l) {
        getListenerInfo().mOnFilterMaintenanceGroupListener = l;
    }

    public void setOnFilterMaintenanceTypeListener(OnFilterMaintenanceTypeListener l) {
        getListenerInfo().mOnFilterMaintenanceTypeListener = l;
    }

    public void setOnFilterNumberListener(OnFilterNumberListener l) {
        getListenerInfo().mOnFilterNumberListener = l;
    }

    public void setOnFilterStatusListener(OnFilterStatusListener l) {
        getListenerInfo().mOnFilterStatusListener = l;
    }

    /**
     * Nine single-method callbacks, one per filter; none passes an argument, so a handler learns
     * only which filter was tapped.
     */
    public interface OnFilterCompanyListener {
        void onFilterCompany();
    }

    public interface OnFilterMaintenanceTypeListener {
        void onFilterMaintenanceType();
    }

    public interface OnFilterMaintenanceGroupListener {
        void onFilterMaintenanceGroup();
    }

    public interface OnFilterStatusListener {
        void onFilterStatus();
    }

    public interface OnFilterNumberListener {
        void onFilterNumber();
    }

    public interface OnFilterContractNumberListener {
        void onFilterContractNumber();
    }

    public interface OnFilterCallTypeListener {
        void onFilterCallType();
    }

    public interface OnFilterFaultTypeListener {
        void onFilterFaultType();
    }

    public interface OnFilterDateListener {
        void onFilterDate();
    }

    /**
     * One slot per filter callback, any of which may be null; the fields are public, but the
     * private constructor means instances come only from getListenerInfo.
     */
    public static class ListenerInfo {
        public OnFilterCallTypeListener mOnFilterCallTypeListener;
        public OnFilterCompanyListener mOnFilterCompanyListener;
        public OnFilterContractNumberListener mOnFilterContractNumberListener;
        public OnFilterDateListener mOnFilterDateListener;
        public OnFilterFaultTypeListener mOnFilterFaultTypeListener;
        public OnFilterMaintenanceGroupListener mOnFilterMaintenanceGroupListener;
        public OnFilterMaintenanceTypeListener mOnFilterMaintenanceTypeListener;
        public OnFilterNumberListener mOnFilterNumberListener;
        public OnFilterStatusListener mOnFilterStatusListener;

        private ListenerInfo() {}
    }
}
