package app.event;

/**
 * An event with a flag, three numbers and a label.
 */
public class LevelEvent extends Event {

    public boolean enabled;

    public int startHour;

    public int endHour;

    public int level;

    public String label;

    // The second flag is accepted but not stored.
    public LevelEvent(boolean enabled, boolean enabled2, int from, int to, int level, EventType type, String note) {
        super(type);
        this.enabled = enabled;
        startHour = from;
        endHour = to;
        this.level = level;
        label = note;
    }

}
