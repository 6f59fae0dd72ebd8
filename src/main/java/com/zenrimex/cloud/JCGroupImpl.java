/*
 * Connects group-management requests to the MtcEngine singleton and turns its group notifications
 * back into JCGroupCallback events. Each request method fills a JCParam object, submits it and
 * returns the engine's cookie. If the submit fails at once, the method posts the failure callback
 * itself under that cookie. Later results reach onNotify, which the constructor registers. It
 * converts member types, change types and tag-encoded user ids, then calls a notify helper. Each
 * helper posts a Runnable to JCClientThreadImpl that walks mCallbacks. Leave results carry only a
 * cookie, so leave records cookie-to-group-id pairs in mMapCookieAndGroupId for notifyLeave to
 * resolve.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JCGroup by delegating every request to MtcEngine.getInstance() and listening to the
 * same engine for asynchronous outcomes, so one instance handles both sides of each operation.
 */
public class JCGroupImpl extends JCGroup implements MtcEngine.MtcNotifyListener {

    /**
     * JSON key written by genTag and read back by getUserIdFromTag; members returned by a
     * group-info fetch get their user id only from this tag, so both methods must keep using the
     * same key.
     */
    public static final String USER_ID_KEY = "UserId";
    /**
     * Source of the current user's id and display name; stays null if the constructor returns
     * early and is set to null by destroyObj, so leave, createGroup and updateSelfInfo must only
     * be called between a successful construction and destroyObj.
     */
    public JCClient mClient;
    /**
     * Read at run time by every posted notify Runnable; ArrayList.add does no duplicate check, so
     * a callback added twice is invoked twice per event.
     */
    public List<JCGroupCallback> mCallbacks = new ArrayList<>();
    //退出的时候要传入一个会话id，通知的时候只有一个cookie，需要从这里取出来，保持一致。
    public Map<Integer, String> mMapCookieAndGroupId = new HashMap<>();

    /**
     * Null arguments throw, but a client whose state is 0 makes the constructor return without
     * storing the client, registering the listener or adding the callback, so such an instance
     * never reports anything.
     */
    public JCGroupImpl(JCClient client, JCGroupCallback callback) {
        if (client == null) {
            logError("no JCClient.");
            throw new RuntimeException("JCClient cannot be null!");
        }
        if (callback == null) {
            logError("no JCGroupCallback.");
            throw new RuntimeException("JCGroupCallback cannot be null!");
        }

        // 状态 0 表示 JCClient 尚未初始化
        if (client.getState() == 0) {
            logError("JCClient not initialized.");
            return;
        }
        mClient = client;
        //注册通知
        MtcEngine.getInstance().addMtcNotifyListener(this);

        //添加回调
        addCallback(callback);
    }

    @Override
    public void addCallback(JCGroupCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public int createGroup(List<JCGroupMember> members, String groupName) {
        // No request is sent for an empty member list; a fresh cookie from genCookie is returned
        // and one failure callback with reason 5 is posted under it, so the caller still gets a
        // cookie to match.
        if (members == null || members.size() == 0) {
            logError("请传入群成员");
            int cookie = MtcEngine.getInstance().genCookie();
            notifyCreateGroup(cookie, false, 5, null);
            return cookie;
        }

        // Only a null name is rejected here; an empty string is passed on to the engine unchanged.
        if (groupName == null) {
            logError("请输入群名字");
            int cookie = MtcEngine.getInstance().genCookie();
            notifyCreateGroup(cookie, false, 5, null);
            return cookie;
        }
        JCParam.GroupCreate groupCreate = new JCParam.GroupCreate();
        groupCreate.groupName = groupName;
        groupCreate.members = new HashSet<>();
        //组装传入成员
        for (JCGroupMember member : members) {
            // Blank ids and the caller's own id are skipped because the current user is appended
            // once below; for input [A, self, ""] the request holds A and self.
            if (TextUtils.isEmpty(member.userId)) {
                logError("过滤长度为0用户标识");
                continue;
            }
            if (TextUtils.equals(mClient.getUserId(), member.userId)) {
                logError("过滤自己");
                continue;
            }
            JCParam.GroupCreateMember groupCreateMember = new JCParam.GroupCreateMember();
            groupCreateMember.userId = member.userId;
            groupCreateMember.displayName = member.displayName;
            groupCreateMember.memberType = translateToMtcMemberType(member.memberType);
            groupCreateMember.tag = genTag(member.userId);
            groupCreate.members.add(groupCreateMember);
        }
        //组装自己成员
        JCParam.GroupCreateMember groupCreateCurrentMember = new JCParam.GroupCreateMember();
        groupCreateCurrentMember.userId = mClient.getUserId();
        // The creator is always sent with public type 0 (0x101), whatever type the caller gave its
        // own entry.
        groupCreateCurrentMember.memberType = translateToMtcMemberType(0);
        // Falls back to the user id when the client has no display name.
        groupCreateCurrentMember.displayName = TextUtils.isEmpty(mClient.getDisplayName()) ? mClient.getUserId() : mClient.getDisplayName();
        groupCreateCurrentMember.tag = genTag(mClient.getUserId());
        groupCreate.members.add(groupCreateCurrentMember);
        // On success the outcome arrives later through onNotify sub-types 1 or 2 with this same
        // cookie; on failure reason 2 is posted right away.
        JCResult result = MtcEngine.getInstance().createGroup(groupCreate);
        if (result.succ) {
            logInfo("创建群 操作号:%d", result.cookie);
        } else {
            logError("创建群失败");
            notifyCreateGroup(result.cookie, false, 2, null);
        }
        return result.cookie;
    }

    /**
     * Public member types to engine values: 0 to 0x101, 1 to 0x102, anything else to 0x103.
     * translateFromMtcMemberType maps 0x103 back to 2, so public type 5 comes back from a fetch as
     * 2.
     */
    private int translateToMtcMemberType(int memberType) {
        int result;
        switch (memberType) {
            case 0:
                result = 0x101;
                break;
            case 1:
                result = 0x102;
                break;
            default:
                result = 0x103;
                break;
        }
        return result;
    }

    /**
     * Maps JCGroupMember.changeState to the engine deal type: 1 to 0x00, 2 to 0x02, and every
     * other value, 0 included, to 0x01.
     */
    private int translateToDealMemberType(int changeType) {
        int result;
        switch (changeType) {
            case 1:
                result = 0x00;
                break;
            case 2:
                result = 0x02;
                break;
            default:
                result = 0x01;
                break;
        }
        return result;
    }

    /**
     * Produces a JSON object holding the user id under USER_ID_KEY; returns null only if
     * JSONObject reports a JSONException.
     */
    private String genTag(String userId) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(USER_ID_KEY, userId);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int dealMembers(String groupId, List<JCGroupMember> members) {
        JCParam.GroupDealMembers groupDealMembers = new JCParam.GroupDealMembers();
        groupDealMembers.groupId = groupId;
        groupDealMembers.dealMembers = new HashSet<>();
        for (JCGroupMember member : members) {
            JCParam.GroupDealMember groupDealMember = new JCParam.GroupDealMember();
            groupDealMember.userId = member.userId;
            groupDealMember.dealType = translateToDealMemberType(member.changeState);
            groupDealMember.displayName = member.displayName;
            groupDealMember.memberType = translateToMtcMemberType(member.memberType);
            groupDealMember.tag = genTag(member.userId);
            groupDealMembers.dealMembers.add(groupDealMember);
        }
        JCResult result = MtcEngine.getInstance().dealGroupMembers(groupDealMembers);
        if (result.succ) {
            logInfo("群成员处理 操作号:%d", result.cookie);
        } else {
            logError("群成员处理失败");
            notifyDealMembers(result.cookie, false, 2);
        }
        return result.cookie;
    }

    @Override
    public void destroyObj() {
        // Posted Runnables read mCallbacks only when they run, so clearing it first means any
        // notification still queued on the client thread reaches no callback.
        mCallbacks.clear();
        MtcEngine.getInstance().removeMtcNotifyListener(this);
        mClient = null;
    }

    @Override
    public int dissolve(String groupId) {
        JCParam.GroupDissolve groupDissolve = new JCParam.GroupDissolve();
        groupDissolve.groupId = groupId;
        // Success and failure notifications (sub-types 11 and 12) carry their own group id, so no
        // cookie map is needed here, unlike leave.
        JCResult result = MtcEngine.getInstance().dissolveGroup(groupDissolve);
        if (result.succ) {
            logInfo("解散群 操作号:%d", result.cookie);
        } else {
            logError("解散群失败");
            notifyDissolve(result.cookie, false, 2, groupId);
        }
        return result.cookie;
    }


    @Override
    public int fetchGroupInfo(String groupId, long updateTime) {
        JCParam.GroupFetch groupFetch = new JCParam.GroupFetch();
        groupFetch.groupId = groupId;
        groupFetch.updateTime = updateTime;
        JCResult result = MtcEngine.getInstance().fetchGroup(groupFetch);
        if (result.succ) {
            logInfo("拉取群详情 操作号:%d", result.cookie);
        } else {
            logError("拉取群详情失败");
            // The immediate failure passes a placeholder item holding only the group id, while an
            // engine-reported failure (sub-type 7) passes a null item, so listeners must handle
            // both.
            notifyFetchGroupInfo(result.cookie, false, 2, new JCGroupItem(groupId, null, 0), null, 0, false);
        }
        return result.cookie;
    }

    @Override
    public int fetchGroups(long updateTime) {
        // Uses the same engine call as fetchGroupInfo and differs only in leaving groupId unset;
        // results come back as sub-types 3 and 4.
        JCParam.GroupFetch groupFetch = new JCParam.GroupFetch();
        groupFetch.updateTime = updateTime;
        JCResult result = MtcEngine.getInstance().fetchGroup(groupFetch);
        if (result.succ) {
            logInfo("拉取群列表 操作号:%d", result.cookie);
        } else {
            logError("拉取群列表失败");
            notifyFetchGroups(result.cookie, false, 2, null, 0, false);
        }
        return result.cookie;
    }

    @Override
    public int leave(String groupId) {
        JCParam.GroupLeave groupLeave = new JCParam.GroupLeave();
        groupLeave.groupId = groupId;
        groupLeave.userId = mClient.getUserId();
        JCResult result = MtcEngine.getInstance().leaveGroup(groupLeave);
        // Stored before succ is checked because the failure branch calls notifyLeave, which finds
        // the group id by cookie; without this entry that failure callback would be dropped.
        mMapCookieAndGroupId.put(result.cookie, groupId);
        if (result.succ) {
            logInfo("离开群 操作号:%d", result.cookie);
        } else {
            logError("离开群失败");
            notifyLeave(result.cookie, false, 2);
        }
        return result.cookie;
    }

    @Override
    public void onNotify(JCNotify notify) {
        // Only notify type 5 carries group events; other types and unlisted group sub-types are
        // ignored.
        switch (notify.type) {
            // 群组通知
            case 5:
                JCNotify.Group groupNotify = notify.groupNotify;
                logInfo("onNotify name:%s", groupNotify.type);
                switch (groupNotify.type) {
                    case 1:
                        // Engine-reported failures in this switch use reason 100, separate from
                        // the 2 and 5 the request methods post for synchronous failures.
                        JCGroupItem groupItem = new JCGroupItem(groupNotify.createOk.groupId, groupNotify.createOk.name, 1);
                        notifyCreateGroup(notify.cookie, true, 0, groupItem);
                        break;
                    case 2:
                        notifyCreateGroup(notify.cookie, false, 100, null);
                        break;
                    case 3:
                        List<JCGroupItem> groupItems = new ArrayList<>();
                        for (JCNotify.Group.NotifyItem item : groupNotify.fetchGroupOk.groupItems) {
                            // Each list item's change type goes through
                            // translateFromNotifyChangeType: 0 to 1, 2 to 2, anything else to 3.
                            groupItems.add(new JCGroupItem(item.groupId, item.name, translateFromNotifyChangeType(item.changeType)));
                        }
                        notifyFetchGroups(notify.cookie, true, 0, groupItems, groupNotify.fetchGroupOk.updateTime, groupNotify.fetchGroupOk.fullUpdate);
                        break;
                    case 4:
                        notifyFetchGroups(notify.cookie, false, 100, null, 0, false);
                        break;
                    case 6:
                        JCGroupItem groupFetchItem = new JCGroupItem(groupNotify.fetchGroupInfoOk.groupId, groupNotify.fetchGroupInfoOk.name, 2);
                        List<JCGroupMember> groupMembers = new ArrayList<>();
                        for (JCNotify.Group.NotifyMember member : groupNotify.fetchGroupInfoOk.members) {
                            // The member's user id is recovered from its tag, so a member with an
                            // empty or non-JSON tag gets a null id; uid is copied separately after
                            // construction.
                            JCGroupMember groupMember = new JCGroupMember(groupNotify.fetchGroupInfoOk.groupId, getUserIdFromTag(member.tag), member.displayName,
                                    translateFromMtcMemberType(member.memberType), translateFromNotifyChangeType(member.changeType));
                            groupMember.uid = member.uid;
                            groupMembers.add(groupMember);
                        }
                        notifyFetchGroupInfo(notify.cookie, true, 0, groupFetchItem, groupMembers, groupNotify.fetchGroupInfoOk.updateTime, groupNotify.fetchGroupInfoOk.fullUpdate);
                        break;
                    case 7:
                        notifyFetchGroupInfo(notify.cookie, false, 100, null, null, 0, false);
                        break;
                    case 9:
                        // Reported only if leave recorded this cookie in mMapCookieAndGroupId;
                        // otherwise notifyLeave sends nothing.
                        notifyLeave(notify.cookie, true, 0);
                        break;
                    case 10:
                        notifyLeave(notify.cookie, false, 100);
                        break;
                    case 11:
                        notifyDissolve(notify.cookie, true, 0, groupNotify.dissolveOk.groupId);
                        break;
                    case 12:
                        notifyDissolve(notify.cookie, false, 100, groupNotify.dissolveFail.groupId);
                        break;
                    case 5:
                        // Sub-types 5 and 8 are change pushes: they carry no operation result and
                        // do not use the cookie.
                        notifyGroupListChange();
                        break;
                    case 8:
                        notifyGroupInfoChange(groupNotify.groupInfoChange.groupId);
                        break;
                    case 13:
                        notifyDealMembers(notify.cookie, true, 0);
                        break;
                    case 14:
                        notifyDealMembers(notify.cookie, false, 100);
                        break;
                    case 15:
                        notifyUpdateGroup(notify.cookie, true, 0, groupNotify.changeGroupPropOk.groupId);
                        break;
                    case 16:
                        notifyUpdateGroup(notify.cookie, false, 100, groupNotify.changeGroupPropFail.groupId);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void removeCallback(JCGroupCallback callback) {
        // List.remove(Object) drops only the first matching entry, so a callback added twice needs
        // two removals.
        mCallbacks.remove(callback);
    }

    @Override
    public int updateGroup(JCGroupItem item) {
        JCParam.GroupUpdate groupUpdate = new JCParam.GroupUpdate();
        groupUpdate.groupId = item.groupId;
        groupUpdate.groupName = item.name;
        JCResult result = MtcEngine.getInstance().updateGroup(groupUpdate);
        if (result.succ) {
            logInfo("更新群 操作号:%d", result.cookie);
        } else {
            logError("更新群失败");
            notifyUpdateGroup(result.cookie, false, 2, item.groupId);
        }
        return result.cookie;
    }

    @Override
    public int updateSelfInfo(JCGroupMember member) {
        // The user id and tag always come from the current client, ignoring member.userId; an
        // immediate failure is reported through onDealMembers with reason 2.
        JCParam.GroupUpdateSelf groupUpdateSelf = new JCParam.GroupUpdateSelf();
        groupUpdateSelf.groupId = member.groupId;
        groupUpdateSelf.userId = mClient.getUserId();
        groupUpdateSelf.displayName = member.displayName;
        groupUpdateSelf.memberType = translateToMtcMemberType(member.memberType);
        groupUpdateSelf.tag = genTag(mClient.getUserId());
        JCResult result = MtcEngine.getInstance().updateSelf(groupUpdateSelf);
        if (result.succ) {
            logInfo("更新自己群信息 操作号:%d", result.cookie);
        } else {
            logError("更新自己群信息");
            notifyDealMembers(result.cookie, false, 2);
        }
        return result.cookie;
    }

    /**
     * Engine change types to public ones: 0 to 1, 2 to 2, anything else to 3.
     */
    private int translateFromNotifyChangeType(int changeType) {
        int result;
        switch (changeType) {
            case 0:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            default:
                result = 3;
                break;
        }
        return result;
    }

    /**
     * Inverse of translateToMtcMemberType for 0x101 and 0x102; every other engine value becomes 2.
     */
    private int translateFromMtcMemberType(int memberType) {
        int result;
        switch (memberType) {
            case 0x101:
                result = 0;
                break;
            case 0x102:
                result = 1;
                break;
            default:
                result = 2;
                break;
        }
        return result;
    }

    /**
     * Returns null for an empty tag or invalid JSON; org.json optString gives an empty string when
     * the key is absent.
     */
    private String getUserIdFromTag(String tag) {
        String result = null;
        if (!TextUtils.isEmpty(tag)) {
            try {
                result = new JSONObject(tag).optString(USER_ID_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void logInfo(String format, Object... args) {
        JCLog.info(TAG, format, args);
    }

    private void logError(String format, Object... args) {
        JCLog.error(TAG, format, args);
    }

    /**
     * Every notify helper delivers through a Runnable posted to JCClientThreadImpl rather than
     * invoking callbacks directly, including the synchronous failures raised inside request
     * methods.
     */
    private void notifyCreateGroup(final int cookie, final boolean succ, final int reason, final JCGroupItem item) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("创建群 操作号:%d 结果:%b 原因:%d", cookie, succ, reason);
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onCreateGroup(cookie, succ, reason, item);
                }
            }
        });
    }

    private void notifyDealMembers(final int cookie, final boolean succ, final int reason) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("群成员处理 操作号:%d 结果:%b 原因:%d", cookie, succ, reason);
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onDealMembers(cookie, succ, reason);
                }
            }
        });
    }

    private void notifyDissolve(final int cookie, final boolean succ, final int reason, final String groupId) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("解散 操作号:%d 结果:%b 原因:%d 群id:%s", cookie, succ, reason, groupId);
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onDissolve(cookie, succ, reason, groupId);
                }
            }
        });
    }

    /**
     * item and members are null on engine-reported failures, and updateTime is 0 with fullUpdate
     * false whenever succ is false.
     */
    private void notifyFetchGroupInfo(final int cookie, final boolean succ, final int reason, final JCGroupItem item, final List<JCGroupMember> members, final long updateTime, final boolean fullUpdate) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("拉取群详情 操作号:%d 结果:%b 原因:%d", cookie, succ, reason);
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onFetchGroupInfo(cookie, succ, reason, item, members, updateTime, fullUpdate);
                }
            }
        });
    }

    /**
     * items is null on both kinds of failure; on success it holds one entry per notified group
     * item.
     */
    private void notifyFetchGroups(final int cookie, final boolean succ, final int reason, final List<JCGroupItem> items, final long updateTime, final boolean fullUpdate) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("拉取群列表 操作号:%d 结果:%b 原因:%d", cookie, succ, reason);
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onFetchGroups(cookie, succ, reason, items, updateTime, fullUpdate);
                }
            }
        });
    }

    /**
     * Carries only the group id; listeners must fetch details themselves, for example with
     * fetchGroupInfo.
     */
    private void notifyGroupInfoChange(final String groupId) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("群详情有更新");
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onGroupInfoChange(groupId);
                }
            }
        });
    }

    /**
     * Carries no data; a listener typically follows it with fetchGroups.
     */
    private void notifyGroupListChange() {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("群列表有更新");
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onGroupListChange();
                }
            }
        });
    }

    private void notifyLeave(final int cookie, final boolean succ, final int reason) {
        // The lookup and removal run on the calling thread before posting, so each leave cookie is
        // reported at most once and a later notification for it produces no callback.
        final String groupId = mMapCookieAndGroupId.get(cookie);
        if (!TextUtils.isEmpty(groupId)) {
            mMapCookieAndGroupId.remove(cookie);
            JCClientThreadImpl.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    logInfo("离开 操作号:%d 结果:%b 原因:%d 群id:%s", cookie, succ, reason, groupId);
                    for (JCGroupCallback callback : mCallbacks) {
                        callback.onLeave(cookie, succ, reason, groupId);
                    }
                }
            });
        }
    }

    /**
     * Used both for immediate updateGroup failures (reason 2) and engine results (reason 0 or
     * 100).
     */
    private void notifyUpdateGroup(final int cookie, final boolean succ, final int reason, final String groupId) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                logInfo("更新群 操作号:%d 结果:%b 原因:%d", cookie, succ, reason);
                for (JCGroupCallback callback : mCallbacks) {
                    callback.onUpdateGroup(cookie, succ, reason, groupId);
                }
            }
        });
    }
}
