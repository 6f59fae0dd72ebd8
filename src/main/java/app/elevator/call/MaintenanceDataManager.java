/*
 * Holds the client-side state behind the elevator maintenance screens: paged lists of tasks,
 * pending tasks, annual inspections, contracts, groups and users, plus one working copy each of
 * the selected task, inspection, contract and group. Network and device results arrive through
 * onNotify. It appends rows to the matching list, records page and total, and stores the filters
 * each response carries in inherited fields that the filter getters later hand back. Select
 * methods deep-copy a row into the working copy and setters edit it. The mark methods write
 * results back into both task lists by id, and checklist drafts persist in preferences keyed by
 * task id.
 */
package app.elevator.call;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.callback2.MaintenanceCheckListener;
import app.client.notify.ClientRouter;
import app.lift.maintenance.MaintenanceSession;
import app.lift.maintenance.TraceManager;
import app.log.EventLog;
import app.storage.PrefsHelper;
import app.thread.MainThreadPoster;
import app.util.AppUtil;
import app.util.SerializeUtil;
import app.util.StorageUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldera.lift.R;
import com.beldera.lift.bean.device.MaintenanceContract;
import com.beldera.lift.bean.device.MaintenanceRule;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.MaintenanceTaskTextDetail;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.device.YearTest;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.engine.DevEngine;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.MaintenanceContractResult;
import com.beldera.lift.manager.result.MaintenanceGroupResult;
import com.beldera.lift.manager.result.MaintenanceTaskResult;
import com.beldera.lift.manager.result.UserResult;
import com.beldera.lift.manager.result.YearTestResult;
import com.beldera.lift.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields such as level, flags, count, query, offset and TAG are assigned or read here without
 * being declared in this class, so they come from MaintenanceSession. The constructor registers
 * this object with both engine singletons, and discard() is the only place that removes it.
 */
public class MaintenanceDataManager extends MaintenanceSession implements NetEngine.NetNotifyListener, DevEngine.DevNotifyListener {

    /**
     * Listeners told of checklist results by updateItemStatus. The constructor adds the first one,
     * and discard() empties the list and then sets it to null, so nothing that notifies listeners
     * may run after discard().
     */
    public List<MaintenanceCheckListener> callbacks = new ArrayList<>();
    /**
     * Source of the Context, and of the fallback company id used by getGroupCompanyId and the user
     * id used by prepareConfirm.
     */
    public TraceManager netClient;
    public Context context;
    /**
     * Free text read by getPhotoPath and written by setPhotoPath; clear() resets it to an empty
     * string rather than null.
     */
    public String filterKey;

    // 维保相关
    public int monthTaskTotal = 0;    // 本月任务总数
    public int monthTaskFinished = 0;  // 本月已完成数
    public int monthOverdue = 0;       // 本月逾期数
    public int taskTotal = 0;          // 维保任务总数
    public int taskPage = 1;           // 维保任务页码
    public int pendingTaskTotal = 0;   // 待维保任务总数
    public int pendingTaskPage = 1;    // 待维保任务页码
    public int yearTestTotal = 0;      // 年检任务总数
    public int yearTestPage = 1;       // 年检任务页码
    public int myYearTestTotal = 0;             // 我的年检任务总数
    public int myYearTestPage = 1;              // 我的年检任务页码
    public List<MaintenanceTask> tasks = new ArrayList<>();            // 维保任务集合
    public List<MaintenanceTask> pendingTasks = new ArrayList<>();     // 待维保任务集合
    /**
     * Working copy that the select methods replace with a deep copy of a list row, so edits made
     * here do not reach tasks or pendingTasks until a mark method copies a value back by id.
     */
    public MaintenanceTask currentTask;                                // 当前维保任务
    public List<MaintenanceRule> maintenanceRules = new ArrayList<>(); // 保养规则集合
    public List<YearTest> yearTests = new ArrayList<>();               // 年检任务集合
    public List<YearTest> myYearTests = new ArrayList<>();             // 我的年检任务集合
    public YearTest currentYearTest;                                   // 当前年检任务

    // 维保合同
    public int contractPage = 1;                                       // 合同页码
    public int contractTotal = 0;                                      // 合同总数
    public int groupPage = 1;                                          // 群组页码
    public int groupTotal = 0;                                         // 群组总数
    public int userPage = 1;                                           // 用户页码
    public int userTotal = 0;                                          // 用户总数
    public int groupListPage = 1;                                      // 群组列表页码
    public List<MaintenanceContract> contracts = new ArrayList<>();    // 合同列表
    public List<MaintenanceContract> renewalContracts = new ArrayList<>();    // 合同集合
    public MaintenanceContract currentContract;                        // 当前合同
    public List<OverhaulFee> overhaulFees = new ArrayList<>();         // 大修维修费用集
    public List<MaintenanceGroup> groups = new ArrayList<>();          // 群组集合
    public List<MaintenanceGroup> groupList = new ArrayList<>();       // 群组列表
    public MaintenanceGroup currentGroup;                              // 当前群组
    public List<User> users = new ArrayList<>();                       // 用户集合
    public List<User> secondaryUsers = new ArrayList<>();              // 维保人集合
    public List<User> checkedUsers = new ArrayList<>();                // 选中的维保人集合

    // 标签
    public SparseArray<String> taskStatusLabels = new SparseArray<>();     // 任务状态标签
    public SparseArray<String> periodLabels = new SparseArray<>();         // 周期标签
    public SparseArray<String> yearTestStatusLabels = new SparseArray<>(); // 年检状态标签

    /**
     * Both arguments are required, and a null one throws RuntimeException before any field is set.
     * The four working copies start as blank objects so the getters can read their fields at once.
     * The label tables are filled next, and registering with NetEngine and DevEngine comes last,
     * which is why discard() must be called to unsubscribe.
     */
    public MaintenanceDataManager(TraceManager client, MaintenanceCheckListener callback) {
        if (client == null) {
            throw new RuntimeException("EVNetwork client cannot be null!");
        }

        if (callback == null) {
            throw new RuntimeException("EVNetwork callback cannot be null!");
        }

        this.netClient = client;
        // The Context comes from the client, so the resource lookups in getCountReceipt,
        // getMaintenanceType and getMaintainType need no separate argument.
        this.context = client.getContext();
        currentTask = new MaintenanceTask();
        currentYearTest = new YearTest();
        currentContract = new MaintenanceContract();
        currentGroup = new MaintenanceGroup();
        callbacks.add(callback);

        /* 任务状态标签初始化 */
        initTaskStatusLabels();
        /* 年检标签初始化 */
        initYearTestStatusLabels();
        /* 周期标签初始化 */
        initPeriodLabels();

        NetEngine.getInstance().addNetNotifyListener(this);
        DevEngine.getInstance().addDevNotifyListener(this);
    }

    /**
     * Codes 1 to 4 map to the task status labels that getMaintenanceStatusName reads back;
     * SparseArray.get returns null for any other code, including 0.
     */
    public final void initTaskStatusLabels() {
        taskStatusLabels.put(1, "完成");
        taskStatusLabels.put(2, "等待");
        taskStatusLabels.put(3, "逾期");
        taskStatusLabels.put(4, "待确认");
    }

    /**
     * Period codes 1 to 4 give the label returned by getMaintenanceTypeName; any other code yields
     * null.
     */
    public final void initPeriodLabels() {
        periodLabels.put(1, "半月");
        periodLabels.put(2, "半月+季度");
        periodLabels.put(3, "半月+季度+半年");
        periodLabels.put(4, "半月+年");
    }

    /**
     * Codes 1 to 5 give the inspection status label returned by getStatusName; a status of 0 from
     * getYearTestStatus has no label and yields null.
     */
    public final void initYearTestStatusLabels() {
        yearTestStatusLabels.put(1, "督办");
        yearTestStatusLabels.put(2, "预警");
        yearTestStatusLabels.put(3, "待年检");
        yearTestStatusLabels.put(4, "完成");
        yearTestStatusLabels.put(5, "逾期");
    }

    @Override
    public MaintenanceGroup getGroupInfo() {
        return currentGroup;
    }

    /**
     * Searches groupList, not groups, for the first element whose id equals groupId. It returns
     * the list element itself rather than a copy, or null when nothing matches.
     */
    @Override
    public MaintenanceGroup findMaintenanceGroup(Long groupId) {
        for (MaintenanceGroup group : groupList) {
            if (group.getMaintenanceGroupId().equals(groupId)) {
                return group;
            }
        }

        return null;
    }

    /**
     * Searches only renewalContracts, the list filled by listType 2 contract responses, and
     * returns the shared element or null.
     */
    @Override
    public MaintenanceContract findContract(Long contractId) {
        for (MaintenanceContract contract : renewalContracts) {
            if (contract.getMaintenanceContractId().equals(contractId)) {
                return contract;
            }
        }

        return null;
    }

    @Override
    public List<MaintenanceContract> getContracts() {
        return contracts;
    }

    @Override
    public int getYearTestPage() {
        return yearTestPage;
    }

    /**
     * Page count is the ceiling of taskTotal over a page size of 10: 25 gives 2 plus 1 for the
     * remainder, so 3; 20 gives exactly 2; and 0 gives 0 pages.
     */
    @Override
    public int getTaskPageCount() {
        return (taskTotal % 10 == 0) ? (taskTotal / 10) : (taskTotal / 10 + 1);
    }

    /**
     * Returns the inherited count field, which onNotify sets from the last listType 1 inspection
     * response and clear() resets to 0.
     */
    @Override
    public long getUseCompanyId() {
        return count;
    }

    /**
     * Reads filterKey, the same field setPhotoPath writes.
     */
    @Override
    public String getPhotoPath() {
        return filterKey;
    }

    @Override
    public void setPhotoPath(String content) {
        filterKey = content;
    }

    @Override
    public List<YearTest> getYearTestList() {
        return yearTests;
    }

    /**
     * The same ceiling-by-10 rule applied to myYearTestTotal, so a total of 11 gives 2 pages.
     */
    @Override
    public int getMyYearTestPageCount() {
        return (myYearTestTotal % 10 == 0) ? (myYearTestTotal / 10) : (myYearTestTotal / 10 + 1);
    }

    /**
     * Ceiling-by-10 of userTotal; getCurrentPage returns userPage, which is taken from the same
     * user response.
     */
    @Override
    public int getTotalPage() {
        return (userTotal % 10 == 0) ? (userTotal/10) : (userTotal/10 + 1);
    }

    @Override
    public int getCurrentPage() {
        return userPage;
    }

    /**
     * Walks from the current task to its group and then to the group's first user, returning "" as
     * soon as any link or the name is null, so callers never receive null.
     */
    @Override
    public String getMaintainer1() {
        if (currentTask.getMaintenanceGroup() != null) {
            if (currentTask.getMaintenanceGroup().getUseOne() != null) {
                if (currentTask.getMaintenanceGroup().getUseOne().getUserName() != null) {
                    return currentTask.getMaintenanceGroup().getUseOne().getUserName();
                }
            }
        }
        return "";
    }

    /**
     * The same null-guarded walk as getMaintainer1, ending at the first user's phone.
     */
    @Override
    public String getMaintainerPhone1() {
        if (currentTask.getMaintenanceGroup() != null) {
            if (currentTask.getMaintenanceGroup().getUseOne() != null) {
                if (currentTask.getMaintenanceGroup().getUseOne().getPhone() != null) {
                    return currentTask.getMaintenanceGroup().getUseOne().getPhone();
                }
            }
        }
        return "";
    }

    /**
     * The same walk, but through the group's second user (getUseTwo) to the name.
     */
    @Override
    public String getMaintainer2() {
        if (currentTask.getMaintenanceGroup() != null) {
            if (currentTask.getMaintenanceGroup().getUseTwo() != null) {
                if (currentTask.getMaintenanceGroup().getUseTwo().getUserName() != null) {
                    return currentTask.getMaintenanceGroup().getUseTwo().getUserName();
                }
            }
        }
        return "";
    }

    /**
     * The same walk through the second user, ending at the phone.
     */
    @Override
    public String getMaintainerPhone2() {
        if (currentTask.getMaintenanceGroup() != null) {
            if (currentTask.getMaintenanceGroup().getUseTwo() != null) {
                if (currentTask.getMaintenanceGroup().getUseTwo().getPhone() != null) {
                    return currentTask.getMaintenanceGroup().getUseTwo().getPhone();
                }
            }
        }
        return "";
    }

    /**
     * Reads from currentGroup, the group being edited, rather than from the current task's group
     * as getMaintainerPhone2 does.
     */
    @Override
    public String getSecondUserPhone() {
        if (currentGroup.getUseTwo() != null) {
            if (currentGroup.getUseTwo().getPhone() != null) {
                return currentGroup.getUseTwo().getPhone();
            }
        }
        return "";
    }

    @Override
    public String getSecondUserName() {
        if (currentGroup.getUseTwo() != null) {
            if (currentGroup.getUseTwo().getUserName() != null) {
                return currentGroup.getUseTwo().getUserName();
            }
        }
        return "";
    }

    /**
     * Leader fields come from the group's first user (getUseOne) of currentGroup, with "" for any
     * missing link.
     */
    @Override
    public String getLeaderPhone() {
        if (currentGroup.getUseOne() != null) {
            if (currentGroup.getUseOne().getPhone() != null) {
                return currentGroup.getUseOne().getPhone();
            }
        }
        return "";
    }

    @Override
    public String getLeaderName() {
        if (currentGroup.getUseOne() != null) {
            if (currentGroup.getUseOne().getUserName() != null) {
                return currentGroup.getUseOne().getUserName();
            }
        }
        return "";
    }

    @Override
    public YearTest getYearTest() {
        return currentYearTest;
    }

    /**
     * Returns the current task's confirm sign text, or "" when it is unset.
     */
    @Override
    public String getConfirmSignDate() {
        return currentTask.getConfirmSign() == null ? "" : currentTask.getConfirmSign();
    }

    /**
     * Returns the task's security user sign, or "" when it is unset.
     */
    @Override
    public String getProprietor() {
        return currentTask.getSecurityUserSign() == null ? "" : currentTask.getSecurityUserSign();
    }

    /**
     * Returns the task's article text, written by setRemember and restoreTempInfo, with null
     * mapped to "".
     */
    @Override
    public String getRemember() {
        return currentTask.getArticle() == null ? "" : currentTask.getArticle();
    }

    @Override
    public String getYearTestElevatorNumber() {
        return currentYearTest.getElevatorNumber() == null ? "" : currentYearTest.getElevatorNumber();
    }

    /**
     * Reads the same confirm sign field as getConfirmSignDate, so both return identical text.
     */
    @Override
    public String getRemark() {
        return currentTask.getConfirmSign() == null ? "" : currentTask.getConfirmSign();
    }

    /**
     * The title is the equipment address from the task's elevator message, or "" when either is
     * missing.
     */
    @Override
    public String getTaskTitle() {
        if (currentTask.getElevatorMessage() != null) {
            if (currentTask.getElevatorMessage().getEquipmentAddress() != null) {
                return currentTask.getElevatorMessage().getEquipmentAddress();
            }
        }
        return "";
    }

    /**
     * Maps the list position to a user in users and removes the entry with the same user id from
     * secondaryUsers. The break right after remove is needed because going on with a for-each over
     * a list it just changed would throw ConcurrentModificationException. Positions at or past the
     * end of users, and users that are not selected, change nothing.
     */
    @Override
    public void unselectSecondMaintainer(int publicity) {
        if (publicity < users.size()) {
            User user = users.get(publicity);
            for (User secondaryUser : secondaryUsers) {
                if (secondaryUser.getUserId().equals(user.getUserId())) {
                    secondaryUsers.remove(secondaryUser);
                    break;
                }
            }
        }
    }

    public void setImageUrl(String url) {}

    /**
     * Writes the maintenance company id into the group under edit; getGroupCompanyId reads it
     * back.
     */
    @Override
    public void setUseCompanyId(long companyId) {
        currentGroup.setMaintenanceCompanyId(companyId);
    }

    @Override
    public void setGroupName(String groupName) {
        currentGroup.setGroupName(groupName);
    }

    /**
     * Index 1 sets the group's first member, and any other index, including 0, sets the second.
     * The User object and its id are stored together so the name getters and the id field stay in
     * step. The log line reads user.getUserName(), so user must not be null.
     */
    @Override
    public void setMaintainUser(int index, User user) {
        EventLog.logInfo(TAG, "index --> " + index + "user name -> " + user.getUserName());
        if (index == 1) {
            currentGroup.setUseOne(user);
            currentGroup.setMaintenanceUserOne(user.getUserId());
        } else {
            currentGroup.setUseTwo(user);
            currentGroup.setMaintenanceUserTwo(user.getUserId());
        }
    }

    @Override
    public List<MaintenanceTask> getMaintenanceTaskList() {
        return tasks;
    }

    @Override
    public List<MaintenanceTask> getMaintainTaskItems() {
        return pendingTasks;
    }

    /**
     * A null status reads as 0, a code that has no entry in yearTestStatusLabels.
     */
    @Override
    public byte getYearTestStatus() {
        return (currentYearTest.getYearStatus() == null) ? 0 : currentYearTest.getYearStatus();
    }

    @Override
    public int getTaskPage() {
        return taskPage;
    }

    @Override
    public int getUserCount() {
        return userTotal;
    }

    @Override
    public SparseArray<String> getMaintenanceStatuses() {
        return taskStatusLabels;
    }

    @Override
    public int getContractPageCount() {
        return (contractTotal % 10 == 0) ? (contractTotal/10) : (contractTotal / 10 + 1);
    }

    @Override
    public int getMaintenanceGroupPage() {
        return groupListPage;
    }

    @Override
    public SparseArray<String> getMaintenanceTypes() {
        return periodLabels;
    }

    @Override
    public SparseArray<String> getYearTestStatusArray() {
        return yearTestStatusLabels;
    }

    @Override
    public int getContractPage() {
        return contractPage;
    }

    /**
     * Returns pendingTaskTotal, the size of the pending list on the server, not taskTotal.
     */
    @Override
    public int getTaskCount() {
        return pendingTaskTotal;
    }

    @Override
    public List<MaintenanceGroup> getGroups() {
        return groups;
    }

    /**
     * An unset status reads as 0; setSubmitType writes this same field.
     */
    @Override
    public byte getTaskState() {
        return (currentTask.getMaintenanceTaskStatus() == null) ? 0 : currentTask.getMaintenanceTaskStatus();
    }

    @Override
    public void setSubmitType(byte status) {
        currentTask.setMaintenanceTaskStatus(status);
    }

    @Override
    public List<MaintenanceGroup> getMaintenanceGroupList() {
        return groupList;
    }

    /**
     * Returns the inherited code from the last listType 1 group response, with 0 returned as null.
     */
    @Override
    public Integer getGroupSort() {
        return (code == 0) ? null : code;
    }

    /**
     * Returns the query filter stored from the last listType 1 task response. Empty text and the
     * literal string "null" both come back as null, and the other string filter getters below
     * follow the same rule.
     */
    @Override
    public String getStartDate() {
        return (TextUtils.isEmpty(query) || TextUtils.equals(query, "null")) ? null : query;
    }

    /**
     * An unset manage company id reads as 0.
     */
    @Override
    public long getGroupManageCompanyId() {
        return (currentGroup.getManageCompanyId() == null) ? 0L : currentGroup.getManageCompanyId();
    }

    @Override
    public String getYearTestGroupId() {
        return (TextUtils.isEmpty(address) || TextUtils.equals(address, "null")) ? null : address;
    }

    @Override
    public String getEndTime() {
        return (TextUtils.isEmpty(deviceId) || TextUtils.equals(deviceId, "null")) ? null : deviceId;
    }

    /**
     * Looks up the "maintenanceCompany" entry of the current contract's company map. A missing
     * map, a missing entry or an empty name all give "".
     */
    @Override
    public String getMaintenanceCompanyName() {
        Map<String, UseCompany> map = currentContract.getUseCompanyMap();
        if (map != null) {
            UseCompany company = map.get("maintenanceCompany");
            if (company != null) {
                return TextUtils.isEmpty(company.getUseCompanyName()) ? "" : company.getUseCompanyName();
            }
        }
        return "";
    }

    /**
     * Returns the contract's count start time. Purely numeric text goes through
     * DateUtils.formatDate, other non-empty text is returned unchanged, and null or empty text
     * gives "".
     */
    @Override
    public String getContractCount() {
        String countStarTime = currentContract.getCountStarTime();
        if (!TextUtils.isEmpty(countStarTime)) {
            if (AppUtil.isNumeric(countStarTime)) {
                countStarTime = DateUtils.formatDate(countStarTime);
            }
        } else {
            countStarTime = "";
        }
        return countStarTime;
    }

    /**
     * The same rule as getContractCount applied to the contract end time: numeric text is
     * formatted, other text passes through, and empty text gives "".
     */
    @Override
    public String getContractEnd() {
        String contractEndTime = currentContract.getContractEndTime();
        if (!TextUtils.isEmpty(contractEndTime)) {
            if (AppUtil.isNumeric(contractEndTime)) {
                contractEndTime = DateUtils.formatDate(contractEndTime);
            }
        } else {
            contractEndTime = "";
        }
        return contractEndTime;
    }

    /**
     * An unset contract id reads as 0.
     */
    @Override
    public long getContractId() {
        return currentContract.getMaintenanceContractId() == null ? 0L : currentContract.getMaintenanceContractId();
    }

    @Override
    public String getContractNumber() {
        return currentContract.getContractNumber() == null ? "" : currentContract.getContractNumber();
    }

    /**
     * Receipt codes 1, 2, 3 and 4 pick the month, quarter, half year and year string resources. A
     * null or any other code gives "".
     */
    @Override
    public String getCountReceipt() {
        Byte contractReceipt = currentContract.getContractReceipt();
        if (contractReceipt != null) {
            if (contractReceipt == 1) {
                return context.getResources().getString(R.string.month);
            } else if (contractReceipt == 2) {
                return context.getResources().getString(R.string.quarter);
            } else if (contractReceipt == 3) {
                return context.getResources().getString(R.string.half_year);
            } else if (contractReceipt == 4) {
                return context.getResources().getString(R.string.year);
            }
        }
        return "";
    }

    /**
     * Hands out the live working copy, so changes a caller makes to it become part of the task
     * being edited.
     */
    @Override
    public MaintenanceTask getUploadInfo() {
        return currentTask;
    }

    /**
     * An index past the end returns false without touching currentTask. On success currentTask
     * becomes a deep copy of the row, so later edits stay off the list. If the copy throws, the
     * previous working copy is kept and false is returned.
     */
    @Override
    public boolean selectTask(int index) {
        if (index >= tasks.size()) {
            return false;
        }

        try {
            currentTask = (MaintenanceTask) SerializeUtil.deepCopy(tasks.get(index));
        } catch (Exception e) {
            return false;
        }

        return currentTask != null;
    }

    /**
     * The same deep-copy selection as selectTask, but taken from pendingTasks.
     */
    @Override
    public boolean selectMaintainTask(int index) {
        if (index >= pendingTasks.size()) {
            return false;
        }

        try {
            currentTask = (MaintenanceTask) SerializeUtil.deepCopy(pendingTasks.get(index));
        } catch (Exception e) {
            return false;
        }

        return currentTask != null;
    }

    /**
     * Ceiling-by-10 of pendingTaskTotal: 9 gives 1 page, 10 gives 1, 11 gives 2.
     */
    @Override
    public int getMaintainTaskPageCount() {
        return (pendingTaskTotal % 10 == 0) ? (pendingTaskTotal / 10) : (pendingTaskTotal / 10 + 1);
    }

    @Override
    public int getMaintainTaskPage() {
        return pendingTaskPage;
    }

    /**
     * Deep-copies a row of contracts into currentContract, with the same range check and
     * copy-failure handling as selectTask.
     */
    @Override
    public boolean selectContract(int index) {
        if (index >= contracts.size()) {
            return false;
        }

        try {
            currentContract = (MaintenanceContract) SerializeUtil.deepCopy(contracts.get(index));
        } catch (Exception e) {
            return false;
        }

        return currentContract != null;
    }

    /**
     * Deep-copies a row of groups into currentGroup, with the same rules as selectTask.
     */
    @Override
    public boolean selectGroup(int index) {
        if (index >= groups.size()) {
            return false;
        }

        try {
            currentGroup = (MaintenanceGroup) SerializeUtil.deepCopy(groups.get(index));
        } catch (Exception e) {
            return false;
        }

        return currentGroup != null;
    }

    /**
     * Ceiling-by-10 of yearTestTotal.
     */
    @Override
    public int getYearTestPageCount() {
        return (yearTestTotal % 10 == 0) ? (yearTestTotal / 10) : (yearTestTotal / 10 + 1);
    }

    @Override
    public int getMyYearTestPage() {
        return myYearTestPage;
    }

    @Override
    public int getGroupPage() {
        return groupPage;
    }

    @Override
    public List<User> getMaintainerList() {
        return users;
    }

    @Override
    public List<User> getSelectedSecondMaintainers() {
        return secondaryUsers;
    }

    @Override
    public List<User> getSelectedMaintainers() {
        return checkedUsers;
    }

    /**
     * Ceiling-by-10 of groupTotal.
     */
    @Override
    public int getGroupPageCount() {
        return (groupTotal % 10 == 0) ? (groupTotal/10) : (groupTotal/10 + 1);
    }

    /**
     * Returns the inherited offset from the last listType 1 group response, with 0 returned as
     * null.
     */
    @Override
    public Long getGroupFilterId() {
        return (offset == 0L) ? null : offset;
    }

    @Override
    public String getOverdueTaskAmount() {
        return new StringBuffer().append(monthOverdue).toString();
    }

    /**
     * Builds finished over total, so 3 finished of 10 gives "3/10".
     */
    @Override
    public String getMonthTaskAmount() {
        return new StringBuffer().append(monthTaskFinished).append("/").append(monthTaskTotal).toString();
    }

    @Override
    public List<YearTest> getYearTestItems() {
        return myYearTests;
    }

    /**
     * An unset reminder gives "". Otherwise the day count is wrapped in the text, so 7 gives
     * "提前7日".
     */
    @Override
    public String getReminder() {
        return currentContract.getRenewalReminder() == null ? "" : "提前" + currentContract.getRenewalReminder() + "日";
    }

    /**
     * Splits the inspection's stored image string on commas into a fresh list. Null or empty gives
     * an empty list, and a value without commas becomes a one-element list. For example
     * "a.jpg,b.jpg" gives two entries, and String.split drops trailing empty parts, so "a.jpg,"
     * gives one.
     */
    @Override
    public List<String> getImageList() {
        List<String> pathList = new ArrayList<>();
        String maintenanceTaskImg = currentYearTest.getYearTestImg();
        if (!TextUtils.isEmpty(maintenanceTaskImg)) {
            if (maintenanceTaskImg.contains(",")) {
                String[] imgArray = maintenanceTaskImg.split(",");
                for (String path : imgArray) {
                    Collections.addAll(pathList, path);
                }
            } else {
                pathList.add(maintenanceTaskImg);
            }
        }

        EventLog.logInfo(TAG, "server img -> " + currentYearTest.getYearTestImg());
        EventLog.logInfo(TAG, "pathList -> " + pathList.size());

        return pathList;
    }

    /**
     * Coordinates of the inspection's elevator, or "" when either the message or the coordinates
     * are missing.
     */
    @Override
    public String getYearTestLocation() {
        if (currentYearTest.getElevatorMessage() != null) {
            if (currentYearTest.getElevatorMessage().getCoordinates() != null) {
                return currentYearTest.getElevatorMessage().getCoordinates();
            }
        }
        return "";
    }

    /**
     * Returns the id of the inspection's group as text, or "" when the group or its id is missing.
     */
    @Override
    public String getBindTarget() {
        return (currentYearTest.getMaintenanceGroup() != null) ? (
                currentYearTest.getMaintenanceGroup().getMaintenanceGroupId() == null ? "" : String.valueOf(currentYearTest.getMaintenanceGroup().getMaintenanceGroupId())) : "";
    }

    /**
     * Returns the name of the inspection's group, or "" when the group or its name is missing.
     */
    @Override
    public String getMaintenanceGroup() {
        if (currentYearTest.getMaintenanceGroup() != null) {
            if (currentYearTest.getMaintenanceGroup().getGroupName() != null) {
                return currentYearTest.getMaintenanceGroup().getGroupName();
            }
        }
        return "";
    }

    /**
     * Coordinates of the current task's elevator, with the same "" fallback as
     * getYearTestLocation.
     */
    @Override
    public String getLocation() {
        if (currentTask.getElevatorMessage() != null) {
            if (currentTask.getElevatorMessage().getCoordinates() != null) {
                return currentTask.getElevatorMessage().getCoordinates();
            }
        }
        return "";
    }

    @Override
    public String getContractStart() {
        return currentContract.getContractStarTime() == null ? "" : currentContract.getContractStarTime();
    }

    @Override
    public String getGroupName() {
        return currentGroup.getGroupName() == null ? "" : currentGroup.getGroupName();
    }

    /**
     * Elevator number of the current task, or "" when it is missing.
     */
    @Override
    public String getLiftNumber() {
        if (currentTask.getElevatorMessage() != null) {
            if (currentTask.getElevatorMessage().getElevatorNumber() != null) {
                return currentTask.getElevatorMessage().getElevatorNumber();
            }
        }
        return "";
    }

    /**
     * An unset group id gives "0", and after flush() this returns "-1".
     */
    @Override
    public String getGroupId() {
        return currentGroup.getMaintenanceGroupId() == null ? "0" : String.valueOf(currentGroup.getMaintenanceGroupId());
    }

    /**
     * Same lookup as getMaintenanceCompanyName but for the "useCompany" entry of the contract's
     * company map.
     */
    @Override
    public String getUseCompanyName() {
        Map<String, UseCompany> map = currentContract.getUseCompanyMap();
        if (map != null) {
            UseCompany company = map.get("useCompany");
            if (company != null) {
                return TextUtils.isEmpty(company.getUseCompanyName()) ? "" : company.getUseCompanyName();
            }
        }
        return "";
    }

    @Override
    public String getCheckInRecord() {
        return currentTask.getTaskStarTime() == null ? "" : currentTask.getTaskStarTime();
    }

    @Override
    public String getMaintainDate() {
        return currentTask.getMaintenanceTime() == null ? "" : currentTask.getMaintenanceTime();
    }

    /**
     * Returns the comma-joined rule id string of the task's checklist detail, or "" when there is
     * no detail yet.
     */
    @Override
    public String getDetailKey() {
        if (currentTask.getMaintenanceTaskTextDetail() != null) {
            if (currentTask.getMaintenanceTaskTextDetail().getMaintenanceRuleIdArray() != null) {
                return currentTask.getMaintenanceTaskTextDetail().getMaintenanceRuleIdArray();
            }
        }
        return "";
    }

    @Override
    public long getTempYearTestId() {
        return currentYearTest.getYearTestId() == null ? 0L : currentYearTest.getYearTestId();
    }

    @Override
    public String getPlanCheckDate() {
        return currentYearTest.getPlanYearTestDate() == null ? "" : currentYearTest.getPlanYearTestDate();
    }

    /**
     * Falls back to netClient.getUseCompanyId() while the group under edit has no company id of
     * its own.
     */
    @Override
    public long getGroupCompanyId() {
        return currentGroup.getMaintenanceCompanyId() == null ? netClient.getUseCompanyId() : currentGroup.getMaintenanceCompanyId();
    }

    @Override
    public String getConfirmSignUser() {
        return currentTask.getConfirmUserName() == null ? "" : currentTask.getConfirmUserName();
    }

    @Override
    public long getTaskId() {
        return currentTask.getMaintenanceTaskId() == null ? 0L : currentTask.getMaintenanceTaskId();
    }

    /**
     * The same comma split as getImageList, applied to the task's image string. onNotify sets that
     * string from an uploaded photo's relative path, and setTaskPhoto overwrites it.
     */
    @Override
    public List<String> getPhotoPaths() {
        List<String> pathList = new ArrayList<>();
        String maintenanceTaskImg = currentTask.getMaintenanceTaskImg();
        if (!TextUtils.isEmpty(maintenanceTaskImg)) {
            if (maintenanceTaskImg.contains(",")) {
                String[] imgArray = maintenanceTaskImg.split(",");
                for (String path : imgArray) {
                    Collections.addAll(pathList, path);
                }
            } else {
                pathList.add(maintenanceTaskImg);
            }
        }

        EventLog.logInfo(TAG, "server img -> " + currentTask.getMaintenanceTaskImg());
        EventLog.logInfo(TAG, "pathList -> " + pathList.size());

        return pathList;
    }

    /**
     * Returns the inherited level from the last listType 1 task response, with 0 returned as null.
     */
    @Override
    public Byte getMaintenanceStatus() {
        return (level == 0) ? null : level;
    }

    /**
     * Returns the inherited category taken from the last listType 1 inspection response's status,
     * with 0 returned as null.
     */
    @Override
    public Byte getStatus() {
        return (category == 0) ? null : category;
    }

    /**
     * Returns lastUpdate as is, 0 included; clear() resets it to 0.
     */
    @Override
    public Long getCompanyId() {
        return lastUpdate;
    }

    /**
     * This getter and the next three return the inspection filters subject, phone, bindingKey and
     * owner stored from the last listType 1 inspection response, each with empty or "null" text
     * read as null.
     */
    @Override
    public String getENo() {
        return (TextUtils.isEmpty(subject) || TextUtils.equals(subject, "null")) ? null : subject;
    }

    @Override
    public String getElevatorNumber() {
        return (TextUtils.isEmpty(phone) || TextUtils.equals(phone, "null")) ? null : phone;
    }

    @Override
    public String getStartTime() {
        return (TextUtils.isEmpty(bindingKey) || TextUtils.equals(bindingKey, "null")) ? null : bindingKey;
    }

    @Override
    public String getElevatorNo() {
        return (TextUtils.isEmpty(owner) || TextUtils.equals(owner, "null")) ? null : owner;
    }

    /**
     * Returns taskKeyword from the last listType 1 task response, with empty or "null" text read
     * as null.
     */
    @Override
    public String getMaintenanceGroupId() {
        return (TextUtils.isEmpty(taskKeyword) || TextUtils.equals(taskKeyword, "null")) ? null : taskKeyword;
    }

    /**
     * groupKeyword is overwritten by both group list types in onNotify, so this reflects whichever
     * group response came last.
     */
    @Override
    public String getMaintenanceGroupKeyword() {
        return (TextUtils.isEmpty(groupKeyword) || TextUtils.equals(groupKeyword, "null")) ? null : groupKeyword;
    }

    /**
     * Returns the inherited flags from the task response, with 0 returned as null.
     */
    @Override
    public Byte getUserType() {
        return (flags == 0) ? null : flags;
    }

    /**
     * Returns type without the zero-to-null mapping the other Byte filter getters apply, so 0 is
     * passed through.
     */
    @Override
    public Byte getContractStatus() {
        return type;
    }

    /**
     * Returns the confirm user id of the working copy, which stays null until prepareConfirm or a
     * selected row sets it.
     */
    @Override
    public Long getTaskRecord() {
        return currentTask.getConfirmUserId();
    }

    /**
     * Returns the inherited startTime from the task response, with 0 returned as null.
     */
    @Override
    public Long getElevatorMessageId() {
        return (startTime == 0) ? null : startTime;
    }

    /**
     * Returns the inherited interval from the listType 1 group response, with 0 returned as null.
     */
    @Override
    public Long getGroupUserId() {
        return (interval == 0) ? null : interval;
    }

    /**
     * This getter and the next two return the contract filters region, keyCode and target from the
     * last listType 1 contract response.
     */
    @Override
    public String getContractToTime() {
        return (TextUtils.isEmpty(region) || TextUtils.equals(region, "null")) ? null : region;
    }

    @Override
    public String getContractKeyword() {
        return (TextUtils.isEmpty(keyCode) || TextUtils.equals(keyCode, "null")) ? null : keyCode;
    }

    @Override
    public String getContractFromTime() {
        return (TextUtils.isEmpty(target) || TextUtils.equals(target, "null")) ? null : target;
    }

    /**
     * Returns the id of the current task's group as text, or "" when the group or its id is
     * missing.
     */
    @Override
    public String getTaskUserId() {
        return (currentTask.getMaintenanceGroup() != null) ? (
                currentTask.getMaintenanceGroup().getMaintenanceGroupId() == null ? "" : String.valueOf(currentTask.getMaintenanceGroup().getMaintenanceGroupId())) : "";
    }

    /**
     * 设置时间
     */
    @Override
    public void markTaskStarted(long time) {
        // The time argument is compared with each row's task id. Every matching row in both tasks
        // and pendingTasks receives the start time already held by currentTask, so setStartTime
        // has to run before this.
        for (MaintenanceTask task : tasks) {
            if (task.getMaintenanceTaskId().equals(time)) {
                task.setTaskStarTime(currentTask.getTaskStarTime());
            }
        }

        for (MaintenanceTask task : pendingTasks) {
            if (task.getMaintenanceTaskId().equals(time)) {
                task.setTaskStarTime(currentTask.getTaskStarTime());
            }
        }
    }

    /**
     * Sets status 1, the code labelled as done in taskStatusLabels, on every row with this id in
     * both lists, so either list shows the change without reloading.
     */
    @Override
    public void markTaskSubmitted(long taskId) {
        for (MaintenanceTask task : tasks) {
            if (task.getMaintenanceTaskId().equals(taskId)) {
                task.setMaintenanceTaskStatus((byte) 1);
            }
        }

        for (MaintenanceTask task : pendingTasks) {
            if (task.getMaintenanceTaskId().equals(taskId)) {
                task.setMaintenanceTaskStatus((byte) 1);
            }
        }
    }

    @Override
    public List<MaintenanceContract> getContractList() {
        return renewalContracts;
    }

    /**
     * Writes the inspection date of the working copy.
     */
    @Override
    public void setUploadTime(String content) {
        currentYearTest.setYearTestDate(content);
    }

    @Override
    public String getEndDate() {
        return (TextUtils.isEmpty(vendor) || TextUtils.equals(vendor, "null")) ? null : vendor;
    }

    @Override
    public void setKeyword(String keyword) {}

    /**
     * Removes from checkedUsers the entry whose id matches the user at this position in users,
     * using the same break-after-remove pattern as unselectSecondMaintainer; positions at or past
     * the end do nothing.
     */
    @Override
    public void setSequence(int size) {
        if (size < users.size()) {
            User user = users.get(size);
            for (User checkedUser : checkedUsers) {
                if (checkedUser.getUserId().equals(user.getUserId())) {
                    checkedUsers.remove(checkedUser);
                    break;
                }
            }
        }
    }

    @Override
    public String getMaintenanceTypeName(int index) {
        return periodLabels.get(index);
    }

    /**
     * Stores the given value as the working inspection's status, which getYearTestStatus reads
     * back.
     */
    @Override
    public void setWorkType(byte severity) {
        currentYearTest.setYearStatus(severity);
    }

    /**
     * Each path has as many leading characters cut as StorageUtil.getRootDir() is long, so every
     * path must start with that root. The parts are then joined with commas and the trailing comma
     * is trimmed. With a root of "/r", the paths "/r/a.jpg" and "/r/b.jpg" become "/a.jpg,/b.jpg".
     * An empty list leaves an empty buffer, and substring(0, -1) then throws, so at least one path
     * is required.
     */
    @Override
    public void setImages(List<String> values) {
        StringBuffer buffer = new StringBuffer();
        for (String url : values) {
            buffer.append(url.substring(StorageUtil.getRootDir().length())).append(",");
        }

        String result = buffer.toString();
        currentYearTest.setYearTestImg(result.substring(0, result.length() - 1));
    }

    /**
     * Stamps the user id from EVManager's client as the confirm user on every row with this id in
     * both lists.
     */
    @Override
    public void markTaskConfirmed(long recordId) {
        for (MaintenanceTask task : tasks) {
            if (task.getMaintenanceTaskId().equals(recordId)) {
                task.setConfirmUserId(EVManager.getInstance().mEVClient.getUserId());
            }
        }

        for (MaintenanceTask task : pendingTasks) {
            if (task.getMaintenanceTaskId().equals(recordId)) {
                task.setConfirmUserId(EVManager.getInstance().mEVClient.getUserId());
            }
        }
    }

    /**
     * Marks the working copy as confirmed by the user of netClient; the list rows change only
     * through markTaskConfirmed.
     */
    @Override
    public void prepareConfirm() {
        currentTask.setConfirmUserId(netClient.getUserId());
    }

    /**
     * Empties only tasks; taskPage and taskTotal keep their values until the next response sets
     * them.
     */
    @Override
    public void refreshTask() {
        tasks.clear();
    }

    /**
     * Besides a blank working task, the rules are cleared, because getMaintenanceDetails would
     * otherwise take titles from the rules of the previous task.
     */
    @Override
    public void resetTask() {
        currentTask = new MaintenanceTask();
        maintenanceRules.clear();
    }

    @Override
    public void release() {
        currentTask = new MaintenanceTask();
    }

    @Override
    public void resetYearTest() {
        currentYearTest = new YearTest();
    }

    @Override
    public void reset() {
        currentContract = new MaintenanceContract();
    }

    /**
     * The new group carries the id -1 instead of null, so getGroupId returns "-1" rather than "0".
     */
    @Override
    public void flush() {
        currentGroup = new MaintenanceGroup();
        currentGroup.setMaintenanceGroupId((long) -1);
    }

    @Override
    public void clearTrackUsers() {
        secondaryUsers.clear();
    }

    @Override
    public void clearLocationUsers() {
        checkedUsers.clear();
    }

    /**
     * Must be the last call. After it no engine notifications arrive and callbacks is null, so no
     * method that notifies listeners may be called again.
     */
    @Override
    public void discard() {
        callbacks.clear();
        callbacks = null;
        NetEngine.getInstance().removeNetNotifyListener(this);
        DevEngine.getInstance().removeDevNotifyListener(this);
    }

    @Override
    public void clearOverhaulFees() {
        overhaulFees.clear();
    }

    /**
     * Builds one fee with overhaul type 1 and appends it to overhaulFees; nothing reaches the task
     * until saveOverhaulFees runs.
     */
    @Override
    public void addOverhaulFee(int index, String partsName, int partsNumber, double partsFees, long maintenanceId) {
        OverhaulFee fee = new OverhaulFee();
        fee.setPartsName(partsName);
        fee.setPartsNumber(partsNumber);
        fee.setPartsFees(partsFees);
        fee.setMaintenanceId(maintenanceId);
        fee.setOverhaulType((byte) 1);
        overhaulFees.add(fee);
    }

    /**
     * An empty overhaulFees list leaves the task's existing fees untouched, so a save after
     * clearOverhaulFees does not wipe them.
     */
    @Override
    public void saveOverhaulFees() {
        if (!overhaulFees.isEmpty()) {
            currentTask.setOverhaulFees(overhaulFees);
        }
        EventLog.logInfo(TAG, "OverhaulFees --> " + currentTask.getOverhaulFees());
    }

    /**
     * Restores the fee list saved under "Overhaul_" plus the task id. The TypeToken is needed
     * because generic erasure would otherwise hide the element type from Gson. An empty entry
     * leaves the current fees as they are.
     */
    @Override
    public void prepareCheckIn() {
        String json = PrefsHelper.getString2(context, "Overhaul_" + currentTask.getMaintenanceTaskId());
        Log.d(TAG, "overhaulFees -> " + json);
        if (!TextUtils.isEmpty(json)) {
            Type feeListType = new TypeToken<List<OverhaulFee>>() {}.getType();
            List<OverhaulFee> fees = new Gson().fromJson(json, feeListType);
            currentTask.setOverhaulFees(fees);
        }
    }

    /**
     * Restores the article saved under "Remember_" plus the task id, keeping the current text when
     * nothing is stored.
     */
    @Override
    public void restoreTempInfo() {
        String article = PrefsHelper.getValue(context, "Remember_" + currentTask.getMaintenanceTaskId());
        Log.d(TAG, "maintenanceTaskRemember -> " + article);
        if (!TextUtils.isEmpty(article)) {
            currentTask.setArticle(article);
        }
    }

    /**
     * Reads the checklist detail from "Detail_" plus the task id, the same key updateItemStatus
     * writes. When updateItemStatus saved a null detail, Gson reads the stored text "null" back as
     * a null detail.
     */
    @Override
    public void loadTaskItems() {
        String json = PrefsHelper.getData(context, "Detail_" + currentTask.getMaintenanceTaskId());
        Log.d(TAG, "maintenanceTaskTextDetail -> " + json);
        if (!TextUtils.isEmpty(json)) {
            currentTask.setMaintenanceTaskTextDetail(new Gson().fromJson(json, MaintenanceTaskTextDetail.class));
        }
    }

    @Override
    public void setRemember(String article) {
        currentTask.setArticle(article);
    }

    /**
     * Empty or null input is ignored, so an earlier photo is not wiped.
     */
    @Override
    public void setTaskPhoto(String image) {
        Log.d(TAG, "str -> " + image);
        if (!TextUtils.isEmpty(image)) {
            currentTask.setMaintenanceTaskImg(image);
        }
    }

    @Override
    public void setEndTime(String endTime) {
        currentTask.setTaskEndTime(endTime);
    }

    @Override
    public void setStartTime(String startTime) {
        currentTask.setTaskStarTime(startTime);
        Log.d(TAG, "this.mTempMaintenanceTask startTime -> " + currentTask.getTaskStarTime());
    }

    /**
     * Only a maintenance time that has a space counts. The part before the first space is parsed
     * as yyyy-MM-dd and compared with today's date through DateUtils.getTimeDiff with unit 3. A
     * missing time, or one with no space such as a bare date, gives false.
     */
    @Override
    public boolean isMaintainDay() {
        EventLog.logInfo(TAG, "this.mTempMaintenanceTask.getMaintenanceTime() -> " + currentTask.getMaintenanceTime());
        boolean inRange = false;
        if (!TextUtils.isEmpty(currentTask.getMaintenanceTime()) && currentTask.getMaintenanceTime().contains(" ")) {
            long maintenanceDay = DateUtils.parseTime(currentTask.getMaintenanceTime().split(" ")[0], "yyyy-MM-dd");
            // 维保日期与今天相差不超过5
            if (Math.abs(DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getToday(), "yyyy-MM-dd"), maintenanceDay, 3)) <= 5L) {
                inRange = true;
            }
        }
        return inRange;
    }

    /**
     * Maps the contract's maintenance type 1 to 4 to its string resource; null or any other code
     * gives "".
     */
    @Override
    public String getMaintenanceType() {
        Byte maintenanceType = currentContract.getMaintenanceType();
        if (maintenanceType != null) {
            if (maintenanceType == 1) {
                return context.getResources().getString(R.string.maintain_type_1);
            } else if (maintenanceType == 2) {
                return context.getResources().getString(R.string.maintain_type_2);
            } else if (maintenanceType == 3) {
                return context.getResources().getString(R.string.maintain_type_3);
            } else if (maintenanceType == 4) {
                return context.getResources().getString(R.string.maintain_type_4);
            }
        }
        return "";
    }

    /**
     * The same mapping as getMaintenanceType, but read from the current task instead of the
     * contract.
     */
    @Override
    public String getMaintainType() {
        Byte maintenanceType = currentTask.getMaintenanceType();
        if (maintenanceType != null) {
            if (maintenanceType == 1) {
                return context.getResources().getString(R.string.maintain_type_1);
            } else if (maintenanceType == 2) {
                return context.getResources().getString(R.string.maintain_type_2);
            } else if (maintenanceType == 3) {
                return context.getResources().getString(R.string.maintain_type_3);
            } else if (maintenanceType == 4) {
                return context.getResources().getString(R.string.maintain_type_4);
            }
        }
        return "";
    }

    /**
     * Unlike getRemember, this can return null when no article is set.
     */
    @Override
    public String getSavedRemember() {
        return currentTask.getArticle();
    }

    /**
     * True only when the user at this position in users has an id equal to one already in
     * secondaryUsers; out-of-range positions give false.
     */
    @Override
    public boolean isSecondMaintainerSelected(int job) {
        if (job < users.size()) {
            for (User secondaryUser : secondaryUsers) {
                if (secondaryUser.getUserId().equals(users.get(job).getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false when the position is out of range or the user is already selected. Otherwise
     * it appends a deep copy, so later changes to users do not reach the selection. If the copy
     * throws, the blank User created beforehand is appended instead, and the call still returns
     * true.
     */
    @Override
    public boolean selectSecondMaintainer(int job) {
        if (job < users.size()) {
            for (User secondaryUser : secondaryUsers) {
                if (secondaryUser.getUserId().equals(users.get(job).getUserId())) {
                    return false;
                }
            }

            User user = new User();
            try {
                user = (User) SerializeUtil.deepCopy(users.get(job));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return secondaryUsers.add(user);
        }

        return false;
    }

    /**
     * The same membership test as isSecondMaintainerSelected, run against checkedUsers.
     */
    @Override
    public boolean isMaintainerSelected(int job) {
        if (job < users.size()) {
            for (User checkedUser : checkedUsers) {
                if (checkedUser.getUserId().equals(users.get(job).getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same add-if-absent rule as selectSecondMaintainer, including the blank-user fallback,
     * applied to checkedUsers.
     */
    @Override
    public boolean selectMaintainer(int job) {
        if (job < users.size()) {
            for (User checkedUser : checkedUsers) {
                if (checkedUser.getUserId().equals(users.get(job).getUserId())) {
                    return false;
                }
            }

            User user = new User();
            try {
                user = (User) SerializeUtil.deepCopy(users.get(job));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return checkedUsers.add(user);
        }

        return false;
    }

    /**
     * Deep-copies a row of yearTests into currentYearTest, with the same range check and
     * copy-failure handling as selectTask.
     */
    @Override
    public boolean checkYearTest(int index) {
        if (index >= yearTests.size()) {
            return false;
        }

        try {
            currentYearTest = (YearTest) SerializeUtil.deepCopy(yearTests.get(index));
        } catch (Exception e) {
            return false;
        }

        return currentYearTest != null;
    }

    /**
     * Compares each selected second maintainer's id with the primitive id using ==, and returns ""
     * when no entry matches.
     */
    @Override
    public String getTrackUserName(long id) {
        EventLog.logInfo(TAG, "size --> " + secondaryUsers.size());
        for (User secondaryUser : secondaryUsers) {
            EventLog.logInfo(TAG, "name --> " + secondaryUser.getUserId());
            if (secondaryUser.getUserId() == id) {
                EventLog.logInfo(TAG, "name --> " + secondaryUser.getUserName());
                return secondaryUser.getUserName();
            }
        }
        return "";
    }

    /**
     * With checked users A and B and a position pointing at B, A is the first entry that differs,
     * so it is removed and only B remains. With only B checked, nothing is removed. The break
     * stops the for-each before it can throw ConcurrentModificationException.
     */
    @Override
    public void setCount(int position) {
        if (position < users.size()) {
            User user = users.get(position);
            // 移除第一个与所选用户不同的已选维保人
            for (User checkedUser : checkedUsers) {
                if (!checkedUser.getUserId().equals(user.getUserId())) {
                    checkedUsers.remove(checkedUser);
                    break;
                }
            }
        }
    }

    /**
     * Searches checkedUsers, not secondaryUsers, and returns "" when no id matches.
     */
    @Override
    public String getUserName(long uid) {
        for (User user : checkedUsers) {
            if (user.getUserId() == uid) {
                return user.getUserName();
            }
        }
        return "";
    }

    /**
     * The same as checkYearTest, but selects from myYearTests, the listType 2 inspection list.
     */
    @Override
    public boolean selectYearTest(int index) {
        if (index >= myYearTests.size()) {
            return false;
        }

        try {
            currentYearTest = (YearTest) SerializeUtil.deepCopy(myYearTests.get(index));
        } catch (Exception e) {
            return false;
        }

        return currentYearTest != null;
    }

    /**
     * Returns the inherited endTime stored from the last listType 1 contract response.
     */
    @Override
    public long getContractCompanyId() {
        return endTime;
    }

    @Override
    public String getMaintenanceStatusName(int tag) {
        return taskStatusLabels.get(tag);
    }

    @Override
    public String getStatusName(int code) {
        return yearTestStatusLabels.get(code);
    }

    /**
     * Returns the task's own fee list, which can be null until saveOverhaulFees or prepareCheckIn
     * sets it.
     */
    @Override
    public List<OverhaulFee> getOverhaulFees() {
        return currentTask.getOverhaulFees();
    }

    /**
     * Turns the task's two parallel comma lists, rule ids and conclusions, into detail rows, and
     * returns an empty list when either string is missing or empty. For example, ids "3,7" with
     * conclusions "1,0" give rows (3, 1) and (7, 0), each titled from the rule with the same id.
     */
    @Override
    public List<EVParam.MaintenanceDetail> getMaintenanceDetails() {
        List<EVParam.MaintenanceDetail> detailList = new ArrayList<>();
        MaintenanceTaskTextDetail maintenanceTaskTextDetail = currentTask.getMaintenanceTaskTextDetail();
        if (maintenanceTaskTextDetail != null) {
            String ruleIdArray = maintenanceTaskTextDetail.getMaintenanceRuleIdArray();
            String conclusionArray = maintenanceTaskTextDetail.getConclusionArray();

            if (!TextUtils.isEmpty(ruleIdArray) && !TextUtils.isEmpty(conclusionArray)) {
                // The split path runs only when both strings contain a comma. If just one of them
                // does, the whole strings fall through to the single-row branch.
                if (ruleIdArray.contains(",") && conclusionArray.contains(",")) {
                    String[] ruleIds = ruleIdArray.split(",");
                    String[] values = conclusionArray.split(",");
                    // When the counts differ, no rows are built, and the title lookup below then
                    // runs over an empty list, so the result is empty.
                    if (ruleIds.length == values.length) {
                        for (int i = 0; i < ruleIds.length; i++) {
                            EVParam.MaintenanceDetail detail = new EVParam.MaintenanceDetail();
                            detail.id = ruleIds[i];
                            detail.value = values[i];
                            detailList.add(detail);
                        }
                    }

                    for (EVParam.MaintenanceDetail detail : detailList) {
                        for (MaintenanceRule rule : maintenanceRules) {
                            // Integer.valueOf throws NumberFormatException on an id that is not
                            // numeric, and Integer.equals matches only an Integer rule id of the
                            // same value.
                            if (Integer.valueOf(detail.id).equals(rule.getMaintenanceRuleId())) {
                                detail.title = rule.getMaintenanceName();
                                detail.content = rule.getMaintenanceRequire();
                                break;
                            }
                        }
                    }
                } else {
                    // Single-item case: the whole strings form one row, titled from the first
                    // loaded rule rather than one found by id, and left as "" when no rules are
                    // loaded.
                    EVParam.MaintenanceDetail detail = new EVParam.MaintenanceDetail();
                    detail.id = ruleIdArray;
                    detail.value = conclusionArray;
                    String title = "";
                    String content = "";
                    if (!maintenanceRules.isEmpty()) {
                        title = maintenanceRules.get(0).getMaintenanceName();
                        content = maintenanceRules.get(0).getMaintenanceRequire();
                    }
                    detail.title = title;
                    detail.content = content;
                    detailList.add(detail);

                }
            }
        }

        return detailList;
    }

    /**
     * Rewrites the conclusion of one rule in the task's checklist, saves the whole detail, and
     * reports two flags to the listeners. allChecked is true only when no conclusion is still "0".
     * valid is false when the detail is missing, a list is empty, or the two counts differ. For
     * example, ids "3,7" with conclusions "1,0", updated with rule "7" and conclusion "1", give
     * "1,1" with both flags true.
     */
    @Override
    public void updateItemStatus(String ruleId, String conclusion) {
        MaintenanceTaskTextDetail maintenanceTaskTextDetail = currentTask.getMaintenanceTaskTextDetail();
        Log.d(TAG, "maintenanceTaskTextDetail -> " + maintenanceTaskTextDetail);
        boolean valid = true;
        boolean allChecked = false;
        if (maintenanceTaskTextDetail != null) {
            String ruleIdArray = maintenanceTaskTextDetail.getMaintenanceRuleIdArray();
            String conclusionArray = maintenanceTaskTextDetail.getConclusionArray();
            if (!TextUtils.isEmpty(ruleIdArray) && !TextUtils.isEmpty(conclusionArray)) {
                String[] ruleIds = ruleIdArray.split(",");
                String[] values = conclusionArray.split(",");
                if (ruleIds.length == values.length) {
                    for (int i = 0; i < ruleIds.length; i++) {
                        // Only the first position with a matching id is changed; an id that is not
                        // found leaves every value as it was, but the result is still saved and
                        // reported.
                        if (TextUtils.equals(ruleIds[i], ruleId)) {
                            values[i] = conclusion;
                            break;
                        }
                    }
                    StringBuffer buffer = new StringBuffer();
                    for (String value : values) {
                        buffer.append(value);
                        buffer.append(",");
                    }
                    String joined = buffer.toString();
                    // Cutting off the last character drops the trailing comma the loop adds after
                    // every value.
                    maintenanceTaskTextDetail.setConclusionArray(joined.substring(0, joined.length() - 1));
                    // 只要还有结论为"0"的项就未全部检查
                    allChecked = true;
                    for (String value : values) {
                        if (TextUtils.equals(value, "0")) {
                            allChecked = false;
                            break;
                        }
                    }
                } else {
                    valid = false;
                }
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        Log.d(TAG, "maintenanceTaskTextDetail -----> " + maintenanceTaskTextDetail);
        Log.d(TAG, "MaintenanceTaskId -----> " + currentTask.getMaintenanceTaskId());
        // Runs even when valid is false, so the stored entry always mirrors the current detail,
        // null included.
        PrefsHelper.saveData(context, "Detail_" + currentTask.getMaintenanceTaskId(), new Gson().toJson(maintenanceTaskTextDetail));
        // Final copies are needed because the anonymous Runnable may only capture effectively
        // final locals.
        final boolean checked = allChecked;
        final boolean isValid = valid;
        // Listeners are called from the Runnable handed to MainThreadPoster, not directly on the
        // caller's thread.
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (MaintenanceCheckListener callback : callbacks) {
                    callback.onMaintenanceDetailCheck(checked, isValid);
                }
            }
        });
    }

    /**
     * Each block checks its own response type and result code, so one message can update only the
     * state it belongs to. Message type 1 carries network responses and type 4 carries device
     * results. Every list response uses its clear flag to choose between replacing the list and
     * appending a further page.
     */
    @Override
    public void onNotify(ClientRouter message) {
        if (message.type == 1) {
            ClientRouter.NetResponse monthResponse = message.netResponse;
            // Month statistics arrive as a JSON map; unboxing map.get throws NullPointerException
            // if "total", "finish" or "overdue" is absent.
            if (monthResponse.type == 11 && monthResponse.monthTaskStat.resultCode == 21014) {
                Type mapType = new TypeToken<HashMap<String, Integer>>() {}.getType();
                HashMap<String, Integer> map = new Gson().fromJson(message.netResponse.monthTaskStat.data, mapType);
                monthTaskTotal = map.get("total");
                monthTaskFinished = map.get("finish");
                monthOverdue = map.get("overdue");
                EventLog.logInfo(TAG, "mMonthTaskTotal  --> " + monthTaskTotal);
                EventLog.logInfo(TAG, "mMonthTaskFinish  --> " + monthTaskFinished);
                EventLog.logInfo(TAG, "mMonthOverdue  --> " + monthOverdue);
            }

            ClientRouter.NetResponse taskResponse = message.netResponse;
            if (taskResponse.type == 17) {
                ClientRouter.NetResponse.MaintenanceTaskResponse task = taskResponse.maintenanceTask;
                if (task.resultCode == 21020) {
                    // Only listType 1 task responses store their request filters in the inherited
                    // fields, which getMaintenanceStatus, getUserType, getCompanyId,
                    // getMaintenanceGroupId, getElevatorMessageId, getStartDate and getEndDate
                    // return later.
                    if (task.listType == 1) {
                        // A true clear flag drops the old rows before this page is added; a false
                        // one appends, so rows accumulate page by page.
                        if (task.clear) {
                            tasks.clear();
                        }
                        level = (byte) task.level;
                        flags = (byte) task.flags;
                        lastUpdate = task.lastUpdate;
                        taskKeyword = task.taskKeyword;
                        startTime = task.startTime;
                        query = task.query;
                        vendor = task.vendor;
                        taskPage = task.page;
                        MaintenanceTaskResult result = new Gson().fromJson(task.data, MaintenanceTaskResult.class);
                        tasks.addAll(result.getRows());
                        taskTotal = result.getTotal();
                    }
                    // listType 2 fills pendingTasks and keeps no filters, only page and total.
                    if (task.listType == 2) {
                        if (task.clear) {
                            pendingTasks.clear();
                        }
                        pendingTaskPage = task.page;
                        MaintenanceTaskResult result = new Gson().fromJson(task.data, MaintenanceTaskResult.class);
                        pendingTasks.addAll(result.getRows());
                        pendingTaskTotal = result.getTotal();
                    }
                }
            }

            ClientRouter.NetResponse ruleResponse = message.netResponse;
            // Rules are replaced as a whole instead of appended, so getMaintenanceDetails always
            // sees the rule set from the last rule response.
            if (ruleResponse.type == 18 && ruleResponse.maintenanceRule.resultCode == 21021) {
                Type ruleListType = new TypeToken<List<MaintenanceRule>>() {}.getType();
                List<MaintenanceRule> rules = new Gson().fromJson(message.netResponse.maintenanceRule.data, ruleListType);
                maintenanceRules.clear();
                maintenanceRules.addAll(rules);
            }

            ClientRouter.NetResponse yearTestResponse = message.netResponse;
            if (yearTestResponse.type == 22 && yearTestResponse.yearTest.resultCode == 21025) {
                EventLog.logInfo(TAG, "request type -> " + message.netResponse.yearTest.listType);
                ClientRouter.NetResponse.YearTestResponse yearTest = message.netResponse.yearTest;
                // The listType 1 inspection response feeds the filter fields read by getStatus,
                // getUseCompanyId, getENo, getElevatorNumber, getStartTime, getElevatorNo,
                // getYearTestGroupId and getEndTime.
                if (yearTest.listType == 1) {
                    if (yearTest.clear) {
                        yearTests.clear();
                    }
                    category = (byte) yearTest.status;
                    count = yearTest.count;
                    phone = yearTest.phone;
                    address = yearTest.address;
                    int status = yearTest.status;
                    owner = yearTest.owner;
                    subject = yearTest.subject;
                    bindingKey = yearTest.bindingKey;
                    deviceId = yearTest.deviceId;
                    yearTestPage = yearTest.page;
                    YearTestResult result = new Gson().fromJson(yearTest.data, YearTestResult.class);
                    yearTests.addAll(result.getRows());
                    yearTestTotal = result.getTotal();
                }
                // listType 2 fills myYearTests, the list behind getYearTestItems and
                // selectYearTest, with page and total only.
                if (yearTest.listType == 2) {
                    if (yearTest.clear) {
                        myYearTests.clear();
                    }
                    EventLog.logInfo(TAG, "获取我的年检任务");
                    myYearTestPage = yearTest.page;
                    YearTestResult result = new Gson().fromJson(yearTest.data, YearTestResult.class);
                    myYearTests.addAll(result.getRows());
                    myYearTestTotal = result.getTotal();
                    EventLog.logInfo(TAG, "mMyYearTestTotal size -> " + myYearTests.size());
                    EventLog.logInfo(TAG, "mMyYearTestTotal total -> " + myYearTestTotal);
                }
            }

            ClientRouter.NetResponse contractResponse = message.netResponse;
            if (contractResponse.type == 20) {
                ClientRouter.NetResponse.MaintenanceContractResponse contract = contractResponse.maintenanceContract;
                if (contract.resultCode == 21023) {
                    // listType 1 contracts store the filters returned by getContractCompanyId,
                    // getContractStatus, getContractKeyword, getContractFromTime and
                    // getContractToTime.
                    if (contract.listType == 1) {
                        if (contract.clear) {
                            contracts.clear();
                        }
                        endTime = contract.endTime;
                        type = (byte) contract.type;
                        keyCode = contract.keyCode;
                        target = contract.target;
                        region = contract.region;
                        contractPage = contract.page;
                        MaintenanceContractResult result = new Gson()
                                .fromJson(contract.data, MaintenanceContractResult.class);
                        contracts.addAll(result.getRows());
                        contractTotal = result.getTotal();
                    }
                    // Renewal contracts keep neither page nor total; findContract and
                    // getContractList read this list.
                    if (contract.listType == 2) {
                        if (contract.clear) {
                            renewalContracts.clear();
                        }
                        MaintenanceContractResult result = new Gson()
                                .fromJson(contract.data, MaintenanceContractResult.class);
                        renewalContracts.addAll(result.getRows());
                    }
                }
            }

            ClientRouter.NetResponse groupResponse = message.netResponse;
            if (groupResponse.type == 24) {
                ClientRouter.NetResponse.MaintenanceGroupResponse group = groupResponse.maintenanceGroup;
                if (group.resultCode == 21027) {
                    // listType 1 groups store the filters returned by getGroupFilterId,
                    // getMaintenanceGroupKeyword, getGroupUserId and getGroupSort.
                    if (group.listType == 1) {
                        if (group.clear) {
                            groups.clear();
                        }
                        offset = group.offset;
                        groupKeyword = group.groupKeyword;
                        interval = group.interval;
                        code = group.code;
                        groupPage = group.page;
                        MaintenanceGroupResult result = new Gson().fromJson(group.data, MaintenanceGroupResult.class);
                        groups.addAll(result.getRows());
                        groupTotal = result.getTotal();
                    }
                    // groupList keeps its page in groupListPage, but its total is not stored in
                    // any field.
                    if (group.listType == 2) {
                        if (group.clear) {
                            groupList.clear();
                        }
                        groupKeyword = group.groupKeyword;
                        groupListPage = group.page;
                        MaintenanceGroupResult result = new Gson().fromJson(group.data, MaintenanceGroupResult.class);
                        groupList.addAll(result.getRows());
                        result.getTotal();
                    }
                }
            }

            ClientRouter.NetResponse updateResponse = message.netResponse;
            // A successful task update is only logged; no list or working copy changes here.
            if (updateResponse.type == 25 && updateResponse.maintenanceTask.resultCode == 21028) {
                EventLog.logInfo(TAG, "维保任务修改成功");
            }

            ClientRouter.NetResponse userResponse = message.netResponse;
            // Only user responses of listType 3 fill users; the other list types are ignored.
            if (userResponse.type == 29) {
                ClientRouter.NetResponse.UserResponse user = userResponse.user;
                if (user.resultCode == 21032 && user.listType == 3) {
                    if (user.clear) {
                        users.clear();
                    }
                    userPage = user.page;
                    UserResult result = new Gson().fromJson(user.data, UserResult.class);
                    users.addAll(result.getRows());
                    userTotal = result.getTotal();
                }
            }
        }

        // Device results handle only photo uploads, which become the working task's image.
        if (message.type == 4) {
            ClientRouter.DevResponse devResponse = message.devResponse;
            if (devResponse.type == 2) {
                ClientRouter.DevResponse.UploadResult upload = devResponse.result;
                if (upload.resultCode == 51001 && upload.type == 13) {
                    String photo = upload.path;
                    EventLog.logInfo(TAG, "photo -> " + photo);
                    EventLog.logInfo(TAG, "substring -> " + photo.substring(StorageUtil.getRootDir().length()));
                    // The root directory prefix is cut off by length, so the stored image is
                    // relative: with a root of "/r", "/r/img/a.jpg" becomes "/img/a.jpg".
                    String relativePath = photo.substring(StorageUtil.getRootDir().length());
                    currentTask.setMaintenanceTaskImg(relativePath);
                    EventLog.logInfo(TAG, "msg --> " + currentTask.getMaintenanceTaskImg());
                }
            }
        }
    }

    /**
     * Returns every filter, page counter, total, list and working copy to its starting value:
     * pages to 1, totals to 0, and strings to "" rather than null. The listeners, the label tables
     * and the engine registrations stay in place, so the manager can go on receiving responses
     * afterwards.
     */
    @Override
    public void clear() {
        level = 0;
        lastUpdate = 0L;
        taskKeyword = "";
        flags = 0;
        startTime = 0L;
        query = "";
        vendor = "";
        type = 0;
        endTime = 0L;
        keyCode = "";
        target = "";
        region = "";
        category = 0;
        count = 0L;
        phone = "";
        address = "";
        owner = "";
        subject = "";
        bindingKey = "";
        deviceId = "";
        offset = 0L;
        groupKeyword = "";
        interval = 0L;
        monthTaskTotal = 0;
        monthTaskFinished = 0;
        monthOverdue = 0;
        taskTotal = 0;
        taskPage = 1;
        pendingTaskTotal = 0;
        pendingTaskPage = 1;
        yearTestTotal = 0;
        yearTestPage = 1;
        myYearTestTotal = 0;
        myYearTestPage = 1;
        contractPage = 1;
        contractTotal = 0;
        groupPage = 1;
        groupTotal = 0;
        userPage = 1;
        userTotal = 0;
        groupListPage = 1;
        filterKey = "";
        tasks.clear();
        pendingTasks.clear();
        currentTask = new MaintenanceTask();
        maintenanceRules.clear();
        yearTests.clear();
        myYearTests.clear();
        currentYearTest = new YearTest();
        contracts.clear();
        renewalContracts.clear();
        currentContract = new MaintenanceContract();
        overhaulFees.clear();
        groups.clear();
        users.clear();
        secondaryUsers.clear();
        groupList.clear();
        currentGroup = new MaintenanceGroup();
        EventLog.logInfo(TAG, "清空数据");
    }
}
