/*
 * Keeps one recorder per process, reached through getInstance, which holds only the application
 * context, so no screen is kept alive. Set the save path, the limit and the listener before
 * startRecord. stopRecord or cancelRecord ends the take, and both pass through release, which
 * tears down the MediaRecorder and calls the listener's onRelease. After a successful stop, the
 * listener therefore hears onRelease before onSourceChanged.
 */
package app.common.base.util.listener;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;

import java.io.File;

import ui.listener.PlayerEventListener;

/**
 * Records voice messages with MediaRecorder into files under the save path, at most maxDuration
 * seconds each. The listener hears onStart when recording begins, and on stopRecord the file and
 * its length in seconds through onSourceChanged; a cancelled recording is deleted.
 */
public class AudioRecordManager {
    private static AudioRecordManager instance;
    private final Context context;
    /**
     * In seconds. startRecord turns it into milliseconds for MediaRecorder, and stopRecord caps
     * the reported length at it.
     */
    private int maxDuration = 60;
    private String savePath;
    private PlayerEventListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    public void setRecordListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Discards any take still running. Its file is dropped from state but not deleted.
        release();
        // Without a save path, the file goes to the app's cache directory. Its name carries the
        // current time in milliseconds.
        File dir = savePath != null ? new File(savePath) : context.getCacheDir();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setMaxDuration(maxDuration * 1000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            return;
        }
        startTime = System.currentTimeMillis();
        if (listener != null) listener.onStart();
    }

    public void stopRecord() {
        if (recorder == null) return;
        // Measured before stopping. The recorder halts itself at maxDuration while the clock keeps
        // running, so 75 s elapsed with a 60 s limit is reported as 60.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        File recorded = file;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        if (!stopped) {
            if (recorded != null) recorded.delete();
            return;
        }
        if (listener != null) listener.onSourceChanged(Uri.fromFile(recorded), Math.min(seconds, maxDuration));
    }

    public void cancelRecord() {
        File recorded = file;
        release();
        if (recorded != null) recorded.delete();
    }

    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stop right after start throws; the file is then unusable anyway
            }
            recorder.release();
            recorder = null;
            if (listener != null) listener.onRelease();
        }
        file = null;
    }
}
