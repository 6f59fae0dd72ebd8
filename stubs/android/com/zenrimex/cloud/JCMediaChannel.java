// Stand-in for the Juphoon SDK's JCMediaChannel (com.zenrimex.cloud): a conference room on the call server.
// State 0 idle, 1 joining, 2 in the channel, 3 leaving. join/leave answer through the JCMediaChannelCallback and keep
// the participants (here only the local user: nobody else is on this server). No media flows.
package com.zenrimex.cloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JCMediaChannel {
    private final JCClient mClient;
    private final JCMediaChannelCallback mCallback;
    private final List<JCMediaChannelParticipant> mParticipants = new ArrayList<>();
    private int mState = 0;
    private String mChannelId;
    private boolean mUploadAudio;
    private boolean mUploadVideo;
    private boolean mAudioOutput;

    private JCMediaChannel(JCClient client, JCMediaChannelCallback callback) {
        mClient = client;
        mCallback = callback;
    }

    public static JCMediaChannel create(JCClient client, JCMediaChannelCallback callback) {
        return new JCMediaChannel(client, callback);
    }

    public int getState() {
        return mState;
    }

    public List<JCMediaChannelParticipant> getParticipants() {
        return mParticipants;
    }

    public void enableAudioOutput(boolean enable) {
        mAudioOutput = enable;
    }

    public void enableUploadAudioStream(boolean enable) {
        mUploadAudio = enable;
        for (JCMediaChannelParticipant participant : mParticipants) {
            participant.audio = enable;
            notifyUpdate(participant);
        }
    }

    public void enableUploadVideoStream(boolean enable) {
        mUploadVideo = enable;
        for (JCMediaChannelParticipant participant : mParticipants) {
            participant.video = enable;
            notifyUpdate(participant);
        }
    }

    public boolean join(final String channelId, Map<String, String> params) {
        if (mClient.getState() != 3 || mState != 0) {
            return false;
        }
        mState = 1;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mChannelId = channelId;
                mParticipants.add(new JCMediaChannelParticipant(mClient.getUserId(), mUploadAudio, mUploadVideo));
                mState = 2;
                mCallback.onJoin(true, 0, channelId);
            }
        });
        return true;
    }

    public boolean leave() {
        if (mState != 2) {
            return false;
        }
        mState = 3;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mParticipants.clear();
                mState = 0;
                mCallback.onLeave(0, mChannelId);
            }
        });
        return true;
    }

    public boolean requestVideo(JCMediaChannelParticipant participant, int pictureSize) {
        participant.pictureSize = pictureSize;
        return true;
    }

    private void notifyUpdate(final JCMediaChannelParticipant participant) {
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mCallback.onParticipantUpdate(participant);
            }
        });
    }
}
