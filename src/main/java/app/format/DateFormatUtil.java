/*
 * Formats a millisecond timestamp with a caller-supplied SimpleDateFormat pattern, building a new
 * formatter for each call.
 */
package app.format;

import java.text.SimpleDateFormat;

/**
 * 日期格式化工具
 */
public class DateFormatUtil {

    public static String formatDate(long time,String type){
        SimpleDateFormat format = new SimpleDateFormat(type);
         return format.format(time);
    }
}
