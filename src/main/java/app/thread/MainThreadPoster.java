/*
 * Runs submitted runnables on the Android main thread by posting them to a Handler bound to the
 * main looper. A shared instance comes from a nested holder class.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import app.threading.Poster;

/**
 * A poster which publishes a runnable on the main thread.
 */
public class MainThreadPoster implements Poster {

    public Handler handler = new Handler(Looper.getMainLooper());

    public static Poster getInstance() {
        return Holder.get();
    }

    public MainThreadPoster() {

    }

    /**
     * The shared instance is created once, when Holder is first initialized.
     */
    public static final class Holder {

        public static final Poster instance = new MainThreadPoster();

        public static Poster get() {
            return instance;
        }
    }

    @Override
    public void post(Runnable o) {
        // Returns without waiting for the runnable to run, and ignores the boolean that
        // Handler.post returns.
        handler.post(o);
    }
}
