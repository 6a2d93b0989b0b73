/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it pauses, relaunches
 * the app's launch activity in a cleared task and toasts from a helper looper thread. It then
 * gathers package and Build fields, writes them with the stack trace to a log file, chains to the
 * previous handler and kills the process. Callers obtain the shared instance through
 * InstanceHolder and then call init once.
 */
package app.crash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.widget.Toast
import com.ixnotix.dingzang.application.DCApplication
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * init must run before any crash: mContext is lateinit, and reading it
 * earlier throws.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    companion object InstanceHolder {
        private var instance: CrashHandler? = null

        /**
         * Creates the shared instance on the first call, re-checking inside the lock so that two
         * racing first calls keep only one.
         */
        fun getInstance(): CrashHandler? {
            if (peekInstance() == null) {
                synchronized(
                    CrashHandler::class.java
                ) { if (peekInstance() == null) synchronized(CrashHandler::class.java) { setInstance(CrashHandler()) } }
            }
            return peekInstance()
        }

        fun peekInstance(): CrashHandler? {
            return instance
        }

        /**
         * Passing null clears the instance, so the next getInstance builds a new one.
         */
        fun setInstance(crashHandler: CrashHandler?) {
            instance = crashHandler
        }
    }

    fun init(context: Context) {
        this.mContext = context
        // The previous default handler is captured before being replaced, so uncaughtException can
        // still chain to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        try {
            // Waits 500 ms on the crashing thread before restarting; an interrupt is only printed,
            // and the handling continues.
            Thread.sleep(500)
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        }
        val intent = mContext.packageManager?.getLaunchIntentForPackage(mContext.packageName)
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so the relaunch starts on a fresh
        // activity stack.
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mContext.startActivity(intent)
        // handleException always returns false, so the saved previous handler runs whenever one
        // exists, before the process is killed.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler!!.uncaughtException(thread, e)
        }
        Process.killProcess(Process.myPid())
    }

    internal class CrashToastThread : Thread() {
        override fun run() {
            // A Toast needs a Looper on its thread; loop() then keeps this thread alive so the
            // toast can display.
            Looper.prepare()
            Toast.makeText(DCApplication.instance, "程序发生未知异常，将重启。", Toast.LENGTH_SHORT).show()
            Looper.loop()
        }
    }

    /**
     * For a null throwable nothing is toasted or logged. Both paths return false.
     */
    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        val toastThread = CrashToastThread()
        toastThread.start()
        collectDeviceInfo()
        saveCrashLog(ex)
        return false
    }

    private fun collectDeviceInfo() {
        val pm = mContext.packageManager
        try {
            val pi = pm?.getPackageInfo(mContext.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                // An empty or missing versionName is stored as the text "null".
                val versionName = if (TextUtils.isEmpty(pi.versionName)) "null" else pi.versionName
                val versionCode = pi.versionCode.toString() + ""
                deviceInfo["versionName"] = versionName!!
                deviceInfo["versionCode"] = versionCode
            }
            // Reflects over Build's public fields; field[null] reads the static value. A field
            // that fails to read is printed and skipped, so the rest are still collected.
            val fields = Build::class.java.fields
            if (fields != null && fields.isNotEmpty()) {
                for (field in fields) {
                    field.isAccessible = true
                    try {
                        deviceInfo[field.name] = field[null].toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun saveCrashLog(e: Throwable) {
        val sb = StringBuilder()
        // Writes one key=value line per entry ahead of the trace; HashMap order is unspecified.
        for ((key, value) in deviceInfo) {
            sb.append(key).append("=").append(value).append("\n")
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        // The direct cause's trace is appended after the main trace.
        val cause = e.cause
        if (cause != null) {
            cause.printStackTrace(printWriter)
        }
        printWriter.close()
        val result = writer.toString()
        sb.append(result)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        // The name combines the formatted second with the epoch milliseconds, so two crashes in
        // the same second get different files.
        val fileName = "crash" + time + "_" + System.currentTimeMillis() + ".log"
        // The log is written only when external storage is mounted; otherwise nothing is saved.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val dir = "${DCApplication.instance.getExternalFilesDir("dingcang")}/crash/"
            FileIOUtils.writeFileFromString(dir + fileName, sb.toString())
        }
    }

    /**
     * Kept across crashes; repeated keys are overwritten rather than duplicated.
     */
    private val deviceInfo: HashMap<String, String> = HashMap()
    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    lateinit var mContext: Context
}
