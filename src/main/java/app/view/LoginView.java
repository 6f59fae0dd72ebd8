/*
 * Callback a login screen implements to hide its cover view.
 */
package app.view;

public interface LoginView {
    void hideCoverView();
}
