package com.beldera.lift.JCWrapper.JCEvent;

/**
 * An event of the video calls (菊风), posted on EventBus by JCManager.
 */
public class JCEvent {

    public EventType eventType;

    public JCEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public static enum EventType {
        LOGIN,
        LOGOUT,
        CLIENT_STATE_CHANGE,
        CONFERENCE_JOIN,
        CONFERENCE_LEAVE,
        CONFERENCE_STOP,
        CONFERENCE_PARTP_JOIN,
        CONFERENCE_PARTP_LEAVE,
        CONFERENCE_PARTP_UPDATE
    }
}
