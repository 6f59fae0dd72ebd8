package app.event;

/**
 * An event for simple events with only a boolean flag as message.
 */
public class FlagEvent extends Event {

    public boolean enabled;

    public FlagEvent(boolean enabled, EventType eventType) {
        super(eventType);
        this.enabled = enabled;
    }

}
