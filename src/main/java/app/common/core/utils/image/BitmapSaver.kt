package app.common.core.utils.image

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes pictures to JPEG files and keeps the written bitmaps until release(), which frees them
 * (the screen calls it when it closes).
 */
object BitmapSaver {
    private val saved = mutableListOf<Bitmap>()

    @Throws(IOException::class)
    fun save(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw IOException("cannot write $file")
        }
        synchronized(saved) { saved.add(bitmap) }
    }

    fun release() {
        synchronized(saved) {
            saved.forEach { if (!it.isRecycled) it.recycle() }
            saved.clear()
        }
    }
}
