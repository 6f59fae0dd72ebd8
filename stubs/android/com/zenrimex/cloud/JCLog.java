// Stand-in for the Juphoon SDK's JCLog (com.zenrimex.cloud): formats and writes to android.util.Log.
package com.zenrimex.cloud;

import android.util.Log;

public class JCLog {
    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
