/*
 * Records uncaught exceptions to a trace file in the external storage root and then restarts the
 * app. Creating an instance installs it as the process-wide default handler. On a crash,
 * uncaughtException calls dumpCrash, which uses writeCrashInfo to write the time, package version,
 * every Build field and the stack trace. It then launches MainActivity in a new task and kills the
 * process two seconds later.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.beldera.lift.ui.activity.MainActivity;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Each crash overwrites this file, because a PrintWriter opened on a file truncates it.
     */
    public File crashLogFile = new File(Environment.getExternalStorageDirectory(), "crashLog.trace");


    public CrashHandler(Context context){
        this.context = context;
        // The previous handler is read before this one is installed; in the reverse order this
        // object would be stored as its own fallback.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final boolean dumpCrash(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        try {
            if (!crashLogFile.exists()) {
                crashLogFile.createNewFile();
            }
            PrintWriter printWriter = new PrintWriter(crashLogFile);
            writeCrashInfo(printWriter, throwable);
            printWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True is returned for any non-null throwable, even when writing failed, so
        // uncaughtException falls back to the previous handler only for a null throwable.
        return true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        if (!dumpCrash(e)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
                return;
            }
        }
        clearLogFile(crashLogFile);
        System.out.println("------- uncaughtException -------");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The process is killed 2000 ms later from a timer thread, after the restart intent has
        // already been sent.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 2000);
    }


    public final void writeCrashInfo(PrintWriter printWriter, Throwable throwable) throws PackageManager.NameNotFoundException, IllegalAccessException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        printWriter.println("time: " + format.format(new Date()));
        printWriter.println("versionCode: " + info.versionCode);
        printWriter.println("versionName: " + info.versionName);


        // Build's fields are static, so get(null) reads them; a field holding null throws here,
        // and dumpCrash catches it, leaving the file partly written.
        for (Field field : Build.class.getDeclaredFields()) {
            field.setAccessible(true);
            printWriter.print(field.getName() + " : ");
            printWriter.println(field.get(null).toString());
        }
        throwable.printStackTrace(printWriter);
    }

    public final void clearLogFile(File logFile) {
    }
}
