package com.beldera.lift.ui.utils;

import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

/**
 * Base activity for screens opened from a push notice; it builds a progress dialog and a message
 * dialog in onCreate and leaves onSysNoticeOpened to subclasses.
 */
public abstract class ThirdPushPopupActivity extends AndroidPopupActivity {

	public ProgressDialog progressDialog;
	public ShowDialog showDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before they use either dialog or showDialog(String).
		progressDialog = new ProgressDialog(this);
		showDialog = new ShowDialog(this);
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public ShowDialog getShowDialog() {
		return showDialog;
	}

	public void showDialog(String text) {
		showDialog.show(text);
	}
}
