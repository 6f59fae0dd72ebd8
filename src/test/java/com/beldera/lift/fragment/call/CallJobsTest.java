package com.beldera.lift.fragment.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.ui.activity.ChatActivity;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.CallFragment;
import com.beldera.lift.widget.PictureLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** current calls, call records (tab 3) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")   // the 1080x1920 px screen the layouts are drawn for
public class CallJobsTest {

    /**
     * Waiting 500 ms lets the fragment transaction finish before the fragment is looked up by its
     * "CALL" tag.
     */
    static CallFragment callTab(MainActivity main) {
        main.findViewById(R.id.call).performClick();
        TestApp.idle(500);
        return (CallFragment) main.getFragmentManager().findFragmentByTag("CALL");
    }

    /** the row of the list showing this text */
    static View row(android.view.ViewGroup list, String text) {
        // Only direct children of the list are searched. Null means no row shows the text, and
        // callers that click the result then fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean shows(View v, String text) {
        // The whole text must match exactly; a substring is not enough.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with a custom TextView is read from that view, otherwise from the shadow's text.
        // Null means no toast was shown.
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static JsonObject call(long id) {
        // Returns the first call with this id, or null when there is none.
        for (JsonObject c : TestApp.cloud().table("multifunctionCalls")) if (c.get("multifunctionCallId").getAsLong() == id) return c;
        return null;
    }

    /** the activity of this class the app started (others started meanwhile are passed by) */
    static <T extends Activity> T started(Class<T> cls) {
        // A started intent stays queued until it is taken, so the loop below drops any intent for
        // another activity.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestApp.waitFor(() -> {
            Intent next = app.peekNextStartedActivity();
            // The loop stops only at a matching intent, which stays queued so nextStartedActivity
            // returns it below.
            if (next == null || cls.getName().equals(next.getComponent().getClassName())) return next != null;
            app.getNextStartedActivity();
            return false;
        }, 5000);
        return cls.cast(TestApp.nextStartedActivity());
    }

    /** the records page (1) of the call tab, loaded */
    static CallRecordView records(MainActivity main) {
        // The records page is tab 1 in the tab strip's first child.
        CallFragment tab = callTab(main);
        ((android.view.ViewGroup) tab.mTabLayout.getChildAt(0)).getChildAt(1).performClick();
        // the pager slides on as frames are drawn (Robolectric draws none)
        TestApp.waitFor(() -> { tab.mViewPager.computeScroll(); return tab.mViewPager.getScrollX() == tab.mViewPager.getWidth(); }, 3000);
        // The fixture holds three records, so three rows means the page has loaded.
        assertTrue(TestApp.waitFor(() -> tab.mCallRecordView.mRecyclerView.getChildCount() == 3, 5000));
        return tab.mCallRecordView;
    }

    static void pick(CallRecordView records, int button, String item) {
        records.mFilterBarView.findViewById(button).performClick();
        // The popup fills asynchronously. The click must land on item_filter inside the row, not
        // on the row itself.
        TestApp.waitFor(() -> row(records.mFilterPopupWindow.mContentLayout, item) != null, 5000);
        row(records.mFilterPopupWindow.mContentLayout, item).findViewById(R.id.item_filter).performClick();
    }

    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so month 5 is passed as 4.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short idle lets the chosen date reach the field before the next step.
        TestApp.idle(100);
    }

    @Test
    public void j13CurrentCallOpensVideoChat() {
        MainActivity main = TestApp.login("13800000001", "123456");
        RecyclerView list = callTab(main).mCallCurrentView.mRecyclerView;
        // The fixture holds two current calls.
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == 2, 5000));
        row(list, "Sunrise #1").performClick();
        ChatActivity chat = started(ChatActivity.class);
        assertEquals(8, chat.OPERATE_TYPE);
        assertTrue(TestApp.texts(chat).contains("Sunrise #1"));
    }

    @Test
    public void j13HandledCallGivesToastAndNewCallFrameRefreshes() {
        MainActivity main = TestApp.login("13800000001", "123456");
        RecyclerView list = callTab(main).mCallCurrentView.mRecyclerView;
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == 2, 5000));
        call(3).addProperty("callType", 2);   // answered meanwhile by someone else
        // The table is shared by the tests, so callType is set back to 1 in finally.
        try {
            row(list, "Harbor Mall #1").performClick();
            assertTrue(TestApp.waitFor(() -> "该呼叫已被处理!".equals(lastToast()), 5000));
            // The handled call drops out of the list.
            assertTrue(TestApp.waitFor(() -> list.getChildCount() == 1, 5000));
        } finally {
            call(3).addProperty("callType", 1);
        }
        // The restored table alone does not refresh the list; this frame for lift 31101105001
        // makes it reload back to two rows.
        TestApp.publish("monitoringCenter/2/", "{\"i\":121,\"N\":\"31101105001\",\"d\":{}}");
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == 2, 5000));
    }

    @Test
    public void j14RecordOpensDetailWithItsPhoto() {
        MainActivity main = TestApp.login("13800000001", "123456");
        CallRecordView records = records(main);
        row(records.mRecyclerView, "Sunrise #1").performClick();
        FromActivity from = started(FromActivity.class);
        // This is the operate value the detail page is opened with.
        assertEquals(10006, from.mOperateFrom);
        CallDetailView detail = (CallDetailView) from.mMainLayoutParent.getChildAt(0);
        assertTrue(TestApp.texts(from).containsAll(java.util.Arrays.asList("2025-05-20 08:15:30", "Sunrise Residence", "Chen Jing")));
        assertTrue(TestApp.waitFor(() -> detail.mPictureLayout.getChildCount() == 1, 5000));
        detail.mPictureLayout.getChildAt(0).performClick();
        TestApp.idle(300);
        assertEquals(View.VISIBLE, from.mFrameLayout.getVisibility());
        PictureLayout picture = (PictureLayout) from.mFrameLayout.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> picture.mScaleImageView.getSWidth() > 0, 5000));   // the photo decoded full screen
    }

    @Test
    public void j14CallBackChecksPermissionThenOpensChat() {
        MainActivity main = TestApp.login("13800000001", "123456");
        CallRecordView records = records(main);
        row(records.mRecyclerView, "Sunrise #2").findViewById(R.id.iv_call_status).performClick();
        // The call back needs this confirm before the chat starts.
        records.mShowDialog.mDialog.findViewById(R.id.dialog_confirm).performClick();
        ChatActivity chat = started(ChatActivity.class);
        assertEquals(8, chat.OPERATE_TYPE);
        assertEquals("31101101002", chat.mElevatorNumber);
    }

    @Test
    public void j14RecordsFilteredByCompanyLiftAndDate() {
        MainActivity main = TestApp.login("13800000001", "123456");
        CallRecordView records = records(main);
        pick(records, R.id.btn_company, "Harbor Mall");
        assertTrue(TestApp.waitFor(() -> records.mRecyclerView.getChildCount() == 1 && row(records.mRecyclerView, "Harbor Mall #1") != null, 5000));
        // Picking "全部" clears the company filter before the lift filter is tried, so the two
        // filters don't combine.
        pick(records, R.id.btn_company, "全部");
        pick(records, R.id.btn_number, "Sunrise #2");
        assertTrue(TestApp.waitFor(() -> records.mRecyclerView.getChildCount() == 1 && row(records.mRecyclerView, "Sunrise #2") != null, 5000));
        pick(records, R.id.btn_number, "全部");
        assertTrue(TestApp.waitFor(() -> records.mRecyclerView.getChildCount() == 3, 5000));
        records.mFilterBarView.findViewById(R.id.btn_date).performClick();
        FromActivity from = started(FromActivity.class);
        pickDate(from.findViewById(R.id.tv_start_time), 2025, 5, 19);
        pickDate(from.findViewById(R.id.tv_end_time), 2025, 5, 20);
        from.findViewById(R.id.btn_submit).performClick();
        // Robolectric does not pass the result back to the caller, so FromActivity's result is
        // handed to main by hand. This must follow the submit that sets it.
        shadowOf(main).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // A range of 19 to 20 May keeps two records and leaves out Harbor Mall #1.
        assertTrue(TestApp.waitFor(() -> records.mRecyclerView.getChildCount() == 2 && row(records.mRecyclerView, "Harbor Mall #1") == null, 5000));
    }
}
