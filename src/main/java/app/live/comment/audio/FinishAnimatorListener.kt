/*
 * Tells a RecordingView's finish listener that its countdown animation ended.
 */
package app.live.comment.audio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FinishAnimatorListener(private val owner: RecordingView) : AnimatorListenerAdapter() {

	override fun onAnimationEnd(animation: Animator) {
		if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 68302).isSupported) {
			return
		}
		// Nothing happens when no finish listener is set.
		owner.finishListener?.onFinish()
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
