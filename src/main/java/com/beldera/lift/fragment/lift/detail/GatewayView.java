/*
 * Holds a gateway panel inflated from layout_gateway into this RelativeLayout, keeping public
 * references to its signal icon, flow text and signal text. Only the signal text has a setter; the
 * icon and flow text are left public for callers to set directly, and nothing here fills them.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;

public class GatewayView extends RelativeLayout {

    public ImageView mSignalIv;
    public TextView mUseFlow;
    public TextView mGatewaySingleTv;

    public GatewayView(Context context) {
        super(context);
        init(context);
    }

    public GatewayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GatewayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gateway, this, false);
        addView(view);

        mSignalIv = view.findViewById(R.id.iv_signal);
        mUseFlow = view.findViewById(R.id.use_flow);
        mGatewaySingleTv = view.findViewById(R.id.tv_gateway_single);
    }

    /**
     * Replaces the shown signal text with the given string as is.
     */
    public void setGatewaySingle(String signal) {
        mGatewaySingleTv.setText(signal);
    }
}
