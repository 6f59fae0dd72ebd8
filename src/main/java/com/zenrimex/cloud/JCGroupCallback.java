package com.zenrimex.cloud;

import java.util.List;

public interface JCGroupCallback {
    /**
     * Group list callback
     * @param gruopItemList GroupItem list
     * @param isSuccess false:fail, true:success
     */
    void onFetchGroups(int seq, boolean isSuccess, int reason,
                List<JCGroupItem> gruopItemList, long version, boolean isEnded);

    /**
     * Group info callback
     *
     * @param isSuccess false:fail, true:success
     * @param uri groupitem
     */
    void onFetchGroupInfo(int seq, boolean isSuccess, int reason, JCGroupItem uri,
                List<JCGroupMember> members, long version, boolean isEnded);

    void onLeave(int seq, boolean isSuccess, int reason, String uri);

    void onGroupListChange();

    void onUpdateGroup(int seq, boolean isSuccess, int reason, String groupUri);

    void onDissolve(int seq, boolean isSuccess, int reason, String groupUri);

    void onCreateGroup(int seq, boolean isSuccess, int reason, JCGroupItem groupItem);

    void onGroupInfoChange(String groupUri);

    void onDealMembers(int seq, boolean isSuccess, int reason);
}
