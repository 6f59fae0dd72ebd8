package app.elevator.call;

import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.manager.engine.NetEngine;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.BaseListener;
import app.callback2.GatherStatusListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The lift data the views read, as the presenter builds it from the engine notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ElevatorDataPresenterTest {

    private ElevatorDataPresenter lift;

    /**
     * The same no-op proxy as elsewhere. Each listener call returns null.
     */
    private static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    @Before
    public void setUp() {
        EVClient client = new EVClient(RuntimeEnvironment.getApplication(), 1, "1.0", nothing(GatherStatusListener.class));
        lift = new ElevatorDataPresenter(client, nothing(BaseListener.class));
    }

    @After
    public void tearDown() {
        lift.resetAll();
    }

    private static ElevatorMessage message(long id) {
        ElevatorMessage message = new ElevatorMessage();
        message.setElevatorMessageId(id);
        return message;
    }

    @Test
    public void faultTypeIdIsLookedUpInItsDictionary() {
        // The same dataId 5 arrives in two dictionaries, told apart by type 2 and type 7. Each
        // lookup below must read only its own dictionary.
        NetEngine.notified("NetCliGetDataAcquisitionNotification", "{\"NetCliStatusCodeKey\":21047,\"type\":2,"
                + "\"DataAcquisition\":[{\"dataId\":5,\"name\":\"E05\",\"description\":\"门锁回路断开\"}]}");
        NetEngine.notified("NetCliGetDataAcquisitionNotification", "{\"NetCliStatusCodeKey\":21047,\"type\":7,"
                + "\"DataAcquisition\":[{\"dataId\":5,\"name\":\"H05\",\"description\":\"扶手带断裂\"}]}");

        assertEquals("门锁回路断开", lift.getFaultTypeDescription(5L));
        assertEquals("E05", lift.getFaultTypeKeyWord(5L));
        assertEquals("扶手带断裂", lift.getHkLiftFaultDescription(5L));
        assertEquals("H05", lift.getHkLiftFaultDid(5L));
        // an id missing from the dictionary: no description, no keyword
        assertEquals("", lift.getFaultTypeDescription(6L));
        // Unlike the description, a missing keyword comes back null rather than empty.
        assertNull(lift.getFaultTypeKeyWord(6L));
        // No notification carried this name, so call type names come from the presenter itself.
        assertEquals("人工报警", lift.getCallTypeName((byte) 2));
    }

    @Test
    public void liftListPageGivesGatewayTopicsPagesAndTheSelectedLift() {
        NetEngine.notified("NetCliGetLiftInfoNotification", "{\"NetCliStatusCodeKey\":21015,\"RequestType\":1,\"page\":2,"
                + "\"useCompanyId\":4,\"status\":1,\"ElevatorResult\":{\"total\":21,\"rows\":["
                + "{\"elevatorMessageId\":9,\"elevatorNumber\":\"E-9\",\"gateway\":\"gw9\",\"manageCompanyId\":3,\"useCompanyId\":4},"
                + "{\"elevatorMessageId\":10,\"elevatorNumber\":\"E-10\"}]}}");

        // subscribe to theme/{manageCompanyId}/{useCompanyId}/{gateway}, publish to theme/{gateway}; lifts without gateway are skipped
        assertArrayEquals(new String[]{"theme/3/4/gw9"}, lift.getGateways());
        // Index 1 is the lift without a gateway. Its publish topic is empty, and it has no
        // subscribe entry, so the topic array has one element for two rows.
        assertEquals("theme/gw9", lift.getGateway(0));
        assertEquals("", lift.getGateway(1));
        // 10 lifts a page: 21 lifts make 3 pages, the page of the response is the marked one
        assertEquals(3, lift.getTotalPages());
        assertEquals(3, lift.getPageIndexList().size());
        assertFalse(lift.getPageIndexList().get(0).isSelect);
        // The response was page 2, which is index 1 here: pages count from 1, indices from 0.
        assertTrue(lift.getPageIndexList().get(1).isSelect);
        // the same query asks for the next page
        assertEquals(Long.valueOf(4), lift.getAreaId());
        // The status filter comes back as a byte. The response had no fault filter, so that reads
        // null.
        assertEquals(Byte.valueOf((byte) 1), lift.getStatusFilter());
        assertNull(lift.getFaultFilter());

        assertTrue(lift.selectLift(0));
        assertEquals("E-9", lift.getElevatorNumber());
        assertEquals("theme/gw9", lift.getGatewayId());
        assertEquals("theme/3/4/gw9", lift.getSubLiftTheme());
        // Index 2 is past the two rows of this page, so selection is refused rather than throwing.
        assertFalse(lift.selectLift(2));
    }

    @Test
    public void faultRecordsComeFivePerPage() {
        NetEngine.notified("NetCliGetFaultLiftNotification", "{\"NetCliStatusCodeKey\":21024,\"RequestType\":3,\"page\":1,"
                + "\"FaultResult\":{\"total\":11,\"rows\":[{\"faultId\":1},{\"faultId\":2}]}}");

        assertEquals(2, lift.getFaultRecordList().size());
        // 11 records at 5 a page, rounded up, gives 3 pages, though this page brought only 2 rows.
        assertEquals(3, lift.getFaultRecordPageCount());
        assertTrue(lift.selectFaultRecord(1));
        assertEquals(2L, lift.getFaultId());
    }

    @Test
    public void liftsPickedForAGroupAreKeptOnceAndSentAsIds() {
        assertTrue(lift.addSelected(message(1)));
        // A new object with the same id is refused, so a lift counts as selected by its
        // elevatorMessageId, not by instance.
        assertFalse(lift.addSelected(message(1)));
        lift.addSelected(message(2));

        assertTrue(lift.isSelected(message(2)));
        assertFalse(lift.isSelected(message(3)));
        // Ids are joined in the order added, with no trailing comma, unlike the merged photo list.
        assertEquals("1,2", lift.getSelectedLiftIds());
        lift.clearSelected();
        assertTrue(lift.getSelectedLifts().isEmpty());
    }
}
