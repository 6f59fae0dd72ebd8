// Stand-in for the Juphoon SDK's JCParam (com.zenrimex.cloud): the request parameters of MtcEngine's group and account calls.
package com.zenrimex.cloud;

import java.util.List;
import java.util.Set;

public class JCParam {
    public static class GroupCreate {
        public String groupName;
        public Set<GroupCreateMember> members;
    }

    public static class GroupCreateMember {
        public String userId;
        public String displayName;
        public int memberType;
        public String tag;
    }

    public static class GroupDealMembers {
        public String groupId;
        public Set<GroupDealMember> dealMembers;
    }

    public static class GroupDealMember {
        public String userId;
        /** 0 add, 1 remove, 2 update */
        public int dealType;
        public String displayName;
        public int memberType;
        public String tag;
    }

    public static class GroupDissolve {
        public String groupId;
    }

    /** groupId null: the group list; else that group's info. */
    public static class GroupFetch {
        public String groupId;
        public long updateTime;
    }

    public static class GroupLeave {
        public String groupId;
        public String userId;
    }

    public static class GroupUpdate {
        public String groupId;
        public String groupName;
    }

    public static class GroupUpdateSelf {
        public String groupId;
        public String userId;
        public String displayName;
        public int memberType;
        public String tag;
    }

    public static class queryUserStatus {
        public List<String> userIdList;
    }
}
