/*
 * Forwards one buffer of PCM samples to the widget's recording view, which feeds them into its
 * waveform; the runnable only holds the buffer and does nothing more.
 */
package app.live.comment.audio

import com.bytedance.android.livesdk.interactivity.comment.audio.AudioCommentWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AudioDataRunnable(
	private val widget: AudioCommentWidget,
	private val data: ShortArray
) : Runnable {

	override fun run() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68259).isSupported) {
			return
		}
		AudioCommentWidget.getVoiceRecordingCenter(widget).feedWaveData(data)
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
