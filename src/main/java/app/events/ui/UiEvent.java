/*
 * Defines the base UI event. Each UI event holds one UiEventType, set by its constructor and read
 * through getType. Subclasses add the fields that particular types need.
 */
package app.events.ui;

/**
 * A base UI event.
 */
public class UiEvent {

    /**
     * The field is public and mutable, so getType returns whatever value was assigned last.
     */
    public UiEventType type;

    public UiEvent(UiEventType type) {
        this.type = type;
    }

    public UiEventType getType() {
        return type;
    }

    public enum UiEventType {
        BACK,

        EXIT,

        FROM_BACK,

        FROM_IN,

        UI_MAINTAIN_DETAIL_FINISH,

        UI_MAINTAIN_LIFT,

        UI_USER,

        UI_MEDIA,

        CHANGE_LIFT_LIST,

        CHANGE_DETAIL_LIFT,

        SELECT_DATE,

        SELECT_USER,

        CHANGE_STATUS_BAR,

        SELECT_COMPANY_LIFT,

        BACK_COMPANY_LIFT,

        SCAN_COMPANY
    }

}
