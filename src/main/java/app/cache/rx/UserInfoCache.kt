package app.cache.rx

import android.content.Context
import com.google.gson.Gson
import com.ixnotix.dingzang.application.DCApplication

/**
 * The signed-in user's details (a UserInfoBean.DataBean under CacheConstants.USER_INFO_CACHE_NAME),
 * kept as JSON in a preferences file of their own, so they outlive the process until clear().
 */
object UserInfoCache {
    private val prefs get() = DCApplication.instance.getSharedPreferences("UserInfoCache", Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        prefs.edit().putString(key, Gson().toJson(value)).apply()
    }

    /** The value stored under key, or null when there is none. */
    fun <T> get(key: String, type: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        return Gson().fromJson(json, type)
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
