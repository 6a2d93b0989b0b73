/*
 * Logs text at error level, replacing null, empty or "null" with a placeholder.
 */
package app.log;

import android.util.Log;

public class Logger {

    public static void log(String output){
        if(output==null||output.equals("null")||output.equals("")){
            output="空日志信息";
        }
        Log.e("调试日志======",output);
    }


}
