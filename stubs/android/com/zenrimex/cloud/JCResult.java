// Stand-in for the Juphoon SDK's JCResult (com.zenrimex.cloud): whether a request was sent, and its cookie.
package com.zenrimex.cloud;

public class JCResult {
    public boolean succ;
    public int cookie;

    public JCResult(boolean succ, int cookie) {
        this.succ = succ;
        this.cookie = cookie;
    }
}
