package app.elevator.call;

import com.beldera.lift.manager.engine.NetEngine;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.AreaCompanyListener;
import app.callback2.GatherStatusListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Regions, use companies and users as the views read them, built from the engine notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class EVAreaCompanyPresenterTest {

    private EVClient client;
    private EVAreaCompanyPresenter company;

    private static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    @Before
    public void setUp() {
        client = new EVClient(RuntimeEnvironment.getApplication(), 1, "1.0", nothing(GatherStatusListener.class));
        company = new EVAreaCompanyPresenter(client, nothing(AreaCompanyListener.class));
    }

    @After
    public void tearDown() {
        company.clearAreas();
    }

    /**
     * The 21031 scan notification, always carrying the keyword "电梯".
     */
    private static void scanCompanies(String rows, int total, int page, boolean refresh) {
        NetEngine.notified("NetCliGetScanCompanyNotification", "{\"NetCliStatusCodeKey\":21031,\"RequestType\":1,"
                + "\"UseCompanyName\":\"电梯\",\"page\":" + page + ",\"refresh\":" + refresh
                + ",\"ScanCompanyResult\":{\"total\":" + total + ",\"rows\":[" + rows + "]}}");
    }

    private static String useCompany(long id) {
        // online equals the id and offline is always 1, so company 6 shows "C6/7" and company 5
        // shows 5 online and 1 offline.
        return "{\"useCompanyId\":" + id + ",\"useCompanyName\":\"C" + id + "\",\"online\":" + id + ",\"offline\":1}";
    }

    @Test
    public void scanCompaniesPageByTenAndKeepTheirKeyword() {
        scanCompanies(useCompany(1), 21, 1, true);
        scanCompanies(useCompany(2), 21, 2, false);

        assertEquals(2, company.getUseCompanyList().size());
        assertEquals(2, company.getUseCompanyPage());
        // Ten per page: 21 companies give 3 pages.
        assertEquals(3, company.getCompanyPageCount());
        assertEquals("电梯", company.getUseCompanyKeyword());
        // Lookup by id finds rows from every loaded page, not only the last one.
        assertEquals("C2", company.getUseCompany(2L).getUseCompanyName());

        // A refresh drops the earlier pages and keeps only the new row.
        scanCompanies(useCompany(3), 1, 1, true);
        assertEquals(1, company.getUseCompanyList().size());
    }

    @Test
    public void selectedCompaniesMakeAHistoryOfThreeThatOutlivesTheSession() {
        scanCompanies(useCompany(1) + "," + useCompany(2) + "," + useCompany(3) + "," + useCompany(4), 4, 1, true);
        for (int i = 0; i < 4; i++) {
            assertTrue(company.selectScanCompany(i));
        }
        // Reselecting index 3 still succeeds; index 4 is past the four rows.
        assertTrue(company.selectScanCompany(3));
        assertFalse(company.selectScanCompany(4));
        assertEquals(4, company.getMonitorCompanyId());

        // The history holds three entries, oldest first. Selecting 1 to 4 drops company 1, and the
        // repeated 4 is not added again.
        assertEquals(3, company.getUseCompanyHistory().size());
        assertEquals(Long.valueOf(2), company.getUseCompanyHistory().get(0).getUseCompanyId());

        // A new presenter on the same client sees the stored history, so it outlives one presenter
        // instance.
        EVAreaCompanyPresenter next = new EVAreaCompanyPresenter(client, nothing(AreaCompanyListener.class));
        assertEquals(3, next.getUseCompanyHistory().size());
        assertTrue(next.selectHistoryCompany(0));
        assertEquals(2, next.getMonitorCompanyId());
        assertFalse(next.selectHistoryCompany(3));

        next.clearUseCompanyHistory();
        assertTrue(next.getUseCompanyHistory().isEmpty());
        // Clearing also removes the stored copy, so a fresh presenter starts empty.
        assertTrue(new EVAreaCompanyPresenter(client, nothing(AreaCompanyListener.class)).getUseCompanyHistory().isEmpty());
    }

    @Test
    public void aLiftCompanySelectionGivesItsTitleAndDeviceCounts() {
        NetEngine.notified("NetCliGetLiftUseCompanyListNotification", "{\"NetCliStatusCodeKey\":21055,\"RequestType\":4,"
                + "\"page\":1,\"refresh\":true,\"CompanyResult\":{\"total\":11,\"rows\":[" + useCompany(5) + "]}}");

        assertEquals(1, company.getCurrentPage());
        // 11 at ten per page give 2 pages.
        assertEquals(2, company.getTotalPage());
        company.setSelectedPosition(0);
        assertEquals(5, company.getMonitorCompanyId());
        assertEquals("C5", company.getUseCompanyName());
        assertEquals(5, company.getOnlineCount());
        assertEquals(1, company.getOfflineCount());

        // the home page shows all lifts again
        company.resetSelection();
        assertEquals(0, company.getMonitorCompanyId());
    }

    @Test
    public void scanUsersPageByTenForTheCompanyTheyWereAskedFor() {
        NetEngine.notified("NetCliGetScanUserNotification", "{\"NetCliStatusCodeKey\":21032,\"RequestType\":2,\"page\":2,"
                + "\"refresh\":false,\"UserName\":\"王\",\"PermissionsId\":34,\"useCompanyId\":8,"
                + "\"UserResult\":{\"total\":25,\"rows\":[{\"userId\":1,\"userName\":\"王一\"}]}}");

        assertEquals(2, company.getUserPageNumber());
        // 25 users at ten per page give 3 pages.
        assertEquals(3, company.getUserPageCount());
        assertEquals("王", company.getUserKeyword());
        assertEquals(Long.valueOf(34), company.getUserType());
        // companyId comes from "useCompanyId" and userType from "PermissionsId".
        assertEquals(Long.valueOf(8), company.getCompanyId());
        assertEquals("王一", company.getScanUser(0).getUserName());

        company.selectCompany(9L);
        assertEquals(Long.valueOf(9), company.getCompanyId());
    }

    @Test
    public void mapMarkersShowLiftCountsByRegionAndCompany() {
        NetEngine.notified("NetCliGetProvinceNotification", "{\"NetCliStatusCodeKey\":21016,"
                + "\"ProvincesResult\":[{\"provinceid\":\"440000\",\"province\":\"广东\",\"result\":12}]}");
        NetEngine.notified("NetCliGetCompanyNotification", "{\"NetCliStatusCodeKey\":21019,\"CompanyResult\":[" + useCompany(6) + "]}");

        assertEquals(12, company.getProvinceLiftCount("440000"));
        // An unknown province counts 0 lifts rather than failing.
        assertEquals(0, company.getProvinceLiftCount("450000"));
        assertEquals("广东", company.getProvince("440000").getProvince());
        // name / online + offline
        assertEquals("C6/7", company.getUseCompanyInfo(6));
        // An unknown company gives an empty string.
        assertEquals("", company.getUseCompanyInfo(7));
    }
}
