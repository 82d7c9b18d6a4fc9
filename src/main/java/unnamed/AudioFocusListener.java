package unnamed;

import android.media.AudioManager;

/**
 * The silent track gives way while another app holds the audio focus, and resumes when the
 * focus comes back.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final BackgroundMusicPlayer owner;
    public final BackgroundMusicPlayer player;

    public AudioFocusListener(BackgroundMusicPlayer owner, BackgroundMusicPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            player.updateKeepAlive(true);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            player.updateKeepAlive(false);
        }
    }
}
