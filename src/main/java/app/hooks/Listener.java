package app.hooks;

/**
 * An empty marker interface.
 */
public interface Listener {
}
