/*
 * A modal loading dialog: no title, transparent style, content from progressdialog_view, and not
 * cancelable, so the back key leaves it open until code dismisses it.
 */
package com.beldera.lift.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.beldera.lift.R;

public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context) {
		super(context, com.beldera.lift.R.style.transparentDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(context).inflate(R.layout.progressdialog_view,null);
		setContentView(v);
		setCancelable(false);
	}
}
