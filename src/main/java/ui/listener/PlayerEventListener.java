/*
 * A callback contract for player events: start, pause, stop, release, a source change with its
 * index, progress, preparation, completion and a change of speed.
 */
package ui.listener;

import android.net.Uri;

public interface PlayerEventListener {

    public void onStart();

    public void onPause();

    public void onStop();

    public void onRelease();

    public void onSourceChanged(Uri sourceUri,int sourceIndex);

    public void onProgress(int progress);

    public void onPrepared();

    public void onComplete();

    public void onSpeedChanged(float curSpeed);
}
