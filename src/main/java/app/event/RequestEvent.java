package app.event;

/**
 * A generic event with a flag, a text and a count.
 */
public class RequestEvent extends Event {

    public boolean enabled;

    public String text;

    public int count;

    public RequestEvent(EventType eventType, boolean enabled, String text, int count) {
        super(eventType);
        this.enabled = enabled;
        this.text = text;
        this.count = count;
    }
}
