// Stand-in for the Juphoon SDK's JCClient (com.zenrimex.cloud): the account on the call server.
// State 1 init, 2 logging in, 3 logged in; login and logout answer through the JCClientCallback. Any password is taken.
package com.zenrimex.cloud;

public class JCClient {
    private final JCClientCallback mCallback;
    private int mState = 1;
    private String mUserId;

    private JCClient(JCClientCallback callback) {
        mCallback = callback;
    }

    public static JCClient create(JCClientCallback callback) {
        return new JCClient(callback);
    }

    public int getState() {
        return mState;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDisplayName() {
        return mUserId;
    }

    public boolean login(final String userId, String password) {
        if (mState != 1) {
            return false;
        }
        setState(2);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mUserId = userId;
                MtcEngine.getInstance().loggedInUserId = userId;
                setState(3);
                mCallback.onLogin(true, 0);
            }
        });
        return true;
    }

    public boolean logout() {
        if (mState != 3) {
            return false;
        }
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                MtcEngine.getInstance().loggedInUserId = null;
                setState(1);
                mCallback.onLogout(0);
            }
        });
        return true;
    }

    private void setState(final int state) {
        final int oldState = mState;
        mState = state;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mCallback.onClientStateChange(state, oldState);
            }
        });
    }
}
