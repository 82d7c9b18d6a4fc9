package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Plays (101) or pauses (102) BackgroundMusicPlayer's silent track on the main thread.
 */
public final class KeepAliveHandler extends Handler {
    public final BackgroundMusicPlayer player;

    public KeepAliveHandler(BackgroundMusicPlayer player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        MediaPlayer mediaPlayer = BackgroundMusicPlayer.getMediaPlayer(player);
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (msg.what == 101 && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                player.onPlaybackChanged(true);
            } else if (msg.what == 102 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                player.onPlaybackChanged(false);
            }
        } catch (IllegalStateException e) {
            // Not prepared yet: the next screen-off or completion tries again.
            Logger.error(e, "music keep alive " + msg.what);
        }
    }
}
