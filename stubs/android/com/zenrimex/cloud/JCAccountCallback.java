// Stand-in for the Juphoon SDK's JCAccountCallback (com.zenrimex.cloud).
package com.zenrimex.cloud;

import java.util.List;

public interface JCAccountCallback {
    void onQueryUserStatusResult(int cookie, boolean succ, List<JCAccountItem> userStatusList);
}
