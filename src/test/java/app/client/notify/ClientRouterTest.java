package app.client.notify;

import com.beldera.lift.manager.engine.DevEngine;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.result.FaultResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Engine notifications reach their listeners as ClientRouter objects with the fields the managers read.
 */
public class ClientRouterTest {

    /**
     * The listener is registered only around a single notified call. This relies on delivery being
     * synchronous, and exactly one router must arrive.
     */
    private static ClientRouter notifyNet(String type, String json) {
        final List<ClientRouter> received = new ArrayList<>();
        NetEngine.NetNotifyListener listener = received::add;
        NetEngine.getInstance().addNetNotifyListener(listener);
        NetEngine.notified(type, json);
        // It is removed before the assert, so a failing test does not leave it registered for
        // later tests.
        NetEngine.getInstance().removeNetNotifyListener(listener);
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void listResultCarriesCodeDataPagingAndEchoedQuery() {
        ClientRouter router = notifyNet("NetCliGetFaultLiftNotification",
                "{\"NetCliStatusCodeKey\":21024,\"FaultResult\":{\"total\":3,\"rows\":[]},\"useCompanyId\":7,\"elevatorNumber\":\"E-1\","
                        + "\"faultSource\":2,\"page\":2,\"RequestType\":3,\"refresh\":true}");

        assertEquals(1, router.type);
        assertEquals(21, router.netClient.type);
        ClientRouter.NetClient.FaultLiftNotification fault = router.netClient.faultLift;
        assertEquals(21024, fault.code);
        assertEquals(3, new Gson().fromJson(fault.data, FaultResult.class).getTotal());
        // The fault rows are readable as both data and list.
        assertEquals(fault.data, fault.list);
        assertEquals(2, fault.page);
        // listType and requestType are both taken from "RequestType".
        assertEquals(3, fault.listType);
        assertEquals(3, fault.requestType);
        assertTrue(fault.isRefresh);
        // The field names differ from the JSON keys: elevatorId comes from "useCompanyId",
        // elevatorName from "elevatorNumber" and faultType from "faultSource".
        assertEquals(7, fault.elevatorId);
        assertEquals("E-1", fault.elevatorName);
        assertEquals(2, fault.faultType);
    }

    @Test
    public void failureKeepsClientCodeNetworkErrorAndServerStatus() {
        // The JSON "code" lands in statusCode, while code holds NetCliStatusCodeKey.
        ClientRouter.NetClient.LiftAmountNotification amount = notifyNet("NetCliGetLiftAmountNotification",
                "{\"NetCliStatusCodeKey\":20011,\"error\":90002,\"message\":\"expired\",\"code\":1621}").netClient.liftAmount;
        assertEquals(20011, amount.code);
        assertEquals(90002, amount.error);
        assertEquals("expired", amount.message);
        assertEquals(1621, amount.statusCode);

        ClientRouter.NetClient.LoginNotification login = notifyNet("NetCliLoginNotification",
                "{\"NetCliStatusCodeKey\":20009,\"error\":90001}").netClient.login;
        assertEquals(20009, login.code);
        assertEquals(90001, login.error);
    }

    @Test
    public void oneNotificationUnderEachNameItsReadersUse() {
        ClientRouter calls = notifyNet("NetCliGetEquipmentCallListNotification",
                "{\"NetCliStatusCodeKey\":21013,\"CallResult\":{\"total\":0},\"page\":1,\"RequestType\":2,\"refresh\":true}");
        // assertSame: both names must lead to the same object, not to equal copies.
        assertSame(calls.netClient.equipmentCallList, calls.netClient.callLift);
        assertEquals(21013, calls.netClient.equipmentCallList.type);
        // kind is the RequestType and clear is the refresh flag.
        assertEquals(2, calls.netClient.equipmentCallList.kind);
        assertTrue(calls.netClient.equipmentCallList.clear);

        ClientRouter yearTests = notifyNet("NetCliGetYearTestNotification",
                "{\"NetCliStatusCodeKey\":21025,\"YearResult\":{\"total\":1},\"page\":4,\"RequestType\":2,\"refresh\":false}");
        // The year tests are also exposed through netResponse, with resultCode and data in place
        // of code and list.
        assertEquals(22, yearTests.netResponse.type);
        assertEquals(21025, yearTests.netResponse.yearTest.resultCode);
        assertEquals(yearTests.netClient.yearTest.list, yearTests.netResponse.yearTest.data);
        assertEquals(2, yearTests.netResponse.yearTest.listType);
        assertEquals(4, yearTests.netResponse.yearTest.page);

        final List<ClientRouter> received = new ArrayList<>();
        DevEngine.DevNotifyListener listener = received::add;
        DevEngine.getInstance().addDevNotifyListener(listener);
        DevEngine.notified(DevEngine.DevCliSavePhotoNotification, "{\"DevCliStatusCodeKey\":51001,\"PhotoPath\":\"/sd/a.jpg\",\"requestType\":13}");
        DevEngine.getInstance().removeDevNotifyListener(listener);
        // Unlike notifyNet, the size is not checked here, so a missing delivery fails as
        // IndexOutOfBoundsException.
        ClientRouter photo = received.get(0);
        assertEquals(2, photo.devClient.type);
        assertEquals("/sd/a.jpg", photo.devClient.savePhoto.path);
        assertEquals(13, photo.devClient.savePhoto.data);
        // requestType 13 appears as both savePhoto.data and message.action, and the path as
        // message.data and devResponse.result.path.
        assertEquals(13, photo.devClient.message.action);
        assertEquals("/sd/a.jpg", photo.devClient.message.data);
        assertEquals(51001, photo.devResponse.result.resultCode);
        assertEquals("/sd/a.jpg", photo.devResponse.result.path);
    }
}
