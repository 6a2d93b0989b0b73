package com.app.core.utils.download

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.log.Logger
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one file (the app update) into the app's external "download" folder on a worker
 * thread, reporting (bytes read, total bytes) on the main thread; the last report has
 * progress == total. A failed download is deleted and reported to the failure listener.
 */
class Downloader(private val activity: Activity) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressListener: ((progress: Int, total: Int) -> Unit)? = null
    private var failureListener: (() -> Unit)? = null
    private lateinit var folder: File

    fun init() {
        folder = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "download")
        folder.mkdirs()
    }

    fun setProgressListener(listener: (progress: Int, total: Int) -> Unit) {
        progressListener = listener
    }

    fun setFailureListener(listener: () -> Unit) {
        failureListener = listener
    }

    /** [subFolder] names a folder under the download folder; empty means the folder itself. */
    fun download(url: String, fileName: String, subFolder: String) {
        val target = File(File(folder, subFolder).apply { mkdirs() }, "$fileName.apk")
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                val total = connection.contentLength
                var read = 0
                connection.inputStream.use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            val progress = read
                            mainHandler.post { progressListener?.invoke(progress, if (total > 0) total else progress + 1) }
                        }
                    }
                }
                mainHandler.post { progressListener?.invoke(read, read) }
            } catch (e: Exception) {
                Logger.log("download failed: $url $e")
                target.delete()
                mainHandler.post { failureListener?.invoke() }
            }
        }.start()
    }
}
