/*
 * Shows one maintenance task item as a row with a two-digit number, a title, content text and two
 * options, check and un-check. The caller fills the row with initData. That call sets the selected
 * option from the status code, greys out or disables the options for some task types, and stores
 * the item id. Clicking an option marks it selected and sends the new status for that id through
 * EVManager's mMaintain. Clicks before initData report a null id.
 */
package com.beldera.lift.fragment.maintain;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.manager.EVManager;

public class MaintenanceTaskDetailView extends RelativeLayout implements View.OnClickListener{

    public Context mContext;
    public TextView mTitleNum, mTitle, mContent, mTvCheck, mTvUnCheck;
    public LinearLayout mCheckLL, mUnCheckLL;
    public ImageView mIvCheck, mIvUnCheck;

    /**
     * Stored by initData and sent with every click.
     */
    public String id;

    public MaintenanceTaskDetailView(Context context){
        this(context,null);
    }

    public MaintenanceTaskDetailView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaintenanceTaskDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates the layout into this view as its root, so the child lookups below search this
        // row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_maintenance_task_detail, this);
        mTitleNum = view.findViewById(R.id.tv_title_num);
        mTitle = view.findViewById(R.id.tv_title);
        mContent = view.findViewById(R.id.tv_content);
        mCheckLL = view.findViewById(R.id.ll_check);
        mCheckLL.setOnClickListener(this);
        mTvCheck = view.findViewById(R.id.tv_check);
        mIvCheck = view.findViewById(R.id.iv_check);
        mUnCheckLL = view.findViewById(R.id.ll_un_check);
        mUnCheckLL.setOnClickListener(this);
        mTvUnCheck = view.findViewById(R.id.tv_un_check);
        mIvUnCheck = view.findViewById(R.id.iv_un_check);
    }

    /**
     * Returns this so a call can chain after construction.
     */
    public MaintenanceTaskDetailView initData(String id, int index, String status, String title, String content, int task_type){
        this.id = id;
        mTitle.setText(title);
        mContent.setText(content);
        StringBuffer numStr = new StringBuffer();
        // Pads one-digit numbers, for example 7 gives "07" and 12 stays "12".
        if(index < 10){
            numStr.append(0);
            numStr.append(index);
        }else{
            numStr.append(index);
        }
        mTitleNum.setText(numStr.toString());
        // For types other than 17 the unselected icon is hidden. For type 17 both stay visible. A
        // status other than "1" or "2", such as "0" or null, leaves selection and visibility as
        // they were.
        if(task_type != 17){
            if(TextUtils.equals(status,"1")){
                mIvCheck.setSelected(true);
                mIvUnCheck.setSelected(false);
                mIvUnCheck.setVisibility(INVISIBLE);
            }
            if(TextUtils.equals(status,"2")){
                mIvCheck.setSelected(false);
                mIvCheck.setVisibility(INVISIBLE);
                mIvUnCheck.setSelected(true);
            }
        }else{
            if(TextUtils.equals(status,"1")){
                mIvCheck.setSelected(true);
                mIvUnCheck.setSelected(false);
            }
            if(TextUtils.equals(status,"2")){
                mIvCheck.setSelected(false);
                mIvUnCheck.setSelected(true);
            }
        }
        // these task types are read-only
        if(task_type == 0 || task_type == 3 || task_type == 4){
            // Removing the listeners means onClick never runs, so these types never report a
            // status change.
            mUnCheckLL.setOnClickListener(null);
            mCheckLL.setOnClickListener(null);
        }
        // Greys out both options for type 4, or for type 0 with status "0". All other cases get
        // the selector drawable, so the selected state set above is drawn. Type 3 is not clickable
        // but still shows in black.
        if(task_type == 4||(task_type == 0&&TextUtils.equals(status,"0"))){
            mTvCheck.setTextColor(Color.parseColor("#D2D2D2"));
            mIvCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_check_null));
            mTvUnCheck.setTextColor(Color.parseColor("#D2D2D2"));
            mIvUnCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_check_null));
        }else{
            mTvCheck.setTextColor(Color.parseColor("#000000"));
            mIvCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_selected_selector));
            mTvUnCheck.setTextColor(Color.parseColor("#000000"));
            mIvUnCheck.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_selected_selector));
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check:
                // Shows the icon again, since initData may have hidden it. The other icon keeps
                // its visibility, so after a click both can show.
                mIvCheck.setVisibility(VISIBLE);
                mIvCheck.setSelected(true);
                mIvUnCheck.setSelected(false);
                // Sends the same status codes that initData reads, "1" here and "2" below.
                EVManager.getInstance().mMaintain.updateItemStatus(id, "1");
                break;

            case R.id.ll_un_check:
                mIvCheck.setSelected(false);
                mIvUnCheck.setVisibility(VISIBLE);
                mIvUnCheck.setSelected(true);
                EVManager.getInstance().mMaintain.updateItemStatus(id, "2");
                break;
        }
    }
}
