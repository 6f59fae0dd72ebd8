package app.elevator.call;

import app.callback2.MaintenanceCheckListener;
import app.client.notify.ClientRouter;
import app.lift.maintenance.TraceManager;

import com.beldera.lift.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the maintenance screens rest on: list pages, the filters a list was loaded with,
 * the current task and its status label, the maintenance day, the chosen maintainers.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceDataManagerTest {

    private MaintenanceDataManager manager;
    private TimeZone savedZone;

    // An EVClient without its constructor (no MQTT/Baidu engines): the manager only asks it for the context.
    private static TraceManager idleClient() throws Exception {
        // allocateInstance makes the object without running any constructor, so every field keeps
        // its default value. The reflective lookup needs a JVM that still has sun.misc.Unsafe.
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        java.lang.reflect.Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        // The cast holds only while EVClient is a TraceManager.
        return (TraceManager) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, EVClient.class);
    }

    @Before
    public void setUp() throws Exception {
        // day arithmetic without daylight saving
        savedZone = TimeZone.getDefault();
        // The default zone is JVM-wide, so tearDown puts back the one saved above.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // The listener does nothing. These tests read only the manager's own state.
        manager = new MaintenanceDataManager(idleClient(), new MaintenanceCheckListener() {
            @Override
            public void onMaintenanceDetailCheck(boolean checkDetail, boolean demandEditing) {
            }
        });
    }

    @After
    public void tearDown() {
        manager.discard();
        TimeZone.setDefault(savedZone);
    }

    private void notifyNet(String type, String json) {
        // Feeds a notification straight to the manager, as if it had been routed to it.
        manager.onNotify(ClientRouter.create(type, json));
    }

    /**
     * Every task response carries the query it answered: company 12, groups "3,4", state 2, type 1
     * and a start time. The manager keeps these to ask for the next page. The string "null" as
     * endTime and elevatorId 0 both mean no filter.
     */
    private static String tasks(int requestType, int page, int total, String rows) {
        return "{\"NetCliStatusCodeKey\":21020,\"MaintenanceTaskResult\":{\"total\":" + total + ",\"rows\":[" + rows + "]},"
                + "\"useCompanyId\":12,\"groupId\":\"3,4\",\"state\":2,\"type\":1,\"startTime\":\"2021-03-01 00:00:00\","
                + "\"endTime\":\"null\",\"elevatorId\":0,\"page\":" + page + ",\"RequestType\":" + requestType + ",\"refresh\":true}";
    }

    /**
     * Only the date is taken from the calendar. The time is fixed at 09:30, so the distance in
     * days does not depend on when the test runs.
     */
    private static String day(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offsetDays);
        return DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd") + " 09:30:00";
    }

    @Test
    public void taskListPagesAndTheFiltersItWasLoadedWith() {
        notifyNet("NetCliGetMaintenanceTaskNotification", tasks(1, 2, 21, "{\"maintenanceTaskId\":5}"));

        assertEquals(1, manager.getMaintenanceTaskList().size());
        assertEquals(2, manager.getTaskPage());
        // 21 tasks at 10 a page gives 3 pages.
        assertEquals(3, manager.getTaskPageCount());
        // the next page repeats the same query; "null" and 0 mean no filter
        assertEquals(12L, (long) manager.getCompanyId());
        assertNull(manager.getElevatorMessageId());
        assertEquals("3,4", manager.getMaintenanceGroupId());
        assertEquals(Byte.valueOf((byte) 2), manager.getMaintenanceStatus());
        assertEquals(Byte.valueOf((byte) 1), manager.getUserType());
        assertEquals("2021-03-01 00:00:00", manager.getStartDate());
        assertNull(manager.getEndDate());

        notifyNet("NetCliGetMaintenanceTaskNotification", tasks(1, 1, 20, ""));
        // 20 divides evenly, so this gives 2 pages, not 3.
        assertEquals(2, manager.getTaskPageCount());
        notifyNet("NetCliGetMaintenanceTaskNotification", tasks(1, 1, 0, ""));
        // No tasks gives 0 pages, not 1, and an empty first page empties the list.
        assertEquals(0, manager.getTaskPageCount());
        assertTrue(manager.getMaintenanceTaskList().isEmpty());

        // list 2 is the user's own tasks, counted on the navigation badge
        notifyNet("NetCliGetMaintenanceTaskNotification", tasks(2, 1, 11, "{\"maintenanceTaskId\":6},{\"maintenanceTaskId\":7}"));
        assertEquals(2, manager.getMaintainTaskItems().size());
        // The badge counts the total of 11, not the 2 rows shown. 11 at 10 a page makes 2 pages.
        assertEquals(11, manager.getTaskCount());
        assertEquals(2, manager.getMaintainTaskPageCount());
    }

    @Test
    public void selectedTaskStatusTurnsIntoItsLabel() {
        // Before any selection the current task id is 0.
        assertEquals(0L, manager.getTaskId());
        notifyNet("NetCliGetMaintenanceTaskNotification",
                tasks(1, 1, 2, "{\"maintenanceTaskId\":5,\"maintenanceTaskStatus\":3},{\"maintenanceTaskId\":6,\"maintenanceTaskStatus\":1}"));

        // Index 2 is past the two rows, so it is refused.
        assertFalse(manager.selectTask(2));
        assertTrue(manager.selectTask(0));
        assertEquals(5L, manager.getTaskId());
        // Task 5 has status 3.
        assertEquals("逾期", manager.getMaintenanceStatusName(manager.getTaskState()));
        assertEquals("完成", manager.getMaintenanceStatusName(1));
        // The status list is indexed by code, so index 4 holds the label of status 4.
        assertEquals("待确认", manager.getMaintenanceStatuses().get(4));
        assertEquals("半月+季度", manager.getMaintenanceTypeName(2));
        // getStatusName reads a separate table: the same code can give a different label than
        // getMaintenanceStatusName.
        assertEquals("逾期", manager.getStatusName(5));

        // submitting marks the task finished in the list; leaving the form drops the current task
        manager.markTaskSubmitted(5L);
        // Submitting sets code 1 on the row with that id, the code labelled as finished above.
        assertEquals(Byte.valueOf((byte) 1), manager.getMaintenanceTaskList().get(0).getMaintenanceTaskStatus());
        manager.release();
        assertEquals(0L, manager.getTaskId());

        // clearing the session keeps the status names
        manager.clear();
        assertTrue(manager.getMaintenanceTaskList().isEmpty());
        assertEquals("完成", manager.getMaintenanceStatusName(1));
        assertEquals("督办", manager.getStatusName(1));
    }

    @Test
    public void maintainDayIsWithinFiveDaysOfTheMaintenanceTime() {
        // The offsets are +5, -5, +6 and no time at all. The window is 5 days either way,
        // inclusive. 6 days falls outside, and a task without a time is never a maintenance day.
        notifyNet("NetCliGetMaintenanceTaskNotification", tasks(1, 1, 4,
                "{\"maintenanceTaskId\":1,\"maintenanceTime\":\"" + day(5) + "\"},"
                        + "{\"maintenanceTaskId\":2,\"maintenanceTime\":\"" + day(-5) + "\"},"
                        + "{\"maintenanceTaskId\":3,\"maintenanceTime\":\"" + day(6) + "\"},"
                        + "{\"maintenanceTaskId\":4}"));

        manager.selectTask(0);
        assertTrue(manager.isMaintainDay());
        manager.selectTask(1);
        assertTrue(manager.isMaintainDay());
        manager.selectTask(2);
        assertFalse(manager.isMaintainDay());
        manager.selectTask(3);
        assertFalse(manager.isMaintainDay());
    }

    @Test
    public void monthAmountsShowFinishedOfTotalAndOverdue() {
        notifyNet("NetCliGetMaintainTaskAmountNotification",
                "{\"NetCliStatusCodeKey\":21014,\"TaskStatusResult\":{\"total\":10,\"finish\":4,\"overdue\":2}}");

        // 4 finished out of 10 reads "4/10". The overdue count stands alone.
        assertEquals("4/10", manager.getMonthTaskAmount());
        assertEquals("2", manager.getOverdueTaskAmount());
    }

    @Test
    public void yearTestListKeepsItsQueryAndTheChosenTest() {
        notifyNet("NetCliGetYearTestNotification", "{\"NetCliStatusCodeKey\":21025,"
                + "\"YearResult\":{\"total\":11,\"rows\":[{\"yearTestId\":8,\"yearStatus\":5,\"planYearTestDate\":\"2021-05-01 00:00:00\","
                + "\"maintenanceGroup\":{\"maintenanceGroupId\":3}}]},"
                + "\"useCompanyId\":12,\"groupId\":\"3\",\"elevatorNumber\":\"null\",\"status\":5,\"sort\":null,"
                + "\"startPlanDate\":\"null\",\"endPlanDate\":\"null\",\"startDate\":\"null\",\"endDate\":\"null\","
                + "\"page\":1,\"RequestType\":1,\"refresh\":true}");

        // 11 tests at 10 a page gives 2 pages.
        assertEquals(2, manager.getYearTestPageCount());
        assertEquals(12L, manager.getUseCompanyId());
        assertEquals("3", manager.getYearTestGroupId());
        assertEquals(Byte.valueOf((byte) 5), manager.getStatus());
        // The string "null" reads back as no lift number.
        assertNull(manager.getElevatorNumber());

        assertEquals(0L, manager.getTempYearTestId());
        assertTrue(manager.checkYearTest(0));
        assertEquals(8L, manager.getTempYearTestId());
        assertEquals(5, manager.getYearTestStatus());
        // The bind target is the chosen test's maintenance group id, as a string.
        assertEquals("3", manager.getBindTarget());
        assertEquals("2021-05-01 00:00:00", manager.getPlanCheckDate());
        // Reset brings the id back to 0, the value for no test chosen.
        manager.resetYearTest();
        assertEquals(0L, manager.getTempYearTestId());
    }

    @Test
    public void maintainersAreChosenOnceAndFoundByName() {
        notifyNet("NetCliGetScanUserNotification", "{\"NetCliStatusCodeKey\":21032,"
                + "\"UserResult\":{\"total\":12,\"rows\":[{\"userId\":1,\"userName\":\"Li\"},{\"userId\":2,\"userName\":\"Wang\"}]},"
                + "\"page\":1,\"RequestType\":3,\"refresh\":true}");
        assertEquals(12, manager.getUserCount());
        // 12 users at 10 a page gives 2 pages.
        assertEquals(2, manager.getTotalPage());
        assertEquals(1, manager.getCurrentPage());

        assertFalse(manager.isMaintainerSelected(1));
        assertTrue(manager.selectMaintainer(1));
        // Choosing the same maintainer again is refused, so each is kept once.
        assertFalse(manager.selectMaintainer(1));
        assertTrue(manager.isMaintainerSelected(1));
        assertEquals(1, manager.getSelectedMaintainers().size());
        // Names are looked up by user id, not by list position.
        assertEquals("Wang", manager.getUserName(2L));

        // The second maintainer is picked by list index. Index 0 is the user with id 1, whose name
        // getTrackUserName then returns.
        assertTrue(manager.selectSecondMaintainer(0));
        assertTrue(manager.isSecondMaintainerSelected(0));
        assertEquals("Li", manager.getTrackUserName(1L));
        manager.unselectSecondMaintainer(0);
        assertFalse(manager.isSecondMaintainerSelected(0));
        // Once unselected, the name lookup gives an empty string, not null.
        assertEquals("", manager.getTrackUserName(1L));
    }
}
