// Stand-in for the Juphoon SDK's JCClientCallback (com.zenrimex.cloud): how JCClient answers login and logout.
package com.zenrimex.cloud;

public interface JCClientCallback {
    void onLogin(boolean result, int reason);

    void onLogout(int reason);

    void onClientStateChange(int state, int oldState);
}
