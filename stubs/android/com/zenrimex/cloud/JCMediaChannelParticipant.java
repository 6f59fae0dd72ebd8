// Stand-in for the Juphoon SDK's JCMediaChannelParticipant (com.zenrimex.cloud): a member of a media channel.
// No media flows, so the network status is always 5 (very good) and the render id is the user id.
package com.zenrimex.cloud;

public class JCMediaChannelParticipant {
    private final String mUserId;
    boolean audio;
    boolean video;
    int pictureSize;

    JCMediaChannelParticipant(String userId, boolean audio, boolean video) {
        mUserId = userId;
        this.audio = audio;
        this.video = video;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getRenderId() {
        return mUserId;
    }

    public int getNetStatus() {
        return 5;
    }

    public int getPictureSize() {
        return pictureSize;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isAudio() {
        return audio;
    }
}
