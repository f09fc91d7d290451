/*
 * Runs when the recording countdown ends. It marks the controller as disabled and not recording.
 * If the button is still pressed, the clip is stopped unsent; otherwise it is stopped for sending
 * and the listener is told of the timeout. In both cases the view is reset and hidden, and a
 * timeout toast is shown.
 */
package app.live.comment.audio

import android.view.View
import app.common.util.ToastUtils
import live.comment.input.emoji.AudioCommentListenerImpl
import com.bytedance.android.live.interactivity.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class RecordTimeoutCallback(private val controller: AudioCommentController2) : RecordingView.FinishListener {

	override fun onFinish() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68323).isSupported) {
			return
		}
		controller.isDisabled = true
		controller.isRecording = false
		if (controller.isPressed) {
			controller.recorder?.stopRecordAudio(false, "")
			UIUtils.setViewVisibility(controller.view, View.GONE)
		} else {
			controller.recorder?.stopRecordAudio(true, "")
			UIUtils.setViewVisibility(controller.view, View.GONE)
			(controller.listener as AudioCommentListenerImpl?)?.onRecordTimeout()
		}
		controller.view?.reset()
		UIUtils.setViewVisibility(controller.view, View.GONE)
		ToastUtils.showResToast(R.string.garvinia_audio_comment_record_time_out)
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
