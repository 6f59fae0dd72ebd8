// Stand-in for the Juphoon SDK's JCNotify (com.zenrimex.cloud): what MtcEngine delivers to its listeners.
// type 5 = group (groupNotify), 6 = account (accountNotify).
package com.zenrimex.cloud;

import java.util.List;

public class JCNotify {
    public int type;
    public int cookie;
    public Account accountNotify;
    public Group groupNotify;

    public static class Account {
        /** 1 query user status ok, 2 failed */
        public int type;
        public QueryUserStatus queryUserStatus;

        public static class QueryUserStatus {
            public List<QueryUserStatusItem> resultList;
        }

        public static class QueryUserStatusItem {
            public String userId;
            /** -1 error, 0 not found, 1 offline, 2 push, 3 online */
            public int status;
        }
    }

    public static class Group {
        /** 1/2 create ok/fail, 3/4 fetch groups, 6/7 fetch group info, 9/10 leave, 11/12 dissolve, 13/14 members, 15/16 update, 5 list change, 8 info change */
        public int type;
        public CreateOk createOk;
        public FetchGroupOk fetchGroupOk;
        public FetchGroupInfoOk fetchGroupInfoOk;
        public GroupIdInfo groupInfoChange;
        public GroupIdInfo dissolveOk;
        public GroupIdInfo dissolveFail;
        public GroupIdInfo changeGroupPropOk;
        public GroupIdInfo changeGroupPropFail;

        public static class CreateOk {
            public String groupId;
            public String name;
        }

        public static class FetchGroupOk {
            public List<NotifyItem> groupItems;
            public long updateTime;
            public boolean fullUpdate;
        }

        public static class FetchGroupInfoOk {
            public String groupId;
            public String name;
            public List<NotifyMember> members;
            public long updateTime;
            public boolean fullUpdate;
        }

        public static class GroupIdInfo {
            public String groupId;
        }

        public static class NotifyItem {
            public String groupId;
            public String name;
            /** 0 add, 2 update, else remove */
            public int changeType;
        }

        public static class NotifyMember {
            public String tag;
            public String displayName;
            public int memberType;
            public int changeType;
            public String uid;
        }
    }
}
