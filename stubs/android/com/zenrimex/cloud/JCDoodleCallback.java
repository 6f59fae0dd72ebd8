// Stand-in for the Juphoon SDK's JCDoodleCallback (com.zenrimex.cloud).
package com.zenrimex.cloud;

public interface JCDoodleCallback {
    void onDoodleActionGenerated(JCDoodleAction doodleAction);
}
