/*
 * Supplies ViewPoolInflate with one layout, live_player_root_layout, and the AwemeMainTheme style
 * for the base class to inflate. inflate defers to the base class and then logs, while a supported
 * patch skips both steps. layoutResId and theme return their constants without a PatchProxy check.
 */
package app.live.inflate

import android.app.Activity
import android.content.Context
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate2.ViewPoolInflate

public class LiveActivityInflate : ViewPoolInflate() {
	override fun layoutResId(): IntArray {
		return intArrayOf(R.layout.live_player_root_layout)
	}

	override fun inflate(context: Context, activity: Activity?) {
		val patch = PatchProxy.proxy(arrayOf<Any?>(context, activity), this, changeQuickRedirect, false, 12793)
		if ((patch.isSupported))
		{
			return 
		}
		else 
		{
			super.inflate(context, activity)
			// The tag is shared with the other inflaters, and the line is written only after
			// super.inflate returns without throwing.
			Logger.d("LiveFragmentInflate", "LiveActivityInflate success")
		}
	}

	override fun theme(): Int {
		return R.style.AwemeMainTheme
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
