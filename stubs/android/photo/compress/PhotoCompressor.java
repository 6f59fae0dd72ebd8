package photo.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the photo.compress library's PhotoCompressor. A small working replacement: the constructor
 * decodes the source photo, scales it down to fit the max width and height (when scale is set), saves it
 * as JPEG to the save path and reports OnSuccess(savePath), or OnError(code, message).
 */
public class PhotoCompressor {
    public PhotoCompressor(Context context, CompressOptions options, CompressListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(options.sourcePath);
        if (bitmap == null) {
            listener.OnError(1, "cannot decode " + options.sourcePath);
            return;
        }
        if (options.scale) {
            float ratio = Math.min((float) options.maxWidth / bitmap.getWidth(), (float) options.maxHeight / bitmap.getHeight());
            if (ratio < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
            }
        }
        try (FileOutputStream out = new FileOutputStream(options.savePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            listener.OnError(2, e.getMessage());
            return;
        }
        listener.OnSuccess(options.savePath);
    }
}
