/*
 * Presenter contract for HomeView that adds nothing beyond MvpView's methods.
 */
package app.presenter;

import app.view.HomeView;
import app.view.base.MvpView;

public interface HomePresenter extends MvpView<HomeView> {
}
