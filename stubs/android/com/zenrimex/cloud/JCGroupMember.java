// Stand-in for the Juphoon SDK's JCGroupMember (com.zenrimex.cloud): a group member as JCGroup reports and takes it.
package com.zenrimex.cloud;

public class JCGroupMember {
    public String groupId;
    public String userId;
    public String displayName;
    public int memberType;
    public int changeState;
    public String uid;

    public JCGroupMember(String groupId, String userId, String displayName, int memberType, int changeState) {
        this.groupId = groupId;
        this.userId = userId;
        this.displayName = displayName;
        this.memberType = memberType;
        this.changeState = changeState;
    }
}
