package com.beldera.lift.fragment.maintain;

import static com.beldera.lift.fragment.maintain.MaintainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.fragment.fault.PartsCostView;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** the rules doing a task and a year test rest on: how a task may start, what a submit needs, what is kept per task, who confirms */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MaintainRulesTest {

    @Before
    public void before() {
        // The records these rules change are copied before each test and put back after it.
        save();
    }

    @After
    public void after() {
        restore();
    }

    /** started in reach of the lift: the confirmation, then the task runs */
    static void startOnSite(MaintenanceTaskFromView view) {
        // The location tap only asks for confirmation when the lift is within reach; startOnSite
        // waits for that confirmation dialog.
        tapInDialog(R.id.location);
        waitDialog("是否开始做维保?");
        tapInDialog(R.id.dialog_confirm);
        // 17 is the type the form reaches once a task is running; the later steps need it.
        assertTrue(TestApp.waitFor(() -> view.OPERATE_TYPE == 17, 5000));
    }

    @Test
    public void awayFromTheLiftTheTaskGoesOnAndIsRecordedSo() {
        JsonObject task = taskOn(2, 0);
        MainActivity main = TestApp.login("13800000002", "123456");
        // Set after login but before the form opens, so the location check made on tapping
        // location reads this position.
        System.setProperty("lift.location", "31.2400,121.4905");    // in Shanghai, the lift is in Beijing
        MaintenanceTaskFromView view = openMyTask(main);
        tapInDialog(R.id.location);
        // The tips view appears only in the off-site dialog, which comes after the position is
        // read.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips) != null, 5000));
        assertEquals("(本条维保记录将记录你未到达现场)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
        tapInDialog(R.id.dialog_goon);                     // 继续维保
        assertTrue(TestApp.waitFor(() -> view.OPERATE_TYPE == 17 && task.has("taskStarTime"), 5000));
        checkAll(view);
        takePhoto(view.mPictureLayout.getChildAt(0), StorageUtil.getMaintenanceImgDir());
        view.mBtnSubmit.performClick();
        tapInDialog(R.id.dialog_confirm);
        waitDialog("提交维保任务成功!");
        // The status here is 5 where an on-site submit in j19 gives 1; the off-site start is kept
        // with the task.
        assertEquals(5, task.get("maintenanceTaskStatus").getAsInt());   // done, not on site
    }

    @Test
    public void theLiftsCodeStartsItsTaskOnly() {
        JsonObject task = taskOn(2, 0);
        MaintenanceTaskFromView view = openMyTask(TestApp.login("13800000002", "123456"));
        FromActivity form = (FromActivity) view.getContext();
        // The last field is the lift code. This one belongs to another lift, so the task must
        // refuse to start.
        scan(form, "QR," + System.currentTimeMillis() + ",31101101001");    // another lift's code
        waitDialog("该维保任务不是对应该电梯!");
        tapInDialog(R.id.dialog_confirm);
        // After a refused scan, the scan has to be opened again from the head button.
        view.mHeadLayout.mRightBtn.performClick();        // the QR icon again
        scan(form, "QR," + System.currentTimeMillis() + ",31101101002");
        waitDialog("是否开始做维保?");
        tapInDialog(R.id.dialog_confirm);
        assertTrue(TestApp.waitFor(() -> view.OPERATE_TYPE == 17 && task.has("taskStarTime"), 5000));
    }

    @Test
    public void submitAsksForTheWholeChecklistAndAPhoto() {
        taskOn(2, 0);
        MaintenanceTaskFromView view = openMyTask(TestApp.login("13800000002", "123456"));
        startOnSite(view);
        // A submit with nothing checked is refused before any photo is asked for.
        view.mBtnSubmit.performClick();
        waitDialog("还有维保项目未进行勾选!");
        tapInDialog(R.id.dialog_confirm);
        checkAll(view);
        view.mBtnSubmit.performClick();
        tapInDialog(R.id.dialog_confirm);
        waitDialog("请设置维保照片!");
        // Status 2 stays after both refused submits, so nothing reached the stored task.
        assertEquals(2, record("maintenanceTasks", "maintenanceTaskId", 2).get("maintenanceTaskStatus").getAsInt());
    }

    @Test
    public void aChecklistOfOneItemIsCheckedLikeALongerOne() {
        JsonObject detail = taskOn(2, 0).getAsJsonObject("maintenanceTaskTextDetail");
        // The checklist is cut to one rule and one conclusion, a list with no comma, so the
        // single-item case is parsed too.
        detail.addProperty("maintenanceRuleIdArray", "1");
        detail.addProperty("conclusionArray", "0");
        MaintenanceTaskFromView view = openMyTask(TestApp.login("13800000002", "123456"));
        startOnSite(view);
        checkAll(view);
        assertTrue(view.mBtnSubmit.isSelected());
    }

    @Test
    public void workInHandIsKeptPerTask() {
        taskOn(2, 0);
        MainActivity main = TestApp.login("13800000002", "123456");
        MaintenanceTaskFromView view = openMyTask(main);
        startOnSite(view);
        ((MaintenanceTaskDetailView) view.mMaintainTaskDetail.getChildAt(0)).mCheckLL.performClick();
        view.mRememberEt.setText("Come back for the car top");
        view.mBtnRepair.performClick();
        ((PartsCostView) view.mPartsCostLL.getChildAt(0)).mPartsName.setText("Door roller");
        takePhoto(view.mPictureLayout.getChildAt(0), StorageUtil.getMaintenanceImgDir());
        // The form is destroyed here, so the reopened one can only get this work from what was
        // kept for task 2.
        back((FromActivity) view.getContext());

        MaintenanceTaskFromView again = openMyTask(main);
        assertEquals(17, again.OPERATE_TYPE);             // goes on where it was left
        assertEquals("Come back for the car top", again.mRememberEt.getText().toString());
        assertEquals("Door roller", ((PartsCostView) again.mPartsCostLL.getChildAt(0)).mPartsName.getText().toString());
        assertTrue(again.mPictureLayout.getChildAt(0) instanceof android.widget.ImageView);   // the photo taken
        // The checklist is rebuilt after the form opens; all five items are awaited before they
        // are read.
        assertTrue(TestApp.waitFor(() -> again.mMaintainTaskDetail.getChildCount() == 5, 5000));
        assertTrue(((MaintenanceTaskDetailView) again.mMaintainTaskDetail.getChildAt(0)).mIvCheck.isSelected());
        assertTrue(!((MaintenanceTaskDetailView) again.mMaintainTaskDetail.getChildAt(1)).mIvCheck.isSelected());
    }

    @Test
    public void aSubmittedTaskIsConfirmedByTheManager() {
        JsonObject task = taskOn(2, 0);
        // The status is set directly on the stored object, which the plan then serves as already
        // submitted.
        task.addProperty("maintenanceTaskStatus", 1);     // submitted by its maintainer, not confirmed yet
        MaintenanceTaskFromView view = openPlanTask(TestApp.login("13800000001", "123456"), "Sunrise #2");
        // A submitted task opened by the manager gets type 3, and its submit button confirms it.
        assertEquals(3, view.OPERATE_TYPE);
        view.mBtnSubmit.performClick();
        tapInDialog(R.id.dialog_confirm);
        waitDialog("已确认该维保任务.");
        // The confirming user is the one logged in here, not the task's maintainer.
        assertEquals(101, task.get("confirmUserId").getAsLong());
        assertEquals("Wang Jun", task.get("confirmUserName").getAsString());
    }

    @Test
    public void anOverdueTaskOpensReadOnlyWithoutThePermission() {
        taskOn(2, 0).addProperty("maintenanceTaskStatus", 3);
        MaintenanceTaskFromView view = openPlanTask(TestApp.login("13800000004", "123456"), "Sunrise #2");   // a property manager
        // Type 0 leaves the form read-only, and the submit button is hidden.
        assertEquals(0, view.OPERATE_TYPE);
        assertEquals("没有该权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, view.mBtnSubmit.getVisibility());
    }

    @Test
    public void aYearTestStartsByItsLiftsCodeOnThePlannedDay() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_year_inspect).performClick();
        YearTestView list = (YearTestView) main.mLayoutParent.getChildAt(0);
        list.mFilterBarView.findViewById(R.id.btn_status).performClick();
        pick(list.mFilterPopupWindow, "督办");
        assertTrue(TestApp.waitFor(() -> list.mYearTestAdapter.getItemCount() == 1, 5000));
        tapRow(list.mRecyclerView, "Sunrise #2");
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        YearTestFromView view = (YearTestFromView) form.mMainLayoutParent.getChildAt(0);
        view.mHeadLayout.mRightBtn.performClick();
        // A year-test code carries the test id, a day and the lift code; here the day does not
        // match the planned one.
        scan(form, "YT-5,2026-03-16,31101101002");        // not the planned day
        waitDialog("请在该年检任务维保时间内进行年检!");
        tapInDialog(R.id.dialog_confirm);
        view.mHeadLayout.mRightBtn.performClick();
        scan(form, "YT-5,2026-03-15,31101101002");
        waitDialog("是否开始做年检任务?");
        tapInDialog(R.id.dialog_confirm);
        // Only after the planned day's code does the year test start, with type 1.
        assertEquals(1, view.OPERATE_TYPE);
    }

    @Test
    public void aContractNumberSearchOffersOnlyItsOwnMatches() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_contract).performClick();
        MaintenanceContractView list = (MaintenanceContractView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceContractAdapter.getItemCount() == 2, 5000));
        list.mFilterBarView.findViewById(R.id.btn_contract_number).performClick();
        list.mFilterPopupWindow.mAutoCompleteTextView.setText("HT-2025");
        // A partial number offers every contract that starts with it.
        assertTrue(TestApp.waitFor(() -> row(list.mFilterPopupWindow.mContentLayout, "HT-2025-002") != null, 5000));
        list.mFilterPopupWindow.mAutoCompleteTextView.setText("ZZ-0000");   // matches nothing
        assertTrue(TestApp.waitFor(() -> row(list.mFilterPopupWindow.mContentLayout, "HT-2025-002") == null, 5000));
        // 全部 stays in the popup even when the search matches nothing.
        assertTrue(row(list.mFilterPopupWindow.mContentLayout, "全部") != null);
    }

    /** the date picker (10007): picks a day in the DatePickerDialog each field opens, hands the range back to the list */
    static void pickRange(MainActivity main, int[] from, int[] to) {
        FromActivity picker = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10007, picker.mOperateFrom);
        // The from and to dates carry months counted from 1, as written in the tests.
        int[][] days = {from, to};
        int[] fields = {R.id.tv_start_time, R.id.tv_end_time};
        for (int i = 0; i < 2; i++) {
            picker.findViewById(fields[i]).performClick();
            android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog counts months from 0, so a month of 5 is passed as 4.
            dialog.updateDate(days[i][0], days[i][1] - 1, days[i][2]);
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        picker.findViewById(R.id.btn_submit).performClick();
        // Robolectric does not deliver an activity result by itself; the picker's result code and
        // intent are handed to main here.
        org.robolectric.Shadows.shadowOf(main).receiveResult(picker.getIntent(), org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        TestApp.idle(500);
    }

    @Test
    public void thePlanFiltersByDateRangeGroupAndLift() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_plan).performClick();
        MaintenanceTaskView plan = (MaintenanceTaskView) main.mLayoutParent.getChildAt(0);
        TestApp.idle(500);
        plan.mHeadLayout.mRightBtn.performClick();        // the calendar
        pickRange(main, new int[]{2025, 5, 1}, new int[]{2025, 5, 31});
        // All four seed tasks fall in this range; the group filter keeps three of them and the
        // lift filter two.
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 4, 5000));
        plan.mFilterBarView.findViewById(R.id.btn_group).performClick();
        pick(plan.mFilterPopupWindow, "Chaoyang Team A");
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 3, 5000));
        plan.mFilterBarView.findViewById(R.id.btn_number).performClick();
        pick(plan.mFilterPopupWindow, "Sunrise #1");
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 2, 5000));
    }
}
