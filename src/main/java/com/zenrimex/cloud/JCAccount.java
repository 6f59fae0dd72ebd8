/*
 * Abstract entry point for user status queries, keeping one shared instance in sAccount. create
 * builds a JCAccountImpl only while sAccount is null, so the callback passed to any later create
 * is not registered, and addCallback is the way to add more. destroy posts the teardown to the
 * client thread, so until that Runnable runs, create still returns the old instance.
 */
package com.zenrimex.cloud;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class JCAccount {
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserStatus{}

    /**
     * Values carried by JCAccountItem.status; JCAccountImpl maps the engine's codes onto them.
     */
    public static final int ACCOUNT_USER_STATUS_NOT_FOUND = 0;
    public static final int ACCOUNT_USER_STATUS_OFFLINE = 1;
    public static final int ACCOUNT_USER_STATUS_PUSH = 2;
    public static final int ACCOUNT_USER_STATUS_ONLINE = 3;
    public static final int ACCOUNT_USER_STATUS_ERR = -1;

    public static final String TAG = JCAccount.class.getSimpleName();
    public static JCAccount sAccount;

    public static JCAccount create(JCAccountCallback callback) {
        if (sAccount == null) {
            sAccount = new JCAccountImpl(callback);
        }
        return sAccount;
    }

    public static void destroy() {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override public void run() {
                if (sAccount != null) {
                    sAccount.destroyObj();
                    sAccount = null;
                }
            }
        });
    }

    public abstract void addCallback(JCAccountCallback callback);

    public abstract void removeCallback(JCAccountCallback callback);

    public abstract void destroyObj();

    /**
     * 查询用户状态
     *
     * @param userIdList userId集合
     * @return cookie
     */
    public abstract int queryUserStatus(List<String> userIdList);
}
