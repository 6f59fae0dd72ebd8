/*
 * Presenter contract for ChatView with heartbeat and timeout timer controls.
 */
package app.presenter;

import app.view.ChatView;
import app.view.base.MvpView;

public interface ChatPresenter extends MvpView<ChatView> {
    void startHeartbeat();
    void stopHeartbeat();
    void startTimeoutTimer();
    void stopTimeoutTimer();
}
