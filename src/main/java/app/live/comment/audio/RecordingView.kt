/*
 * Full-screen overlay with three stacked panels (wave, cancel, countdown), where only the panel
 * with alpha 1 is visible. setState shows a panel at once and starts the wave; updateState moves
 * between states 1 recording, 2 countdown and 3 cancel with cross-fades. The countdown Lottie
 * animation plays at most once until setState runs again, and its end reaches finishListener
 * through FinishAnimatorListener. reset stops the wave and countdown and sets state to 0.
 */
package app.live.comment.audio

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.ui.AudioWaveView
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecordingView(context: Context) : FrameLayout(context) {

	val audioWaveLayout: ConstraintLayout
	val cancelLayout: ConstraintLayout
	val countDownLayout: ConstraintLayout
	private val countDownView: LottieAnimationView
	private val audioWaveView: AudioWaveView

	/**
	 * Called when the countdown animation ends.
	 */
	var finishListener: FinishListener? = null

	// 1: 录音中, 2: 倒计时, 3: 取消
	var state = 0
		private set
	/**
	 * Set when the countdown starts and cleared only by setState.
	 */
	private var stopping: Boolean = false

	init {
		LayoutInflater.from(context).inflate(R.layout.garvinia_view_comment_recording, this)
		setBackgroundColor(ResUtil.getColor(R.color.garvinia_audio_comment_black_85))
		audioWaveLayout = findViewById(R.id.audio_wave)
		audioWaveView = audioWaveLayout.findViewById(R.id.audio_wave_view)
		cancelLayout = findViewById(R.id.audio_cancel)
		countDownLayout = findViewById(R.id.audio_count_down)
		countDownView = findViewById(R.id.audio_count_down_view)
		countDownView.addAnimatorListener(FinishAnimatorListener(this))
	}

	fun updateState(mode: Int, animation: Boolean) {
		if (PatchProxy.proxy(arrayOf<Any>(mode, (if (animation) 1 else 0).toByte()), this, changeQuickRedirect, false, 68310).isSupported) {
			return
		}
		// Repeating the current mode does nothing.
		if (mode != state) {
			when (mode) {
				// Returning to recording fades only from cancel, and not once the countdown has
				// begun.
				1 -> if (!stopping && state == 3 && animation) {
					crossFade(audioWaveLayout, cancelLayout)
				}
				// The countdown starts whether or not animation is true; only the fade depends on
				// it.
				2 -> if (state == 1) {
					if (!stopping) {
						stopping = true
						countDownView.playAnimation()
					}
					if (animation) {
						crossFade(countDownLayout, audioWaveLayout)
					}
				} else if (state == 3) {
					if (!stopping) {
						stopping = true
						countDownView.playAnimation()
					}
					if (animation) {
						crossFade(countDownLayout, cancelLayout)
					}
				}
				// Leaving countdown for cancel does not stop the countdown animation.
				3 -> if (state == 1 && animation) {
					crossFade(cancelLayout, audioWaveLayout)
				} else if (state == 2 && animation) {
					crossFade(cancelLayout, countDownLayout)
				}
			}
			// With animation false the state is kept; for example, from state 1, updateState(2,
			// false) starts the countdown but state stays 1.
			if (animation) {
				state = mode
			}
		}
	}

	/**
	 * Source fades out over 150 ms and target fades in from 100 ms to 250 ms, so the two overlap
	 * for 50 ms.
	 */
	private fun crossFade(target: View, source: View) {
		if (PatchProxy.proxy(arrayOf<Any>(target, source), this, changeQuickRedirect, false, 68306).isSupported) {
			return
		}
		val srcAnimator = ObjectAnimator.ofFloat(source, "alpha", 1.0f, 0.0f)
		srcAnimator.duration = 150
		srcAnimator.start()
		val dstAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f)
		dstAnimator.duration = 150
		dstAnimator.startDelay = 100
		dstAnimator.start()
	}

	fun feedWaveData(data: ShortArray) {
		if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 68309).isSupported) {
			return
		}
		audioWaveView.setWaveData(data)
	}

	/**
	 * Mode 3 shows the cancel panel, and any other mode, 2 included, shows the wave panel.
	 */
	fun setState(mode: Int) {
		if (PatchProxy.proxy(arrayOf<Any>(mode), this, changeQuickRedirect, false, 68307).isSupported) {
			return
		}
		stopping = false
		state = mode
		audioWaveView.startWave()
		if (mode == 3) {
			audioWaveLayout.alpha = 0f
			cancelLayout.alpha = 1f
			countDownLayout.alpha = 0f
		} else {
			audioWaveLayout.alpha = 1f
			cancelLayout.alpha = 0f
			countDownLayout.alpha = 0f
		}
	}

	/**
	 * State 0 makes any later updateState count as a change; stopping stays as it was.
	 */
	fun reset() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68308).isSupported) {
			return
		}
		state = 0
		audioWaveView.stopWave()
		countDownView.cancelAnimation()
	}

	interface FinishListener {

		fun onFinish()
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
