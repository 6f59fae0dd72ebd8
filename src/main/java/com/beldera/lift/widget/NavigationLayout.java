/*
 * A bottom tab bar with four tabs (home, fault, maintain, call) inflated from one layout, plus
 * count badges on three of them. Taps reach onClick, which routes to changeBtn, and the public
 * changeXBtn methods do the same switch from code. Each switch first calls cleanBtn, records the
 * tab in mCurrentBtn, marks that tab's icon and label selected, then reports a fixed index to the
 * listener: home 0, fault 1, maintain 2, call 3. init must run before any of these, since they use
 * the views it looks up.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;

public class NavigationLayout extends FrameLayout implements View.OnClickListener{

	/**
	 * Optional; every call site checks it for null, so tabs still switch visually when no listener
	 * is set.
	 */
	public OnBtnSelectListener onBtnSelectListener;
	/**
	 * Id of the selected tab; changeBtn compares the tapped view's id against it and returns on a
	 * match, so re-tapping the current tab neither redraws nor calls back.
	 */
	public int mCurrentBtn = R.id.tv_home;
	public Context mContext;
	/** 公司与项目首页按钮 */
	public RelativeLayout mHome;
	/** 故障页按钮 */
	public RelativeLayout mFault;
	/** 保养页按钮 */
	public RelativeLayout mMaintain;
	/** 困人页按钮 */
	public RelativeLayout mCall;

	public TextView homeTv;
	public ImageView homeIv;

	public TextView callTv;
	public ImageView callIv;

	public TextView maintainTv;
	public ImageView maintainIv;

	public TextView faultTv;
	public ImageView faultIv;

	/**
	 * Badge counters, driven by setMaintainNum, setFaultNum and setCallNum; the home tab has none.
	 */
	public TextView mMaintainNum;
	public TextView mFaultNum;
	public TextView mCallNum;

	public NavigationLayout(Context context) {
		super(context);
		init(context);
	}

	public NavigationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Handles taps only; unlike the public changeXBtn methods it returns early when the tapped tab
	 * is already current. Ids other than the four tab containers fall through the switch and
	 * change nothing.
	 */
	private void changeBtn(View v) {
		if(mCurrentBtn==v.getId()) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_home:
				cleanBtn();
				mCurrentBtn=R.id.btn_home;
				homeTv.setSelected(true);
				homeIv.setSelected(true);
				if(onBtnSelectListener!=null){
					onBtnSelectListener.onSelectClick(0);
				}
				break;
			case R.id.call:
				cleanBtn();
				mCurrentBtn=R.id.call;
				callIv.setSelected(true);
				callTv.setSelected(true);
				if(onBtnSelectListener!=null){
					onBtnSelectListener.onSelectClick(3);
				}
				break;
			case R.id.maintain:
				cleanBtn();
				mCurrentBtn=R.id.maintain;
				maintainTv.setSelected(true);
				maintainIv.setSelected(true);
				if(onBtnSelectListener!=null){
					onBtnSelectListener.onSelectClick(2);
				}
				break;
			case R.id.fault:
				cleanBtn();
				mCurrentBtn=R.id.fault;
				faultIv.setSelected(true);
				faultTv.setSelected(true);
				if(onBtnSelectListener!=null){
					onBtnSelectListener.onSelectClick(1);
				}
				break;
		}
	}

	/**
	 * 改变呼叫按钮
	 */
	public void changeCallBtn() {
		// Programmatic switch with no current-tab check, so it clears and re-selects even when
		// call is already active and fires index 3 each time; the three methods below behave the
		// same for their tabs.
		cleanBtn();
		mCurrentBtn=R.id.call;
		callIv.setSelected(true);
		callTv.setSelected(true);
		if(onBtnSelectListener!=null){
			onBtnSelectListener.onSelectClick(3);
		}
	}

	/**
	 * 改变故障按钮
	 */
	public void changeFaultBtn() {
		cleanBtn();
		mCurrentBtn=R.id.fault;
		faultTv.setSelected(true);
		faultIv.setSelected(true);
		if(onBtnSelectListener!=null){
			onBtnSelectListener.onSelectClick(1);
		}
	}

	/**
	 * 改变首页按钮
	 */
	public void changeHomeBtn() {
		cleanBtn();
		mCurrentBtn=R.id.btn_home;
		homeIv.setSelected(true);
		homeTv.setSelected(true);
		if(onBtnSelectListener!=null){
			onBtnSelectListener.onSelectClick(0);
		}
	}

	/**
	 * 改变保养按钮
	 */
	public void changeMaintainBtn() {
		cleanBtn();
		mCurrentBtn=R.id.maintain;
		maintainIv.setSelected(true);
		maintainTv.setSelected(true);
		if(onBtnSelectListener!=null){
			onBtnSelectListener.onSelectClick(2);
		}
	}

	/**
	 * Clears the selected state of all eight icon and label views, so the caller's following
	 * setSelected(true) calls leave exactly one tab highlighted.
	 */
	private void cleanBtn(){
		homeIv.setSelected(false);
		homeTv.setSelected(false);
		faultTv.setSelected(false);
		faultIv.setSelected(false);
		maintainIv.setSelected(false);
		maintainTv.setSelected(false);
		callIv.setSelected(false);
		callTv.setSelected(false);
	}

	private void init(Context context) {
		mContext = context;
		// Inflated with attachToRoot false and then added, so the layout's root keeps the layout
		// params from its XML.
		View navigation_view = LayoutInflater.from(context).inflate(R.layout.layout_navigation,this,false);
		addView(navigation_view);
		//首页
		homeTv= (TextView) navigation_view.findViewById(R.id.tv_home);
		homeIv = (ImageView) navigation_view.findViewById(R.id.iv_home);
		//呼叫
		callTv = (TextView) navigation_view.findViewById(R.id.tv_call);
		callIv = (ImageView) navigation_view.findViewById(R.id.iv_call);
		mCallNum = (TextView) navigation_view.findViewById(R.id.tv_call_num);
		//保养
		maintainTv = (TextView) navigation_view.findViewById(R.id.tv_maintain);
		maintainIv = (ImageView) navigation_view.findViewById(R.id.iv_maintain);
		mMaintainNum = (TextView) navigation_view.findViewById(R.id.tv_maintain_num);
		//故障
		faultTv = (TextView) navigation_view.findViewById(R.id.tv_fault);
		faultIv = (ImageView) navigation_view.findViewById(R.id.iv_fault);
		mFaultNum = (TextView) navigation_view.findViewById(R.id.tv_fault_num);

		// Click listeners sit on the four RelativeLayout containers, not on the icons or labels,
		// so the view passed to changeBtn has one of the ids btn_home, call, maintain or fault.
		mHome = (RelativeLayout) navigation_view.findViewById(R.id.btn_home);
		mHome.setOnClickListener(this);
		mCall = (RelativeLayout) navigation_view.findViewById(R.id.call);
		mCall.setOnClickListener(this);
		mMaintain = (RelativeLayout) navigation_view.findViewById(R.id.maintain);
		mMaintain.setOnClickListener(this);
		mFault = (RelativeLayout) navigation_view.findViewById(R.id.fault);
		mFault.setOnClickListener(this);
		// Home starts highlighted without notifying the listener; mCurrentBtn is left as
		// initialised.
		homeIv.setSelected(true);
		homeTv.setSelected(true);

	}

	public void setOnBtnSelectListener(OnBtnSelectListener onBtnSelectListener){
		this.onBtnSelectListener=onBtnSelectListener;
	}

	@Override
	public void onClick(View v) {
		changeBtn(v);
	}

	/**
	 * Same visual reset to home as changeHomeBtn but without calling the listener; the return
	 * value is always 0, the home index.
	 */
	public int selectButton(){
		cleanBtn();
		mCurrentBtn=R.id.btn_home;
		homeIv.setSelected(true);
		homeTv.setSelected(true);
		return 0;
	}
	public interface OnBtnSelectListener {
		/**
		 * 点击回调
		 *
		 * @param index 切换到Liftlist的页面下标
		 */
		void onSelectClick(int index);
	}

	/**
	 * A count of zero or less hides the badge with INVISIBLE, so it keeps its space, and blanks
	 * its text; 0 hides it, 7 shows "7". The fault and call setters below follow the same rule.
	 */
	public void setMaintainNum(int num){
		if(num<=0){
			mMaintainNum.setVisibility(View.INVISIBLE);
			mMaintainNum.setText("");
		}else {
			mMaintainNum.setVisibility(View.VISIBLE);
			mMaintainNum.setText(String.valueOf(num));
		}
	}

	public void setFaultNum(int num){
		if(num<=0){
			mFaultNum.setVisibility(View.INVISIBLE);
			mFaultNum.setText("");
		}else {
			mFaultNum.setVisibility(View.VISIBLE);
			mFaultNum.setText(String.valueOf(num));
		}
	}

	public void setCallNum(int num){
		if(num<=0){
			mCallNum.setVisibility(View.INVISIBLE);
			mCallNum.setText("");
		}else {
			mCallNum.setVisibility(View.VISIBLE);
			mCallNum.setText(String.valueOf(num));
		}
	}


}
