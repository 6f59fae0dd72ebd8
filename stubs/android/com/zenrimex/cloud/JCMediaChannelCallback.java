// Stand-in for the Juphoon SDK's JCMediaChannelCallback (com.zenrimex.cloud): how JCMediaChannel answers.
package com.zenrimex.cloud;

public interface JCMediaChannelCallback {
    void onJoin(boolean result, int reason, String channelId);

    void onLeave(int reason, String channelId);

    void onStop(boolean result, int reason);

    void onParticipantJoin(JCMediaChannelParticipant participant);

    void onParticipantLeft(JCMediaChannelParticipant participant);

    void onParticipantUpdate(JCMediaChannelParticipant participant);
}
