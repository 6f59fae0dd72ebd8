/*
 * Login screen: on creation it prepares the login API, the app directories and the splash
 * resources, then asks the splash presenter to schedule hiding the cover. A tap on the code hint
 * or the code image requests a verification image, and the login button starts a login; both
 * answers come back as EventBus events that onEvent turns into a shown image, a closed screen or a
 * toast. The activity registers on EventBus in onCreate and unregisters in onDestroy, so events
 * reach it only while it exists.
 */
package com.beldera.lift.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.event.BitmapEvent;
import app.event.Event;
import app.event.LoginEvent;
import app.network.api.ApiClient;
import app.presenter.SplashPresenter;
import app.presenter.impl.SplashPresenterImpl;
import app.util.StorageUtil;
import app.view.LoginView;

import com.beldera.lift.R;
import com.beldera.lift.fragment.cover.CoverView;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.utils.StartAnimationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends StartAnimationActivity implements LoginView, View.OnClickListener {

    /**
     * Created with the activity; attachView in onCreate links it to this LoginView and onDestroy
     * releases it.
     */
    public SplashPresenter mSplashPresenter = new SplashPresenterImpl();
    public CoverView mCoverView;
    public AutoCompleteTextView mAccountAT;
    public AutoCompleteTextView mPasswordAT;
    public AutoCompleteTextView mCodeAT;
    public Button mCodeHint;
    public ImageView mCodeIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);

        mCoverView = findViewById(R.id.coverView);
        mAccountAT = findViewById(R.id.at_account);
        mPasswordAT = findViewById(R.id.at_password);
        mCodeAT = findViewById(R.id.at_code);
        mCodeHint = findViewById(R.id.tv_code_hint);
        mCodeIv = findViewById(R.id.iv_code);
        mCodeHint.setOnClickListener(this);
        mCodeIv.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);

        ApiClient.getInstance().initLoginApi();
        StorageUtil.createAppDirs();
        mSplashPresenter.attachView(this);
        mSplashPresenter.prepareResources(this);
        mSplashPresenter.scheduleHideCover();
    }

    @Override
    public void hideCoverView() {
        // GONE rather than INVISIBLE, so the cover no longer takes up space or receives touches.
        mCoverView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_hint:
            // The hint button and the image both request a new code image for the trimmed account
            // text, passing the path from StorageUtil.getCodeImgPath; the answer is handled as a
            // BITMAP event in onEvent.
            case R.id.iv_code:
                // 获取验证码图片
                EVManager.getInstance().mNetwork.requestCodeImage(mAccountAT.getText().toString().trim(),
                        StorageUtil.getCodeImgPath(this), 1);
                break;
            case R.id.btn_login:
                // The progress dialog stays up until a LOGIN event arrives, and onEvent dismisses
                // it whatever the outcome.
                progressDialog.show();
                EVManager.getInstance().mNetwork.login(mAccountAT.getText().toString().trim(),
                        mPasswordAT.getText().toString().trim(), mCodeAT.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // Once an image is shown, the hint button is hidden, so any further request comes only
        // from tapping the image.
        if (event.getType() == Event.EventType.BITMAP) {
            mCodeIv.setImageBitmap(((BitmapEvent) event).bitmap);
            mCodeIv.setVisibility(View.VISIBLE);
            mCodeHint.setVisibility(View.GONE);
        }

        if (event.getType() == Event.EventType.LOGIN) {
            progressDialog.dismiss();
            LoginEvent loginEvent = (LoginEvent) event;
            // A set remember flag closes the screen without a toast; mode 90001 gets the fixed
            // network warning; any other result shows the event's account field as the toast text.
            if (loginEvent.remember) {
                finish();
            } else if (loginEvent.mode == 90001) {
                Toast.makeText(this, "当前网络异常!请检查手机网络是否正常!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, loginEvent.account, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 未登录时退出程序
        EventBus.getDefault().post(new Event(Event.EventType.Exit));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps later BITMAP or LOGIN events from touching this destroyed screen's
        // views.
        EventBus.getDefault().unregister(this);
        mSplashPresenter.onDestroy();
    }
}
