/*
 * Turns off Bugly's automatic upgrade check and hotfix, then starts both Bugly and its crash
 * reporting on the application instance with one app key.
 */
package app.crashreport;

import android.content.Context;

import com.ixnotix.dingzang.application.DCApplication;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {
    public static void init(Context context){
        Beta.autoCheckUpgrade = false;
        Beta.enableHotfix = false;
        initBugly("");
    }

    public static void initBugly(String appKey) {
        Bugly.init(DCApplication.Companion.getInstance(), appKey,true);
        CrashReport.initCrashReport(DCApplication.Companion.getInstance(), appKey, true);
    }
}
