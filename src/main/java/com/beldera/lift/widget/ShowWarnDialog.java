/*
 * Warning dialog built on ShowDialog from its own layout; the extra cancel button closes it and
 * clears the inherited onClick callback.
 */
package com.beldera.lift.widget;

import android.content.Context;
import android.view.View;

import com.beldera.lift.R;

/** ShowDialog with a cancel button beside confirm */
public class ShowWarnDialog extends ShowDialog {
	public ShowWarnDialog(Context context){
		super(context, R.layout.dialog_warn);
		mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				onClick=null;
			}
		});
	}
}
