/*
 * Holds an enabled flag, two integers and a note under an event type chosen by the caller. The
 * three constructors differ only in which of to and note they fill with a default.
 */
package app.event;

/**
 * An event with a flag, two numbers and a note.
 */
public class RangeEvent extends Event {

    public int from;

    public int to;

    public String note;

    public boolean enabled;

    /**
     * No note is given here, so note becomes the empty string rather than null.
     */
    public RangeEvent(boolean enabled, int from, int to, EventType type) {
        super(type);
        this.enabled = enabled;
        this.from = from;
        this.to = to;
        note = "";
    }

    /**
     * No second number is given here, so to is 0. The type argument comes before the note.
     */
    public RangeEvent(boolean enabled, int from, EventType eventType, String note) {
        super(eventType);
        this.enabled = enabled;
        this.from = from;
        to = 0;
        this.note = note;
    }

    public RangeEvent(boolean enabled, int from, int to, EventType eventType, String note) {
        super(eventType);
        this.enabled = enabled;
        this.from = from;
        this.to = to;
        this.note = note;
    }
}
