/*
 * Keeps a process-wide list of registered activities and finishes those whose runtime class name
 * matches a given string.
 */
package app.activitystack

import android.app.Activity

object ActivityStack {
    var activities: MutableList<Activity> = ArrayList()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishByClassName(activityName: String) {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // javaClass.name is the fully qualified class name, so passing only a simple name such
            // as MainActivity matches nothing.
            if (activity.javaClass.name == activityName) {
                // An activity that is already finishing is only dropped from the list; any other
                // match is asked to finish and stays listed until removeActivity is called for it.
                if (activity.isFinishing) {
                    iterator.remove()
                } else {
                    activity.finish()
                }
            }
        }
    }

}
