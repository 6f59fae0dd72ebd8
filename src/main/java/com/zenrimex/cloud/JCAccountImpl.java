/*
 * Runs user status queries through MtcEngine and reports each result to every registered callback
 * together with the request's cookie. queryUserStatus sends the request and returns the cookie,
 * and the answer arrives later in onNotify as an account notify. Both paths end in
 * notifyQueryUserStatus, which posts delivery to the client thread. The constructor registers this
 * object as an MtcEngine listener, and destroyObj clears the callbacks and unregisters it.
 */
package com.zenrimex.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCAccountImpl extends JCAccount implements MtcEngine.MtcNotifyListener {
    public List<JCAccountCallback> mCallbacks = new ArrayList<>();

    /**
     * A null callback throws RuntimeException before anything is registered with MtcEngine.
     */
    public JCAccountImpl(JCAccountCallback callback) {
        if (callback == null) {
            throw new RuntimeException("JCAccountCallback cannot be null!");
        }
        mCallbacks.add(callback);
        MtcEngine.getInstance().addMtcNotifyListener(this);
    }

    /**
     * No duplicate check: a callback added twice gets each result twice, and removeCallback drops
     * only its first occurrence.
     */
    @Override public void addCallback(JCAccountCallback callback) {
        mCallbacks.add(callback);
    }

    @Override public void removeCallback(JCAccountCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override public void destroyObj() {
        mCallbacks.clear();
        MtcEngine.getInstance().removeMtcNotifyListener(this);
    }

    @Override public void onNotify(JCNotify notify) {
        // Only notify type 6 with account sub-type 1 or 2 leads to a callback; any other type or
        // sub-type is ignored.
        switch (notify.type) {
            // account notify
            case 6: {
                JCNotify.Account jcAccount = notify.accountNotify;
                switch (jcAccount.type) {
                    // query user status succeeded
                    case 1: {
                        List<JCAccountItem> result = new ArrayList<>();
                        // An empty resultList still yields a success callback with an empty,
                        // non-null list.
                        for (JCNotify.Account.QueryUserStatusItem item : jcAccount.queryUserStatus.resultList) {
                            JCAccountItem jcItem = new JCAccountItem();
                            jcItem.userId = item.userId;
                            jcItem.status = translateFromMtcStatus(item.status);
                            result.add(jcItem);
                        }
                        notifyQueryUserStatus(notify.cookie, true, result);
                        break;
                    }
                    // query user status failed
                    case 2: {
                        // Failures pass a null list, so callbacks must check succ before reading
                        // it.
                        notifyQueryUserStatus(notify.cookie, false, null);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override public int queryUserStatus(List<String> userIdList) {
        JCParam.queryUserStatus param = new JCParam.queryUserStatus();
        param.userIdList = userIdList;

        JCResult result = MtcEngine.getInstance().queryUserStatus(param);
        if (result.succ) {
            JCLog.info(TAG, "查询用户状态，操作号:%d", result.cookie);
        } else {
            JCLog.error(TAG, "查询用户失败，操作号:%d", result.cookie);
            notifyQueryUserStatus(result.cookie, false, null);
        }
        return result.cookie;
    }

    /**
     * Codes -1, 0, 1, 2 and 3 map to the constants of equal value; any other code, for example 7,
     * becomes ACCOUNT_USER_STATUS_ERR.
     */
    private int translateFromMtcStatus(int status) {
        switch (status) {
            case -1:
                return ACCOUNT_USER_STATUS_ERR;
            case 0:
                return ACCOUNT_USER_STATUS_NOT_FOUND;
            case 1:
                return ACCOUNT_USER_STATUS_OFFLINE;
            case 3:
                return ACCOUNT_USER_STATUS_ONLINE;
            case 2:
                return ACCOUNT_USER_STATUS_PUSH;
            default:
                return ACCOUNT_USER_STATUS_ERR;
        }
    }

    private void notifyQueryUserStatus(final int cookie, final boolean succ, final List<JCAccountItem> userStatusList) {
        // The callbacks run on the client thread rather than on the caller's thread; the
        // parameters are final so the Runnable can capture them.
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override public void run() {
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onQueryUserStatusResult(cookie, succ, userStatusList);
                }
            }
        });
    }
}
