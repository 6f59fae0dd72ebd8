/*
 * Presenter contract for SettingsView that adds nothing beyond MvpView's methods.
 */
package app.presenter;

import app.view.SettingsView;
import app.view.base.MvpView;

public interface SettingsPresenter extends MvpView<SettingsView> {
}
