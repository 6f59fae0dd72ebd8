/*
 * Value object for one doodle action: its type, user and page, stroke paint settings, a list of
 * points, sticker geometry and a free user-defined string. Instances come only from Builder, whose
 * fields the private constructor copies one by one; the point list is handed over by reference, so
 * the builder and every action it builds share one list. Each point is a list of three strings:
 * add mode, x and y. The fields are public, so they can still be changed after build.
 */
package com.zenrimex.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCDoodleAction {
    public int actionType;
    public String userId;
    public int pageId;
    public int paintColor;
    public float paintStrokeWidth;
    /**
     * Starts as an empty list from Builder; both addActionPoint forms append three-element lists
     * in the order add mode, x, y.
     */
    public List<List<String>> intervalPointList;

    public String stickerUnicode;
    public String stickerName;
    /**
     * Sticker fields are set only through the matching Builder methods and otherwise stay at
     * Java's defaults of 0 or null.
     */
    public float stickerX;
    public float stickerY;
    public float stickerWidth;
    public float stickerHeight;
    public int stickerRotate;

    public String userDefine;

    public int getActionType() {
        return actionType;
    }

    /**
     * Returns the live list, so changes made through it reach this action, the builder and any
     * other action built from it.
     */
    public List<List<String>> getIntervalPointList() {
        return intervalPointList;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public float getPaintStrokeWidth() {
        return paintStrokeWidth;
    }

    public float getStickerHeight() {
        return stickerHeight;
    }

    public String getStickerName() {
        return stickerName;
    }

    public int getStickerRotate() {
        return stickerRotate;
    }

    public String getStickerUnicode() {
        return stickerUnicode;
    }

    public float getStickerWidth() {
        return stickerWidth;
    }

    public float getStickerX() {
        return stickerX;
    }

    public float getStickerY() {
        return stickerY;
    }

    public String getUserDefine() {
        return userDefine;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Copies each builder field; calling addActionPoint on the builder after build therefore also
     * adds to this action's points.
     */
    private JCDoodleAction(Builder builder) {
        this.actionType = builder.actionType;
        this.userId = builder.userId;
        this.pageId = builder.pageId;
        this.paintColor = builder.paintColor;
        this.paintStrokeWidth = builder.paintStrokeWidth;
        this.intervalPointList = builder.intervalPointList;
        this.stickerUnicode = builder.stickerUnicode;
        this.stickerName = builder.stickerName;
        this.stickerX = builder.stickerX;
        this.stickerY = builder.stickerY;
        this.stickerWidth = builder.stickerWidth;
        this.stickerHeight = builder.stickerHeight;
        this.stickerRotate = builder.stickerRotate;
        this.userDefine = builder.userDefine;
    }

    /**
     * actionType is fixed when the builder is created and every other field is optional; pageId,
     * paintColor and paintStrokeWidth start at 0 explicitly, while the sticker fields and userId
     * start at Java's defaults.
     */
    public static final class Builder {
        public int actionType;
        public String userId;
        public int pageId = 0;
        public int paintColor = 0;
        public float paintStrokeWidth = 0f;
        public List<List<String>> intervalPointList;

        public String stickerUnicode;
        public String stickerName;
        public float stickerX;
        public float stickerY;
        public float stickerWidth;
        public float stickerHeight;
        public int stickerRotate;

        public String userDefine;

        /**
         * The point list starts empty here, so an action built without points has an empty list
         * rather than null.
         */
        public Builder(int actionType) {
            this.actionType = actionType;
            this.intervalPointList = new ArrayList<List<String>>();
        }

        /**
         * Numbers become text through String.valueOf, for example addActionPoint(1, 10.5f, 20f)
         * stores "1", "10.5" and "20.0".
         */
        public Builder addActionPoint(int addMode, float x, float y) {
            List<String> list = new ArrayList<String>();
            list.add(String.valueOf(addMode));
            list.add(String.valueOf(x));
            list.add(String.valueOf(y));
            this.intervalPointList.add(list);
            return this;
        }

        /**
         * Can be called more than once, but every action it returns shares this builder's point
         * list.
         */
        public JCDoodleAction build() {
            return new JCDoodleAction(this);
        }

        /**
         * Each setter stores its value and returns this so calls chain; calling it again for the
         * same field overwrites the earlier value.
         */
        public Builder pageId(int pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder paintColor(int paintColor) {
            this.paintColor = paintColor;
            return this;
        }

        public Builder paintStrokeWidth(float paintStrokeWidth) {
            this.paintStrokeWidth = paintStrokeWidth;
            return this;
        }

        public Builder stickerHeight(float stickerHeight) {
            this.stickerHeight = stickerHeight;
            return this;
        }

        public Builder stickerName(String stickerName) {
            this.stickerName = stickerName;
            return this;
        }

        public Builder stickerRotate(int stickerRotate) {
            this.stickerRotate = stickerRotate;
            return this;
        }

        public Builder stickerUnicode(String stickerUnicode) {
            this.stickerUnicode = stickerUnicode;
            return this;
        }

        public Builder stickerWidth(float stickerWidth) {
            this.stickerWidth = stickerWidth;
            return this;
        }

        public Builder stickerX(float stickerX) {
            this.stickerX = stickerX;
            return this;
        }

        public Builder stickerY(float stickerY) {
            this.stickerY = stickerY;
            return this;
        }

        public Builder userDefine(String userDefine) {
            this.userDefine = userDefine;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Stores the three strings exactly as given, without parsing or checking them, so a null
         * or non-numeric value is kept as it is.
         */
        public Builder addActionPoint(String addMode, String x, String y) {
            List<String> list = new ArrayList<String>();
            list.add(addMode);
            list.add(x);
            list.add(y);
            this.intervalPointList.add(list);
            return this;
        }
    }
}
