/*
 * Keeps session values in memory. load must run before accessToken, versionName or packageName is
 * read, because these lateinit properties throw until they are set.
 */
package app.config

import app.prefs.PrefsUtil
import com.blankj.utilcode.util.AppUtils

object SessionInfo {
    /**
     * 访问凭证
     */
    lateinit var accessToken: String
    var appFlag: String = "1"
    var appFlagTwo: String = "1"
    lateinit var versionName: String
    lateinit var packageName: String

    fun load() {
        accessToken = PrefsUtil.getString("ACCESS_TOKEN")
        versionName = AppUtils.getAppVersionName()
        packageName = AppUtils.getAppPackageName()
    }

}
