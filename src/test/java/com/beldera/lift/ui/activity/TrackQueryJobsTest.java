/*
 * Tests of the staff-location screen. gatherAs records a trace for a user id by feeding positions
 * through a system property while an LBSTraceClient gathers. open logs in, records three positions
 * for user 102, starts TrackQueryActivity from the home grid and waits until two maintainers are
 * listed. The tests then pick maintainers in the track dialog and the latest-position dialog and
 * check the polyline, markers and toasts on the BaiduMap. Trace points pile up over the JVM's
 * tests, so track checks count back from the end.
 */
package com.beldera.lift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.beldera.lift.R;
import com.beldera.lift.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.List;

/** staff location: maintainers' latest positions and today's tracks from the trace service, on the map */
@RunWith(RobolectricTestRunner.class)
public class TrackQueryJobsTest {

    /** a maintainer's phone records its trace (entity = user id) while it moves through the positions, a second apart */
    static void gatherAs(String userId, String... positions) {
        // Every callback is answered with null, so trace events are ignored.
        OnTraceListener quiet = (OnTraceListener) Proxy.newProxyInstance(OnTraceListener.class.getClassLoader(),
                new Class<?>[]{OnTraceListener.class}, (proxy, method, args) -> null);
        LBSTraceClient phone = new LBSTraceClient(RuntimeEnvironment.getApplication());
        // The one-second gather interval matches the 1000 ms idle between positions, so each
        // position is taken once.
        phone.setInterval(1, 30);
        phone.startTrace(new Trace(205376L, userId, false), quiet);
        for (int i = 0; i < positions.length; i++) {
            // The position, as "lat,lng", must be set before the idle so that step reads it.
            System.setProperty(LocationClient.LOCATION_PROPERTY, positions[i]);
            // Gathering starts once, after the first position is set, so the first point recorded
            // is positions[0].
            if (i == 0) phone.startGather(quiet);
            TestApp.idle(1000);
        }
        phone.stopGather(quiet);
    }

    /** home grid "人员定位", with the maintainers of the company loaded, on the track tab */
    static TrackQueryActivity open() {
        MainActivity main = TestApp.login("13800000001", "123456");
        // User 102 ends at 39.9200, 116.4100, which is what the latest-position check expects.
        gatherAs("102", "39.9100,116.4000", "39.9150,116.4050", "39.9200,116.4100");
        main.findViewById(R.id.btn_user_location).performClick();
        TrackQueryActivity track = (TrackQueryActivity) TestApp.nextStartedActivity();
        // Waits up to 10 s for the maintainer count to read two.
        assertTrue(TestApp.waitFor(() -> track.mUserCount.getText().toString().equals("当前2人"), 10000));
        track.findViewById(R.id.btn_locus).performClick();
        return track;
    }

    @Test
    public void j24TrackThenLatestPositionOfAMaintainer() {
        TrackQueryActivity track = open();
        BaiduMap map = track.mapUtil.baiduMap;

        // today's track (the default tab): pick Li Wei
        track.findViewById(R.id.btn_show).performClick();
        TestApp.idle(300);
        // Row 0 is the maintainer whose trace was just recorded.
        track.mDialogMaintainer2List.mRecyclerView.getChildAt(0).performClick();
        TestApp.idle(300);
        // the line through the positions recorded today (the service keeps earlier tests' points of this JVM too)
        List<LatLng> points = ((Polyline) map.getOverlays().get(0)).getPoints();
        // Earlier gathers come first in the line, so the third and second from last points are
        // this run's first two positions.
        assertEquals(39.9100, points.get(points.size() - 3).latitude, 1e-9);
        assertEquals(39.9150, points.get(points.size() - 2).latitude, 1e-9);
        // The marker sits on the last gathered point.
        assertEquals(39.9200, map.getMarkers().get(0).getPosition().latitude, 1e-9);

        // latest positions: tick Zhao Lei and untick him again, pick Li Wei, confirm
        track.findViewById(R.id.btn_location).performClick();
        track.findViewById(R.id.btn_show).performClick();
        TestApp.idle(300);
        // Row 1 is ticked and then unticked, so only row 0 is confirmed and no failure toast may
        // name the unticked maintainer.
        track.mDialogMaintainerList.mRecyclerView.getChildAt(1).performClick();
        TestApp.idle(300);
        track.mDialogMaintainerList.mRecyclerView.getChildAt(1).performClick();
        TestApp.idle(300);
        track.mDialogMaintainerList.mRecyclerView.getChildAt(0).performClick();
        track.mDialogMaintainerList.mBtnConfirm.performClick();
        TestApp.idle(300);
        assertFalse(ShadowToast.showedToast("Zhao Lei.未能获取最新位置!"));
        // After confirming, the map holds one overlay, the marker for the picked maintainer.
        assertEquals(1, map.getOverlays().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(39.9200, marker.getPosition().latitude, 1e-9);
        assertEquals(116.4100, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void j24MaintainerWithoutTraceIsNamed() {
        TrackQueryActivity track = open();
        BaiduMap map = track.mapUtil.baiduMap;

        track.findViewById(R.id.btn_show).performClick();
        TestApp.idle(300);
        // Row 1 has no trace, so no line is drawn and the toast names him.
        track.mDialogMaintainer2List.mRecyclerView.getChildAt(1).performClick();
        TestApp.idle(300);
        assertEquals(0, map.getOverlays().size());
        assertEquals("Zhao Lei未能查询到当日行走轨迹.", ShadowToast.getTextOfLatestToast());

        track.findViewById(R.id.btn_location).performClick();
        track.findViewById(R.id.btn_show).performClick();
        TestApp.idle(300);
        // Both rows are ticked; only row 0 has a position, giving one marker, while row 1 gets the
        // failure toast.
        track.mDialogMaintainerList.mRecyclerView.getChildAt(0).performClick();
        TestApp.idle(300);
        track.mDialogMaintainerList.mRecyclerView.getChildAt(1).performClick();
        track.mDialogMaintainerList.mBtnConfirm.performClick();
        TestApp.idle(300);
        assertEquals(1, map.getMarkers().size());
        assertEquals("Zhao Lei.未能获取最新位置!", ShadowToast.getTextOfLatestToast());
    }
}
