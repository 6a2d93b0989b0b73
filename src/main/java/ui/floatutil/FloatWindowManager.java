/*
 * A singleton that turns pushed float data into text lines. pushData keeps only the newest item in
 * dataQueue, and flushQueue moves it to the front of textList. Both need callback set and
 * isShowing true, otherwise the data is dropped. flushQueue also needs floatView, otherwise the
 * item stays queued.
 */
package ui.floatutil;

import android.view.View;

import com.ixnotix.dingzang.utils.floatutil.StudyFloatUtilData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FloatWindowManager {

    public FloatViewCallback callback;

    public LinkedList<StudyFloatUtilData> dataQueue = new LinkedList<>();

    public boolean isShowing = false;

    public boolean enabled = true;

    public View floatView;

    public List<String> textList = new ArrayList<>();

    public String text = "";

    public long firstTimestamp = 0L;

    public long lastTimestamp = 0L;

    public boolean paused = false;
    public boolean destroyed = false;

    public static FloatWindowManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void pushData(StudyFloatUtilData studyFloatUtilData) {
        if (studyFloatUtilData == null) {
            return;
        }
        if (callback == null || !isShowing) {
            return;
        }
        // Clearing before the push keeps at most one pending item, so only the latest data is
        // flushed.
        if (dataQueue.size() > 0) {
            dataQueue.clear();
        }
        dataQueue.push(studyFloatUtilData);
        flushQueue();
    }

    public final void flushQueue() {
        if (floatView == null || callback == null || !isShowing) {
            return;
        }
        try {
            while (dataQueue.size() >= 1) {
                StudyFloatUtilData data = dataQueue.pop();
                // Each item goes in at index 0 with a leading newline, so textList is ordered
                // newest first.
                textList.add(0,"\n" + data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public static class SingletonHolder {
        public static final FloatWindowManager INSTANCE = new FloatWindowManager();

        public static FloatWindowManager getInstance() {
            return INSTANCE;
        }
    }

    public FloatWindowManager() {
    }
}
