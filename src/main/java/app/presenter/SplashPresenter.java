/*
 * Presenter contract for LoginView: delayed cover hiding and resource preparation.
 */
package app.presenter;

import android.content.Context;

import app.view.LoginView;
import app.view.base.MvpView;

public interface SplashPresenter extends MvpView<LoginView> {
    void scheduleHideCover();
    void prepareResources(Context context);
}
