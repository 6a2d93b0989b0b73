package app.message

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activities registered for the app's SDK callbacks; MainActivity registers itself once the
 * user has agreed to the terms. Held weakly, so a finished activity is not kept alive.
 */
class MessageRegistry private constructor() {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun register(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    companion object {
        private val instance = MessageRegistry()

        @JvmStatic
        fun getInstance(): MessageRegistry = instance
    }
}
