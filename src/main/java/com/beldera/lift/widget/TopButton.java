/*
 * A RelativeLayout whose only content is the button_top layout, inflated into it by every
 * constructor; it adds no behaviour of its own.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldera.lift.R;

public class TopButton extends RelativeLayout {

	public TopButton(Context context) {
		super(context);
		init(context);
	}

	public TopButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// Inflated with attachToRoot false and then added, so the root keeps its XML layout
		// params.
		View layout = LayoutInflater.from(context).inflate(R.layout.button_top,this,false);
		addView(layout);
	}
}
