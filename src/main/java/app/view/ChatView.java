/*
 * Callbacks a chat screen implements for heartbeat sends and send timeouts.
 */
package app.view;

public interface ChatView {
    void onSendHeartbeat();
    void onSendTimeout();
}
