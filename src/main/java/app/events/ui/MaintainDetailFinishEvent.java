/*
 * Marks the finish of a maintain-detail screen as a UI event with confirmed and closed flags.
 */
package app.events.ui;

/**
 * A UI event of type {@link UiEvent.UiEventType#UI_MAINTAIN_DETAIL_FINISH}.
 */
public class MaintainDetailFinishEvent extends UiEvent {

    public boolean closed;

    public boolean confirmed;

    /**
     * The arguments come in the order confirmed, then closed, which is the reverse of the field
     * order.
     */
    public MaintainDetailFinishEvent(boolean confirmed, boolean closed) {
        super(UiEventType.UI_MAINTAIN_DETAIL_FINISH);
        this.confirmed = confirmed;
        this.closed = closed;
    }

}
