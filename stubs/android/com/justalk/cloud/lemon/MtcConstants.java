// Stand-in for the Juphoon SDK's MtcConstants (com.justalk.cloud.lemon).
package com.justalk.cloud.lemon;

public class MtcConstants {
    public static final int ZOK = 0;
}
