/*
 * Drives a splash screen. It copies a database on a background thread and, two seconds after
 * scheduling, asks the attached LoginView on the main thread to hide its cover view.
 */
package app.presenter.impl;

import android.content.Context;

import app.model.empty.EmptyModelD;
import app.presenter.SplashPresenter;
import app.util.AppUtil;
import app.util.StorageUtil;
import app.view.LoginView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashPresenterImpl implements SplashPresenter {

    public SplashPresenterImpl() {
        new EmptyModelD();
    }

    public LoginView view;
    public Disposable coverDisposable;

    @Override
    public void prepareResources(final Context context) {
        // A bare thread runs the copy, and this method returns at once. No completion is reported
        // back, and the given context stays referenced until the copy ends.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                StorageUtil.copyDatabase(context);
            }
        });
        thread.start();
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    @Override
    public void scheduleHideCover() {
        long delay = 2000;
        // Emits once, 2000 ms after the call, so the view must be attached by then.
        coverDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    view.hideCoverView();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    AppUtil.disposeAll(coverDisposable);
                }
            });
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending hide from reaching the view after destruction.
        AppUtil.disposeAll(coverDisposable);
    }
}
