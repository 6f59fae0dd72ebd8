package app.view;

/**
 * An empty marker interface.
 */
public interface SettingsView {
}
