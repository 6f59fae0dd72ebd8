package app.event;

/**
 * An event with two flags, a count and a message.
 */
public class OptionsEvent extends Event {

    public boolean enabled;

    public boolean verbose;

    public int count;

    public String message;

    public OptionsEvent(boolean enabled, int count, boolean verbose, EventType type, String message) {
        super(type);
        this.enabled = enabled;
        this.count = count;
        this.verbose = verbose;
        this.message = message;
    }

}
