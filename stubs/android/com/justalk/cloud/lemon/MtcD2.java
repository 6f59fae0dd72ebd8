// Stand-in for the Juphoon SDK's MtcD2 (com.justalk.cloud.lemon): doodle actions held in memory by handle.
// An action is its parameters (a JSON object string) and its path ([moveType, x, y] points); printing gives
// {"parms":..., "path":[...]}, which parsing reads back.
package com.justalk.cloud.lemon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MtcD2 {
    private static final Map<Long, JSONObject> sActions = new HashMap<>();
    private static long sNextAction = 1;

    public static long Mtc_D2CreateAction() {
        JSONObject action = new JSONObject();
        try {
            action.put("parms", new JSONObject());
            action.put("path", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sActions.put(sNextAction, action);
        return sNextAction++;
    }

    public static void Mtc_D2DeleteAction(long action) {
        sActions.remove(action);
    }

    public static int Mtc_D2AddActionPositionX(long action, float x, float y, int moveType) {
        JSONArray point = new JSONArray();
        point.put(String.valueOf(moveType));
        point.put(String.valueOf(x));
        point.put(String.valueOf(y));
        sActions.get(action).optJSONArray("path").put(point);
        return MtcConstants.ZOK;
    }

    public static int Mtc_D2SetActionParms(long action, String parms) {
        try {
            sActions.get(action).put("parms", new JSONObject(parms));
            return MtcConstants.ZOK;
        } catch (JSONException e) {
            return 1;
        }
    }

    public static String Mtc_D2GetActionParms(long action) {
        return sActions.get(action).optJSONObject("parms").toString();
    }

    public static String Mtc_D2GetActionPath(long action) {
        return sActions.get(action).optJSONArray("path").toString();
    }

    public static String Mtc_D2PrintAction(long action) {
        return sActions.get(action).toString();
    }

    public static long Mtc_D2ParseAction(String text) {
        try {
            JSONObject action = new JSONObject(text);
            sActions.put(sNextAction, action);
            return sNextAction++;
        } catch (JSONException e) {
            return 0;
        }
    }
}
