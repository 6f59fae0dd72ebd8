/*
 * Shows a two-button dialog built from the dialog_group layout. The continue button calls the
 * registered OnClick.goon(), and the cancel button only closes the dialog. Both buttons dismiss
 * the dialog and then clear the listener, so a caller sets it with setOnClick before each show().
 */
package com.beldera.lift.fragment.maintain;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.beldera.lift.R;

public class DialogGroup {

    public Dialog mDialog;

    public DialogGroup(Context context) {
        init(context, false);
    }

    public DialogGroup(Context context, boolean isContentView) {
        init(context, isContentView);
    }

    private void init(Context context, boolean isContentView) {
        mDialog = new Dialog(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_group, null);
        mDialog.setContentView(view);
        mDialog.findViewById(R.id.dialog_goon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, and then the listener is dropped, so it fires
                // at most once per setOnClick.
                if (onClick != null) onClick.goon();
                mDialog.dismiss();
                onClick = null;
            }
        });
        mDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                onClick = null;
            }
        });

        // An outside touch dismisses the dialog without either handler running, so onClick is kept
        // in that case.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void goon();
    }

    public void show() {
        if (!mDialog.isShowing()) mDialog.show();
    }
}
