package com.beldera.lift.fragment.fault;

import static com.beldera.lift.fragment.fault.FaultJobsTest.confirm;
import static com.beldera.lift.fragment.fault.FaultJobsTest.dialogText;
import static com.beldera.lift.fragment.fault.FaultJobsTest.fault;
import static com.beldera.lift.fragment.fault.FaultJobsTest.faultTab;
import static com.beldera.lift.fragment.fault.FaultJobsTest.login;
import static com.beldera.lift.fragment.fault.FaultJobsTest.openRepairOrder;
import static com.beldera.lift.fragment.fault.FaultJobsTest.photo;
import static com.beldera.lift.fragment.fault.FaultJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.manager.EVManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;

/** the rules the fault tab's jobs rest on: a fault someone else handled first, a repair order without photo, a photo from the gallery */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FaultRulesTest {

    /**
     * The same per-instance seed copy as in FaultJobsTest, so either class can run first.
     */
    private final List<JsonObject> seedFaults = FaultJobsTest.copy(TestApp.cloud().table("faults"));

    @After
    public void restoreFaults() {
        List<JsonObject> faults = TestApp.cloud().table("faults");
        faults.clear();
        faults.addAll(seedFaults);
    }

    @Test
    public void aFaultHandledMeanwhileGivesItsToastAndLeavesTheList() {
        RecyclerView current = faultTab(login("13800000001"), 0).mFaultCurrentView.mRecyclerView;
        assertTrue(TestApp.waitFor(() -> row(current, "E01") != null, 5000));
        // The status changes only in the cloud, after the row is shown. The app must find out
        // about it when the button is tapped.
        fault(1).addProperty("faultStatus", 2);   // another maintainer took it
        row(current, "E01").findViewById(R.id.btn_dispose).performClick();
        assertTrue(TestApp.waitFor(() -> "该故障已被处理!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(TestApp.waitFor(() -> row(current, "E01") == null, 5000));
    }

    @Test
    public void anOrderWithoutPhotoUpdatesTheFaultAndSkipsTheEmptyPartsRow() {
        Activity from = openRepairOrder("13800000003", "E02");
        ((TextView) from.findViewById(R.id.et_remember)).setText("Reset the controller");
        // The new row is the second child. The first stays empty and must not reach overhaulFees.
        from.findViewById(R.id.rl_add_cost).performClick();   // a second parts row, the first left empty
        ViewGroup second = (ViewGroup) ((ViewGroup) from.findViewById(R.id.ll_parts_cost)).getChildAt(1);
        ((TextView) second.findViewById(R.id.et_parts_name)).setText("Fuse");
        ((TextView) second.findViewById(R.id.et_num)).setText("1");
        ((TextView) second.findViewById(R.id.et_price)).setText(".");   // a price begun with its decimal point
        ((TextView) second.findViewById(R.id.et_price)).setText("8");
        from.findViewById(R.id.btn_submit).performClick();
        confirm();
        // This order has no photo, and its success text is expected with a full stop, not the "!"
        // of the order with a photo.
        assertTrue(TestApp.waitFor(() -> "提交检修工单成功.".equals(dialogText()), 5000));
        assertEquals("Reset the controller", fault(3).get("faultRepairAfter").getAsString());
        assertEquals(1, fault(3).getAsJsonArray("overhaulFees").size());   // the parts row left empty is not sent
        assertEquals("Fuse", fault(3).getAsJsonArray("overhaulFees").get(0).getAsJsonObject().get("partsName").getAsString());
        // With no photo, the key is not present at all.
        assertFalse(fault(3).has("faultImg"));
    }

    @Test
    public void aPhotoFromTheGalleryIsCompressedIntoTheOrder() throws Exception {
        // Uses the same storage root as FaultJobsTest.j11, so the FileProvider and StorageUtil
        // agree on the root.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StorageUtil.externalRoot));
        Activity from = openRepairOrder("13800000003", "E02");
        File chosen = new File(from.getCacheDir(), "gallery.jpg");
        photo(chosen.getPath());
        // path is static and set before the provider is built, because every query returns it.
        Gallery.path = chosen.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");

        ViewGroup pictures = from.findViewById(R.id.picture_layout);
        pictures.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo).performClick();
        Intent album = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(from).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        assertTrue(TestApp.waitFor(() -> pictures.getChildCount() == 2, 5000));
        // The compressed copy is written under the fault image dir with the lift's photo name, the
        // same path the camera path uses.
        assertTrue(new File(StorageUtil.getFaultImgDir() + EVManager.getInstance().mLift.getPhotoName()).isFile());
    }

    /** the gallery's content provider: a picked image's file path in column _data */
    public static class Gallery extends ContentProvider {
        /**
         * Every query returns one _data row with this path, whatever the uri, projection or
         * selection. Writes change nothing.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
