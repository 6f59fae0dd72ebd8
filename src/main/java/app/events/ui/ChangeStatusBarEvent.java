/*
 * Requests a status bar change as a CHANGE_STATUS_BAR UI event carrying a color string and a
 * visibility flag.
 */
package app.events.ui;

public class ChangeStatusBarEvent extends UiEvent {

    public String color;

    public boolean visible;

    public ChangeStatusBarEvent(String color, boolean visible) {
        super(UiEventType.CHANGE_STATUS_BAR);
        this.color = color;
        this.visible = visible;
    }

}
