/*
 * A call control overlay that inflates its own layout and switches its buttons and labels between
 * three modes: calling, monitor and chat. Each mode method records which mode is current so that a
 * tap on the empty panel can hide the controls and a later tap can restore the same mode. A
 * one-second RxJava timer started by startTimer counts up the call time shown as minutes and
 * seconds, and after a few ticks it hides the buttons automatically. Taps on the buttons go to
 * four listener interfaces that callers register through the setters.
 */
package com.beldera.lift.fragment.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtil;

import com.beldera.lift.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * description : 通话item
 */

public class ChatControlView extends RelativeLayout implements View.OnClickListener {
    public Context mContext;
    //结束通话
    public ImageView mBtnCut;
    public TextView mCancel;
    public ImageView mSwitchRemote;
    public TextView mSwitchRemoteTv;
    //网络状态
    public TextView mConnectQuality;
    public TextView mDisconnect;
    //转向
    public TextView mRotateTv;
    public LinearLayout mRotateLL;
    public LinearLayout mSwitchLL;
    //通话时长
    public TextView mCallTime;
    public TextView mConnectStatus;
    /**
     * Handle for the running tick subscription. It stays null until startTimer is called, and both
     * stopTimer and onDetachedFromWindow pass it to AppUtil.disposeAll.
     */
    public Disposable mTimer;
    /**
     * Elapsed call time, which callers can seed with setTimer before startTimer so the count
     * carries on from earlier values. Only the minutes and seconds are ever drawn.
     */
    public int mHour;
    public int mMinute;
    public int mSecond;
    public static final int STATUS_CALLING = 0x01;
    public static final int STATUS_MONITOR = 0x02;
    public static final int STATUS_CHAT = 0x03;
    /**
     * Holds one of the STATUS_ constants, set by the three mode methods. It stays 0 until one of
     * them runs, so changeCurrentStatus restores nothing before then.
     */
    public int mCurrentStatus;

    public OnStopCallControlListener mStopCallControlListener;
    public OnRotateControlListener mRotateControlListener;
    public OnSwitchControlListener mSwitchControlListener;
    public OnSwitchRemoteControlListener mOnSwitchRemoteControlListener;
    /**
     * True while the controls are visible. Both onClick and the timer's auto-hide check it.
     */
    public boolean isShowingButton = true;
    /**
     * Ticks counted while the controls are visible, and reset to 0 on the first tick after they
     * are hidden.
     */
    public int mShowCount;

    public ChatControlView(Context context) {
        this(context, null);
    }

    public ChatControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The layout is inflated with this view as its root, so every findViewById below looks up
     * children of this view. The whole panel takes clicks as well, which lets a tap on empty space
     * toggle the controls.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_control, this);
        mBtnCut = view.findViewById(R.id.btn_cut);
        mBtnCut.setOnClickListener(this);
        mCancel = view.findViewById(R.id.tv_cancel);
        mCallTime = view.findViewById(R.id.call_time);
        mConnectStatus = view.findViewById(R.id.connect_statue);
        mConnectQuality = view.findViewById(R.id.connect_quality);
        mDisconnect = view.findViewById(R.id.disconnect);
        mRotateTv = view.findViewById(R.id.tv_rotate);
        mRotateLL = view.findViewById(R.id.ll_rotate);
        mRotateLL.setOnClickListener(this);
        mSwitchLL = view.findViewById(R.id.ll_switch);
        mSwitchLL.setOnClickListener(this);
        mSwitchRemoteTv = view.findViewById(R.id.tv_switch_remote);
        mSwitchRemote = view.findViewById(R.id.btn_switch_remote);
        mSwitchRemote.setOnClickListener(this);
        View panel = view.findViewById(R.id.rl_control_view);
        panel.setOnClickListener(this);
    }

    /**
     * This mode leaves the remote switch button, its label and the call time label as they were. A
     * call to hideControlButton beforehand keeps them hidden.
     */
    public void callingStatus() {
        mCurrentStatus = STATUS_CALLING;
        mBtnCut.setVisibility(VISIBLE);
        mCancel.setVisibility(VISIBLE);
        mRotateLL.setVisibility(GONE);
        mSwitchLL.setVisibility(GONE);
        mConnectStatus.setVisibility(VISIBLE);
        isShowingButton = true;
    }

    /**
     * Only this mode makes the remote switch button and its label visible again.
     */
    public void monitorStatus() {
        mCurrentStatus = STATUS_MONITOR;
        mBtnCut.setVisibility(VISIBLE);
        mCancel.setVisibility(VISIBLE);
        mSwitchRemoteTv.setVisibility(VISIBLE);
        mSwitchRemote.setVisibility(VISIBLE);
        mRotateLL.setVisibility(GONE);
        mSwitchLL.setVisibility(GONE);
        mCallTime.setVisibility(VISIBLE);
        mConnectStatus.setVisibility(VISIBLE);
        isShowingButton = true;
    }

    public void setTimer(int hour, int minute, int second) {
        mHour = hour;
        mMinute = minute;
        mSecond = second;
    }

    /**
     * Returns the current counter values in the order hour, minute, second, the same order that
     * setTimer takes, so they can be saved and fed back later.
     */
    public Integer[] getTimerTime() {
        Integer[] i = {mHour, mMinute, mSecond};
        return i;
    }

    public void chatStatus() {
        mCurrentStatus = STATUS_CHAT;
        mBtnCut.setVisibility(VISIBLE);
        mCancel.setVisibility(VISIBLE);
        mRotateLL.setVisibility(GONE);
        mSwitchLL.setVisibility(GONE);
        mCallTime.setVisibility(VISIBLE);
        mConnectStatus.setVisibility(VISIBLE);
        isShowingButton = true;
    }

    /**
     * Only codes 0 to 5 have any effect, and any other value leaves the labels unchanged. Codes 4
     * and 5 hide the quality label but keep its space (INVISIBLE), and code 0 only shows the
     * disconnect label. No branch ever hides that label again.
     */
    public void connectQuality(int linkType) {
        switch (linkType) {
            case 4:
            case 5:
                mConnectQuality.setVisibility(INVISIBLE);
                break;
            case 0:
                mDisconnect.setVisibility(VISIBLE);
                break;
            case 1:
            case 2:
                mConnectQuality.setVisibility(VISIBLE);
                mConnectQuality.setText("当前网络质量差");
                break;
            case 3:
                mConnectQuality.setVisibility(VISIBLE);
                mConnectQuality.setText("当前网络质量一般");
                break;
        }
    }

    public void setSwitchControlListener(OnSwitchControlListener switchControlListener) {
        mSwitchControlListener = switchControlListener;
    }

    public void setStopCallControlListener(OnStopCallControlListener stopCallControlListener) {
        mStopCallControlListener = stopCallControlListener;
    }

    public void setSwitchRemoteControlListener(OnSwitchRemoteControlListener switchRemoteListener) {
        mOnSwitchRemoteControlListener = switchRemoteListener;
    }

    public void setRotateControlListener(OnRotateControlListener rotateControlListener) {
        this.mRotateControlListener = rotateControlListener;
    }

    /**
     * The connection status label is set INVISIBLE instead of GONE so that it keeps its place in
     * the layout. Every other control is removed.
     */
    public void hideControlButton() {
        mBtnCut.setVisibility(GONE);
        mCancel.setVisibility(GONE);
        mCallTime.setVisibility(GONE);
        mConnectStatus.setVisibility(INVISIBLE);
        mRotateLL.setVisibility(GONE);
        mSwitchLL.setVisibility(GONE);
        mSwitchRemoteTv.setVisibility(GONE);
        mSwitchRemote.setVisibility(GONE);
        isShowingButton = false;
    }

    /**
     * The interval emits its first value after one second. Values are delivered on the Android
     * main thread because the callback sets view text.
     */
    public void startTimer() {
        mTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Carries are applied at the start of a tick, before the second is
                        // incremented. A full 60 seconds becomes one more minute, and a full 60
                        // minutes becomes one more hour.
                        if (mHour % 60 == 0)
                            mHour = 0;
                        if (mMinute % 60 == 0) {
                            if (mMinute != 0)
                                mHour++;
                            mMinute = 0;
                        }
                        if (mSecond % 60 == 0) {
                            if (mSecond != 0)
                                mMinute++;
                            mSecond = 0;
                        }
                        mSecond++;
                        // Minutes and seconds are each padded to two digits, so minute 3 and
                        // second 7 show as "03:07".
                        if (mMinute < 10) {
                            stringBuffer.append("0");
                            stringBuffer.append(mMinute);
                        } else
                            stringBuffer.append(mMinute);
                        stringBuffer.append(":");
                        if (mSecond < 10) {
                            stringBuffer.append("0");
                            stringBuffer.append(mSecond);
                        } else
                            stringBuffer.append(mSecond);
                        mCallTime.setText(stringBuffer.toString());

                        // Starting from mShowCount 0 with the controls shown, the count climbs 0
                        // to 5 over five ticks. The sixth tick finds it at 5 and hides the
                        // buttons, which is about six seconds after they appear.
                        if (isShowingButton) {
                            if (mShowCount == 5) {
                                hideControlButton();
                            }
                            mShowCount++;
                        } else {
                            mShowCount = 0;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // If the interval fails, its own subscription is disposed, so the time
                        // label stops updating.
                        AppUtil.disposeAll(mTimer);
                    }
                });
    }

    public void stopTimer() {
        AppUtil.disposeAll(mTimer);
    }

    @Override
    public void onClick(View v) {
        // Each listener is called without a null check, so it must be registered before its
        // control can be tapped.
        switch (v.getId()) {
            case R.id.btn_cut:
                mStopCallControlListener.onStopCall();
                break;
            case R.id.btn_switch_remote:
                mOnSwitchRemoteControlListener.onSwitchRemote();
                break;
            case R.id.ll_rotate:
                mRotateControlListener.onRotate();
                break;
            case R.id.ll_switch:
                mSwitchControlListener.onSwitch();
                break;
            case R.id.rl_control_view:
                // A panel tap toggles the controls. It hides them if they are showing, and
                // otherwise replays the last mode method, which also sets isShowingButton back to
                // true.
                if (isShowingButton) {
                    hideControlButton();
                } else {
                    changeCurrentStatus();
                }
                break;
            default:
                break;
        }
    }

    private void changeCurrentStatus() {
        if (mCurrentStatus == STATUS_CALLING) {
            callingStatus();
        }
        if (mCurrentStatus == STATUS_MONITOR) {
            monitorStatus();
        }
        if (mCurrentStatus == STATUS_CHAT) {
            chatStatus();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops ticks from reaching the view once it has been removed from its
        // window.
        AppUtil.disposeAll(mTimer);
    }

    public interface OnStopCallControlListener {
        void onStopCall();
    }

    public interface OnSwitchRemoteControlListener {
        void onSwitchRemote();
    }

    public interface OnRotateControlListener {
        void onRotate();
    }

    public interface OnSwitchControlListener {
        void onSwitch();
    }
}
