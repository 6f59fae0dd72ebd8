/*
 * Wraps an activity's request code, result code and returned intent in one event whose type is
 * always ACTIVITY_RESULT.
 */
package app.event;

import android.content.Intent;

/**
 * An event carrying the result of an activity.
 */
public class ActivityResultEvent extends Event {

    public int requestCode;

    public int resultCode;

    public Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        super(EventType.ACTIVITY_RESULT);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
