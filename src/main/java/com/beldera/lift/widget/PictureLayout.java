/*
 * Full-screen image viewer: a header bar over a zoomable SubsamplingScaleImageView, both from
 * layout_picture. The header is made transparent with its title and right icon hidden, leaving its
 * back control. Callers chain initData and setOnBackListener, which each return this.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.beldera.lift.R;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.ui.base.HeadLayout;

public class PictureLayout extends RelativeLayout {
	public Context mContext;
	public HeadLayout mHeadLayout;
	public SubsamplingScaleImageView mScaleImageView;
	public PictureLayout(Context context) {
		// Both shorter constructors delegate to the three-argument one, so init runs once with
		// defStyle 0.
		this(context, null);
	}

	public PictureLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PictureLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_picture, this, false);
		addView(layout);
		mHeadLayout = (HeadLayout) layout.findViewById(R.id.headFrameLayout);
		mHeadLayout.titleTv.setVisibility(INVISIBLE);
		mHeadLayout.mRightImg.setVisibility(INVISIBLE);
		// #00000000 has alpha 00, so the header background is fully transparent and the image
		// shows through it.
		mHeadLayout.mHeadViewLL.setBackgroundColor(Color.parseColor("#00000000"));
		mScaleImageView = (SubsamplingScaleImageView) layout.findViewById(R.id.imageView);
	}

	public PictureLayout initData(String str) {
		// str goes to ImageSource.uri unchanged, so it must be a URI string the library can load.
		mScaleImageView.setImage(ImageSource.uri(str));
		return this;
	}

	public PictureLayout setOnBackListener(OnBackListener listener) {
		mHeadLayout.setOnBackListener(listener);
		return this;
	}
}
