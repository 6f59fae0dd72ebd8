package app.event;

/**
 * An event of type {@link Event.EventType#RELOGIN}.
 */
public class ReloginEvent extends Event {

    public ReloginEvent() {
        super(EventType.RELOGIN);
    }
}
