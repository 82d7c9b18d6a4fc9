/*
 * Runs a timed audio cleaning session: a looping sound plays through either the earpiece or the
 * loudspeaker, while a frame animation, falling particles and a 20-second countdown run on screen.
 * initData reads the mode and creates the player, initView starts the visuals, and initListener
 * wires the pause button and player callbacks, then starts playback. When the countdown ends
 * normally, it releases resources, launches the finish screen, stores a timestamp and closes the
 * host activity. A player error closes the activity at once with a toast. releaseResources is the
 * teardown shared by the error handler, the countdown end and onStop.
 */
package com.valtaza.mobile.dusting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.byteww.llqql.R
import com.valtaza.common.widget.falling.FallingView
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseFragment
import unnamed.FallingParticle
import unnamed.Logger
import unnamed.PrefsStore
import unnamed.ToastUtil

class DustingFragment : BaseFragment() {

    private lateinit var tvTime: TextView

    private var mediaPlayer: MediaPlayer? = null

    private var prepared = false
    private var startWhenPrepared = false

    private lateinit var audioManager: AudioManager

    /**
     * True when the "INTENT_IS_HEADPHONE_MODE" argument is set; it picks the audio route, the
     * stream, the description text and requestCode.
     */
    private var headphoneMode = false
    private var requestCode = 0
    /**
     * Stays true until the player has started without throwing; onStop releases resources only
     * once this has become false.
     */
    private var isPaused = true

    override fun onClick(view: View) {
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun isUseEventBus(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.fragment_dusting
    }

    override fun initData() {
        // Missing arguments mean loudspeaker mode.
        headphoneMode = if (arguments != null){
            requireArguments().getBoolean("INTENT_IS_HEADPHONE_MODE")
        } else false
        // 3402 in headphone mode and 3401 otherwise; the value is only passed on to
        // BWFinishActivity.start.
        requestCode = if (headphoneMode) {
            3402
        } else 3401
        requireView().findViewById<TextView>(R.id.tv_dusting_desc).text = if (headphoneMode) {
            "正在为手机听筒除尘..."
        } else {
            "正在为手机扬声器除尘..."
        }

        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mediaPlayer = MediaPlayer.create(context, com.sofo.ttclean.R.raw.audio_dusting)
        // Looping keeps the sound going for the whole session, so only the countdown decides when
        // it ends.
        mediaPlayer?.isLooping = true
    }

    override fun initView() {
        tvTime = requireView().findViewById(R.id.tv_dusting_time)
        (requireView().findViewById<ImageView>(R.id.iv_dusting_anim).drawable as AnimationDrawable).start()
        // Builds one particle template and spawns 15 copies into the falling view; the speed,
        // scale and swing values go to the builder as they stand.
        val builder = FallingParticle.Builder(resources.getDrawable(com.sofo.ttclean.R.drawable.ic_dusting_drop))
        builder.setSpeed(8, true)
        builder.setScale(15, 15, true)
        builder.setSwing(10, true, true)
        builder.setReverse(true)
        val particle = builder.build()
        requireView().findViewById<FallingView>(R.id.flv_dusting).spawnParticles(particle, 15)
    }

    override fun initListener() {
        // Toggles on whether the player is playing. Pausing stops the player, countdown, particles
        // and frame animation. Resuming prepares and restarts the player and resumes the countdown
        // where it stopped.
        requireView().findViewById<Button>(R.id.btn_dusting_pause).setOnClickListener {
            if (mediaPlayer?.isPlaying == true) {
                requireView().findViewById<Button>(R.id.btn_dusting_pause).text =
                    "▶ 继续"
                mediaPlayer?.stop()
                numAnim.pause()
                requireView().findViewById<FallingView>(R.id.flv_dusting).stopFalling()
                (requireView().findViewById<ImageView>(R.id.iv_dusting_anim).drawable as AnimationDrawable).stop()
            } else {
                requireView().findViewById<Button>(R.id.btn_dusting_pause).text = "█ 暂停"
                // a stopped player has to be prepared again before it can start
                mediaPlayer?.prepare()
                mediaPlayer?.start()
                numAnim.resume()
                requireView().findViewById<FallingView>(R.id.flv_dusting).startFalling()
                (requireView().findViewById<ImageView>(R.id.iv_dusting_anim).drawable as AnimationDrawable).start()
            }
        }

        // Sets prepared and, if initListener already asked for playback, starts it; the listener
        // removes itself, so this runs at most once.
        mediaPlayer?.setOnPreparedListener {
            prepared = true
            if (startWhenPrepared) startPlayback()
            mediaPlayer?.setOnPreparedListener(null)
        }

        // Returning true marks the error as handled, so no completion callback follows; the page
        // releases everything and closes.
        mediaPlayer?.setOnErrorListener { _, what, extra ->
            Logger.error("dusting play error ---> what : $what   extra : $extra")
            ToastUtil.show("除尘失败，请稍后再试！")
            releaseResources()
            activity?.finish()
            true
        }

        // Starts right away if the player already reported prepared; otherwise the prepared
        // listener calls startPlayback.
        if (prepared) startPlayback() else startWhenPrepared = true
    }

    private fun startPlayback() {
        val maxVolume: Int
        val nowVolume : Int
        // Earpiece mode turns the speakerphone off and uses communication mode with the voice-call
        // stream. Loudspeaker mode turns the speakerphone on and uses normal mode with the music
        // stream. The volume check reads whichever stream was chosen.
        if (headphoneMode) {
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        } else {
            audioManager.isSpeakerphoneOn = true //使用扬声器播放
            audioManager.mode = AudioManager.MODE_NORMAL
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        // This is only a hint toast; the volume itself is never changed.
        if (nowVolume < maxVolume) {
            ToastUtil.show("音量调至最大效果更好")
        }
        try {
            mediaPlayer?.start()
            isPaused = false
        } catch (e: Exception) {
            mediaPlayer?.release()
            Logger.error("dusting play error ---> exception : ${e.message}")
            ToastUtil.show("除尘失败，请稍后再试！")
        }
        startNumAnim()
    }

    private lateinit var numAnim: ValueAnimator
    private fun startNumAnim() {
        // Counts from 20 to 0 over 20 seconds with a linear interpolator, so the label drops about
        // one per second. At 5000 ms the fraction is 0.25, the value is 20 - 20 × 0.25 = 15, and
        // the label shows "15s".
        numAnim = ValueAnimator.ofInt(20, 0)
        numAnim.setDuration(20000L)
        numAnim.addUpdateListener{
            tvTime.text = (it.animatedValue as Int).toString() + "s"
        }
        numAnim.addListener(object : AnimatorListenerAdapter() {
            // Besides a normal finish, ValueAnimator also calls onAnimationEnd after cancel(), so
            // a cancelled countdown closes the page without the finish screen.
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    activity?.finish()
                    return
                }
                // Resources are released before the finish screen opens, and the activity closes
                // last. The context is cast to BaseActivity, so the host must be one.
                releaseResources()
                reloadPage()
                BWFinishActivity.start(
                    context as BaseActivity,
                    3400,
                    requestCode,
                    transactionType,
                    "100%",
                    "",
                    "干净",
                    "已清理",
                    "已清理",
                    "定期清理更干净"
                )
                // Stores the current time under "last_use_time_dusting" in the
                // "byteww_llqql_delay_time" store.
                PrefsStore.get("byteww_llqql_delay_time").putLong(
                    "last_use_time_dusting",
                    System.currentTimeMillis()
                )
                activity?.finish()
            }
        })
        numAnim.setInterpolator(LinearInterpolator())
        numAnim.start()
    }

    /**
     * Resets the audio mode only in headphone mode, then stops and releases the player, falling
     * back to release alone if stop throws. It then stops the frame animation and particles
     * through view?, so a missing view is skipped. Cancelling a running countdown leads to its
     * cancelled path, which finishes the activity.
     */
    fun releaseResources() {
        try {
            mediaPlayer?.let {
                if (headphoneMode) {
                    audioManager.mode = AudioManager.MODE_NORMAL
                }
                it.stop()
                it.release()
            }
        } catch (e: Exception) {
            mediaPlayer?.release()
        }
        (view?.findViewById<ImageView>(R.id.iv_dusting_anim)?.drawable as AnimationDrawable?)?.let {
            if(it.isRunning) it.stop()
        }
        view?.findViewById<FallingView>(R.id.flv_dusting)?.stopFalling()
        if (::numAnim.isInitialized && numAnim.isRunning) numAnim.cancel()
    }

    private fun reloadPage() {
        // Reports this business to BWFinishActivity under the 3400 code and the fragment's
        // transactionType.
        BWFinishActivity.reload(3400, transactionType, Business.PHONE_DUSTING)
    }

    /**
     * Teardown here depends on isPaused; the frame animation is stopped in either case.
     */
    override fun onStop() {
        super.onStop()
        if (!isPaused) releaseResources()
        (requireView().findViewById<ImageView>(R.id.iv_dusting_anim).drawable as AnimationDrawable?)?.let {
            if(it.isRunning) it.stop()
        }
    }

    /**
     * Returns null when no player exists.
     */
    fun isPlaying(): Boolean? {
        return mediaPlayer?.isPlaying
    }


}
