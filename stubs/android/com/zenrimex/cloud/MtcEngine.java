// Stand-in for the Juphoon SDK's MtcEngine (com.zenrimex.cloud): an in-memory call server for the group and account
// requests. Each call returns a JCResult at once and then delivers the matching JCNotify to the listeners.
package com.zenrimex.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MtcEngine {
    private static final MtcEngine INSTANCE = new MtcEngine();

    public interface MtcNotifyListener {
        void onNotify(JCNotify notify);
    }

    public boolean sendAlert;

    /** the user logged in through JCClient, reported online by queryUserStatus */
    String loggedInUserId;

    private int mCookie;
    private final List<MtcNotifyListener> mListeners = new ArrayList<>();
    private final Map<String, StoredGroup> mGroups = new LinkedHashMap<>();

    private static class StoredGroup {
        String name;
        Map<String, JCNotify.Group.NotifyMember> members = new LinkedHashMap<>();
    }

    public static MtcEngine getInstance() {
        return INSTANCE;
    }

    public void addMtcNotifyListener(MtcNotifyListener listener) {
        mListeners.add(listener);
    }

    public void removeMtcNotifyListener(MtcNotifyListener listener) {
        mListeners.remove(listener);
    }

    public int genCookie() {
        return ++mCookie;
    }

    public JCResult createGroup(JCParam.GroupCreate param) {
        StoredGroup group = new StoredGroup();
        group.name = param.groupName;
        for (JCParam.GroupCreateMember m : param.members) {
            group.members.put(m.userId, member(m.userId, m.displayName, m.memberType, m.tag));
        }
        String groupId = "group" + (mCookie + 1);
        mGroups.put(groupId, group);
        JCNotify.Group notify = new JCNotify.Group();
        notify.type = 1;
        notify.createOk = new JCNotify.Group.CreateOk();
        notify.createOk.groupId = groupId;
        notify.createOk.name = group.name;
        return deliverGroup(notify);
    }

    public JCResult dealGroupMembers(JCParam.GroupDealMembers param) {
        StoredGroup group = mGroups.get(param.groupId);
        JCNotify.Group notify = new JCNotify.Group();
        notify.type = group == null ? 14 : 13;
        if (group != null) {
            for (JCParam.GroupDealMember m : param.dealMembers) {
                if (m.dealType == 1) {
                    group.members.remove(m.userId);
                } else {
                    group.members.put(m.userId, member(m.userId, m.displayName, m.memberType, m.tag));
                }
            }
        }
        return deliverGroup(notify);
    }

    public JCResult dissolveGroup(JCParam.GroupDissolve param) {
        JCNotify.Group notify = new JCNotify.Group();
        JCNotify.Group.GroupIdInfo info = new JCNotify.Group.GroupIdInfo();
        info.groupId = param.groupId;
        if (mGroups.remove(param.groupId) != null) {
            notify.type = 11;
            notify.dissolveOk = info;
        } else {
            notify.type = 12;
            notify.dissolveFail = info;
        }
        return deliverGroup(notify);
    }

    public JCResult fetchGroup(JCParam.GroupFetch param) {
        JCNotify.Group notify = new JCNotify.Group();
        if (param.groupId == null) {
            notify.type = 3;
            notify.fetchGroupOk = new JCNotify.Group.FetchGroupOk();
            notify.fetchGroupOk.groupItems = new ArrayList<>();
            for (Map.Entry<String, StoredGroup> entry : mGroups.entrySet()) {
                JCNotify.Group.NotifyItem item = new JCNotify.Group.NotifyItem();
                item.groupId = entry.getKey();
                item.name = entry.getValue().name;
                notify.fetchGroupOk.groupItems.add(item);
            }
            notify.fetchGroupOk.updateTime = System.currentTimeMillis();
            notify.fetchGroupOk.fullUpdate = true;
        } else {
            StoredGroup group = mGroups.get(param.groupId);
            if (group == null) {
                notify.type = 7;
            } else {
                notify.type = 6;
                notify.fetchGroupInfoOk = new JCNotify.Group.FetchGroupInfoOk();
                notify.fetchGroupInfoOk.groupId = param.groupId;
                notify.fetchGroupInfoOk.name = group.name;
                notify.fetchGroupInfoOk.members = new ArrayList<>(group.members.values());
                notify.fetchGroupInfoOk.updateTime = System.currentTimeMillis();
                notify.fetchGroupInfoOk.fullUpdate = true;
            }
        }
        return deliverGroup(notify);
    }

    public JCResult leaveGroup(JCParam.GroupLeave param) {
        StoredGroup group = mGroups.get(param.groupId);
        JCNotify.Group notify = new JCNotify.Group();
        notify.type = group != null && group.members.remove(param.userId) != null ? 9 : 10;
        return deliverGroup(notify);
    }

    public JCResult updateGroup(JCParam.GroupUpdate param) {
        StoredGroup group = mGroups.get(param.groupId);
        JCNotify.Group notify = new JCNotify.Group();
        JCNotify.Group.GroupIdInfo info = new JCNotify.Group.GroupIdInfo();
        info.groupId = param.groupId;
        if (group != null) {
            group.name = param.groupName;
            notify.type = 15;
            notify.changeGroupPropOk = info;
        } else {
            notify.type = 16;
            notify.changeGroupPropFail = info;
        }
        return deliverGroup(notify);
    }

    public JCResult updateSelf(JCParam.GroupUpdateSelf param) {
        StoredGroup group = mGroups.get(param.groupId);
        JCNotify.Group notify = new JCNotify.Group();
        notify.type = group != null && group.members.containsKey(param.userId) ? 13 : 14;
        if (notify.type == 13) {
            group.members.put(param.userId, member(param.userId, param.displayName, param.memberType, param.tag));
        }
        return deliverGroup(notify);
    }

    public JCResult queryUserStatus(JCParam.queryUserStatus param) {
        JCNotify.Account account = new JCNotify.Account();
        account.type = 1;
        account.queryUserStatus = new JCNotify.Account.QueryUserStatus();
        account.queryUserStatus.resultList = new ArrayList<>();
        for (String userId : param.userIdList) {
            JCNotify.Account.QueryUserStatusItem item = new JCNotify.Account.QueryUserStatusItem();
            item.userId = userId;
            item.status = userId.equals(loggedInUserId) ? 3 : 1;
            account.queryUserStatus.resultList.add(item);
        }
        JCNotify notify = new JCNotify();
        notify.type = 6;
        notify.accountNotify = account;
        return deliver(notify);
    }

    private static JCNotify.Group.NotifyMember member(String userId, String displayName, int memberType, String tag) {
        JCNotify.Group.NotifyMember member = new JCNotify.Group.NotifyMember();
        member.uid = userId;
        member.displayName = displayName;
        member.memberType = memberType;
        member.tag = tag;
        return member;
    }

    private JCResult deliverGroup(JCNotify.Group groupNotify) {
        JCNotify notify = new JCNotify();
        notify.type = 5;
        notify.groupNotify = groupNotify;
        return deliver(notify);
    }

    private JCResult deliver(final JCNotify notify) {
        notify.cookie = genCookie();
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (MtcNotifyListener listener : new ArrayList<>(mListeners)) {
                    listener.onNotify(notify);
                }
            }
        });
        return new JCResult(true, notify.cookie);
    }
}
