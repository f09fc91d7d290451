/*
 * Drives a gesture indicator for the media stream volume, whose range runs from 0 to the stream's
 * maximum step count. The init block fetches the AudioManager and that maximum synchronously
 * during construction, because the trampoline scheduler runs the work on the calling thread.
 * systemValue reads the current step and setValue writes a new one. The init subscription is
 * disposed when the view leaves its window.
 */
package com.bytedance.android.livesdk.widget.gesture

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import com.bytedance.common.utility.Logger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.common.util.rx.RxTransformers
import live.volume.indicator.IndicatorView

internal class VolumeView(context: Context, attrs: AttributeSet?) : IndicatorView(context, attrs, 0) {

    private val volumeIcons = intArrayOf(
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_00,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_01,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_02,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_03,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_04,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_05,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_06,
        com.bytedance.android.live.ui.R.drawable.garvinia_vol_07
    )

    /**
     * Holds the init subscription so onDetachedFromWindow can dispose it.
     */
    private var volumeDisposable: Disposable
    private lateinit var audioManager: AudioManager

    /**
     * Placeholder maximum until the lookup in init completes.
     */
    private var maxVolume = 255f

    /**
     * audioManager is lateinit and assigned on the constructing thread, so systemValue and setValue
     * throw if that lookup fails; errors are swallowed.
     */
    init {
        // Look up the audio service and its maximum volume before the view is used
        volumeDisposable = Completable.fromCallable {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Replaces the 255 placeholder, so maxValue reports the real step count only once this
            // line has run.
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        }
            .subscribeOn(Schedulers.trampoline())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, RxTransformers.errorConsumer)
    }

    override val iconArray: IntArray
        get() = this.volumeIcons

    override val minValue: Float
        get() = 0f

    override val maxValue: Float
        get() = maxVolume

    /**
     * Read from AudioManager on each access, so it also reflects volume changes made outside this
     * view.
     */
    override val systemValue: Float
        get() = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!this.volumeDisposable.isDisposed) {
            this.volumeDisposable.dispose()
        }
    }

    override fun setValue(newValue: Float) {
        // Volume steps are integers, so the fraction is truncated: 7.9 becomes step 7.
        val targetVolume = newValue.toInt()
        Logger.d(TAG, "setValue, newValue=$targetVolume")
        try {
            // FLAG_REMOVE_SOUND_AND_VIBRATE keeps the change silent, with no feedback sound or
            // vibration.
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        } catch (e: Throwable) {
            Logger.d(TAG, "setValue, fail due to ${e.message}")
        }
        // The display uses the truncated step, so the indicator matches the level actually
        // requested of AudioManager.
        updateDisplay(targetVolume.toFloat())
    }

    companion object {
        private const val TAG = "VolumeView"
    }
}
