/*
 * Carries a position, a title and, optionally, a subtitle under a UI event type chosen by the
 * caller.
 */
package app.events.ui;

/**
 * A UI event containing a title.
 */
public class TitleEvent extends UiEvent {

    public String title;

    public String subtitle;

    public int position;

    /**
     * This constructor leaves subtitle null, so code reading it must handle null.
     */
    public TitleEvent(UiEventType eventType, int position, String title) {
        super(eventType);
        this.position = position;
        this.title = title;
    }

    /**
     * The subtitle argument comes before the title argument.
     */
    public TitleEvent(UiEventType eventType, int position, String subtitle, String title) {
        super(eventType);
        this.position = position;
        this.subtitle = subtitle;
        this.title = title;
    }

}
