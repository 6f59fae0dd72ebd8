package com.beldera.lift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.beldera.lift.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: runs the app from MainActivity under Robolectric against the replacement servers and the
 * broker (stubs/server), writes the screen to target/start-login.png and prints its texts; given
 * -Dlift.account=... -Dlift.password=... (a seed login) it logs in and does the same for the home tab
 * (target/start-home.png).  mvn -B test -Dtest=AppStart [-Dlift.account=13800000001 -Dlift.password=123456]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        // A missing property gives an empty string, which skips the login half.
        String account = System.getProperty("lift.account", "");
        String password = System.getProperty("lift.password", "");
        System.out.println("lift cloud: " + TestApp.cloud().baseUrl() + ", mqtt tcp://127.0.0.1:1883");
        MainActivity main = TestApp.start();
        assertTrue("no login screen", TestApp.loginActivity != null);
        show(TestApp.loginActivity, "login");
        // A value still starting with "${" is an unfilled build property. It is treated like no
        // account.
        if (!account.isEmpty() && !account.startsWith("${")) {
            show(TestApp.login(main, account, password), "home");
        }
    }

    /** writes the activity's window to target/start-NAME.png and prints the texts on it */
    private static void show(Activity activity, String name) throws IOException {
        // Runs pending main-looper work so the capture shows the latest layout.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360x640 dp at xhdpi (2x), so the bitmap is 720x1280 px. A zero size
        // would make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target", "start-" + name + ".png");
        // Creates target/ so that the first run can write the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless. The quality value is ignored for it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
        for (String text : TestApp.texts(activity)) {
            System.out.println(text);
        }
    }
}
