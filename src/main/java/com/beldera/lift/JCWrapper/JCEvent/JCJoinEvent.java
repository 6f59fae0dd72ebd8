package com.beldera.lift.JCWrapper.JCEvent;

/**
 * An event of type {@link JCEvent.EventType#CONFERENCE_JOIN}.
 */
public class JCJoinEvent extends JCEvent {

    public boolean result;

    public JCJoinEvent(boolean result) {
        super(EventType.CONFERENCE_JOIN);
        this.result = result;
    }
}
