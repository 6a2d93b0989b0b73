package app.common.core.utils.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Reads pictures from local files. */
object BitmapLoader {
    /** The picture at path, or null when the file is missing or not an image. */
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
