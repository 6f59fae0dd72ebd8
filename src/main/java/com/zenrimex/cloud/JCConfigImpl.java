/*
 * Implements the call settings on the static MtcCallDb functions; the only state held here is the
 * CallImpl the constructor assigns to call. Enabled codecs are listed by walking priorities from 0
 * to count minus 1, supported codecs by plain index. The four codec setters also save the
 * provisioning profile through MtcProf and combine both return codes, while the ARS and
 * smooth-mode setters write only to the call database. setSendAlert instead sets a flag on
 * MtcEngine.
 */
package com.zenrimex.cloud;

import com.justalk.cloud.lemon.MtcCallDb;
import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcProf;

public class JCConfigImpl extends JCConfig {
    public static final String TAG = JCConfigImpl.class.getSimpleName();

    public JCConfigImpl() {
        this.call = new CallImpl();
    }

    public class CallImpl implements Call {
        public CallImpl() {
        }

        public String[] getEnableAudioCodec() {
            // Slot i holds the codec at priority i, so the array is in priority order; a count of
            // 0 gives an empty array.
            String[] codec = new String[MtcCallDb.Mtc_CallDbGetAudioCodecCount()];
            for (int i = 0; i < MtcCallDb.Mtc_CallDbGetAudioCodecCount(); i++) {
                codec[i] = MtcCallDb.Mtc_CallDbGetAudioCodecByPriority((short) i);
            }
            return codec;
        }

        public String[] getEnableVideoCodec() {
            String[] codec = new String[MtcCallDb.Mtc_CallDbGetVideoCodecCount()];
            for (int i = 0; i < MtcCallDb.Mtc_CallDbGetVideoCodecCount(); i++) {
                codec[i] = MtcCallDb.Mtc_CallDbGetVideoCodecByPriority((short) i);
            }
            return codec;
        }

        public String[] getSupportAudioCodec() {
            // Supported codecs are fetched by int index, not by short priority.
            String[] codec = new String[MtcCallDb.Mtc_CallDbGetSuptAudioCodecCount()];
            for (int i = 0; i < MtcCallDb.Mtc_CallDbGetSuptAudioCodecCount(); i++) {
                codec[i] = MtcCallDb.Mtc_CallDbGetSuptAudioCodec(i);
            }
            return codec;
        }

        public String[] getSupportVideoCodec() {
            String[] codec = new String[MtcCallDb.Mtc_CallDbGetSuptVideoCodecCount()];
            for (int i = 0; i < MtcCallDb.Mtc_CallDbGetSuptVideoCodecCount(); i++) {
                codec[i] = MtcCallDb.Mtc_CallDbGetSuptVideoCodec(i);
            }
            return codec;
        }

        /**
         * ARS reads as on only when the fixed bitrate is 0; any other value, such as the 500 that
         * setVideoArs(false) writes, reads as off.
         */
        public boolean getVideoArs() {
            return MtcCallDb.Mtc_CallDbGetVideoArsFixBitrate() == 0;
        }

        /**
         * Smooth mode is resolution control mode 1; any other mode reads as false.
         */
        public boolean getVideoSmoothMode() {
            return MtcCallDb.Mtc_CallDbGetResolutionControlMode() == 1;
        }

        public boolean setAudioCodecByPriority(String codec, short index) {
            // The bitwise | does not short-circuit, so the profile is saved even when setting the
            // codec failed; the result is true only when the OR of both codes equals ZOK.
            boolean succ = (MtcCallDb.Mtc_CallDbSetAudioCodecByPriority(codec, index) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
            return succ;
        }

        public boolean setAudioCodecEnable(String audioCodec, boolean isEnable) {
            boolean succ = (MtcCallDb.Mtc_CallDbSetAudioCodecEnable(audioCodec, isEnable) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
            return succ;
        }

        public void setSendAlert(boolean sendAlert) {
            // Only stores a flag on the MtcEngine singleton and saves nothing, so there is no
            // status to return.
            MtcEngine.getInstance().sendAlert = sendAlert;
        }

        public boolean setVideoArs(boolean isArs) {
            // true writes fixed bitrate 0 and false writes 500, the pair getVideoArs reads back;
            // unlike the codec setters this does not call Mtc_ProfSaveProvision.
            boolean succ = (isArs ? MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(0) : MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(500)) == MtcConstants.ZOK;
            return succ;
        }

        public boolean setVideoCodecByPriority(String videoCodec, short index) {
            boolean succ = (MtcCallDb.Mtc_CallDbSetVideoCodecByPriority(videoCodec, index) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
            return succ;
        }

        public boolean setVideoCodecEnable(String videoCodec, boolean isEnable) {
            boolean succ = (MtcCallDb.Mtc_CallDbSetVideoCodecEnable(videoCodec, isEnable) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
            return succ;
        }

        /**
         * Writes mode 1 for smooth and 0 otherwise, again without saving the profile.
         */
        public boolean setVideoSmoothMode(boolean isSmoothMode) {
            return (isSmoothMode ? MtcCallDb.Mtc_CallDbSetResolutionControlMode(1) : MtcCallDb.Mtc_CallDbSetResolutionControlMode(0)) == MtcConstants.ZOK;
        }
    }
}
