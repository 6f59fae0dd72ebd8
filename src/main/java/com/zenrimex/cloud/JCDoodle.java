/*
 * Abstract entry point for doodle actions: it converts JCDoodleAction to and from strings, binds
 * an interactor and generates actions. One shared instance lives in sDoodle; create makes a
 * JCDoodleImpl backed by the DoodleEngine singleton only while sDoodle is null, so the callback
 * given to any later create is not used. destroy posts destroyObj and the reset of sDoodle to the
 * client thread, so create keeps returning the old instance until that Runnable runs.
 */
package com.zenrimex.cloud;

public abstract class JCDoodle {

    public static final String DATA_TYPE_DOODLE = "DATA_TYPE_DOODLE";


    public static final String KEY_STICKER_CONTENT = "sticker_content";
    public static final String KEY_STICKER_USER_DEFINE = "sticker_user_define";
    public static final String KEY_CUSTOM_STICKER_NAME = "name";
    public static final String KEY_CUSTOM_STICKER_EMOJI_UNICODE = "emoji_unicode";
    public static final String KEY_CUSTOM_STICKER_WIDTH = "width";
    public static final String KEY_CUSTOM_STICKER_HEIGHT = "height";
    public static final String KEY_CUSTOM_STICKER_X = "x";
    public static final String KEY_CUSTOM_STICKER_Y = "y";
    public static final String KEY_CUSTOM_STICKER_ROTATE = "rotate";


    /**
     * The defined action codes run one after another from 255 to 266; ACTION_EXTRA_BASE, 512, sits
     * above the last of them, so any code of 512 plus a non-negative offset cannot collide with
     * them.
     */
    public static final int ACTION_INVALID = 255;
    public static final int ACTION_START = 256;
    public static final int ACTION_STOP = 257;
    public static final int ACTION_UNDO = 258;
    public static final int ACTION_CLEAR = 259;
    public static final int ACTION_DRAW = 260;
    public static final int ACTION_ERASER = 261;
    public static final int ACTION_STICKER = 262;
    public static final int ACTION_SELECT_PAGE = 263;
    public static final int ACTION_FETCH = 264;
    public static final int ACTION_REQUEST = 265;
    public static final int ACTION_RESPONSE = 266;
    public static final int ACTION_EXTRA_BASE = 512;


    public static JCDoodle sDoodle;

    public abstract JCDoodleAction doodleActionFromString(String dataStr);

    public abstract String stringFromDoodleAction(JCDoodleAction doodleAction);

    public abstract void bindDoodleInteractor(JCDoodleInteractor interactor);

    public abstract void generateDoodleAction(JCDoodleAction doodleAction);

    public abstract void destroyObj();

    public static JCDoodle create(JCDoodleCallback callback){
        if (sDoodle == null) {
            sDoodle = new JCDoodleImpl(callback, DoodleEngine.getInstance());
        }
        return sDoodle;
    }

    public static void destroy(){
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override public void run() {
                if (sDoodle != null) {
                    sDoodle.destroyObj();
                    sDoodle = null;
                }
            }
        });
    }

}
