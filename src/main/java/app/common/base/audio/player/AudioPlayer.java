package app.common.base.audio.player;

import android.media.MediaPlayer;

/**
 * The one audio player the voice message views share: stopping it stops whatever voice message
 * is playing.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
