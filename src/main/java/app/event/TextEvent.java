/*
 * Carries a string under an event type chosen by the caller. One constructor sets the text with
 * silent false; the other sets silent and leaves the text empty.
 */
package app.event;

/**
 * An event containing a string message.
 */
public class TextEvent extends Event {

    public String text;

    public boolean silent;

    public TextEvent(EventType type, String text) {
        super(type);
        this.text = text;
        silent = false;
    }

    public TextEvent(EventType type, boolean silent) {
        super(type);
        this.silent = silent;
        text = "";
    }

}
