/*
 * Singleton that forwards each doodle action call straight to the matching static MtcD2 function,
 * passing the long action handle and every return value through unchanged. A handle comes from
 * createAction or parseAction and is then given to the other methods until deleteAction is called
 * on it.
 */
package com.zenrimex.cloud;

import com.justalk.cloud.lemon.MtcD2;

public class DoodleEngine {
    private DoodleEngine() {
    }

    /**
     * The JVM initializes this holder class once, on first use, so getInstance creates INSTANCE
     * lazily without any locking.
     */
    public static final class DoodleEngineHolder {
        public static final DoodleEngine INSTANCE = new DoodleEngine();
    }

    public static DoodleEngine getInstance() {
        return DoodleEngineHolder.INSTANCE;
    }

    public int addActionPosition(long actionSink, float x, float y, int moveType) {
        return MtcD2.Mtc_D2AddActionPositionX(actionSink,x,y,moveType);
    }

    public long createAction() {
        return MtcD2.Mtc_D2CreateAction();
    }

    public void deleteAction(long actionSink) {
        MtcD2.Mtc_D2DeleteAction(actionSink);
    }

    public String getActionParms(long actionSink) {
        return MtcD2.Mtc_D2GetActionParms(actionSink);
    }

    public String getActionPath(long actionSink) {
        return MtcD2.Mtc_D2GetActionPath(actionSink);
    }

    public long parseAction(String jsonData) {
        return MtcD2.Mtc_D2ParseAction(jsonData);
    }

    public String printAction(long actionSink) {
        return MtcD2.Mtc_D2PrintAction(actionSink);
    }

    public int setActionParms(long actionSink, String jsonData) {
        return MtcD2.Mtc_D2SetActionParms(actionSink,jsonData);
    }
}
