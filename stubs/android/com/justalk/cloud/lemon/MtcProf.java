// Stand-in for the Juphoon SDK's MtcProf (com.justalk.cloud.lemon): the settings live in memory, so saving always succeeds.
package com.justalk.cloud.lemon;

public class MtcProf {
    public static int Mtc_ProfSaveProvision() {
        return MtcConstants.ZOK;
    }
}
