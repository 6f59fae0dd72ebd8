/*
 * Converts doodle actions between JCDoodleAction objects and the string form that a DoodleEngine
 * parses and prints, using a JSON parameter object with type, page, user, brush and content keys.
 * Parsing goes from string to engine action handle to parameter JSON to a JCDoodleAction.Builder:
 * types 260 and 261 add path points, and 262 unpacks nested sticker JSON. A parsed action is also
 * handed to the bound interactor while it is still alive. Serialization runs the other way: it
 * builds the JSON, creates a temporary engine action, adds points, prints it and deletes it.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JCDoodleImpl extends JCDoodle {
    public JCDoodleCallback mDoodleCallback;
    public DoodleEngine mDoodleEngine;
    /**
     * Held weakly, so binding does not keep the interactor alive; once it is collected, received
     * actions are returned but no longer forwarded.
     */
    public WeakReference<JCDoodleInteractor> mDoodleInteractorRef;

    public JCDoodleImpl(JCDoodleCallback doodleCallback, DoodleEngine doodleEngine) {
        this.mDoodleCallback = doodleCallback;
        this.mDoodleEngine = doodleEngine;
    }

    /**
     * Returns null both when nothing was bound and when the bound interactor has been collected.
     */
    private JCDoodleInteractor getDoodleInteractor() {
        if (mDoodleInteractorRef != null) {
            return mDoodleInteractorRef.get();
        }
        return null;
    }

    @Override
    public void bindDoodleInteractor(JCDoodleInteractor interactor) {
        // Each call replaces any earlier binding.
        this.mDoodleInteractorRef = new WeakReference<JCDoodleInteractor>(interactor);
    }

    @Override
    public void destroyObj() {
        // Only the callback is cleared; the engine and interactor references stay.
        mDoodleCallback = null;
    }

    @Override
    public JCDoodleAction doodleActionFromString(String actionStr) {
        // A null or empty string returns null without calling the engine.
        if (TextUtils.isEmpty(actionStr)) {
            return null;
        }

        JCDoodleAction doodleAction = null;
        try {
            long action = mDoodleEngine.parseAction(actionStr);
            String actionInfo = mDoodleEngine.getActionParms(action);
            // Missing keys make getInt, getString or getJSONObject throw JSONException, which is
            // caught below, so the method then returns null and the interactor is not notified.
            JSONObject jsonObject = (JSONObject) new JSONTokener(actionInfo).nextValue();
            Log.d("Doodle", "stringFromDoodleAction: " + actionStr + " actionInfo:" + actionInfo);

            int actionType = jsonObject.getInt("MtcDoodleActionTypeKey");
            JCDoodleAction.Builder builder = new JCDoodleAction.Builder(actionType);
            int pageId = jsonObject.getInt("MtcDoodlePageIdKey");
            builder.pageId(pageId);
            String userId = jsonObject.getString("MtcDoodleUserUriKey");
            builder.userId(userId);

            JSONObject brushInfo = jsonObject.getJSONObject("MtcDoodleBrushKey");
            // Missing width or color default to 0, matching serialization, which omits a 0 color
            // and a non-positive width.
            float strokeWidth = (float) brushInfo.optDouble("MtcDoodleWidthKey", 0);
            builder.paintStrokeWidth(strokeWidth);
            int color = brushInfo.optInt("MtcDoodleColorKey", 0);
            builder.paintColor(color);

            switch (actionType) {
                case 260:
                case 261:
                    // Path-based actions carry their points as [timestamp, x, y] arrays
                    String actionPosition = mDoodleEngine.getActionPath(action);
                    // Each element is read as strings in the order timestamp, x, y, e.g.
                    // ["120","10.5","20"].
                    JSONArray jsonArray = new JSONArray(actionPosition);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jsonArray1 = (JSONArray)jsonArray.get(i);
                        String timestamp = jsonArray1.getString(0);
                        String x = jsonArray1.getString(1);
                        String y = jsonArray1.getString(2);
                        builder.addActionPoint(timestamp, x, y);
                    }
                    break;
                case 262:
                    String str = jsonObject.optString("MtcDoodleContentKey");
                    if (!TextUtils.isEmpty(str)) {
                        // The content string holds JSON whose sticker_content is itself a JSON
                        // string, so two tokenizer passes are needed, mirroring how
                        // stringFromDoodleAction nests them.
                        JSONObject json = (JSONObject) new JSONTokener(str).nextValue();
                        String sticker = json.optString("sticker_content");
                        JSONObject stickerJson = (JSONObject) new JSONTokener(sticker).nextValue();
                        builder.stickerUnicode(stickerJson.optString("emoji_unicode"));
                        builder.stickerName(stickerJson.optString("name"));
                        builder.stickerX(Float.valueOf(stickerJson.optString("x")));
                        builder.stickerY(Float.valueOf(stickerJson.optString("y")));
                        builder.stickerWidth(Float.valueOf(stickerJson.optString("width")));
                        builder.stickerHeight(Float.valueOf(stickerJson.optString("height")));
                        builder.stickerRotate(stickerJson.optInt("rotate"));
                        builder.userDefine(json.optString("sticker_user_define"));
                    }
                    break;
                default:
                    // Other types keep the raw content string as userDefine; optString yields an
                    // empty string when the key is absent.
                    builder.userDefine(jsonObject.optString("MtcDoodleContentKey"));
                    break;
            }

            doodleAction = builder.build();
            // Reached only when parsing finished without exception.
            JCDoodleInteractor interactor = getDoodleInteractor();
            if (interactor != null) {
                interactor.onDoodleReceived(doodleAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return doodleAction;
    }

    @Override
    public void generateDoodleAction(JCDoodleAction doodleAction) {
        mDoodleCallback.onDoodleActionGenerated(doodleAction);
    }

    @Override
    public String stringFromDoodleAction(JCDoodleAction doodleAction) {
        if (null == doodleAction) {
            return null;
        }

        int actionType = doodleAction.getActionType();
        // Type 255 is treated as not yet set, so serialization refuses to proceed.
        if (actionType == 255) {
            throw new RuntimeException("please set actionType and other parameters first!");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MtcDoodleActionTypeKey", actionType);

            // The user key is omitted when empty, but parsing reads it with getString, so such a
            // string parses back to null.
            if (!TextUtils.isEmpty(doodleAction.getUserId())) {
                jsonObject.put("MtcDoodleUserUriKey", doodleAction.getUserId());
            }

            jsonObject.put("MtcDoodlePageIdKey", doodleAction.getPageId());

            JSONObject brushInfo = new JSONObject();
            if (doodleAction.getPaintColor() != 0) {
                brushInfo.put("MtcDoodleColorKey", doodleAction.getPaintColor());
            }
            if (doodleAction.getPaintStrokeWidth() > 0) {
                brushInfo.put("MtcDoodleWidthKey", doodleAction.getPaintStrokeWidth());
            }
            jsonObject.put("MtcDoodleBrushKey", brushInfo);

            JSONObject stickerContent = new JSONObject();
            if (actionType == 262) {
                JSONObject sticker = new JSONObject();
                sticker.put("emoji_unicode", doodleAction.getStickerUnicode());
                sticker.put("name", doodleAction.getStickerName());
                sticker.put("x", doodleAction.getStickerX());
                sticker.put("y", doodleAction.getStickerY());
                sticker.put("width", doodleAction.getStickerWidth());
                sticker.put("height", doodleAction.getStickerHeight());
                sticker.put("rotate", doodleAction.getStickerRotate());
                // The sticker is stringified and then wrapped in another object that is
                // stringified again, giving the double encoding the parser unwraps.
                stickerContent.put("sticker_content", sticker.toString());
                stickerContent.put("sticker_user_define", doodleAction.getUserDefine());
                jsonObject.put("MtcDoodleContentKey", stickerContent.toString());
            } else if (!TextUtils.isEmpty(doodleAction.getUserDefine())) {
                jsonObject.put("MtcDoodleContentKey", doodleAction.getUserDefine());
            }
        } catch (JSONException e) {
            // After a JSONException the partly filled object is still passed to the engine.
            e.printStackTrace();
        }

        // The temporary engine handle must be printed before it is deleted at the end.
        long doodleAction1 = mDoodleEngine.createAction();
        mDoodleEngine.setActionParms(doodleAction1, jsonObject.toString());
        List<List<String>> intervalPointList = doodleAction.getIntervalPointList();
        if (intervalPointList != null && !intervalPointList.isEmpty()) {
            for (List<String> item : intervalPointList) {
                // Stored point order is [timestamp, x, y] but the engine takes x, y, timestamp,
                // e.g. ["120","10.5","20"] becomes addActionPosition(handle, 10.5f, 20f, 120); the
                // timestamp must parse as an int.
                mDoodleEngine.addActionPosition(doodleAction1, Float.valueOf(item.get(1)),
                        Float.valueOf(item.get(2)), Integer.valueOf(item.get(0)));
            }
        }
        String actionStr = mDoodleEngine.printAction(doodleAction1);
        Log.d("Doodle", "stringFromDoodleAction: " + actionStr + " parms:" + jsonObject.toString());
        // Deleted only after printAction has produced the string being returned.
        mDoodleEngine.deleteAction(doodleAction1);
        return actionStr;
    }
}
