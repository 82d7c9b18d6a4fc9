/*
 * Builds a MediaPlayer for a Service on a bundled raw audio resource, requests audio focus, sets a
 * partial wake lock and prepares the player asynchronously. Starting and stopping are delegated to
 * KeepAliveHandler: keepAlive() sends it message 101 and updateKeepAlive(false) sends 102. The
 * completion listener calls keepAlive() again, so each finished play requests another one while
 * the checks in keepAlive() still pass. keepAlive() reads powerManager, packageName and handler,
 * so it depends on the constructor having set them.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;

import com.valtaza.mobile.library.R;

import java.io.IOException;

/**
 * @Desc 后台音乐播放器
 */
public class BackgroundMusicPlayer {
    public AudioManager audioManager;
    public PowerManager powerManager;
    public MediaPlayer mediaPlayer;
    public String packageName;
    public KeepAliveHandler handler;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public BackgroundMusicPlayer(Service service, boolean focus) {
        try {
            // 请求音频焦点
            this.focusListener = new AudioFocusListener(this, this);
            audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Focus is requested before the player exists, and only when the AUDIO_SERVICE
                // lookup returned a manager.
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            AssetFileDescriptor mediaFile = service.getResources().openRawResourceFd(R.raw.dead_heard);
            mediaPlayer = new MediaPlayer();
            // 音轨ID
            int audioSession = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (audioManager != null) {
                    audioSession = audioManager.generateAudioSessionId();
                    // generateAudioSessionId() can return a negative error code
                    // (AudioManager.ERROR is -1), so this clamps it to 0.
                    audioSession = Math.max(audioSession, 0);
                }
                // Huawei devices get attributes with accessibility usage; every other device gets
                // default attributes.
                if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                    mediaPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                                    .build());
                } else {
                    mediaPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .build());
                }
            }
            mediaPlayer.setAudioSessionId(audioSession);
            // The player holds a partial CPU wake lock while it plays, which needs the WAKE_LOCK
            // permission.
            mediaPlayer.setWakeMode(service.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setDataSource(
                    mediaFile.getFileDescriptor(),
                    mediaFile.getStartOffset(),
                    mediaFile.getDeclaredLength());
            mediaPlayer.setVolume(1f, 1f);
            // Each completed play goes back through keepAlive(), which decides again whether to
            // send message 101.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> keepAlive());
            powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            packageName = service.getPackageName();
            // The handler is created after powerManager and packageName because the keepAlive()
            // call just below reads all three.
            handler = new KeepAliveHandler(this);
            mediaPlayer.prepareAsync();
            // With the screen already off at construction, keep-alive is requested at once;
            // otherwise it waits for a later keepAlive() or updateKeepAlive(true).
            if (!powerManager.isScreenOn()) {
                keepAlive();
            }
        } catch (IOException e) {
            // Only IOException is caught here, and every field assigned after the failing call
            // stays null.
            Logger.error("创建音乐播放器失败:%s", e.getMessage());
        }
    }

    public static MediaPlayer getMediaPlayer(BackgroundMusicPlayer player) {
        return player.mediaPlayer;
    }

    public static AudioManager getAudioManager(BackgroundMusicPlayer player) {
        return player.audioManager;
    }

    public void onPlaybackChanged(boolean shouldBeActuallyPlaying) {

    }

    /**
     * 音乐保活
     */
    public void keepAlive() {
        // The ROM check runs first and ends the call before any other check.
        if (RomUtils.isKeepAliveBlocked()) {
            return;
        }
        try {
            // From API 24, an app already exempt from battery optimization, or a missing
            // PowerManager, returns early; any exception from the check falls through to the
            // config test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (powerManager == null || powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    return;
                }
            }
        } catch (Exception ex) {

        }
        // Message 101 is sent only when the config's music keep-alive value is exactly 1.
        if (ConfigCache.getConfigData().getBaseConfig().getMusicKeepLive() == 1) {
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * 更新音乐保活
     *
     * @param value true开启
     */
    public void updateKeepAlive(boolean value) {
        if (value) {
            keepAlive();
        } else {
            // Turning keep-alive off sends 102 directly, without the ROM, battery or config checks
            // that keepAlive() applies.
            handler.sendEmptyMessage(102);
        }
    }
}
