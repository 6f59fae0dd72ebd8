/*
 * Shows a lift car's online state and sensor readings (temperature, humidity, PM2.5, smoke) in an
 * inflated layout. Each setter formats one value into its TextView, and a reading of 0 shows as
 * blank text.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.lift.R;

/**
 * 电梯仓数据
 */
public class LiftDataView extends ConstraintLayout {

    public Context mContext;
    public ImageView mOnlineImg;
    public TextView mOnline;
    public TextView mHumidity;
    public TextView mPm;
    public TextView mShake;
    public TextView mSmoke;
    public TextView mTemperature;

    public LiftDataView(Context context) {
        this(context,null);
    }

    public LiftDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiftDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Inflating with this as root attaches the layout directly, so view is this view itself
        // and the lookups run on it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lift_detail_data, this);
        mOnlineImg = view.findViewById(R.id.iv_online);
        mOnline = view.findViewById(R.id.tv_online);
        mTemperature = view.findViewById(R.id.tv_temperature);
        mHumidity = view.findViewById(R.id.tv_humidity);
        mShake = view.findViewById(R.id.tv_shake);
        mPm = view.findViewById(R.id.tv_pm);
        mSmoke = view.findViewById(R.id.tv_smoke);
    }

    /**
     * 是否在线
     */
    public void setOnline(boolean online) {
        // The selected state drives the icon, while the text switches between the online and
        // offline strings.
        mOnlineImg.setSelected(online);
        if(online){
            mOnline.setText(mContext.getResources().getString(R.string.online));
        } else {
            mOnline.setText(mContext.getResources().getString(R.string.offline));
        }
    }

    /**
     * 温度
     */
    public void setTemperature(double temperature) {
        // A reading of exactly 0 shows empty text, and 23.5 gives "23.5°C".
        mTemperature.setText(temperature == 0 ? "" : String.valueOf(temperature)+"\u00b0C");
    }

    /**
     * 湿度
     */
    public void setHumidity(int humidity) {
        // A humidity of 45 gives "45%RH", and 0 clears the text.
        mHumidity.setText(humidity == 0 ? "" : String.valueOf(humidity)+"%RH");
    }

    /**
     * 震动
     */
    public void setShake() {

    }

    /**
     * pm2.5
     */
    public void setPm(double pm) {
        // Uses the double's string form, so 12 gives "12.0μg/m³", and 0 clears the text.
        mPm.setText(pm == 0 ? "" : String.valueOf(pm)+"\u03bcg/m\u00b3");
    }

    /**
     * 烟感
     */
    public void setSmoke(int smoke) {
        // Values other than 0, 1 and 2 match no case and leave the previous text in place.
        switch (smoke){
            case 0://无
                mSmoke.setText("");
                break;
            case 1:
                mSmoke.setText(mContext.getResources().getString(R.string.is_smoke));//有烟雾
                break;
            case 2:
                mSmoke.setText(mContext.getResources().getString(R.string.not_smoke));
                break;
        }
    }
}
