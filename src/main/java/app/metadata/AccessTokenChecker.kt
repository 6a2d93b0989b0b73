/*
 * Reports whether a non-empty access token is stored in preferences under the ACCESS_TOKEN key.
 */
package app.metadata

import android.app.Activity

import app.prefs.PrefsUtil
import app.text.StringUtils2

object AccessTokenChecker {
    fun hasAccessToken(context: Activity): Boolean {
        return !StringUtils2.isEmpty(PrefsUtil.getString("ACCESS_TOKEN"))
    }
}
