/*
 * Carries a position and a size under a UI event type chosen by the caller, with an optional start
 * and end range.
 */
package app.events.ui;

/**
 * A UI event containing a position, a size and a range.
 */
public class PositionEvent extends UiEvent {

    public int position;

    public int size;

    public int start;

    public int end;

    /**
     * With no range given, start and end are both 0. A real range of 0 to 0 therefore looks the
     * same as no range.
     */
    public PositionEvent(UiEventType type, int position, int size) {
        super(type);
        this.position = position;
        this.size = size;
        start = 0;
        end = 0;
    }

    public PositionEvent(UiEventType type, int position, int size, int start, int end) {
        super(type);
        this.position = position;
        this.size = size;
        this.start = start;
        this.end = end;
    }

}
