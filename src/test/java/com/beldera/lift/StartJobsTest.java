package com.beldera.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.beldera.lift.ui.activity.LoginActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** the jobs through MainActivity, the launcher: log in, session upkeep and forced logout, the update gate */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void j1LoginShowsHomeTabWithSeedCounts() {
        // A seed account. The counts below come from the seed data.
        MainActivity main = TestApp.login("13800000001", "123456");
        // user 101: company 2, maintenance groups 1 and 2 -> lifts 1, 2 (online) and 3 (offline)
        assertEquals("3", text(main, R.id.tv_all_value));
        assertEquals("2", text(main, R.id.tv_online_value));
        assertEquals("1", text(main, R.id.tv_offline_value));
        assertTrue(TestApp.texts(main).contains("首页"));
    }

    @Test
    public void j1WrongPasswordShowsServerError() {
        TestApp.start();
        TestApp.submitLogin("13800000001", "654321");
        TestApp.idle(1000);
        // The toast shows the server's message, and the login screen stays open.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(TestApp.loginActivity.isFinishing());
    }

    @Test
    public void j2RefusedTokenReturnsToLogin() {
        MainActivity main = TestApp.login("13800000002", "123456");
        // From here on the cloud refuses every token it issued. The click below makes a request
        // with the refused one.
        TestApp.cloud().endSessions();
        main.findViewById(R.id.btn_all).performClick();   // asks the lift amounts again: 1621
        // The refusal arrives on background threads before LoginActivity is started, hence the 10
        // s allowance.
        assertTrue(TestApp.waitFor(() -> TestApp.nextStartedActivity() instanceof LoginActivity, 10000));
    }

    @Test
    public void j27NewerVersionGatesAndDecliningCloses() {
        // This is the cloud's live table, so the added row changes what the server answers. It is
        // removed in finally because one LiftCloud serves every later test in the JVM.
        List<JsonObject> versions = TestApp.cloud().table("versionUpdatings");
        JsonObject newer = new JsonObject();
        newer.addProperty("versionUpdatingId", 99);
        newer.addProperty("versionRemark", "1.1.28");
        // A create time later than any seed row, so this entry is the newest version.
        newer.addProperty("createTime", "2099-01-01 10:00:00");
        versions.add(newer);
        try {
            MainActivity main = TestApp.login("13800000001", "123456");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog != null && dialog.isShowing());
            assertEquals("有新的版本，请进行更新!", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            dialog.findViewById(R.id.btn_cancel).performClick();
            // Declining the update finishes the launcher itself.
            assertTrue(main.isFinishing());
        } finally {
            versions.remove(newer);
        }
    }
}
