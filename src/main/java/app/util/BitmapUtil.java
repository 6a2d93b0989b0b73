/*
 * Turns a bitmap into JPEG bytes of a square image whose side is the shorter of its width and
 * height, optionally recycling the source bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    /**
     * Bitmap裁剪成正方形
     */
    public static byte[] cropToSquareJpeg(Bitmap originalImage, boolean isRecycled) {
        // size, width and height all take the shorter side, so the source rectangle is the
        // top-left square, drawn unscaled. An 800x600 image gives a 600x600 result taken from
        // columns 0 to 599.
        int size = originalImage.getHeight() > originalImage.getWidth() ?
                originalImage.getWidth() : originalImage.getHeight();
        int width = originalImage.getHeight() > originalImage.getWidth() ?
                originalImage.getWidth() : originalImage.getHeight();
        int height = originalImage.getHeight() > originalImage.getWidth() ?
                originalImage.getWidth() : originalImage.getHeight();
        // RGB_565 has no alpha channel, which JPEG cannot store anyway.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(originalImage,
                new Rect(0, 0, width, height),
                new Rect(0, 0, size, size),
                null);
        if (isRecycled) {
            originalImage.recycle();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the maximum. The square bitmap is recycled right after, so only the
        // returned bytes remain.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bitmap.recycle();
        byte[] byteArray = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
        }
        return byteArray;
    }
}
