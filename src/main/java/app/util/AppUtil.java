/*
 * Static helpers for an Android app: a reused toast, the package's version name and code, network,
 * permission and installed-package checks, hiding the soft keyboard, tinting and lighting the
 * status bar, finding the current process name, and ASCII case conversion. The only shared state
 * is the static toast field. showToast creates it on first use and then reuses it, so repeated
 * calls replace the visible text instead of stacking toasts. setStatusBarColor uses
 * getStatusBarHeight to size its placeholder bar on API 19-20, and MarketUtil calls
 * isPackageInstalled.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.beldera.lift.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// App相关帮助类
public class AppUtil {

    /**当前栈顶Activity是否在前台(判断依据为与当前传入的Activity是不是在同一个Activity上)**/
    public static boolean isTopActivity(Class activityClazz, Context context){

        /** 获取正在运行的Activity栈 **/
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, and its topActivity is compared by fully
        // qualified class name, so the result is true only when that exact class is on top.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        ComponentName componetName = tasks.get(0).topActivity;
        String topActivityName = componetName.getClassName();
        return topActivityName.equals(activityClazz.getName());
    }

    /**单例吐司**/
    public static Toast toast;

    /**toast(可多次快速调用)**/
    public static void showToast(Context context, String text) {

        // A null context is ignored silently instead of failing inside getApplicationContext.
        if (context == null) {
            return;
        }

        showToastInternal(context, text);
    }

    /**toast(可多次快速调用)内部实现**/
    public static void showToastInternal(Context context, String text) {

        // The application context is used so the cached static toast does not hold on to an
        // activity that may later be destroyed.
        Context applicationContext = context.getApplicationContext();

        // After the first call the same Toast and TextView are reused: only the text changes and
        // show() is called again, so rapid calls update one toast rather than queueing several.
        if (null != toast) {
            TextView textView = (TextView) toast.getView();
            textView.setText(text);
            toast.show();
            return;
        }

        // This runs on the first call only and builds a custom toast whose view is a plain
        // TextView, which is what the cast in the reuse branch above relies on.
        toast = new Toast(applicationContext);
        toast.setDuration(Toast.LENGTH_SHORT);

        TextView textView = new TextView(applicationContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        // Padding is 10 dp horizontally and 7 dp vertically, converted to pixels for the current
        // screen density by ScreenUtil.
        textView.setPadding(ScreenUtil.dpToPx(applicationContext, 10), ScreenUtil.dpToPx(applicationContext, 7), ScreenUtil.dpToPx(applicationContext, 10), ScreenUtil.dpToPx(applicationContext, 7));
        textView.setBackgroundResource(R.drawable.bg_toast);
        toast.setView(textView);

        textView.setText(text);
        toast.show();
    }

    /**获取应用版本名称**/
    public static String getAppVersionName(Context context) {

        // A null context and any lookup failure both fall back to the same hard-coded version
        // name, so neither path throws to the caller.
        if (context == null) {
            return "1.1.27";
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "1.1.27";
    }

    /**判断网络是否可用**/
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo info = manager.getActiveNetworkInfo();

        return (info != null) && info.isAvailable();

    }

    /**获取通知栏高度**/
    public static int getStatusBarHeight(Context context) {

        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name in the android package;
        // getDimensionPixelOffset converts that dimension to whole pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        Log.e("TAG", resourceId + " -> " + resources.getDimensionPixelOffset(resourceId));
        result = resources.getDimensionPixelOffset(resourceId);
        return result;
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view; peekDecorView
     * returns null when the window has no decor yet, and in that case nothing is done.
     */
    public static void hideKeyboard(Activity activity){

        if (activity == null) {
            return;
        }

        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        }

    }

    /**
     * Works like hideKeyboard but takes the token from the given view's own window, so any
     * attached view can be passed, not only an EditText.
     */
    public static void hideKeyboardView(View editText) {

        if (editText != null) {
            InputMethodManager inputmanger = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }


    /**
     * 利用正则表达式判断字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string counts as numeric, while a sign, a
        // decimal point or a space makes it false; a null str throws from matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * 返回被拒绝的权限列表
     */
    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {

        // Keeps the order of the input array and adds a duplicate entry once per occurrence; an
        // empty array gives an empty list.
        List<String> deniePermissions = new ArrayList<>();
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(activity, per)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.d("Utils", per);
                deniePermissions.add(per);
            }
        }
        return deniePermissions;

    }

    /**获取应用版本code**/
    public static int getAppVersionCode(Context context) {

        // Mirrors getAppVersionName: a null context or a failed lookup returns a hard-coded code
        // instead of throwing.
        if (context == null) {
            return 27;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 27;
    }


    /**Dispose请求**/
    public static void disposeAll(Disposable ... disposables){

        // Nulls and already disposed entries are skipped, so the method can be called repeatedly
        // on fields that may be unset or already finished.
        for(Disposable disposable:disposables){
            if(null != disposable && !disposable.isDisposed()){
                disposable.dispose();
            }
        }
    }

    /**指定包名的App是否安装**/
    public static boolean isPackageInstalled(Context context,String pkgName){

        PackageManager packageManager = context.getPackageManager();
        // Fetches every installed package and collects the names, then searches them with
        // contains; the result is true only for an exact, case-sensitive package name match.
        List<PackageInfo> pkgInfos = packageManager.getInstalledPackages(0);
        List<String> pkgNames = new ArrayList<>();
        if (pkgInfos != null) {
            for (int i = 0; i < pkgInfos.size(); i++) {
                PackageInfo pkgInfo = pkgInfos.get(i);
                String pn = pkgInfo.packageName;
                pkgNames.add(pn);
            }
        }
        return pkgNames.contains(pkgName);
    }

    /**设置状态栏背景**/
    public static void setStatusBarColor(Activity activity, int color) {

        Window window = activity.getWindow();
        // From API 21 the window can color the status bar directly, once it is allowed to draw
        // system bar backgrounds.
        if (Build.VERSION.SDK_INT >= 21) {
            //获取到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色，和你的app主题或者标题栏颜色设置一致就ok了
            window.setStatusBarColor(color);
        }
        //如果android4.4以上5.0以下的版本，则接着设置内容区域的布局。
        // 5.0以下的版本实现 状态栏颜色跟标题栏背景一致的方式是透明状态栏，
        // 然后contentView跟出距离顶部一段距离，实际状态栏是用一个与标题栏背景颜色一致
        // 的View占位实现。
        else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19-20 the status bar is made translucent and a colored View of status bar
            // height is added to the decor view, and each call adds another such view; below API
            // 19 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 生成一个和状态栏大小相同的矩形条
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(color);
            // 将矩形条添加到decorView中
            decorView.addView(statusBarView);

            // 设置fitsSystemWindows 为true. statusBarView中的颜色才生效。
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            // Assumes the content frame already has a child, so this must run after
            // setContentView.
            rootView.getChildAt(0).setFitsSystemWindows(true);

        }
    }


    /**
     * On API 23 and later with light false, this sets the light-status-bar flag for dark icons;
     * every other case sets only LAYOUT_STABLE. setSystemUiVisibility replaces the whole flag set,
     * so any visibility flags set earlier are cleared.
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !light) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


    }

    /**获取当前进程名**/
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares this process's pid with each running app process; if none matches, an empty
        // string is returned.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }


    /**
     * 将字符串转换成小写,可选将首字母变成大写
     *
     * @param aString     字符串
     * @param convertRest 是否将首字母转换成大写
     * @return String
     */
    public static String toTitleCase(String aString, Boolean convertRest) {
        // Example: "hELLO" with convertRest true becomes "Hello", and with false becomes "hello";
        // a null convertRest throws when it is unboxed in the comparison.
        char[] charArray = aString.toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < charArray.length; i++) {
            if (i == 0 && convertRest == true) {
                buffer.append(toUpperChar(charArray[i]));
                continue;
            }
            buffer.append(toLowerChar(charArray[i]));
        }
        return buffer.toString();
    }

    /**
     * 将大写字母转为小写字母
     *
     * @return char
     */
    public static char toLowerChar(char a) {
        // Only ASCII A-Z is shifted by 32 to a-z, for example 'Q' (81) to 'q' (113); every other
        // character, including accented letters, is returned unchanged.
        return (a <= 'Z') && (a >= 'A') ? (char) (a + 32) : a;
    }

    /**
     * 将小写字母转为大写字母
     *
     * @return char
     */
    public static char toUpperChar(char a) {
        // The inverse of toLowerChar: only ASCII a-z has 32 subtracted.
        return (a <= 'z') && (a >= 'a') ? (char) (a - 32) : a;
    }

}
