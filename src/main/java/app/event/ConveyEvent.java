/*
 * Bundles a code, label, amount, text and visibility flag into one event; its only constructor
 * always sets the type to CONVEY.
 */
package app.event;

/**
 * An event of type {@link Event.EventType#CONVEY}.
 */
public class ConveyEvent extends Event {

    public int code;

    public String label;

    public int amount;

    public String text;

    public boolean visible;

    public ConveyEvent(int code, String label, int amount, String text, boolean visible) {
        super(EventType.CONVEY);
        this.code = code;
        this.amount = amount;
        this.label = label;
        this.text = text;
        this.visible = visible;
    }

}
