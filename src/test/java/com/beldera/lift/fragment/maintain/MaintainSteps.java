package com.beldera.lift.fragment.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.MaintainFragment;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.filter.FilterPopupWindow;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** the steps a user takes in the maintenance screens, shared by MaintainJobsTest and MaintainRulesTest */
final class MaintainSteps {

    /**
     * Only these tables are saved and restored; a test that writes another table leaves its
     * changes for the tests after it.
     */
    private static final String[] TABLES = {"maintenanceTasks", "yearTests", "maintenanceGroups", "elevators"};
    /**
     * Holds the copies between save and restore of the same test; each save replaces them.
     */
    private static final Map<String, List<JsonObject>> SAVED = new HashMap<>();

    private MaintainSteps() {
    }

    /** before a test: one storage root (StorageUtil keeps it in a static, Robolectric gives each test new storage); the records these jobs change saved */
    static void save() {
        // The directory must exist before Robolectric is pointed at it, as photos are written
        // under it.
        new File(StorageUtil.externalRoot).mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StorageUtil.externalRoot));
        for (String t : TABLES) {
            List<JsonObject> copy = new ArrayList<>();
            // Deep copies, so a test editing stored records in place cannot reach the saved state.
            for (JsonObject o : TestApp.cloud().table(t)) copy.add(o.deepCopy());
            SAVED.put(t, copy);
        }
    }

    /** after a test: the records put back, as the cloud serves the whole JVM */
    static void restore() {
        for (String t : TABLES) {
            // The table's own list is cleared and refilled, not replaced, so anyone already
            // holding the list sees the restored records.
            TestApp.cloud().table(t).clear();
            TestApp.cloud().table(t).addAll(SAVED.get(t));
        }
        // A scan code set by one test would otherwise be read by the next test's scan.
        System.clearProperty("zxing.codedContent");
    }

    static JsonObject record(String table, String idField, long id) {
        // Returns the stored object itself, not a copy. Every record in the table must carry
        // idField, or get fails on null.
        for (JsonObject o : TestApp.cloud().table(table)) if (o.get(idField).getAsLong() == id) return o;
        return null;
    }

    /** a seed task planned for a day from today (the maintainer's list asks for today's tasks, the plan for this month's) */
    static JsonObject taskOn(long id, int days) {
        // The long literal keeps the multiplication in long: days 1 adds 86,400,000 ms, and a
        // large int count cannot overflow.
        String day = DateUtils.formatDate(String.valueOf(System.currentTimeMillis() + days * 86400000L));
        JsonObject t = record("maintenanceTasks", "maintenanceTaskId", id);
        t.addProperty("maintainDate", day);
        t.addProperty("maintenanceTime", day + " 09:00:00");
        return t;
    }

    static View row(ViewGroup list, String text) {
        // Only direct children count as rows; each is searched through its whole subtree, and the
        // first match wins.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    static boolean shows(View v, String text) {
        // The whole text must match exactly; a row that only contains the text is not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** waits for the row showing text and taps it */
    static void tapRow(RecyclerView list, String text) {
        assertTrue("no row " + text, TestApp.waitFor(() -> row(list, text) != null, 5000));
        // Looked up again after the wait, because the lambda's result is not kept.
        row(list, text).performClick();
        TestApp.idle(300);
    }

    /** taps the item showing this text in the open filter popup */
    static void pick(FilterPopupWindow popup, String text) {
        assertTrue(TestApp.waitFor(() -> row(popup.mContentLayout, text) != null, 5000));
        // The tap goes to item_filter inside the row, the view that carries the click.
        row(popup.mContentLayout, text).findViewById(R.id.item_filter).performClick();
        TestApp.idle(500);
    }

    /** taps the view with this id in the dialog shown last */
    static void tapInDialog(int id) {
        // The last dialog may already be dismissed or still loading its layout, so the wait is for
        // it to show the view.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestApp.idle(300);
    }

    /** the message of the dialog shown last */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.dialog_content);
        return t == null ? null : t.getText().toString();
    }

    static void waitDialog(String text) {
        // The dialog must still be showing; an old dismissed dialog with the same text does not
        // count. A failure reports the text that was shown.
        assertTrue("dialog was " + dialogText(), TestApp.waitFor(() -> text.equals(dialogText()) && ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /** draws the window as the display would while the looper runs (a ViewPager's page change settles in draw) */
    static void frames(Activity activity, long millis) {
        // One 360 by 640 canvas is reused for every frame; only the drawing matters, not the
        // pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        // Runs by wall clock, drawing and then letting the looper run 20 ms, until millis have
        // passed.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            activity.getWindow().getDecorView().draw(canvas);
            TestApp.idle(20);
        }
    }

    static MaintainFragment maintainTab(MainActivity main) {
        main.findViewById(R.id.maintain).performClick();
        TestApp.idle(500);
        // The tab is found by its fragment tag after the click has been given time to add it.
        return (MaintainFragment) main.getFragmentManager().findFragmentByTag("MAINTAIN_TAG");
    }

    /** the maintainer opens task 2 (Sunrise #2, planned today) from my tasks: its form */
    static MaintenanceTaskFromView openMyTask(MainActivity main) {
        tapRow(maintainTab(main).mMyMaintenanceTaskView.mRecyclerView, "Sunrise #2");
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10000, form.mOperateFrom);
        return (MaintenanceTaskFromView) form.mMainLayoutParent.getChildAt(0);
    }

    /** the manager opens a task of this lift from the maintenance plan (home grid) */
    static MaintenanceTaskFromView openPlanTask(MainActivity main, String lift) {
        main.findViewById(R.id.btn_maintain_plan).performClick();
        MaintenanceTaskView plan = (MaintenanceTaskView) main.mLayoutParent.getChildAt(0);
        tapRow(plan.mRecyclerView, lift);
        TestApp.idle(500);
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        return (MaintenanceTaskFromView) form.mMainLayoutParent.getChildAt(0);
    }

    /** back out of a form; when it finishes, the system destroys it (Robolectric leaves that to the test) */
    static void back(Activity form) {
        form.onBackPressed();
        TestApp.idle(300);
        // Finished but not destroyed: pause, stop and destroy are called in the system's order. A
        // form that is already destroyed is not taken through them twice.
        if (form.isFinishing() && !form.isDestroyed()) {
            android.app.Instrumentation system = new android.app.Instrumentation();
            system.callActivityOnPause(form);
            system.callActivityOnStop(form);
            system.callActivityOnDestroy(form);
        }
        TestApp.idle(300);
    }

    /** every checklist item marked 正常 */
    static void checkAll(MaintenanceTaskFromView view) {
        for (int i = 0; i < view.mMaintainTaskDetail.getChildCount(); i++) {
            ((MaintenanceTaskDetailView) view.mMaintainTaskDetail.getChildAt(i)).mCheckLL.performClick();
        }
        TestApp.idle(300);
    }

    /** the camera: taps the photo tile, 拍照, and answers the capture with a picture written where the app asked */
    static void takePhoto(View tile, String dir) {
        Activity form = (Activity) tile.getContext();
        tile.performClick();
        tapInDialog(R.id.take_photo);
        // This takes the capture request off the queue, so a later check sees only newer requests.
        ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The file must sit at the exact path the app handed to the camera, under the directory
        // the caller names.
        String path = dir + EVManager.getInstance().mMaintain.getPhotoPath();
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A small JPEG is enough; the app only has to find a decodable picture at the path.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The result carries no data intent; the app reads the picture from the file.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        TestApp.idle(500);
    }

    /** 扫一扫: the capture stand-in reads this code, its answer goes back to the form that asked */
    static void scan(Activity form, String code) {
        // Must be set before the scan is tapped; CaptureActivity reads it to form its answer.
        System.setProperty("zxing.codedContent", code);
        tapInDialog(R.id.scan);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The capture activity is run for real, so its own result code and intent are the ones
        // passed back.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        Intent answer = shadowOf(capture).getResultIntent();
        shadowOf(form).receiveResult(request.intent, shadowOf(capture).getResultCode(), answer);
        TestApp.idle(500);
    }
}
