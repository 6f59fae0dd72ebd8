/*
 * Abstract holder of call settings, reached through the Call interface stored in the call field.
 * create returns sConfig when it is set and otherwise a new JCConfigImpl; destory only sets
 * sConfig back to null.
 */
package com.zenrimex.cloud;

public abstract class JCConfig {
    public static final String TAG = JCConfig.class.getSimpleName();
    public Call call;
    public static JCConfig sConfig;

    public static JCConfig create() {
        if (sConfig != null) {
            return sConfig;
        }
        return new JCConfigImpl();
    }

    public static void destory() {
        sConfig = null;
    }

    /**
     * Getters read current call database values; the boolean setters report whether the engine's
     * calls returned success.
     */
    public interface Call {
        String[] getEnableAudioCodec();

        String[] getEnableVideoCodec();

        String[] getSupportAudioCodec();

        String[] getSupportVideoCodec();

        boolean getVideoArs();

        boolean getVideoSmoothMode();

        boolean setAudioCodecByPriority(String audioCodec, short priority);

        boolean setAudioCodecEnable(String audioCodec, boolean isEnable);

        void setSendAlert(boolean sendAlert);

        boolean setVideoArs(boolean isArs);

        boolean setVideoCodecByPriority(String videoCodec, short priority);

        boolean setVideoCodecEnable(String videoCodec, boolean isEnable);

        boolean setVideoSmoothMode(boolean isSmoothMode);
    }
}
