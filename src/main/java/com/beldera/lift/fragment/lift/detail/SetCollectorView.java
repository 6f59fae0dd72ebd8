/*
 * Builds a calibration form from one layout. The constructors inflate it, add it as a child, and
 * look up a name label, eleven text fields and a submit button. The fields are grouped as car, up,
 * down and a final pair. Callers then chain initData, which stores an operation type and shows the
 * current lift's name from the EVManager singleton, and setDialog, which hands in the progress and
 * message dialogs. The view itself is the submit button's click listener.
 */
package com.beldera.lift.fragment.lift.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldera.lift.R;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

/**
 * 参数校准
 */
public class SetCollectorView extends ConstraintLayout implements IOperateIntent, View.OnClickListener {

    public Context mContext;

    public static final String TAG = SetCollectorView.class.getSimpleName();

    /* 当前操作类型 */
    public int OPERATE_TYPE = 0;

    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;

    public HeadLayout mHeadLayout;

    public TextView mLiftName;

    // 轿内
    public EditText mCarR;
    public EditText mCarS;
    public EditText mCarT;

    // 上行
    public EditText mUpR;
    public EditText mUpS;
    public EditText mUpT;

    // 下行
    public EditText mDownR;
    public EditText mDownS;
    public EditText mDownT;

    /**
     * This last row has only R and T fields, with no S field like the three rows above.
     */
    public EditText mVoR;
    public EditText mVoT;



    public Button mBtnSubmit;

    public SetCollectorView(Context context) {
        super(context);
        init(context);
    }

    public SetCollectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SetCollectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        // 加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.layout_set_collector, this, false);
        // Needed because inflate was told not to attach its result; without this the form would
        // never appear.
        this.addView(view);

        // 绑定控件
        mHeadLayout = (HeadLayout) view.findViewById(R.id.headFrameLayout);

        mLiftName = (TextView) view.findViewById(R.id.tv_lift_value);

        mCarR = (EditText) view.findViewById(R.id.et_r1);
        mCarS = (EditText) view.findViewById(R.id.et_s1);
        mCarT = (EditText) view.findViewById(R.id.et_t1);

        mUpR = (EditText) view.findViewById(R.id.et_r2);
        mUpS = (EditText) view.findViewById(R.id.et_s2);
        mUpT = (EditText) view.findViewById(R.id.et_t2);

        mDownR = (EditText) view.findViewById(R.id.et_r3);
        mDownS = (EditText) view.findViewById(R.id.et_s3);
        mDownT = (EditText) view.findViewById(R.id.et_t3);

        mVoR = (EditText) view.findViewById(R.id.et_r4);
        mVoT = (EditText) view.findViewById(R.id.et_t4);

        // 绑定点击事件
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        // Clicks on the submit button arrive in this view's onClick.
        mBtnSubmit.setOnClickListener(this);

    }

    /**
     * Call only after construction, because it writes to mLiftName, which init binds. Returns this
     * so setDialog can follow in the same chain.
     */
    public SetCollectorView initData(int type) {
        OPERATE_TYPE = type;

        // 设置电梯名称
        mLiftName.setText(EVManager.getInstance().mLift.getLiftName());

        return this;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Only stores both dialogs, without showing them, and returns this so it can be chained with
     * initData in either order.
     */
    public SetCollectorView setDialog(ProgressDialog dialog, ShowDialog showDialog) {
        this.mProgressDialog = dialog;
        this.mShowDialog = showDialog;
        return this;
    }



}
