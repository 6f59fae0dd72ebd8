/*
 * Shows a current-page and total-page counter fed by EventBus. The view subscribes while attached
 * to a window and unsubscribes on detach, so events posted while it is detached are not seen. On a
 * LIFT_INFO event addressed to 1, success reads both numbers from the EVManager singleton's mLift;
 * failure shows a toast instead.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.Event;
import app.event.RangeEvent;
import app.util.AppUtil;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PageView extends RelativeLayout {

	public Context mContext;
	public TextView mCurrent;
	public TextView mTotal;

	public PageView(Context context) {
		super(context);
		init(context);
	}

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_page,this,false);
		addView(layout);
		mCurrent = (TextView) layout.findViewById(R.id.tv_current);
		mTotal = (TextView) layout.findViewById(R.id.tv_total);
	}

	private void setCurrent(int num) {
		mCurrent.setText(String.valueOf(num));
	}

	private void setTotal(int total) {
		mTotal.setText(String.valueOf(total));
	}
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
	@Subscribe
	public void onEvent(Event event) {
		if (event.getType() == Event.EventType.LIFT_INFO) {
			// The cast assumes each LIFT_INFO event is a RangeEvent; its to field picks the
			// receiver and only 1 is handled here.
			RangeEvent rangeEvent = (RangeEvent) event;
			switch (rangeEvent.to) {
				case 1: {
					if (rangeEvent.enabled) {
						setCurrent(EVManager.getInstance().mLift.getCurrentPage());
						setTotal(EVManager.getInstance().mLift.getTotalPages());
					}else {
						// 网络异常
						if(rangeEvent.from==90001){
							// A failure whose from code is 90001 gets a fixed message; any other
							// failure shows the event's note text as is.
							AppUtil.showToastInternal(mContext,"当前网络异常!请检查手机网络是否正常!");
						}else {
							AppUtil.showToastInternal(mContext,rangeEvent.note);
						}
					}
				}
				break;
			}
		}
	}
}
