/*
 * One user's query result, filled by JCAccountImpl and passed to callbacks in a list.
 */
package com.zenrimex.cloud;

public class JCAccountItem {

    public static final String TAG = JCAccountItem.class.getSimpleName();

    /**
     * 用户id
     */
    public String userId;

    /**
     * 用户在线状态
     * 详情见 JCAccount.ACCOUNT_USER_STATUS_ERR 等
     */
    public @JCAccount.UserStatus int status;
}
