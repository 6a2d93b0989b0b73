/*
 * Holds a mutable static key string for video info data.
 */
package media.video;

public class VideoConstants {
    public static String EXTRA_VIDEO_INFO_DATA = "EXTRA_VIDEO_INFO_DATa";
}
