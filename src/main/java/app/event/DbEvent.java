/*
 * Reports a database outcome as an event fixed to type DB, holding a success flag, a count and a
 * path.
 */
package app.event;

/**
 * An event of type {@link Event.EventType#DB}.
 */
public class DbEvent extends Event {

    public boolean success;

    public int count;

    public String path;

    public DbEvent(boolean success, int count, String path) {
        super(EventType.DB);
        this.success = success;
        this.count = count;
        this.path = path;
    }

}
