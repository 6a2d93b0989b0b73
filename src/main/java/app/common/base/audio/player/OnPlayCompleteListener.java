package app.common.base.audio.player;

import android.net.Uri;

/** Told when the audio at uri has played to its end. */
public interface OnPlayCompleteListener {
    void onComplete(Uri uri);
}
