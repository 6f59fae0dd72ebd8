// Stand-in for the Juphoon SDK's JCClientThreadImpl (com.zenrimex.cloud): runs the SDK's answers on the main thread.
package com.zenrimex.cloud;

import android.os.Handler;
import android.os.Looper;

public class JCClientThreadImpl {
    private static final JCClientThreadImpl INSTANCE = new JCClientThreadImpl();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static JCClientThreadImpl getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
