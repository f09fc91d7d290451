/*
 * When a hide animation ends, puts the widget's recording view back to its resting state. It
 * restores the given width and height, clears any translation, resets the dark background and then
 * hides the view.
 */
package app.live.comment.audio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.comment.audio.AudioCommentWidget
import com.bytedance.common.utility.UIUtils
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HideAnimatorListener(
	x: Float, y: Float, private val widget: AudioCommentWidget,
	private val width: Int, padding: Int,
	private val height: Int, extra: Int
) : AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator) {
		if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 68269).isSupported) {
			return
		}
		val center = AudioCommentWidget.getVoiceRecordingCenter(widget)
		center.layoutParams.height = height
		center.layoutParams.width = width
		center.translationX = 0f
		center.translationY = 0f
		center.setBackgroundColor(ResUtil.getColor(R.color.garvinia_audio_comment_black_85))
		// Hiding comes last, after size, position and background are restored, so the view is
		// already in its default state the next time it is shown.
		UIUtils.setViewVisibility(center, View.GONE)
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
