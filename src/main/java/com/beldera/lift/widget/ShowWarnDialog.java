package com.beldera.lift.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldera.lift.R;

public class ShowWarnDialog {
	public Dialog mDialog;
	public TextView contentTv;
	public OnClick onClick;
	public ShowWarnDialog(Context context){
		init(context);
	}
	private void init(Context context){
		mDialog = new Dialog(context,R.style.MyDialogStyle);
		View view = View.inflate(context, R.layout.dialog_warn,null);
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
		view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				onClick=null;
			}
		});
		mDialog.setCanceledOnTouchOutside(true);
	}
	public void show(String content){
		contentTv.setText(content);
		if(!mDialog.isShowing()){
			mDialog.show();
		}
	}
	public void setOnClick(OnClick onClick){
		this.onClick=onClick;
	}
	public interface OnClick{
		void confirm();
	}
}
