/*
 * Sends error and info messages to the Android log, passing the caller's prefix argument through
 * as the log tag.
 */
package app.log;

import android.util.Log;

/**
 * Logs messages with an "EV " prefix.
 */
public class EventLog {

    public static void logError(String prefix, String message) {
        // The tag is left as given; only the message text receives the marker.
        Log.e(prefix, "EV " + message);
    }

    public static void logInfo(String prefix, String message) {
        Log.i(prefix, "EV " + message);
    }
}
