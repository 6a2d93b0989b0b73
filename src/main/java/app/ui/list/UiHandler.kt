/*
 * A plain Handler subclass whose no-argument constructor binds it to the creating thread's Looper.
 */
package app.ui.list

import android.os.Handler

class UiHandler : Handler()
