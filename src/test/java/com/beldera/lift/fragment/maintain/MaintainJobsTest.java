package com.beldera.lift.fragment.maintain;

import static com.beldera.lift.fragment.maintain.MaintainSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import app.util.StorageUtil;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.fragment.fault.PartsCostView;
import com.beldera.lift.fragment.scan.ScanUserView;
import com.beldera.lift.ui.activity.FromActivity;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.MaintainFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** the maintenance jobs as a user runs them: my tasks, maintenance plan, doing a task, year tests, contracts, groups */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")   // a tall screen: the lists show all their rows
public class MaintainJobsTest {

    /**
     * Each test changes records in the cloud that the whole JVM shares, so a copy is kept here and
     * put back after the test.
     */
    @Before
    public void before() {
        save();
    }

    @After
    public void after() {
        // Puts the saved records back, so the next test starts from the seed whatever this test
        // changed.
        restore();
    }

    @Test
    public void j17MyTasksOpenTheirForms() {
        // Task 2 is moved to today because the maintainer's list asks only for today's tasks.
        taskOn(2, 0);
        MainActivity main = TestApp.login("13800000002", "123456");
        MaintainFragment tab = maintainTab(main);
        MaintenanceTaskFromView task = openMyTask(main);
        assertEquals(4, task.OPERATE_TYPE);               // not started yet: start it
        FromActivity form = (FromActivity) task.getContext();
        // The form fills its fields after it opens, so the texts are waited for rather than read
        // at once.
        assertTrue(TestApp.waitFor(() -> TestApp.texts(form).containsAll(Arrays.asList("31101101002", "Li Wei", "Car top")), 5000));
        // The form is backed out and destroyed, so the main activity is in front again before the
        // other tab is used.
        back(form);

        tab.mTabLayout.getTabAt(1).select();             // 年检任务
        // The tab's pager settles its page change only while drawing, so frames draws for a second
        // before the year-test list is searched.
        frames(main, 1000);
        tapRow(tab.mMyYearTestView.mRecyclerView, "Sunrise #2");
        FromActivity year = (FromActivity) TestApp.nextStartedActivity();
        // Each list opens FromActivity with its own origin value; the year-test list's differs
        // from the 10000 that openMyTask asserts.
        assertEquals(10001, year.mOperateFrom);
        assertTrue(TestApp.texts(year).containsAll(Arrays.asList("31101101002", "Chaoyang Team A", "2026-03-15 00:00:00")));
    }

    @Test
    public void j18MaintenancePlanFiltersAndOpensByState() {
        // All four seed tasks are moved to today, so the plan, which asks for this month's tasks,
        // shows all four on any run date.
        for (long id = 1; id <= 4; id++) taskOn(id, 0);
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_plan).performClick();
        MaintenanceTaskView plan = (MaintenanceTaskView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 4, 5000));
        plan.mFilterBarView.findViewById(R.id.btn_company).performClick();
        pick(plan.mFilterPopupWindow, "Harbor Mall");
        // Only one of the four tasks belongs to this company.
        assertTrue(TestApp.waitFor(() -> plan.mMaintenanceTaskAdapter.getItemCount() == 1, 5000));
        tapRow(plan.mRecyclerView, "Harbor Mall #1");    // overdue: the permission is checked first
        // The permission check runs before the form is started, so the form is read only after
        // this wait.
        TestApp.idle(500);
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10000, form.mOperateFrom);
        assertEquals(2, form.mOperateType);              // allowed: may start it late
    }

    @Test
    public void j19DoingATaskOnSite() {
        // record returns the object the table holds, so later changes to the stored task show in
        // this reference.
        JsonObject task = taskOn(2, 0);
        MaintenanceTaskFromView view = openMyTask(TestApp.login("13800000002", "123456"));
        tapInDialog(R.id.location);                       // 定位做维保: the lift is within 200 m
        waitDialog("是否开始做维保?");
        tapInDialog(R.id.dialog_confirm);
        // Both the new operate type and the stored start time are waited for; either one alone may
        // come first.
        assertTrue(TestApp.waitFor(() -> view.OPERATE_TYPE == 17 && task.has("taskStarTime"), 5000));

        // Submit is selected only once every checklist item is marked, which checkAll does.
        checkAll(view);
        assertTrue(view.mBtnSubmit.isSelected());
        view.mRememberEt.setText("Brake lining worn");
        // Each tap adds a parts row; this first one is read at index 0.
        view.mBtnRepair.performClick();                   // 配件更换
        PartsCostView parts = (PartsCostView) view.mPartsCostLL.getChildAt(0);
        parts.mPartsName.setText("Brake pad");
        parts.mNumber.setText("2");
        parts.mPrice.setText("35");
        takePhoto(view.mPictureLayout.getChildAt(0), StorageUtil.getMaintenanceImgDir());
        view.mBtnSubmit.performClick();
        tapInDialog(R.id.dialog_confirm);
        waitDialog("提交维保任务成功!");
        assertEquals(1, task.get("maintenanceTaskStatus").getAsInt());
        // The five checklist items, each marked 正常 by checkAll, give five 1s.
        assertEquals("1,1,1,1,1", task.getAsJsonObject("maintenanceTaskTextDetail").get("conclusionArray").getAsString());
        assertEquals("Brake lining worn", task.get("article").getAsString());
        assertEquals("Brake pad", task.getAsJsonArray("overhaulFees").get(0).getAsJsonObject().get("partsName").getAsString());
        // The stored image path begins with the task id, 2 here.
        assertTrue(task.get("maintenanceTaskImg").getAsString().startsWith("maintenanceTaskImg/2/"));
    }

    @Test
    public void j20YearTestSubmittedThroughItsUpload() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_year_inspect).performClick();
        YearTestView list = (YearTestView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mYearTestAdapter.getItemCount() == 4, 5000));
        list.mFilterBarView.findViewById(R.id.btn_status).performClick();
        pick(list.mFilterPopupWindow, "督办");
        // Of the four year tests, only one has this status.
        assertTrue(TestApp.waitFor(() -> list.mYearTestAdapter.getItemCount() == 1, 5000));
        tapRow(list.mRecyclerView, "Sunrise #2");
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        YearTestFromView view = (YearTestFromView) form.mMainLayoutParent.getChildAt(0);
        view.mHeadLayout.mRightBtn.performClick();        // the QR icon: 定位做年检
        tapInDialog(R.id.location);
        waitDialog("是否开始做年检任务?");
        tapInDialog(R.id.dialog_confirm);
        takePhoto(view.mPictureLayout.getChildAt(0), StorageUtil.getYearTestImgDir());
        // Submit becomes selected only after the photo arrives, which is not immediate.
        assertTrue(TestApp.waitFor(() -> view.mSubmitBtn.isSelected(), 5000));
        view.mSubmitBtn.performClick();
        tapInDialog(R.id.dialog_confirm);
        waitDialog("提交年检任务成功!");
        // The year test that was just submitted is number 5, the same id the scan codes in
        // MaintainRulesTest name.
        JsonObject year = record("yearTests", "yearTestId", 5);
        assertEquals(4, year.get("yearStatus").getAsInt());
        assertTrue(year.get("yearTestImg").getAsString().startsWith("yearTestImg/5/"));
        assertTrue(year.has("yearTestDate"));
    }

    @Test
    public void j21ContractsOpenReadOnly() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_contract).performClick();
        MaintenanceContractView list = (MaintenanceContractView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceContractAdapter.getItemCount() == 2, 5000));
        list.mFilterBarView.findViewById(R.id.btn_company).performClick();
        pick(list.mFilterPopupWindow, "Harbor Mall");
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceContractAdapter.getItemCount() == 1, 5000));
        // Computed from today's date, so the expected row text holds on any run; it grows by one
        // for each day after the end date.
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse("2026-02-28"), java.time.LocalDate.now());
        assertTrue(TestApp.waitFor(() -> row(list.mRecyclerView, "距离合同到期" + days + "天") != null, 5000));   // ended on 2026-02-28
        tapRow(list.mRecyclerView, "HT-2025-002");
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        assertEquals(10002, form.mOperateFrom);
        assertTrue(TestApp.texts(form).containsAll(Arrays.asList("HT-2025-002", "Harbor Mall", "Beldera Lift Service Co.", "2025-03-01", "2026-02-28")));
    }

    @Test
    public void j22CreateGroupWithLeaderPickedInScanUserView() {
        taskOn(1, 0);
        taskOn(4, 0);                                     // two of Chaoyang Team A's tasks this year, the rest last year
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_group).performClick();
        MaintenanceGroupView list = (MaintenanceGroupView) main.mLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> list.mMaintenanceGroupAdapter.getItemCount() == 2, 5000));
        // Count 2 matches the two tasks moved to this year above; Team B has none this year.
        assertEquals("2", ((TextView) row(list.mRecyclerView, "Chaoyang Team A").findViewById(R.id.tv_maintenance_count)).getText().toString());
        assertEquals("0", ((TextView) row(list.mRecyclerView, "Chaoyang Team B").findViewById(R.id.tv_maintenance_count)).getText().toString());
        list.findViewById(R.id.iv_add).performClick();
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        MaintenanceGroupFromView view = (MaintenanceGroupFromView) form.mMainLayoutParent.getChildAt(0);
        view.mAcGroupName.setText("Sunrise Team C");
        view.mGroupCompanyNameTv.performClick();
        pick(view.mFilterPopupWindow, "Sunrise Residence");
        view.mBtnUser1.performClick();                    // the leader, picked in ScanUserView
        // Rows in the user picker show name and phone joined by a slash.
        tapRow(((ScanUserView) form.mFrameLayout.getChildAt(0)).mRecyclerView, "Li Wei/13800000002");
        assertEquals("Li Wei", view.mUserName1.getText().toString());
        view.mHeadLayout.mRightBtn.performClick();        // 完成
        tapInDialog(R.id.dialog_confirm);
        waitDialog("创建维保组成功!");
        JsonObject group = record("maintenanceGroups", "maintenanceGroupId", 4);
        assertEquals("Sunrise Team C", group.get("groupName").getAsString());
        // The stored leader id is that of the user picked in the user picker.
        assertEquals(102, group.get("maintenanceUserOne").getAsLong());
        assertEquals(11, group.get("maintenanceCompanyId").getAsLong());
    }

    @Test
    public void j22EditGroupAssignsLiftsWithoutGroup() {
        MainActivity main = TestApp.login("13800000001", "123456");
        main.findViewById(R.id.btn_maintain_group).performClick();
        tapRow(((MaintenanceGroupView) main.mLayoutParent.getChildAt(0)).mRecyclerView, "Chaoyang Team B");
        FromActivity form = (FromActivity) TestApp.nextStartedActivity();
        MaintenanceGroupFromView view = (MaintenanceGroupFromView) form.mMainLayoutParent.getChildAt(0);
        assertTrue(TestApp.waitFor(() -> row(view.mRecyclerView, "Harbor Mall #1") != null, 5000));   // its lifts
        view.mHeadLayout.mRightBtn.performClick();        // modify
        tapInDialog(R.id.dialog_goon);
        tapRow(view.mRecyclerView1, "Harbor Mall #2");    // a lift without a group
        tapRow(view.mRecyclerView1, "Harbor Mall #2");    // ticked again: unticked, nothing to assign
        // With no lift ticked, the right text turns grey, as there is nothing to assign.
        assertEquals(Color.parseColor("#D2D2D2"), view.mHeadLayout.mRightTxt.getCurrentTextColor());
        tapRow(view.mRecyclerView1, "Harbor Mall #2");
        view.mHeadLayout.mRightBtn.performClick();
        tapInDialog(R.id.dialog_confirm);
        waitDialog("分配电梯成功!");
        // Lift 4 now belongs to the group that was edited, id 2.
        assertEquals(2, record("elevators", "elevatorMessageId", 4).get("maintenanceGroupId").getAsLong());
    }
}
