// Stand-in for the Juphoon SDK's MtcCallDb (com.justalk.cloud.lemon): the call settings, kept in memory.
// Enabled codecs are held in priority order; the setters return MtcConstants.ZOK, or 1 for a codec not supported.
package com.justalk.cloud.lemon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtcCallDb {
    private static final List<String> SUPT_AUDIO = Arrays.asList("opus");
    private static final List<String> SUPT_VIDEO = Arrays.asList("H264");
    private static final List<String> sAudio = new ArrayList<>(SUPT_AUDIO);
    private static final List<String> sVideo = new ArrayList<>(SUPT_VIDEO);
    private static int sVideoArsFixBitrate;
    private static int sResolutionControlMode;

    public static int Mtc_CallDbGetAudioCodecCount() {
        return sAudio.size();
    }

    public static String Mtc_CallDbGetAudioCodecByPriority(short priority) {
        return sAudio.get(priority);
    }

    public static int Mtc_CallDbGetVideoCodecCount() {
        return sVideo.size();
    }

    public static String Mtc_CallDbGetVideoCodecByPriority(short priority) {
        return sVideo.get(priority);
    }

    public static int Mtc_CallDbGetSuptAudioCodecCount() {
        return SUPT_AUDIO.size();
    }

    public static String Mtc_CallDbGetSuptAudioCodec(int index) {
        return SUPT_AUDIO.get(index);
    }

    public static int Mtc_CallDbGetSuptVideoCodecCount() {
        return SUPT_VIDEO.size();
    }

    public static String Mtc_CallDbGetSuptVideoCodec(int index) {
        return SUPT_VIDEO.get(index);
    }

    public static int Mtc_CallDbGetVideoArsFixBitrate() {
        return sVideoArsFixBitrate;
    }

    public static int Mtc_CallDbSetVideoArsFixBitrate(int bitrate) {
        sVideoArsFixBitrate = bitrate;
        return MtcConstants.ZOK;
    }

    public static int Mtc_CallDbGetResolutionControlMode() {
        return sResolutionControlMode;
    }

    public static int Mtc_CallDbSetResolutionControlMode(int mode) {
        sResolutionControlMode = mode;
        return MtcConstants.ZOK;
    }

    public static int Mtc_CallDbSetAudioCodecEnable(String codec, boolean enable) {
        return setEnable(SUPT_AUDIO, sAudio, codec, enable);
    }

    public static int Mtc_CallDbSetVideoCodecEnable(String codec, boolean enable) {
        return setEnable(SUPT_VIDEO, sVideo, codec, enable);
    }

    public static int Mtc_CallDbSetAudioCodecByPriority(String codec, short priority) {
        return setPriority(sAudio, codec, priority);
    }

    public static int Mtc_CallDbSetVideoCodecByPriority(String codec, short priority) {
        return setPriority(sVideo, codec, priority);
    }

    private static int setEnable(List<String> supported, List<String> enabled, String codec, boolean enable) {
        if (!supported.contains(codec)) {
            return 1;
        }
        enabled.remove(codec);
        if (enable) {
            enabled.add(codec);
        }
        return MtcConstants.ZOK;
    }

    private static int setPriority(List<String> enabled, String codec, short priority) {
        if (!enabled.remove(codec)) {
            return 1;
        }
        enabled.add(Math.min(priority, enabled.size()), codec);
        return MtcConstants.ZOK;
    }
}
