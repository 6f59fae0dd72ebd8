package app.events.ui;

/**
 * A UI event containing a string.
 */
public class SearchEvent extends UiEvent {

    public String query;

    public SearchEvent(UiEventType type, String query) {
        super(type);
        this.query = query;
    }

}
