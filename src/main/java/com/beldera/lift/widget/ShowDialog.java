/*
 * Wraps a Dialog showing one message and a confirm button. show sets the text and opens the dialog
 * only if it is not already showing; confirm runs the listener, dismisses, then clears it, so each
 * setOnClick covers one confirmation.
 */
package com.beldera.lift.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldera.lift.R;

public class ShowDialog {
	public Dialog mDialog;
	public TextView contentTv;
	public OnClick onClick;
	public ShowDialog(Context context){
		this(context, R.layout.dialog_view);
	}
	/**
	 * Lets subclasses supply another layout, which must still contain views with ids
	 * dialog_content and dialog_confirm.
	 */
	protected ShowDialog(Context context, int layout){
		init(context, layout);
	}
	private void init(Context context, int layout){
		mDialog = new Dialog(context,R.style.MyDialogStyle);
		View view = View.inflate(context, layout,null);
		mDialog.setContentView(view);
		contentTv = (TextView) view.findViewById(R.id.dialog_content);
		view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClick!=null){
					onClick.confirm();
				}
				mDialog.dismiss();
				onClick=null;
			}
		});
		// A tap outside dismisses without calling confirm and without clearing onClick, so the
		// listener stays set for the next show.
		mDialog.setCanceledOnTouchOutside(true);
	}
	public void show(String content){
		contentTv.setText(content);
		if(!mDialog.isShowing()){
			mDialog.show();
		}
	}
	public void dismiss(){
		mDialog.dismiss();
	}
	public void setOnClick(OnClick onClick){
		this.onClick=onClick;
	}
	public interface OnClick{
		void confirm();
	}

	public void setCancelable(boolean cancelable){
		mDialog.setCancelable(cancelable);
	}
}
