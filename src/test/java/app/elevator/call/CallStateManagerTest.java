package app.elevator.call;

import com.beldera.lift.manager.engine.NetEngine;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.GatherStatusListener;
import app.callback2.PlaceholderListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Calls and multimedia equipment as the views read them, built from the engine notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStateManagerTest {

    private CallStateManager calls;

    private static <T> T nothing(Class<T> type) {
        // Every method returns null. That is fine for void listener methods, but a method with a
        // primitive return type would throw NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    @Before
    public void setUp() {
        EVClient client = new EVClient(RuntimeEnvironment.getApplication(), 1, "1.0", nothing(GatherStatusListener.class));
        calls = new CallStateManager(client, nothing(PlaceholderListener.class));
    }

    @After
    public void tearDown() {
        calls.clearPublishCache();
    }

    /**
     * The 21013 call-list notification. extra supplies RequestType, page, refresh and filters,
     * which decide the list the rows land in.
     */
    private static void callList(String extra, String rows, int total) {
        NetEngine.notified("NetCliGetEquipmentCallListNotification", "{\"NetCliStatusCodeKey\":21013," + extra
                + ",\"CallResult\":{\"total\":" + total + ",\"rows\":[" + rows + "]}}");
    }

    @Test
    public void callListsPageByFiveAndARefreshReplacesThem() {
        // request type 1: the current calls, 2: the call records, 6: the calls of one lift (statistics)
        callList("\"RequestType\":1,\"page\":1,\"refresh\":true", "{\"multifunctionCallId\":7},{\"multifunctionCallId\":8}", 11);
        // Page 2 with refresh false appends, so two rows plus one gives 3.
        callList("\"RequestType\":1,\"page\":2,\"refresh\":false", "{\"multifunctionCallId\":9}", 11);
        callList("\"RequestType\":2,\"page\":1,\"refresh\":true", "{\"multifunctionCallId\":3}", 5);
        callList("\"RequestType\":6,\"page\":1,\"refresh\":true", "", 4);

        assertEquals(3, calls.getCurrentCallList().size());
        assertEquals(2, calls.getCurrentPage());
        // Five per page: 11 calls give ceil(11 / 5) = 3 pages, while the 5 records give 1.
        assertEquals(3, calls.getTotalPages());
        assertEquals(11, calls.getCallCount());
        assertEquals(9, calls.getIdAt(2));
        // An index past the end of the list gives id 0 rather than throwing.
        assertEquals(0, calls.getIdAt(3));
        assertEquals(1, calls.getCallList().size());
        assertEquals(1, calls.getCallTotalPage());
        // Type 6 keeps only the total; its rows are empty.
        assertEquals(4, calls.getLiftCallCount());

        // A refresh on page 1 replaces the list and its page count.
        callList("\"RequestType\":1,\"page\":1,\"refresh\":true", "{\"multifunctionCallId\":1}", 1);
        assertEquals(1, calls.getCurrentCallList().size());
        assertEquals(1, calls.getTotalPages());
    }

    @Test
    public void callRecordsKeepTheirFiltersForRefreshAndLoadMore() {
        callList("\"RequestType\":2,\"page\":1,\"refresh\":true,\"useCompanyId\":4,\"elevatorNumber\":\"E-1\","
                + "\"startTime\":\"2024-01-01 00:00:00\",\"endTime\":\"null\"", "{\"multifunctionCallId\":3}", 1);

        // The filters echoed in the notification are kept for later refresh and load-more
        // requests.
        assertEquals(4, calls.getFilterUserId());
        assertEquals("E-1", calls.getFilterNumber());
        assertEquals("2024-01-01 00:00:00", calls.getFilterBeginDate());
        // an unset filter goes back to the request as null
        assertNull(calls.getFilterEndDate());
    }

    @Test
    public void aCallIsSelectedFromTheListItsLevelNamesUntilReset() {
        callList("\"RequestType\":1,\"page\":1,\"refresh\":true", "{\"multifunctionCallId\":7}", 1);
        callList("\"RequestType\":2,\"page\":1,\"refresh\":true", "{\"multifunctionCallId\":3},{\"multifunctionCallId\":4}", 2);

        // The second argument picks the list: 0 the call records (type 2), 1 the current calls
        // (type 1).
        assertTrue(calls.selectCall(1, (byte) 0));
        assertEquals(4, calls.getSelectedId());
        assertTrue(calls.selectCall(0, (byte) 1));
        assertEquals(7, calls.getSelectedId());
        // Index 1 is past the single current call, so the call returns false.
        assertFalse(calls.selectCall(1, (byte) 1));

        calls.resetSingleCall();
        assertEquals(0, calls.getSelectedId());
    }

    @Test
    public void videoCallTopicsComeFromTheCalledLift() {
        NetEngine.notified("NetCliGetSingleMultiCallNotification", "{\"NetCliStatusCodeKey\":21034,\"RequestType\":4,"
                + "\"MultifunctionCall\":{\"multifunctionCallId\":5,\"callType\":1,\"elevatorNumber\":\"E-5\","
                + "\"elevatorMessage\":{\"manageCompanyId\":3,\"useCompanyId\":4,\"gateway\":\"gw5\"}}}");

        // The state is the callType of the called lift.
        assertEquals(1, calls.getSingleCallState());
        assertEquals("E-5", calls.getElevatorNumber());
        // subscribe to theme/{manageCompanyId}/{useCompanyId}/{gateway}, publish to theme/{gateway}
        assertEquals("theme/3/4/gw5", calls.getSubTopic());
        assertEquals("theme/gw5", calls.getPubTopic());

        NetEngine.notified("NetCliGetSingleMultiCallNotification", "{\"NetCliStatusCodeKey\":21034,\"RequestType\":4,"
                + "\"MultifunctionCall\":{\"multifunctionCallId\":6,\"elevatorMessage\":{\"useCompanyId\":4,\"gateway\":\"gw6\"}}}");
        // Without manageCompanyId there is no subscribe topic at all, rather than one with a
        // missing part.
        assertEquals("", calls.getSubTopic());
    }

    @Test
    public void multimediaSleepSettingsAndStateFollowTheEquipment() {
        // The equipment id becomes the first of elevatorMessageIds in the sleep settings.
        calls.requestMultimediaInfo(12L);
        // "22,6" is split on the comma into a start of 22 and an end of 6.
        calls.setSleepTime("22,6");
        calls.setVolume(5);
        calls.setLuminance(80);

        assertEquals(Long.valueOf(12L), calls.getMultifunctionSleep().getElevatorMessageIds().get(0));
        assertEquals(Integer.valueOf(22), calls.getMultifunctionSleep().getSleepStartTime());
        assertEquals(Integer.valueOf(6), calls.getMultifunctionSleep().getSleepEndTime());
        assertEquals(Integer.valueOf(5), calls.getMultifunctionSleep().getVolume());
        assertEquals(Integer.valueOf(80), calls.getMultifunctionSleep().getLuminance());

        // without a comma there is no sleep period
        calls.setSleepTime("0");
        assertEquals(Integer.valueOf(0), calls.getMultifunctionSleep().getSleepStartTime());
        assertEquals(Integer.valueOf(0), calls.getMultifunctionSleep().getSleepEndTime());

        // a signal of -1 or 0 shows the equipment offline
        calls.setSignal(2);
        assertFalse(calls.isOffline());
        calls.setSignal(0);
        assertTrue(calls.isOffline());
    }

    @Test
    public void publishMediaPageByFiveAndASelectionIsACopy() {
        NetEngine.notified("NetCliGetPublishMediaNotification", "{\"NetCliStatusCodeKey\":21026,\"RequestType\":3,\"page\":1,"
                + "\"refresh\":true,\"useCompanyId\":4,\"elevatorId\":9,\"PublishResult\":{\"total\":6,\"rows\":["
                + "{\"publishNameId\":21,\"publishName\":\"春节\",\"publishStartTime\":\"2024-02-01\",\"publishEndTime\":\"2024-02-15\"}]}}");

        // 6 items at 5 per page give 2 pages.
        assertEquals(2, calls.getPublishMediaPageCount());
        assertEquals(4, calls.getFilterCompanyId());
        assertEquals(9, calls.getFilterElevatorId());
        // The id stays 0 until selectMedia succeeds.
        assertEquals(0, calls.getPublishId());
        assertTrue(calls.selectMedia(0));
        // Index 1 is past the single row, so it returns false and the earlier selection of 21
        // stays.
        assertFalse(calls.selectMedia(1));
        assertEquals(21, calls.getPublishId());
        // The play date joins the start and end with " 一 ".
        assertEquals("2024-02-01 一 2024-02-15", calls.getPlayDate());

        // Editing the list item after selecting it leaves the title unchanged, because the
        // selection holds its own copy.
        calls.getPublishMediaList().get(0).setPublishName("改");
        assertEquals("春节", calls.getTitle());

        calls.clearPublishData();
        assertEquals(0, calls.getPublishId());
    }

    @Test
    public void clearForgetsEverything() {
        callList("\"RequestType\":1,\"page\":3,\"refresh\":true", "{\"multifunctionCallId\":7}", 15);
        calls.selectCall(0, (byte) 1);

        calls.clear();

        assertTrue(calls.getCurrentCallList().isEmpty());
        // clear puts the page back to 1, not 0, and with no signal left the equipment reads as
        // offline.
        assertEquals(1, calls.getCurrentPage());
        assertEquals(0, calls.getSelectedId());
        assertTrue(calls.isOffline());
    }
}
