package app.view;

/**
 * An empty marker interface.
 */
public interface HomeView2 {
}
