/*
 * Shows the current user's name, gender, phone and role, read from EVManager's client, and lets
 * the user submit a new phone number. A successful reply wipes the local user data and closes the
 * activity. A host builds the view and must call setDialog and initData before the user can tap
 * submit, because both onClick and onEvent use the progress dialog. Submit sends updateUser
 * through the network object. The reply comes back as an UPDATE_USER event on the EventBus, which
 * this view gets only while it is attached to a window.
 */
package com.beldera.lift.fragment.personal;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.UiEvent;
import app.storage.PrefsHelper;
import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.fragment.IOperateIntent;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalSetView extends ConstraintLayout implements View.OnClickListener, IOperateIntent, OnBackListener {

    public static final String TAG = PersonalSetView.class.getSimpleName();
    public Context mContext;
    public TextView mUsername;
    public ImageView mFemaleIv;
    public ImageView mMaleIv;
    public EditText mPhoneEt;
    public TextView mRoleTv;
    public ProgressDialog mProgressDialog;
    public ShowDialog mShowDialog;
    public HeadLayout mHeadLayout;
    public int OPERATE_TYPE = 0;

    public PersonalSetView(Context context) {
        super(context);

        init(context);

    }

    public PersonalSetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    public PersonalSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

    }

    /**
     * Returns this so it can be chained with initData. Both dialogs must be set before submit is
     * tapped or an UPDATE_USER event arrives, because those paths call mProgressDialog without a
     * null check.
     */
    public PersonalSetView setDialog(ProgressDialog dialog, ShowDialog showDialog) {
        mProgressDialog = dialog;
        mShowDialog = showDialog;
        return this;
    }

    /**
     * Copies the client's current name, gender, phone and role into the views bound by init, so it
     * must run after a constructor. Returns this for chaining.
     */
    public PersonalSetView initData(int operateType) {
        OPERATE_TYPE = operateType;
        mUsername.setText(EVManager.getInstance().mEVClient.getUserName());
        changeGender(EVManager.getInstance().mEVClient.isMale());
        mPhoneEt.setText(EVManager.getInstance().mEVClient.getPhone());
        mRoleTv.setText(EVManager.getInstance().mEVClient.getRoleName());
        return this;
    }

    /**
     * Exactly one icon shows the checked drawable: for male = true the male icon is checked and
     * the female one unchecked, and the reverse for false.
     */
    private void changeGender(boolean male) {

        if (male) {
            mFemaleIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_check_not));
            mMaleIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_check));
        } else {
            mFemaleIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_check));
            mMaleIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_check_not));
        }

    }

    /**
     * Inflates the layout and binds the views.
     *
     * @param context Context of the view.
     */
    private void init(Context context) {
        this.mContext = context;
        // The layout is inflated without attaching, so its root gets layout params generated by
        // this parent, and is then added by hand as a child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_personal_set, this, false);
        addView(view);

        mHeadLayout = (HeadLayout) view.findViewById(R.id.headFrameLayout);
        // Sets up the shared header: it hides the right image, sets a fixed title and colours, and
        // routes the back button to onBack here.
        mHeadLayout.mRightImg.setVisibility(INVISIBLE);
        mHeadLayout.titleTv.setText("个人资料");
        mHeadLayout.mHeadViewLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        mHeadLayout.mIvLeftBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_back_black));
        mHeadLayout.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorBlackPure));
        mHeadLayout.setOnBackListener(this);

        mUsername = (TextView) view.findViewById(R.id.tv_name_value);
        mFemaleIv = (ImageView) view.findViewById(R.id.iv_female);
        mMaleIv = (ImageView) view.findViewById(R.id.iv_male);
        mPhoneEt = (EditText) view.findViewById(R.id.et_phone_value);
        mRoleTv = (TextView) view.findViewById(R.id.tv_role_value);
        view.findViewById(R.id.btn_modify_phone).setOnClickListener(this);
        Button submitBtn = (Button) view.findViewById(R.id.btn_submit);
        submitBtn.setSelected(true);
        submitBtn.setOnClickListener(this);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with the unregister in onDetachedFromWindow, so UPDATE_USER
        // replies are handled only while the view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The trimmed input passes when it has at least 11 characters. For example, "
            // 1380013800 " trims to 10 characters and shows the error toast, while any
            // 11-character string passes with no further format check.
            String phone = mPhoneEt.getText().toString().trim();
            if (!(TextUtils.isEmpty(phone) || phone.length() < 11)) {
                // Update the phone number.
                EVManager.getInstance().mEVClient.setPhone(phone);
                // The client's phone is set before the request because updateUser reads it back
                // through getPhone. The progress dialog stays up until onEvent dismisses it.
                mProgressDialog.show();
                EVManager.getInstance().mNetwork.updateUser(EVManager.getInstance().mEVClient.getUserId(),
                        EVManager.getInstance().mEVClient.getPhone());
            } else {
                Toast.makeText(mContext, "手机号码长度有误!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.UPDATE_USER) {
            // UPDATE_USER events are cast to RangeEvent, and enabled carries success. On failure,
            // a from value of 90001 picks a fixed message, while any other value shows the event's
            // note.
            RangeEvent responseEvent = (RangeEvent) event;
            mProgressDialog.dismiss();
            if (responseEvent.enabled) {
                Toast.makeText(mContext, "修改成功!", Toast.LENGTH_SHORT).show();
                logout();
            } else {
                if (responseEvent.from == 90001) {
                    Toast.makeText(mContext, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, responseEvent.note, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Tears down the session in a fixed order: overwrite the stored user, delete the cached head
     * image, clear each data manager, clear and reset the client, post EXIT, unsubscribe the
     * topic, stop networking, then finish the host. The cast to Activity requires an Activity
     * context.
     */
    private void logout() {

        PrefsHelper.setUser(mContext, "");

        // The head image value is read here, before clearUser runs below, and the file is deleted
        // only when that value is non-empty.
        if (!TextUtils.isEmpty(EVManager.getInstance().mEVClient.getHeadImg()))
            // Delete Head File.
            StorageUtil.deleteFile(StorageUtil.getHeadImgPath(mContext));

        // Clear lift data.
        EVManager.getInstance().mLift.clear();
        // Clear company data.
        EVManager.getInstance().mCompany.clear();
        // Clear maintain data.
        EVManager.getInstance().mMaintain.clear();
        // Clear equipment data.
        EVManager.getInstance().mEquipment.clear();
        // Clear user data.
        EVManager.getInstance().mEVClient.clearUser();

        EVManager.getInstance().mEVClient.reset();

        // Exit the App.
        EventBus.getDefault().post(new UiEvent(UiEvent.UiEventType.EXIT));
        // Close the client connection.
        if (EVManager.getInstance().mEVClient.prepareUnsubscribe(3, EVManager.getInstance().mEVClient.getTopic()))
            EVManager.getInstance().mEVClient.unsubscribe(EVManager.getInstance().mEVClient.getTopic());
        EVManager.getInstance().mNetwork.stop();
        ((Activity) mContext).finish();
    }

    @Override
    public void onBack() {
        ((Activity) mContext).finish();
    }
}
