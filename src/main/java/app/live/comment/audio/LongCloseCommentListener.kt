/*
 * Handles a long press by showing the same toast as the click listener, built from a formatted
 * string with the audience-link text inserted. It always reports the press as handled.
 */
package app.live.comment.audio

import android.view.View
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class LongCloseCommentListener : View.OnLongClickListener {

	override fun onLongClick(v: View?): Boolean {
		// If the patch hook handles the call, its result is returned as the Boolean.
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 68248)
		if (result.isSupported) {
			return result.result as Boolean
		}
		ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_audio_comment_close_with_case, ResUtil.getString(R.string.garvinia_audio_comment_audience_link)))
		// Returning true consumes the long press, so a normal click does not also fire for it.
		return true
	}
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
		val instance = LongCloseCommentListener()
	}
}
