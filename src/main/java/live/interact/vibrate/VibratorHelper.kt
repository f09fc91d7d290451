/*
 * Plays one-shot vibrations picked by a type code. It fetches the system Vibrator lazily and
 * cancels any running vibration before starting the next one. On API 26 and above, duration and
 * amplitude go through VibrationEffect with clamped values; older devices get only the duration.
 * cancel stops the vibrator and drops it, so the next call fetches it again.
 */
package live.interact.vibrate

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorHelper {

	var vibrator: Vibrator? = null

	fun vibrate(context: Context?, type: Int) {
		val intensity: Int
		val duration: Long
		// Type 1 gives 250 ms at amplitude 120, type 2 gives 400 ms at 255, and any other value
		// gives 110 ms at 10.
		when (type) {
			1 -> {
				duration = 250
				intensity = 120
			}
			2 -> {
				duration = 400
				intensity = 255
			}
			else -> {
				duration = 110
				intensity = 10
			}
		}
		if (context == null) {
			return
		}
		vibrate(context, duration, intensity)
	}

	private fun vibrate(context: Context?, duration: Long, intensity: Int) {
		if (context == null) {
			return
		}
		if (vibrator == null) {
			// Fetched once and reused until cancel clears it.
			vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
		}
		stop()
		if (Build.VERSION.SDK_INT >= 26) {
			var newIntensity = intensity;
			// 振幅需限制在 1..255 之间
			if (newIntensity <= 0) {
				newIntensity = 1
			}
			// Duration below 1 becomes 1, and amplitude is clamped to 1..255. For example,
			// intensity 0 becomes 1 and 300 becomes 255.
			vibrator?.vibrate(
				VibrationEffect.createOneShot(
					if (duration <= 0) {
						1
					} else {
						duration
					},
					if (newIntensity <= DEFAULT_AMPLITUDE) {
						newIntensity
					} else {
						DEFAULT_AMPLITUDE
					}
				)
			)
		} else {
			// This overload takes no amplitude, so intensity has no effect below API 26.
			vibrator?.vibrate(duration)
		}
	}

	fun cancel() {
		stop()
		vibrator = null
	}

	private fun stop() {
		vibrator?.cancel()
	}

	companion object {
		private const val DEFAULT_AMPLITUDE = 255
		val maxIntensity: Int
			get() {
				return 2
			}
		val minIntensity: Int
			get() {
				return 0
			}
	}
}
