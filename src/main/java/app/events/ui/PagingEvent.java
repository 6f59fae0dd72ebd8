package app.events.ui;

/**
 * A UI event containing either a timestamp or a page and its size.
 */
public class PagingEvent extends UiEvent {

    public int page;

    public int pageSize;

    public long timestamp;

    public PagingEvent(UiEventType type, long timestamp) {
        super(type);
        this.timestamp = timestamp;
        pageSize = 0;
    }

    public PagingEvent(UiEventType type, int page, int pageSize) {
        super(type);
        this.page = page;
        this.pageSize = pageSize;
    }

}
