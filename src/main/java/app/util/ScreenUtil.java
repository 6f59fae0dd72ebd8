/*
 * Provides screen width and dp-to-px conversion. The shared instance keeps the application context
 * of its first caller, so context arguments passed to later getInstance calls are ignored.
 */
package app.util;

import android.content.Context;

/**
 * 屏幕尺寸帮助类
 */
public class ScreenUtil {

    public static ScreenUtil instance;

    public Context mContext;

    public ScreenUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    /**
     * 屏幕宽度(px)
     */
    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp -> px
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds positive values half up. For example, 3 dp at density
        // 1.5 is 4.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
