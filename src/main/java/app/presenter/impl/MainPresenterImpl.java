/*
 * Coordinates the main screen. It keeps four tab fragments and shows one at a time, queues push
 * payloads parsed from JSON, and turns two quick back presses into an exit. It also polls
 * JCManager's client state, fires a periodic monitor callback, and uploads a crash log through
 * TokenConsumer, UploadRunnable and UploadCallback. The fragments list is indexed by tab number,
 * and currentTab records which entry is visible. initFragments must run before switchTab,
 * onBackPressed or onDestroy, because all three read fragments. attachView must run before any
 * timer ticks.
 */
package app.presenter.impl;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import app.log.EventLog;
import app.model.empty.EmptyModelE;
import app.network.api.ApiClient;
import app.presenter.MainPresenter;
import app.util.AppUtil;
import app.view.ContextHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldera.lift.JCWrapper.JCManager;
import com.beldera.lift.R;
import com.beldera.lift.ui.base.BaseFragment;
import com.beldera.lift.ui.fragment.CallFragment;
import com.beldera.lift.ui.fragment.FaultFragment;
import com.beldera.lift.ui.fragment.HomeFragment;
import com.beldera.lift.ui.fragment.MaintainFragment;
import com.beldera.lift.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class MainPresenterImpl implements MainPresenter {

    public MainPresenterImpl() {
        new EmptyModelE();

        // Starts on tab 0 to match initFragments, which always leaves fragment 0 visible.
        pushQueue = new LinkedList<>();
        currentTab = 0;
    }

    public ContextHolder view;
    /**
     * Holds fragments in tab order: home, fault, maintain, call. switchTab and onBackPressed use
     * the same index, so the order set in initFragments must not change.
     */
    public ArrayList<BaseFragment> fragments;
    public Disposable loginDisposable;
    public Disposable uploadDisposable;

    public boolean tabSwitchEnabled = true;
    /**
     * Zero makes the first back press always show the toast, since the current time minus zero
     * exceeds 2000 ms.
     */
    public long lastBackTime = 0;
    public Queue<Map<String, String>> pushQueue;
    public int currentTab;

    @Override
    public void onPushReceived(String message) {
        // TypeToken keeps the Map<String, String> type that erasure would drop, so Gson builds
        // string values. Malformed JSON makes fromJson throw, and a null result, such as for empty
        // input, makes the map.get calls throw.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> map = new Gson().fromJson(message, type);
        Log.d("MainActivity", "aliyun_notification_id_ ---------> " + map.get("_ALIYUN_NOTIFICATION_ID_"));
        Log.d("MainActivity", "callType ---------" + map.get("CallType"));
        Log.d("MainActivity", "id ---------" + map.get("id"));
        // A LinkedList has no capacity limit, so offer always succeeds. The payload waits here
        // until pollPushMessage, which returns the oldest one first, or null when the queue is
        // empty.
        pushQueue.offer(map);
    }

    @Override
    public Map<String, String> pollPushMessage() {
        return pushQueue.poll();
    }

    @Override
    public void switchTab(Activity activity, int tab) {
        // Does nothing when switching is disabled or the tab is already current. The tab must be 0
        // to 3. A value such as 5 matches no case but is still stored in currentTab, and
        // onBackPressed would then index past the four fragments.
        if (tabSwitchEnabled && currentTab != tab) {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            // Each case hides the other three fragments and shows the one whose index equals the
            // tab, so exactly one is visible after the commit.
            switch (tab) {
                case 0:
                    ft.hide(fragments.get(1));
                    ft.hide(fragments.get(2));
                    ft.hide(fragments.get(3));
                    ft.show(fragments.get(0));
                    break;
                case 1:
                    ft.hide(fragments.get(0));
                    ft.hide(fragments.get(2));
                    ft.hide(fragments.get(3));
                    ft.show(fragments.get(1));
                    break;
                case 2:
                    ft.hide(fragments.get(0));
                    ft.hide(fragments.get(1));
                    ft.hide(fragments.get(3));
                    ft.show(fragments.get(2));
                    break;
                case 3:
                    ft.hide(fragments.get(0));
                    ft.hide(fragments.get(1));
                    ft.hide(fragments.get(2));
                    ft.show(fragments.get(3));
                    break;
            }
            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // after the activity has saved its state, at the cost that this change may be lost on
            // restore.
            ft.commitAllowingStateLoss();
            currentTab = tab;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled only when the visible fragment's canBack returns true. Example: a press
        // at 10000 with lastBackTime 0 gives a gap over 2000, so the toast shows and lastBackTime
        // becomes 10000. A press at 11500 gives a gap of 1500 and finishes the activity, and a gap
        // of exactly 2000 also finishes it. The view's context must be an Activity for that cast.
        if (fragments.get(currentTab).canBack()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackTime > 2000) {
                AppUtil.showToast(view.getContext(), "再按一次退出程序");
                lastBackTime = currentTime;
            }
            else {
                ((Activity) view.getContext()).finish();
            }
        }
    }

    @Override
    public void disableTabSwitch() {
        tabSwitchEnabled = false;
    }

    @Override
    public void enableTabSwitch() {
        tabSwitchEnabled = true;
    }

    @Override
    public void startLoginPolling() {
        // Ticks every 100 ms, the first time after 100 ms. Calling this again without disposing
        // first leaves the earlier poller running.
        long delay = 100;
        loginDisposable = Observable.interval(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Once the state equals 3, the view is told once and polling stops. The
                        // log line below still runs on that final tick, as it does on every
                        // earlier one.
                        if (JCManager.getInstance().client.getState() == 3) {
                            view.onLoginJC();
                            AppUtil.disposeAll(loginDisposable);
                        }
                        EventLog.logInfo("MainPresenterImpl", "获取菊风状态");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppUtil.disposeAll(loginDisposable);
                    }
                });
    }

    public Disposable monitorDisposable;

    @Override
    public void startMonitor() {
        // Disposing any previous subscription first means repeated calls keep only one monitor
        // running.
        AppUtil.disposeAll(monitorDisposable);
        monitorDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        view.onSend();
                    }
                });
    }

    @Override
    public void stopMonitor() {
        AppUtil.disposeAll(monitorDisposable);
    }

    @Override
    public void uploadCrashLog() {
        // Only a file named crashLog.trace at the root of external storage is uploaded. Without
        // that file the method does nothing.
        File file = new File(Environment.getExternalStorageDirectory(), "crashLog.trace");
        if (file.exists()) {
            // Example: a device name of " Name ", info "Info" and time 123 give
            // "Android/Log/Name_Info_123.txt", because trim removes only the name's surrounding
            // spaces.
            String fileName = "Android/Log/" + DeviceUtils.getDeviceName().trim() + "_" + DeviceUtils.getDeviceInfo() + "_" + System.currentTimeMillis() + ".txt";
            // The response goes to TokenConsumer, which starts the upload on success. The
            // subscription is kept so that onDestroy can cancel it while it is still pending.
            uploadDisposable = ApiClient.getUserApi().uploadQiniu(null, null, null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TokenConsumer(this, file, fileName));
        }
    }

    @Override
    public void onDestroy() {
        // The monitor timer is not cancelled here and needs stopMonitor. clear empties only the
        // list and does not remove the fragments from the FragmentManager.
        AppUtil.disposeAll(loginDisposable, uploadDisposable);
        fragments.clear();
    }

    @Override
    public void attachView(ContextHolder view) {
        this.view = view;
    }

    @Override
    public void initFragments(Activity activity, Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        // A non-null bundle means the activity is being recreated, so the FragmentManager may
        // already hold fragments under these tags. Reusing them by tag avoids adding a second copy
        // of each into R.id.fragment, and any tag that is not found is added new. The tags must
        // match those in the else branch.
        if (savedInstanceState != null) {
            FragmentManager fm = activity.getFragmentManager();
            BaseFragment homeFragment = (BaseFragment) fm.findFragmentByTag("ONLINE");
            BaseFragment faultFragment = (BaseFragment) fm.findFragmentByTag("FAULT");
            BaseFragment maintainFragment = (BaseFragment) fm.findFragmentByTag("MAINTAIN_TAG");
            BaseFragment callFragment = (BaseFragment) fm.findFragmentByTag("CALL");
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                ft.add(R.id.fragment, homeFragment, "ONLINE");
            }
            if (faultFragment == null) {
                faultFragment = new FaultFragment();
                ft.add(R.id.fragment, faultFragment, "FAULT");
            }
            if (maintainFragment == null) {
                maintainFragment = new MaintainFragment();
                ft.add(R.id.fragment, maintainFragment, "MAINTAIN_TAG");
            }
            if (callFragment == null) {
                callFragment = new CallFragment();
                ft.add(R.id.fragment, callFragment, "CALL");
            }
            fragments.add(homeFragment);
            fragments.add(faultFragment);
            fragments.add(maintainFragment);
            fragments.add(callFragment);
        }
        else {
            fragments.add(new HomeFragment());
            fragments.add(new FaultFragment());
            fragments.add(new MaintainFragment());
            fragments.add(new CallFragment());
            ft.add(R.id.fragment, fragments.get(0), "ONLINE");
            ft.add(R.id.fragment, fragments.get(1), "FAULT");
            ft.add(R.id.fragment, fragments.get(2), "MAINTAIN_TAG");
            ft.add(R.id.fragment, fragments.get(3), "CALL");
        }
        // Both branches end with the home fragment visible, matching the constructor's currentTab
        // of 0.
        ft.show(fragments.get(0));
        ft.hide(fragments.get(1));
        ft.hide(fragments.get(2));
        ft.hide(fragments.get(3));
        ft.commitAllowingStateLoss();
    }
}
