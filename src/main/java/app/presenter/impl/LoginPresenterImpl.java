/*
 * Minimal presenter for HomeView2: it constructs and discards an EmptyModelC, and its attachView
 * and onDestroy do nothing.
 */
package app.presenter.impl;

import app.model.empty.EmptyModelC;
import app.presenter.LoginPresenter;
import app.view.HomeView2;

public class LoginPresenterImpl implements LoginPresenter {

    public LoginPresenterImpl() {
        new EmptyModelC();
    }

    @Override
    public void attachView(HomeView2 view) {

    }

    @Override
    public void onDestroy() {

    }
}
