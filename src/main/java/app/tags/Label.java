package app.tags;

/**
 * An empty marker interface.
 */
public interface Label {
}
