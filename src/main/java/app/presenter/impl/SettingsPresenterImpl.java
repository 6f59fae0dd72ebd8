/*
 * Minimal presenter for SettingsView: it constructs and discards an EmptyModelB, and its
 * attachView and onDestroy do nothing.
 */
package app.presenter.impl;

import app.model.empty.EmptyModelB;
import app.presenter.SettingsPresenter;
import app.view.SettingsView;

public class SettingsPresenterImpl implements SettingsPresenter {

    public SettingsPresenterImpl() {
        new EmptyModelB();
    }

    @Override
    public void attachView(SettingsView view) {

    }

    @Override
    public void onDestroy() {

    }
}
