package com.beldera.lift.JCWrapper.JCEvent;

/**
 * An event of type {@link JCEvent.EventType#CONFERENCE_PARTP_LEAVE}.
 */
public class JCLeaveEvent extends JCEvent {

    public JCLeaveEvent() {
        super(EventType.CONFERENCE_PARTP_LEAVE);
    }
}
