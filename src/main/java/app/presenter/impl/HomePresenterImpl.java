/*
 * Minimal presenter for HomeView: it constructs and discards an EmptyModelA, and its attachView
 * and onDestroy do nothing.
 */
package app.presenter.impl;

import app.model.empty.EmptyModelA;
import app.presenter.HomePresenter;
import app.view.HomeView;

public class HomePresenterImpl implements HomePresenter {

    public HomePresenterImpl() {
        new EmptyModelA();
    }

    @Override
    public void attachView(HomeView view) {

    }

    @Override
    public void onDestroy() {

    }
}
