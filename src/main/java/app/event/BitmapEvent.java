package app.event;

import android.graphics.Bitmap;

/**
 * An event carrying a bitmap.
 */
public class BitmapEvent extends Event {

    public Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        super(EventType.BITMAP);
        this.bitmap = bitmap;
    }

}
