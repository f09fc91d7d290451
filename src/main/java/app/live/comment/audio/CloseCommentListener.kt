/*
 * On click, shows a toast whose formatted text has the audience-link string inserted into it; one
 * shared instance serves all views.
 */
package app.live.comment.audio

import android.view.View
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseCommentListener : View.OnClickListener {

	override fun onClick(v: View?) {
		if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 68247).isSupported) {
			return
		}
		ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_audio_comment_close_with_case, ResUtil.getString(R.string.garvinia_audio_comment_audience_link)))
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
		/**
		 * Stateless, so one instance can be attached to many views.
		 */
		val instance = CloseCommentListener()
	}
}
