// Stand-in for the Juphoon SDK's JCGroupItem (com.zenrimex.cloud): a group as JCGroup reports it.
package com.zenrimex.cloud;

public class JCGroupItem {
    public String groupId;
    public String name;
    public int changeState;

    public JCGroupItem(String groupId, String name, int changeState) {
        this.groupId = groupId;
        this.name = name;
        this.changeState = changeState;
    }
}
