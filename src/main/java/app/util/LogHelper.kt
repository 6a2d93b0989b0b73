package app.util

import f.x.a.a_2
import f.x.a.f_2
import f.x.a.h_2

class LogHelper {
    companion object {
        fun enableLogging(enabled: Boolean) {
            // Build the format strategy: no thread info, no method lines, fixed tag
            val config = h_2.a().run {
                c(false)
                b(0)
                d("LOG_TAG")
                // run returns its last expression, so config holds the result of a(), not the
                // receiver.
                a()
            }
            f_2.a(object : a_2(config) {});
        }
    }
}
