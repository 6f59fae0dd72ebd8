/*
 * Carries a timestamp and a count under a UI event type chosen by the caller.
 */
package app.events.ui;

/**
 * A UI event containing a timestamp.
 */
public class TimedEvent extends UiEvent {

    public long timestamp;

    public int count;

    public TimedEvent(UiEventType type, long timestamp, int count) {
        super(type);
        this.timestamp = timestamp;
        this.count = count;
    }

    /**
     * With no timestamp given, the timestamp is set to 0 and only the count is kept.
     */
    public TimedEvent(final UiEventType type, int count) {
        super(type);
        timestamp = 0;
        this.count = count;
    }
}
