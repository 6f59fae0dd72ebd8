package app.events.ui;

/**
 * A UI event of type {@link UiEvent.UiEventType#CHANGE_DETAIL_LIFT}.
 */
public class ChangeDetailLiftEvent extends UiEvent {

    public int position;

    public ChangeDetailLiftEvent(int position) {
        super(UiEventType.CHANGE_DETAIL_LIFT);
        this.position = position;
    }

}
