package com.beldera.lift.JCWrapper.JCEvent;

/**
 * An event of type {@link JCEvent.EventType#CONFERENCE_STOP}.
 */
public class JCConfStopEvent extends JCEvent {

    public boolean result;

    public JCConfStopEvent(boolean result) {
        super(EventType.CONFERENCE_STOP);
        this.result = result;
    }
}
