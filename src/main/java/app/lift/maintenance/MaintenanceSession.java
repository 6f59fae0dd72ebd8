package app.lift.maintenance;

import android.util.SparseArray;

import app.callback2.MaintenanceCheckListener;
import app.elevator.call.MaintenanceDataManager;
import app.thread.MainThreadPoster;

import com.beldera.lift.bean.device.MaintenanceContract;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.bean.device.YearTest;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.param.EVParam;

import java.util.List;

public abstract class MaintenanceSession {

    public static final String TAG = "f";
    public static MaintenanceSession instance = null;
    public long elevatorId;
    public String elevatorName;
    public byte contractType;
    public long contractId;
    public String contractName;
    public String contractCode;
    public long groupId;
    public String groupName;
    public String leaderName;
    public String leaderPhone;
    public long userId;
    public String userName;
    public String userPhone;
    public String startDate;
    public String endDate;
    public String remarkText;
    public String searchText;
    public long projectId;
    public String projectName;
    public long taskId;
    public int taskState;
    public byte taskType = 0;
    public byte groupType = 0;
    public byte userType = 0;

    public static MaintenanceSession setInstance(MaintenanceSession maintenanceSession) {
        instance = maintenanceSession;
        return maintenanceSession;
    }

    public static MaintenanceSession getInstance() {
        return instance;
    }

    // Discards and clears the shared instance on the main thread.
    public static void releaseInstance() {
        if (instance != null) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    MaintenanceSession.getInstance().discard();
                    MaintenanceSession.setInstance(null);
                }
            });
        }
    }

    public static MaintenanceSession create(final TraceManager callManager,
                                            MaintenanceCheckListener listener) {
        if (instance != null) {
            return instance;
        }
        instance = new MaintenanceDataManager(callManager, listener);
        return instance;
    }

    public abstract Byte getBatteryLevel();

    public abstract String getAlias();

    public abstract Byte getSignal();

    public abstract String getHeader();

    public abstract int getTotal();

    public abstract String getFirmware();

    public abstract String getImageUrl();

    public abstract String getPath();

    public abstract Long getExpiry();

    public abstract String getSuffix();

    public abstract String getPrefix();

    public abstract String getHost();

    public abstract String getUrl();

    public abstract String getSource();

    public abstract String getZone();

    public abstract String getDistrict();

    public abstract String getNote();

    public abstract String getHomeAddress();

    public abstract int getExpiredCount();

    public abstract String getJobName();

    public abstract String getSubtitle();

    public abstract long getModifiedTime();

    public abstract String getDepartment();

    public abstract String getEmail();

    public abstract Byte getVersion();

    public abstract long getCreateTime();

    public abstract long getKeyTime();

    public abstract String getKeyword();

    public abstract int getSize();

    public abstract String getCarrierName();

    public abstract int getCount();

    public abstract String getBrand();

    public abstract int getStatusCode();

    public abstract String getNickname();

    public abstract List<User> getAssignees();

    public abstract List<User> getOperators();

    public abstract List<MaintenanceContract> getContractList();

    public abstract MaintenanceGroup getGroup();

    public abstract List<MaintenanceGroup> getGroups();

    public abstract byte getSeverity();

    public abstract List<MaintenanceTask> getTasks();

    public abstract MaintenanceTask getTask();

    public abstract SparseArray<String> getLabels();

    public abstract String getRegion();

    public abstract SparseArray<String> getNames();

    public abstract Long getParentId();

    public abstract String getLocation();

    public abstract String getRemark();

    public abstract List<MaintenanceTask> getPendingTasks();

    public abstract List<EVParam.MaintenanceDetail> getDetails();

    public abstract int getIndex();

    public abstract String getSummary();

    public abstract MaintenanceContract findContract(Long id);

    public abstract String getNameForId(long id);

    public abstract void release();

    public abstract void setPriority(byte level);

    public abstract void setUser(int index, User bean);

    public abstract void updateRecord(int status, String message, int count, double score, long duration);

    public abstract void setOwnerName(String name);

    public abstract void putEntry(String key, String value);

    public abstract void setTags(List<String> tags);

    public abstract boolean hasFlag(int index);

    public abstract int getRetryCount();

    public abstract long getWeight();

    public abstract MaintenanceGroup findGroup(Long id);

    public abstract String getTextForId(long id);

    public abstract void startSync();

    public abstract void setSeverity(byte level);

    public abstract void setEmail(String email);

    public abstract boolean isEnabled(int index);

    public abstract int getRetries();

    public abstract String getCity();

    public abstract String getDescription(int index);

    public abstract void stopSync();

    public abstract void setKeyTime(long time);

    public abstract void setFirmware(String firmware);

    public abstract List<YearTest> getYearTests();

    public abstract String getTitle();

    public abstract String getStatusText(int index);

    public abstract void cancel();

    public abstract void setNumber(long number);

    public abstract void setPhoneNumber(String phone);

    public abstract int getPageCount();

    public abstract List<User> getUsers();

    public abstract String getErrorText(int code);

    public abstract void close();

    public abstract void setDuration(long duration);

    public abstract void setHeader(String header);

    public abstract int getAttempts();

    public abstract YearTest getYearTest();

    public abstract void retry();

    public abstract void setCount(int count);

    public abstract void setInterval(long interval);

    public abstract void setKeyword(String keyword);

    public abstract String getQueryText();

    public abstract String getOwner();

    public abstract void refresh();

    public abstract void setSequence(int sequence);

    public abstract void setTitle(String title);

    public abstract String getTargetName();

    public abstract long getTimestamp();

    public abstract void pause();

    public abstract void setGrade(int grade);

    public abstract void setNote(String note);

    public abstract List<MaintenanceContract> getContracts();

    public abstract String getUnit();

    public abstract void flush();

    public abstract void onCode(String value);

    public abstract boolean isActive(int index);

    public abstract List<MaintenanceGroup> getGroupList();

    public abstract String getAddressLine();

    public abstract void discard();

    public abstract boolean isSelected(int index);

    public abstract int getOrder();

    public abstract byte getPriority();

    public abstract int getYearCount();

    public abstract boolean isVisible(int index);

    public abstract String getLabelText();

    public abstract List<String> getImages();

    public abstract int getGrade();

    public abstract boolean isRequired(int index);

    public abstract String getName();

    public abstract String getKeyCode();

    public abstract Long getDuration();

    public abstract boolean isEditable(int index);

    public abstract String getSubjectText();

    public abstract List<YearTest> getHistory();

    public abstract String getDisplayName();

    public abstract boolean isLocked(int index);

    public abstract String getContent();

    public abstract SparseArray<String> getMap();

    public abstract int getQuota();

    public abstract String getComments();

    public abstract int getSequence();

    public abstract Integer getStateCode();

    public abstract String getIcon();

    public abstract boolean isOnline();

    public abstract int getFailures();

    public abstract String getTitleText();

    public abstract void invalidate();

    public abstract Long getRecordId();

    public abstract List<String> getKeys();

    public abstract void reset();

    public abstract String getNoteText();

    public abstract String getEmailText();

    public abstract void markDone();

    public abstract String getAddressText();

    public abstract String getImage();

    public abstract void markSynced();

    public abstract String getSerial();

    public abstract String getModel();

    public abstract void stop();

    public abstract Byte getMode();

    public abstract String getPhoto();

    public abstract void commit();

    public abstract long getElapsedTime();

    public abstract String getOwnerName();

    public abstract Long getExpireTime();

    public abstract List<OverhaulFee> getFees();

    public abstract String getPhone();

    public abstract int getTaskCount();

    public abstract String getMemo();

    public abstract String getAddress();
}
