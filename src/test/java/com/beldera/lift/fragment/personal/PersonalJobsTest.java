/*
 * Robolectric tests of the personal settings page: each logs in through TestApp, opens the page
 * from the drawer, types into the phone field of the PersonalSetView and presses submit. They then
 * check the toast, whether the page finished, the phone stored in the in-memory cloud "users"
 * table and the stored login. That table is shared by every test in the JVM, and the rows are live
 * objects, so each test puts back what it changed through the @After hook or its own finally
 * block.
 */
package com.beldera.lift.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.storage.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** personal settings: the drawer's user; drawer "设置" changes the phone number, then asks for a new login */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** drawer "设置": the personal settings page */
    static FromActivity openSettings(MainActivity main) {
        // The 300 ms idle lets the start request run before the next started activity is taken;
        // that activity holds the page as the first child of its mMainLayoutParent.
        main.findViewById(R.id.item_setting).performClick();
        TestApp.idle(300);
        return (FromActivity) TestApp.nextStartedActivity();
    }

    /**
     * Finds the row by account, which a phone change leaves alone; after the first test submits,
     * phoneOf("13800000003") returns "13900000003". get() throws NoSuchElementException if no row
     * has the account.
     */
    static String phoneOf(String account) {
        return TestApp.cloud().table("users").stream().filter(u -> u.get("account").getAsString().equals(account))
                .findFirst().get().get("phone").getAsString();
    }

    /** the tests after these in this JVM find Zhao Lei's phone as seeded */
    @After
    public void restorePhone() {
        // Only account 13800000003 is reset here; the company test resets 13800000004 itself, and
        // the short-phone test changes nothing.
        TestApp.cloud().table("users").stream().filter(u -> u.get("account").getAsString().equals("13800000003"))
                .findFirst().get().addProperty("phone", "13800000003");
    }

    @Test
    public void j25ChangePhoneThenLoginAgain() {
        // The drawer header must show name, phone and role before any edit.
        MainActivity main = TestApp.login("13800000003", "123456");
        assertEquals(Arrays.asList("Zhao Lei", "13800000003", "Maintainer"),
                Arrays.asList(text(main, R.id.tv_username), text(main, R.id.tv_phone), text(main, R.id.tv_role)));

        FromActivity from = openSettings(main);
        PersonalSetView set = (PersonalSetView) from.mMainLayoutParent.getChildAt(0);
        assertEquals("13800000003", set.mPhoneEt.getText().toString());
        set.mPhoneEt.setText("13900000003");
        from.findViewById(R.id.btn_submit).performClick();
        // Polls for up to 10000 ms; the page finishes only after the change is accepted.
        assertTrue(TestApp.waitFor(from::isFinishing, 10000));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The new phone is written to the user's row while the account stays the same.
        assertEquals("13900000003", phoneOf("13800000003"));
        // the stored login is gone: the next start asks to log in
        assertEquals("", PrefsHelper.getUser(main));
    }

    @Test
    public void j25ShortPhoneIsRefused() {
        MainActivity main = TestApp.login("13800000004", "123456");
        FromActivity from = openSettings(main);
        PersonalSetView set = (PersonalSetView) from.mMainLayoutParent.getChildAt(0);
        // Seven digits are refused before anything is sent, so the page stays open and there is
        // nothing to wait for beyond a fixed 500 ms idle.
        set.mPhoneEt.setText("1390000");
        from.findViewById(R.id.btn_submit).performClick();
        TestApp.idle(500);
        assertEquals("手机号码长度有误!", ShadowToast.getTextOfLatestToast());
        assertFalse(from.isFinishing());
        assertEquals("13800000004", phoneOf("13800000004"));
    }

    @Test
    public void j25UserWithoutCompanyChangesPhone() {
        // Keeps the live row, so removing the field changes what the app reads at login.
        JsonObject user = TestApp.cloud().table("users").stream().filter(u -> u.get("account").getAsString().equals("13800000004"))
                .findFirst().get();
        // remove returns the old value, kept so the finally block can put it back.
        JsonElement companyId = user.remove("companyId");
        try {
            MainActivity main = TestApp.login("13800000004", "123456");
            FromActivity from = openSettings(main);
            ((PersonalSetView) from.mMainLayoutParent.getChildAt(0)).mPhoneEt.setText("13900000004");
            from.findViewById(R.id.btn_submit).performClick();
            assertTrue(TestApp.waitFor(from::isFinishing, 10000));
        } finally {
            // Runs even when an assertion fails, so later tests find the user with a company and
            // the seeded phone.
            user.add("companyId", companyId);
            user.addProperty("phone", "13800000004");
        }
    }
}
