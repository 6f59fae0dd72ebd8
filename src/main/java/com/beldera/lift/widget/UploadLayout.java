/*
 * Upload progress screen: a transparent header showing only its back control, a horizontal
 * progress bar starting at 0, and a status line. setProgress updates both the bar and the text
 * from one percentage string.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.ui.base.HeadLayout;

public class UploadLayout extends RelativeLayout {
	public Context mContext;
	public HeadLayout mHeadLayout;
	public ProgressBar mProgressBar;
	public TextView mTvProgress;
	public UploadLayout(Context context) {
		super(context);
		init(context);
	}

	public UploadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UploadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_upload,this,false);
		addView(layout);
		mHeadLayout = (HeadLayout) layout.findViewById(R.id.headFrameLayout);
		mHeadLayout.titleTv.setVisibility(INVISIBLE);
		mHeadLayout.mRightImg.setVisibility(INVISIBLE);
		// #00000000 has alpha 00, so the header background is fully transparent.
		mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#00000000"));
		mProgressBar = (ProgressBar) layout.findViewById(R.id.progress_horizontal);
		mProgressBar.setProgress(0);
		mTvProgress = (TextView) layout.findViewById(R.id.tv_progress);
	}

	public void setProgress(String progress) {

		StringBuffer stringBuffer = new StringBuffer().append("正在上传");
		stringBuffer.append(progress);
		mTvProgress.setText(stringBuffer.toString());
		// progress must be a whole number followed by one character, such as "45%": the text
		// becomes 正在上传45% and the bar gets 45 from the string minus its last character. Any other
		// form, including an empty string, makes substring or Integer.valueOf throw.
		mProgressBar.setProgress(Integer.valueOf(progress.substring(0,progress.length()-1)));
	}
}
