package app.util

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class LogHelper {
    companion object {
        fun enableLogging(enabled: Boolean) {
            // Build the format strategy: no thread info, no method lines, fixed tag
            val config = PrettyFormatStrategy.newBuilder().run {
                showThreadInfo(false)
                methodCount(0)
                tag("LOG_TAG")
                // run returns its last expression, so config holds the result of build(), not the
                // receiver.
                build()
            }
            Logger.clearLogAdapters()
            if (enabled) {
                Logger.addLogAdapter(object : AndroidLogAdapter(config) {});
            }
        }
    }
}
