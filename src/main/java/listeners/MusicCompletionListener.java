/*
 * Loops the menu music: when the track ends, the player rewinds to the start and plays again.
 */
package listeners;

import android.media.MediaPlayer;

/**
 * Starts the menu music again from the beginning when it ends.
 */
public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
    }
}
