package com.beldera.lift.JCWrapper.JCEvent;

/**
 * An event of type {@link JCEvent.EventType#LOGIN} or {@link JCEvent.EventType#LOGOUT}.
 */
public class JCLoginEvent extends JCEvent {

    public boolean result;

    public JCLoginEvent(EventType eventType, boolean result) {
        super(eventType);
        this.result = result;
    }
}
