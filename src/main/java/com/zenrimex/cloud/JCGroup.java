package com.zenrimex.cloud;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class JCGroup {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MemberType {}
    /**群主*/
    public static final int GROUP_MEMBER_TYPE_OWNER = 0;
    /**管理员*/
    public static final int GROUP_MEMBER_TYPE_MANAGER = 1;
    /**成员*/
    public static final int GROUP_MEMBER_TYPE_MEMBER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeState {}
    /**没有改变*/
    public static final int GROUP_CHANGE_STATE_NONE = 0;
    /**新增*/
    public static final int GROUP_CHANGE_STATE_ADD = 1;
    /**更新*/
    public static final int GROUP_CHANGE_STATE_UPDATE = 2;
    /**移除*/
    public static final int GROUP_CHANGE_STATE_REMOVE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Reason {}
    /**无*/
    public static final int REASON_NONE = 0;
    /**未登录*/
    public static final int REASON_NOT_LOGIN = 1;
    /**呼叫函数错误*/
    public static final int REASON_CALL_FUNCTION_ERROR = 2;
    /**超时*/
    public static final int REASON_TIME_OUT = 3;
    /**网络*/
    public static final int REASON_NETWORK = 4;
    /**参数失败*/
    public static final int REASON_PARAM_INVALID = 5;
    /**其他*/
    public static final int REASON_OTHER = 100;

    public static final String TAG = JCGroup.class.getSimpleName();

    public static JCGroup sGroup;

    /**
     * Create library instance
     *
     * @param client client obj
     * @param groupCallback group callback
     * @return the group instance
     */
    public static JCGroup create(JCClient client, JCGroupCallback groupCallback) {
        if (sGroup != null) {
            return sGroup;
        }
        sGroup = new JCGroupImpl(client, groupCallback);
        return sGroup;
    }

    /**
     * destroy group
     */
    public static void destroy() {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (sGroup != null) {
                    sGroup.destroyObj();
                    sGroup = null;
                }
            }
        });
    }

    /**
     * Add group callback
     *
     * @param callback task callback
     */
    public abstract void addCallback(JCGroupCallback callback);

    /**
     * Remove group callback
     *
     * @param callback task callback
     */
    public abstract void removeCallback(JCGroupCallback callback);

    /**
     * fetch related group items
     *
     * @param seq seq for the list
     */
    public abstract int fetchGroups(long seq);

    /**
     * fetch group info
     *
     * @param groupId group ID
     * @param seq task seq
     */
    public abstract int fetchGroupInfo(final String groupId, long seq);

    /**
     * deal group members
     *
     * @param groupId group ID
     * @param list group member list
     */
    public abstract int dealMembers(String groupId, List<JCGroupMember> list);

    /**
     * obj destroy
     */
    public abstract void destroyObj();

    /**
     * dissolve group by group ID
     *
     * @param groupId group ID
     */
    public abstract int dissolve(final String groupId);

    /**
     * leave groups by group ID
     *
     * @param groupId group ID
     */
    public abstract int leave(final String groupId);

    /**
     * update group
     *
     * @param item group item
     */
    public abstract int updateGroup(final JCGroupItem item);

    /**
     * create group info
     *
     * @param list group member list
     * @param title group title
     */
    public abstract int createGroup(List<JCGroupMember> list, String title);

    /**
     * update self info
     *
     * @param item self member info
     */
    public abstract int updateSelfInfo(final JCGroupMember item);
}
