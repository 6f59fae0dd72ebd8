package app.threading;

/**
 * Implementors execute a runnable in the appropriate thread.
 */
public interface Poster {
    void post(Runnable runnable);
}
