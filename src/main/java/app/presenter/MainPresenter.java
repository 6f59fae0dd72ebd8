/*
 * Presenter contract for a ContextHolder: login polling, a monitor timer, crash log upload, tab
 * fragments, queued push messages and back-press handling.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;

import app.view.ContextHolder;
import app.view.base.MvpView;

import java.util.Map;

public interface MainPresenter extends MvpView<ContextHolder> {
    void startLoginPolling();
    void startMonitor();
    void stopMonitor();
    void uploadCrashLog();
    void initFragments(Activity activity, Bundle savedInstanceState);
    void switchTab(Activity activity, int tab);
    void onPushReceived(String message);
    Map<String, String> pollPushMessage();
    void onBackPressed();
    void disableTabSwitch();
    void enableTabSwitch();
}
