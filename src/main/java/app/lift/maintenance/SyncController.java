package app.lift.maintenance;

import app.callback2.ApiResponseListener;
import app.elevator.call.EVNetwork;
import app.thread.MainThreadPoster;

import com.beldera.lift.bean.device.ARDStar;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.manager.param.EVParam;

public abstract class SyncController {
    public static final String TAG = "g";
    public static SyncController instance = null;

    public static SyncController setInstance(SyncController syncController) {
        instance = syncController;
        return syncController;
    }

    public static SyncController getInstance() {
        return instance;
    }

    // Flushes and clears the shared instance on the main thread.
    public static void clearInstance() {
        if (instance != null) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    SyncController.getInstance().flush();
                    SyncController.setInstance(null);
                }
            });
        }
    }

    public static SyncController create(final TraceManager traceManager,
                                        final MediaManager mediaManager,
                                        final ElevatorDataManager elevatorDataManager,
                                        final PublishManager publishManager,
                                        final MaintenanceSession session,
                                        final LiftDataManager manager,
                                        final ApiResponseListener listener) {
        if (instance != null) {
            return instance;
        }
        instance = new EVNetwork(traceManager,
                mediaManager, elevatorDataManager, publishManager, session, manager, listener);
        return instance;
    }

    public abstract void startAll();

    public abstract void onStatus(final int progress);

    public abstract void uploadRecord(final int columnIndex, final int messageId,
                                      final String groupId, final int requestCode);

    public abstract void deleteRecord(final long messageId);

    public abstract void updateStatus(final long messageId, final int statusId);

    public abstract void updateCounts(final long requestId, final int responseCount,
                                      final int successCount);

    public abstract void syncPage(final long requestId, final long duration,
                                  final int status, final int innerValue,
                                  final boolean forceSync);

    public abstract void taskSync(final long timestamp, final long userId,
                                  final long eventId, final String targetJson,
                                  final int durationHint, final int total, final boolean isReport);

    public abstract void syncContract(final long requestId, final long duration,
                                      final String jobName, final Long targetValue,
                                      final int success, final int failure, final boolean forceSync);

    public abstract void group(final long requestId, final Long duration,
                               final Byte groupName, final int stats, final int total,
                               final boolean forceSync);

    public abstract void syncDetail(final long requestId, final Long duration,
                                    final String jobTitle, final Byte customerName, final Byte userId,
                                    final String jobNumber, final String phoneNumber, final Byte infoContent, final Byte phone,
                                    final int size, final int total, final boolean forceSync);

    public abstract void saveName(final long requestId, final String name);

    public abstract void syncUser(final long requestId, final String targetValue,
                                  final Byte customerName, final Byte phoneNumber,
                                  final String rowNumber, final String remark,
                                  final int totalCount, final int successCount, final boolean forceSync);

    public abstract void updateOverhaul(final long messageId, final String project, final Byte subgroup, final Long type,
                                        final Long total, final String startDate, final String endDate,
                                        final String remark, final int status, final int parentId,
                                        final boolean isAttentionNeeded);

    public abstract void syncYearTest(final long requestId, final String targetId,
                                      final String jobTitle, final Byte stats, final String name,
                                      final String targetValue, final String address, final String remark,
                                      final Byte status, final Byte infoContent, final int size,
                                      final int total, final boolean forceSync);

    public abstract void syncFault(final long messageId, final String code,
                                   final String message, final String tag, final String description,
                                   final Byte type, final Byte stats,
                                   final Long faultId, final String cause, final Byte sourceId,
                                   final int session, final int size,
                                   final boolean forceSync);

    public abstract void uploadStar(final ARDStar bean);

    public abstract void uploadFault(ElevatorFault parcelFault, int flag);

    public abstract void uploadTask(final MaintenanceTask mTask);

    public abstract void uploadSleep(final MultifunctionSleep sleepBean);

    public abstract void uploadGroup(final MaintenanceGroup taskGroupBean);

    public abstract void handleDownload(EVParam.Download recordBean);

    public abstract void handleTaskAmount(EVParam.TaskAmount amount);

    public abstract void handleUpload(EVParam.Upload uploadBean);

    public abstract void onByteStatus(final Byte status, final int code);

    public abstract void syncStatus(final Long executor, final Byte timeout,
                                    final Byte date, final int time, final int status);

    public abstract void linkRecords(final Long requestId, final Long success);

    public abstract void syncFlags(final Long executor, final Long timeout,
                                   final byte date, final Byte time);

    public abstract void saveState(final Long requestId, final Long targetId,
                                   final String value, final byte type, final Byte state);

    public abstract void syncTask(final Long requestId, final Long duration,
                                  final String targetValue, final Long total,
                                  final Integer stats, final int success, final int count, final boolean forceSync);

    public abstract void saveLabel(final Long requestId, final String targetId);

    public abstract void onMessage(final String message);

    public abstract void onCode(final String key, final int value);

    public abstract void syncCount(final String errorType, final int sourceId,
                                   final int successCount, final boolean forceSync);

    public abstract void saveRecord(final String key, final long id, final String value);

    public abstract void syncMode(final String errorType, final Byte customerName,
                                  final int sourceId, final int successCount, final boolean forceSync);

    public abstract void syncWindow(final String errorType, final Long errorMessage,
                                    final long groupId, final Byte messageId, final int sourceId,
                                    final int successCount, final boolean forceSync);

    public abstract void syncRange(final String errorType, final Long startId,
                                   final Long endId, final int sourceId,
                                   final int successCount, final boolean forceSync);

    public abstract void saveEntry(final String tableName, final String targetValue);

    public abstract void saveIndexed(final String fieldName, final String tableName,
                                     final int targetId);

    public abstract void notifyTriple(final String eventType, final String key,
                                      final String value);

    public abstract void saveQuad(final String fieldName, final String tableName,
                                  final String value, final int offset);

    public abstract void stopAll();

    public abstract void removeRecord(final long recordId, final int responseCode);

    public abstract void deleteTask(final MaintenanceTask mTask);

    public abstract void deleteGroup(final MaintenanceGroup taskGroupBean);

    public abstract void updateState(final Long requestId, final Long targetId,
                                     final String value, final byte type, final Byte state);

    public abstract void onWarning(final String message);

    public abstract void clearTriple(final String eventType, final String key,
                                     final String value);

    public abstract void flush();

    public abstract void clearState(final Long requestId, final Long targetId,
                                    final String value, final byte type, final Byte state);

    public abstract void onError(final String message);

    public abstract void resetTriple(final String eventType, final String key,
                                     final String value);

    public abstract void saveTriple(final String tableName, final String fieldName,
                                    final String value);

    public abstract boolean isBusy();

    public abstract void reset();

    public abstract void retry();

    public abstract void release();
}
