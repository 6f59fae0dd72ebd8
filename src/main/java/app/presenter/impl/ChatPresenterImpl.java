/*
 * Runs two independent RxJava timers for a chat screen. A repeating heartbeat asks the view to
 * send a heartbeat, and a one-shot timeout tells the view that the send timed out. Both tick on
 * the IO scheduler and call the view on the Android main thread, so attachView must run before
 * either timer starts. Each disposable is kept in a field so that the matching stop method can
 * cancel it.
 */
package app.presenter.impl;

import app.presenter.ChatPresenter;
import app.util.AppUtil;
import app.view.ChatView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.log.EventLog;

public class ChatPresenterImpl implements ChatPresenter {
    public ChatView view;
    public Disposable heartbeatDisposable;
    public Disposable timeoutDisposable;

    @Override
    public void attachView(ChatView view) {
        this.view = view;
    }

    @Override
    public void stopHeartbeat() {
        AppUtil.disposeAll(heartbeatDisposable);
    }

    @Override
    public void startHeartbeat() {
        // The interval emits first after 5000 ms, not right away, and then every 5000 ms. Calling
        // this again without stopHeartbeat overwrites the field and leaves the earlier heartbeat
        // running.
        long intervalMillis = 5000;
        heartbeatDisposable = Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        view.onSendHeartbeat();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppUtil.disposeAll(heartbeatDisposable);
                    }
                });
    }

    @Override
    public void stopTimeoutTimer() {
        EventLog.logInfo("ChatPresenterImpl", "停止计时");
        AppUtil.disposeAll(timeoutDisposable);
    }

    @Override
    public void startTimeoutTimer() {
        EventLog.logInfo("ChatPresenterImpl", "开始计时");
        // Emits once, 30000 ms after the call. Calling this again before stopTimeoutTimer leaves
        // the earlier timer live, so both would call onSendTimeout.
        long delayMillis = 30000;
        timeoutDisposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        EventLog.logInfo("ChatPresenterImpl", "计时完成");
                        view.onSendTimeout();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        EventLog.logInfo("ChatPresenterImpl", "计时报错");
                        AppUtil.disposeAll(timeoutDisposable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only the heartbeat is cancelled here. A pending timeout must be cancelled with
        // stopTimeoutTimer, or it can still reach the view.
        AppUtil.disposeAll(heartbeatDisposable);
    }
}
