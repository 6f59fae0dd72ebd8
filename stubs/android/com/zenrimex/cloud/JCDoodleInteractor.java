// Stand-in for the Juphoon SDK's JCDoodleInteractor (com.zenrimex.cloud).
package com.zenrimex.cloud;

public interface JCDoodleInteractor {
    void onDoodleReceived(JCDoodleAction doodleAction);
}
