package com.beldera.lift.fragment.lift;

import static com.beldera.lift.fragment.lift.LiftDetailJobsTest.LIFT;
import static com.beldera.lift.fragment.lift.LiftDetailJobsTest.STATUS;
import static com.beldera.lift.fragment.lift.LiftDetailJobsTest.frame;
import static com.beldera.lift.fragment.lift.LiftDetailJobsTest.gatewayInbox;
import static com.beldera.lift.fragment.lift.LiftDetailJobsTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.fragment.lift.detail.EquipmentView;
import com.beldera.lift.fragment.lift.detail.LiftDetailStatusView;
import com.beldera.lift.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** equipment settings from the lift's status page: multimedia terminal (10009), ARD start (10010) */
@RunWith(RobolectricTestRunner.class)
public class EquipmentSettingsJobsTest {

    /** the status page's equipment card: 0 multimedia, 1 collector, 2 ARD (seed lift 31101101001 has all three) */
    static EquipmentView card(LiftDetailStatusView status, int i) {
        // Index order follows the card layout. A lift without all three cards would make the cast
        // or the index wrong.
        return (EquipmentView) status.mDeviceLayout.getChildAt(i);
    }

    static Activity openSettings(EquipmentView card) {
        card.mBtnSetting.performClick();
        TestApp.idle(300);
        return TestApp.nextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** ARD start: the dialog asks for the captcha, the user types the password and the code drawn for the account, confirms */
    static void startArd(Activity set, String password) {
        set.findViewById(R.id.btn_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the hint requests the captcha. iv_code becomes visible once the image is there.
        dialog.findViewById(R.id.tv_code_hint).performClick();
        assertTrue(TestApp.waitFor(() -> dialog.findViewById(R.id.iv_code).getVisibility() == View.VISIBLE, 10000));
        ((EditText) dialog.findViewById(R.id.at_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.at_code)).setText(TestApp.cloud().captcha("13800000001"));
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    @Test
    public void j9MultimediaSettingsReachTheTerminalAndTheCloud() throws Exception {
        MainActivity main = TestApp.login("13800000001", "123456");
        List<String> gw = gatewayInbox();
        LiftDetailStatusView status = openDetail(main).mLiftDetailStatusView;
        // The settings form starts from the last status frame: vo 3 shows in et_volume below.
        TestApp.publish(STATUS, frame(101, "\"mS\":4,\"vo\":3"));
        Activity set = openSettings(card(status, 0));
        assertEquals(10009, set.getIntent().getIntExtra("OPERATE_FROM", 0));
        assertEquals("3", ((EditText) set.findViewById(R.id.et_volume)).getText().toString());
        type(set, R.id.et_volume, "6");
        type(set, R.id.et_luminance, "80");
        // The sleep start and end go to the terminal together as one value, "23,6".
        type(set, R.id.et_sleep_start, "23");
        type(set, R.id.et_sleep_end, "6");
        set.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestApp.waitFor(set::isFinishing, 5000));
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        // Each setting is its own typeid 117 frame. containsAll ignores order and any extra
        // frames.
        List<String> sent = Arrays.asList(frame(117, "\"vo\":6"), frame(117, "\"lu\":80"), frame(117, "\"sT\":\"23,6\""));
        assertTrue(gw.toString(), TestApp.waitFor(() -> gw.containsAll(sent), 20000));
        List<JsonObject> sleeps = TestApp.cloud().table("multifunctionSleeps");
        // The last row is the one just saved. Earlier rows may come from the seed.
        JsonObject saved = sleeps.get(sleeps.size() - 1);
        assertEquals(1, saved.get("elevatorMessageId").getAsInt());
        assertEquals(80, saved.get("luminance").getAsInt());
        assertEquals(23, saved.get("sleepStartTime").getAsInt());
    }

    @Test
    public void j9ArdStartOfAStandingByArd() throws Exception {
        MainActivity main = TestApp.login("13800000001", "123456");
        List<String> gw = gatewayInbox();
        LiftDetailStatusView status = openDetail(main).mLiftDetailStatusView;
        // With AS 0 the card shows its standing-by text, the only state from which the start goes
        // through here.
        TestApp.publish(STATUS, frame(104, "\"AS\":0"));
        assertEquals("待机", card(status, 2).mItemValue1.getText().toString());
        Activity set = openSettings(card(status, 2));
        assertEquals(10010, set.getIntent().getIntExtra("OPERATE_FROM", 0));
        startArd(set, "123456");
        assertTrue(TestApp.waitFor(set::isFinishing, 5000));
        assertEquals("ARD已启动!", ShadowToast.getTextOfLatestToast());
        // This is an exact match on the whole command text, so the field order matters.
        assertTrue(gw.toString(), TestApp.waitFor(() -> gw.contains("{\"i\":116,\"Command\":134,\"d\":0,\"N\":\"" + LIFT + "\"}"), 20000));
        List<JsonObject> starts = TestApp.cloud().table("ardStars");
        JsonObject saved = starts.get(starts.size() - 1);
        assertEquals(LIFT, saved.get("equipmentNumber").getAsString());
        assertEquals(101, saved.get("userId").getAsInt());
    }

    @Test
    public void rulesAnIncompleteSettingIsNotSentAndARunningArdOrAWrongPasswordDoesNotStartIt() {
        MainActivity main = TestApp.login("13800000001", "123456");
        LiftDetailStatusView status = openDetail(main).mLiftDetailStatusView;
        TestApp.publish(STATUS, frame(101, "\"mS\":4"));
        // Counts are taken before the attempts, so "not saved" means the size did not change.
        int saved = TestApp.cloud().table("multifunctionSleeps").size();
        Activity set = openSettings(card(status, 0));
        type(set, R.id.et_volume, "6");
        set.findViewById(R.id.btn_submit).performClick();
        // Read without waiting, so the incomplete form is rejected before any request.
        assertEquals("请填写完整的设置!", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, TestApp.cloud().table("multifunctionSleeps").size());
        TestApp.publish(STATUS, frame(104, "\"AS\":0"));
        int started = TestApp.cloud().table("ardStars").size();
        Activity ard = openSettings(card(status, 2));
        // The password is wrong and the captcha is right. String.valueOf turns a missing toast
        // into "null" while waiting.
        startArd(ard, "654321");
        assertTrue(TestApp.waitFor(() -> "密码或验证码错误!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals(started, TestApp.cloud().table("ardStars").size());
        // With AS 1 the settings button refuses at once, so no activity is opened.
        TestApp.publish(STATUS, frame(104, "\"AS\":1"));
        card(status, 2).mBtnSetting.performClick();
        assertEquals("ARD正在运行，不能进行设置!", ShadowToast.getTextOfLatestToast());
    }
}
