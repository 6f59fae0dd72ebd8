/*
 * Singleton that creates the video-call client, media device and media channel, registers itself
 * as their callback, and relays each callback it overrides to EventBus's default bus. Subscribers
 * then react by event type without holding the SDK objects. Each relayed event carries at most one
 * boolean, and reasons, channel ids, states and participants are dropped. initialize must run
 * before the public fields are used; BaseApplication calls it in onCreate.
 */
package com.beldera.lift.JCWrapper;

import android.content.Context;

import com.beldera.lift.JCWrapper.JCEvent.JCConfStopEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCJoinEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCLeaveEvent;
import com.beldera.lift.JCWrapper.JCEvent.JCLoginEvent;
import com.zenrimex.cloud.JCClient;
import com.zenrimex.cloud.JCClientCallback;
import com.zenrimex.cloud.JCMediaChannel;
import com.zenrimex.cloud.JCMediaChannelCallback;
import com.zenrimex.cloud.JCMediaChannelParticipant;
import com.zenrimex.cloud.JCMediaDevice;

import org.greenrobot.eventbus.EventBus;

/**
 * 菊风: creates the client, media channel and media device, and posts their callbacks as JCEvents on EventBus.
 */
public class JCManager implements JCClientCallback, JCMediaChannelCallback {
    public JCClient client;
    public JCMediaDevice mediaDevice;
    public JCMediaChannel mediaChannel;

    /**
     * Holder-class idiom: the JVM creates INSTANCE lazily and thread-safely on first access,
     * through getInstance.
     */
    public static final class InstanceHolder {
        public static final JCManager INSTANCE = new JCManager();
    }

    public static JCManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean initialize(Context context) {
        // The channel is created from the client, so the client has to exist first.
        client = JCClient.create(this);
        mediaDevice = JCMediaDevice.create(context);
        mediaChannel = JCMediaChannel.create(client, this);
        return true;
    }

    @Override
    public void onLogin(boolean result, int reason) {
        EventBus.getDefault().post(new JCLoginEvent(JCEvent.EventType.LOGIN, result));
    }

    @Override
    public void onLogout(int reason) {
        // Logout has no result flag, so reason 0 is mapped to true and any other reason posts
        // false.
        EventBus.getDefault().post(new JCLoginEvent(JCEvent.EventType.LOGOUT, reason == 0));
    }

    @Override
    public void onClientStateChange(int state, int oldState) {
        // Both states are dropped, so the event only signals that a change happened.
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE));
    }

    @Override
    public void onJoin(boolean result, int reason, String channelId) {
        EventBus.getDefault().post(new JCJoinEvent(result));
    }

    @Override
    public void onLeave(int reason, String channelId) {
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE));
    }

    @Override
    public void onStop(boolean result, int reason) {
        EventBus.getDefault().post(new JCConfStopEvent(result));
    }

    @Override
    public void onParticipantJoin(JCMediaChannelParticipant participant) {
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_JOIN));
    }

    @Override
    public void onParticipantLeft(JCMediaChannelParticipant participant) {
        // JCLeaveEvent carries the type CONFERENCE_PARTP_LEAVE, which differs from the plain
        // CONFERENCE_LEAVE event posted by onLeave.
        EventBus.getDefault().post(new JCLeaveEvent());
    }

    @Override
    public void onParticipantUpdate(JCMediaChannelParticipant participant) {
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_UPDATE));
    }
}
