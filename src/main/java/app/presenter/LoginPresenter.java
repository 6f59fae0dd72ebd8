/*
 * Presenter contract for HomeView2 that adds nothing beyond MvpView's methods.
 */
package app.presenter;

import app.view.HomeView2;
import app.view.base.MvpView;

public interface LoginPresenter extends MvpView<HomeView2> {
}
