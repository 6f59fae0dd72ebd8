/*
 * Helpers for turning media picked through an Intent into file paths, for building file URIs, and
 * for loading, resizing, joining and saving bitmaps. Path lookups branch on API level and on the
 * provider authority of the returned URI, and each successful branch ends in getDataColumn, which
 * reads the DATA column of the first matching row. The bitmap helpers stand alone, except that
 * concatBitmapsVertically uses scaleBitmap to match widths.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtil {
    /**
     * 根据系统版本获取文件的uri
     *
     * @return 文件的uri
     */
    public static Uri getFileUri(Context context, String imagePath) {
        File file = new File(imagePath);
        Uri uri;
        // Below API 24 a plain file URI is returned; from 24 on the URI comes from a FileProvider
        // whose authority is the package name plus ".fileprovider", and getUriForFile throws if no
        // provider with that authority is registered.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return uri;
    }

    /**
     * 4.4以下 获取文件路径
     */
    public static String getPathFromIntentLegacy(Intent data, Context context) {
        // Queries the picked URI itself with no selection; null comes back when there is no cursor
        // or no row.
        String selectedImagePath = getDataColumn(data.getData(), null, context);
        return selectedImagePath;
    }

    /**
     * 4.4以上 获取文件路径
     **/
    @TargetApi(19)
    public static String getPathFromDocumentUri(Intent data, Context context) {

        Uri uri = data.getData();
        String filePath = null;
        Log.d("uri=intent.getData :", uri + "");
        if (DocumentsContract.isDocumentUri(context, uri)) {
            /** 如果是document类型的 uri, 则通过document id来进行处理 **/
            String documentId2 = DocumentsContract.getDocumentId(uri);
            Log.d("getDocumentId(uri) :", documentId2 + "");
            Log.d("uri.getAuthority() :", uri.getAuthority() + "");
            // Media document ids look like "image:42"; the part after the colon becomes the
            // selection "_id=42" on the external images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = documentId2.split(":")[1];
                String selsetion = MediaStore.Images.Media._ID + "=" + id;
                filePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selsetion, context);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are expected to be numeric and are appended to the
                    // public downloads URI; a non-numeric id is logged and the path stays null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId2));
                    filePath = getDataColumn(contentUri, null, context);
                } catch (NumberFormatException e) {
                    Log.d("getDocumentId(uri) :", "not a numeric id: " + documentId2);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(uri, null, context);
        }
        return filePath;
    }


    public static boolean saveBitmap(String img, Bitmap bitmap) {
        File file = new File(img);
        // Any existing file is deleted first so the new PNG replaces it; PNG is lossless, so the
        // quality value 100 has no effect. False is returned if the file cannot be opened or
        // written.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Log.i("ImageUtil", "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i("ImageUtil", "保存时文件不存在");
            return false;
        } catch (IOException e) {
            Log.i("ImageUtil", "保存时读写异常");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 根据给定的宽和高进行拉伸
     *
     * @param origin    原图
     * @param newWidth  新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        // 记录拉伸后的新wh
        float width = (float) newWidth / origin.getWidth();
        // Scale factors are target over source per axis, e.g. 200x100 to 100x100 gives 0.5 and
        // 1.0; they need not match, so the aspect ratio can change.
        float height = (float) newHeight / origin.getHeight();

        // 2.定义矩阵对象
        Matrix matrix = new Matrix();
        // 3.缩放原图
        matrix.postScale(width, height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newBM;
    }

    /**
     * 返回根据配置过后的 采样的图片
     */
    public static Bitmap decodeSampledBitmap(String img, float maxWidth, float maxHeight) {

        Bitmap bitmapScale = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 不为该 Bitmap 分配内存空间，而是只记录一些该 Bitmap 的一些信息
        options.inJustDecodeBounds = true;
        // 造成的影响：在解码后，系统不会真正的为该 Bitmap 分配内存空间，而是返回一个 null，但是会把一些该 Bitmap 的属性信息写入一个 Options 中
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // This first pass only fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(img, options);
        // 真正加载图片
        options.inJustDecodeBounds = false;
        // 记录原图片的宽高
        float imageW = options.outWidth;
        float imageH = options.outHeight;
        // 计算宽和高的缩放比,两者哪一个最大就把图片按照缩小多少倍
        int ratio = 1;
        // The ratio follows the longer side, and a square image takes the height branch. For
        // 4000x3000 with maxWidth 1000 the ratio is 4; the cast truncates, so 2500 wide gives 2.
        if (imageW > imageH && imageW > maxWidth) {
            ratio = (int) (imageW / maxWidth);
        } else if (imageW <= imageH && imageH > maxHeight) {
            ratio = (int) (options.outHeight / maxHeight);
        }
        ratio = ratio <= 0 ? 1 : ratio;
        // The decoder rounds inSampleSize down to a power of two, so a ratio of 3 decodes at half
        // size and the result can stay larger than the maximum.
        options.inSampleSize = ratio;

        // 设定缩小的比例，options.inSampleSize = 4 图片就会是原尺寸的 1 / 4

        bitmapScale = BitmapFactory.decodeFile(img, options);
        return bitmapScale;
    }

    public static Bitmap concatBitmapsVertically(Bitmap bitmap1, Bitmap bitmap2) {
        int width = bitmap1.getWidth();
        int height = 0;
        if (bitmap2.getWidth() != width) {
            // bitmap2 is rescaled to bitmap1's width while keeping its aspect ratio, e.g. width
            // 600 and a 300x200 bitmap2 gives height 400. The output is bitmap1's height plus a
            // 20-pixel black band plus that height.
            height = (bitmap2.getHeight() * width) / bitmap2.getWidth();
            Bitmap newBmp = Bitmap.createBitmap(width, bitmap1.getHeight() + height + 20, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#000000"));
            Canvas canvas = new Canvas(newBmp);
            Bitmap scaleBm = scaleBitmap(bitmap2, width, height);
            canvas.drawBitmap(bitmap1, 0, 0, null);
            Rect rect = new Rect(0, bitmap1.getHeight(), width, bitmap1.getHeight() + 20);
            canvas.drawRect(rect, paint);
            canvas.drawBitmap(scaleBm, 0, bitmap1.getHeight() + 20, null);
            return newBmp;
        } else {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#000000"));
            Bitmap newBmp = Bitmap.createBitmap(width, bitmap1.getHeight() + bitmap2.getHeight() + 20, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBmp);
            canvas.drawBitmap(bitmap1, 0, 0, null);
            Rect rect = new Rect(0, bitmap1.getHeight(), width, bitmap1.getHeight() + 20);
            canvas.drawRect(rect, paint);
            canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight() + 20, null);
            return newBmp;
        }

    }

    /**
     * 根据系统版本(是否高于android4.4)获取文件路径
     */
    public static String getPathFromIntent(final Intent data, Context context) {
        // Only API levels above 19 use the document path; level 19 itself still takes the legacy
        // query.
        if (Build.VERSION.SDK_INT > 19)
            return MediaUtil.getPathFromDocumentUri(data, context);
        return getPathFromIntentLegacy(data, context);
    }

    public static String getDataColumn(Uri uri, String selection, Context context) {
        Cursor cursor = null;
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // All columns are queried and DATA is read from the first row only; the cursor is closed
        // before returning.
        cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 获取视频缩略图
     *
     * @param videoPath   视频路径
     * @param thumbWidth  出图大小
     * @param thumbHeight 出图大小
     * @param kind        MediaStore.Video.Thumbnails.MICRO_KIND
     * @return Bitmap
     */
    public static Bitmap getVideoThumbnail(String videoPath, int thumbWidth, int thumbHeight, int kind) {
        Bitmap bitmap = null;
        // A null from createVideoThumbnail is passed straight back; otherwise extractThumbnail
        // centre-crops to the requested size and recycles the intermediate bitmap.
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbWidth, thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
