/*
 * Renders a view to a bitmap, writes it as a JPEG under the app's external "dingcang/share"
 * directory, inserts it into the media store and returns its path. lastImagePath holds the result
 * on every path: it is emptied on a write failure and left unchanged when storage is not mounted.
 */
package app.util

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import app.log.Logger
import com.ixnotix.dingzang.application.DCApplication
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageSaver {
    var lastImagePath = ""
    private fun captureView(v: View): Bitmap? {
        // The copy is taken before the cache is disabled, because disabling it discards the cached
        // bitmap. Returns null when the view produces no cache.
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache(true)
        val mCallBitmap = v.drawingCache
        if (mCallBitmap != null) {
            val bobmap = Bitmap.createBitmap(mCallBitmap)
            v.isDrawingCacheEnabled = false
            return bobmap
        }
        return null
    }

    fun saveToGallery(linPosterImg: LinearLayout): String {
        val imgPath = DCApplication.instance.getExternalFilesDir("dingcang").toString() + "/share/"
        // Returns the previous lastImagePath here, which may be an earlier save's path rather than
        // an empty string.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.showShort("请至权限中心打开应用权限")
            return lastImagePath
        }
        val file = File(imgPath)
        if (!file.exists()) {
            // mkdir creates only the last directory level, and its result is ignored.
            file.mkdir()
        }
        //保存好之后的图片名称
        val fileNameStr = System.currentTimeMillis().toString() + ".jpg"
        // Named by the current millisecond, so two saves in the same millisecond would use the
        // same file.
        val mFile = File(file, fileNameStr)
        // Set before the write; cleared, and the file removed, when the write below fails.
        lastImagePath = imgPath + fileNameStr
        Logger.log("posterImgLocalPath---$lastImagePath")
        try {
            FileOutputStream(mFile).use { fileOutputStream ->
                //callBitmap是通过一个view转换化成bobmap对象
                val callBitmap = captureView(linPosterImg) ?: throw IOException("view capture failed")
                callBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            mFile.delete()
            lastImagePath = ""
            ToastUtils.showShort("图片保存失败！")
            return lastImagePath
        } catch (e: IOException) {
            e.printStackTrace()
            mFile.delete()
            lastImagePath = ""
            ToastUtils.showShort("图片保存失败！")
            return lastImagePath
        }
        try {
            // A failure here is only printed; the success toast and the returned path still
            // follow.
            MediaStore.Images.Media.insertImage(
                DCApplication.instance.contentResolver, mFile.absolutePath,
                fileNameStr, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        ToastUtils.showShort("图片保存成功！")
        DCApplication.instance.sendBroadcast(
            Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.fromFile(mFile)
            )
        )
        return lastImagePath
    }
}
