package com.beldera.lift.fragment.equipment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.bean.user.PublishName;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.widget.PictureLayout;
import com.beldera.lift.widget.filter.FilterItemView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** information release: home grid "信息发布", the published names, one's media and target lifts, a picture */
@RunWith(RobolectricTestRunner.class)
public class InfoReleaseJobsTest {

    /**
     * Clicks the home grid button, then waits up to 10 s for the adapter to hold at least one
     * name. The list is read as child 0 of mLayoutParent, so the tap must have put it there before
     * the cast.
     */
    static PublishMediaView openList(MainActivity main) {
        main.findViewById(R.id.btn_info_release).performClick();
        PublishMediaView list = (PublishMediaView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mPublishMediaAdapter.getItemCount() > 0, 10000));
        return list;
    }

    /**
     * Names are returned in adapter order, so the equality checks below also check the order in
     * which the list shows them.
     */
    static List<String> names(PublishMediaView list) {
        List<String> out = new ArrayList<>();
        for (PublishName name : list.mPublishMediaAdapter.items) out.add(name.getPublishName());
        return out;
    }

    /** taps a button of the filter bar, then the popup's row of that name */
    static void filter(PublishMediaView list, View button, String row) {
        button.performClick();
        ViewGroup rows = list.mFilterPopupWindow.mContentLayout;
        // A one-element array lets the polling lambda hand out the matched row, because locals
        // captured by a lambda must be effectively final.
        View[] found = new View[1];
        assertTrue(row, TestApp.waitFor(() -> {
            // All rows are scanned again on every poll, because the popup's rows may only be
            // filled after the button tap.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((FilterItemView) rows.getChildAt(i)).mNameTv.getText().toString().equals(row)) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        }, 10000));
        // The click goes to the row's item_filter child, not to the FilterItemView itself.
        found[0].findViewById(R.id.item_filter).performClick();
    }

    @Test
    public void j23PublishedNameShowsItsLiftsAndPictureFullScreen() throws Exception {
        MainActivity main = TestApp.login("13800000001", "123456");
        PublishMediaView list = openList(main);
        assertEquals(Arrays.asList("Mall summer promotion", "Spring safety notice"), names(list));

        list.mRecyclerView.getChildAt(0).performClick();
        TestApp.idle(300);
        FromActivity from = (FromActivity) TestApp.nextStartedActivity();
        PublishMediaFromView detail = (PublishMediaFromView) from.mMainLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> detail.mLayoutImage.getChildCount() == 1, 10000));
        List<String> texts = TestApp.texts(from);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Mall summer promotion", "Wang Jun", "Harbor Mall #1", "Harbor Mall #2")));

        // the picture, downloaded from the replacement's bucket, opens full screen
        View picture = detail.mLayoutImage.getChildAt(0);
        // The expected bytes are the base64 value under files["publish/2/promo.png"] in the stub
        // server's seed. The picture's tag holds the local path of the download, so this proves
        // the saved file matches byte for byte.
        byte[] stored = Base64.getDecoder().decode(new JsonParser().parse(new FileReader("stubs/server/seed.json"))
                .getAsJsonObject().getAsJsonObject("files").get("publish/2/promo.png").getAsString());
        assertArrayEquals(stored, Files.readAllBytes(Paths.get((String) picture.getTag())));
        picture.performClick();
        TestApp.idle(300);
        assertTrue(from.mFrameLayout.getChildAt(0) instanceof PictureLayout);
        // Full screen means the main layout is hidden, not just covered.
        assertEquals(View.GONE, from.mMainLayoutParent.getVisibility());
    }

    @Test
    public void j23NamesFilteredByLiftAndByCompany() {
        MainActivity main = TestApp.login("13800000001", "123456");
        PublishMediaView list = openList(main);

        // Only the promotion targets Harbor Mall #2, and the bar's label takes the text of the
        // picked row.
        filter(list, list.mFilterBarView.mBtnNumber, "Harbor Mall #2");
        assertTrue(TestApp.waitFor(() -> names(list).equals(Arrays.asList("Mall summer promotion")), 10000));
        assertEquals("Harbor Mall #2", list.mFilterBarView.mNumberTv.getText().toString());

        filter(list, list.mFilterBarView.mBtnNumber, "全部");
        // the next filter keeps the lift of the last list shown, so the user sees all names again first
        assertTrue(TestApp.waitFor(() -> names(list).size() == 2, 10000));
        filter(list, list.mFilterBarView.mBtnCompany, "Sunrise Residence");
        assertTrue(TestApp.waitFor(() -> names(list).equals(Arrays.asList("Spring safety notice")), 10000));
        assertEquals("Sunrise Residence", list.mFilterBarView.mCompanyTv.getText().toString());
    }
}
