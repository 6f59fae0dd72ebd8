/*
 * Shows a lift name and animates a "connecting" message. startRefresh runs a 500 ms timer whose
 * ticks cycle that message on the main thread through four frames of zero to three trailing dots.
 * The subscription in mRefreshTips ends on stopRefresh, on detach from the window, or when the
 * timer stream errors.
 */
package com.beldera.lift.fragment.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

public class ChatInfoView extends LinearLayout {
    public Context mContext;
    public TextView mLiftName;
    public TextView mWaiting;
    /**
     * Handle for the animation timer: set by startRefresh and disposed by stopRefresh,
     * onDetachedFromWindow and the error consumer.
     */
    public Disposable mRefreshTips;
    /**
     * Next frame to show, from 0 to 3. It is never reset when the animation stops, so a later
     * startRefresh resumes after the last frame shown.
     */
    public int mTipsCount;


    public ChatInfoView(Context context) {
        this(context, null);
    }

    public ChatInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as the parent attaches the layout to the view itself, so both
        // TextViews are found among its children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_info, this);
        mLiftName = view.findViewById(R.id.tv_lift_name);
        mWaiting = view.findViewById(R.id.tv_waiting);
    }

    public void setLiftInfo(String name) {
        mLiftName.setText(name);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops the timer from updating a view that has left the window.
        AppUtil.disposeAll(mRefreshTips);
    }

    public void startRefresh() {
        // The interval first fires after 500 ms, so the waiting text keeps its previous value
        // until then. Ticks are moved to the main thread because setText must run there.
        mRefreshTips = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Each tick shows the frame for the current count and advances it: 0 gives
                        // no dots, then 1, 2 and 3 dots, then back to 0, for a full cycle of 2
                        // seconds.
                        switch (mTipsCount) {
                            case 0:
                                mWaiting.setText("正在为您接通");
                                mTipsCount = 1;
                                break;
                            case 1:
                                mWaiting.setText("正在为您接通.");
                                mTipsCount = 2;
                                break;
                            case 2:
                                mWaiting.setText("正在为您接通..");
                                mTipsCount = 3;
                                break;
                            case 3:
                                mWaiting.setText("正在为您接通...");
                                mTipsCount = 0;
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On an error the subscription is disposed, so the text stays on its last
                        // frame.
                        AppUtil.disposeAll(mRefreshTips);
                    }
                });
    }

    public void stopRefresh() {
        AppUtil.disposeAll(mRefreshTips);
    }
}
