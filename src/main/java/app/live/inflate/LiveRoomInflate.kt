/*
 * Registers the LiveViewType.GARVINIA_FRAGMENT_LIVE_ROOM layout with ViewPoolInflate, styled with
 * AwemeMainTheme and tied to LivePlayerActivity. As in the sibling inflaters, the patchable
 * methods (layoutResId, inflate, getView) return a supported PatchProxy result when there is one;
 * otherwise they defer to the base class and write a debug log.
 */
package app.live.inflate

import android.app.Activity
import android.content.Context
import android.view.View
import app.live.layout.LiveViewType
import com.bytedance.android.live.base.LivePlayerActivity
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate2.ViewPoolInflate

public class LiveRoomInflate : ViewPoolInflate() {
	override fun layoutResId(): IntArray {
		val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12800)
		if ((patch.isSupported))
		{
			return patch.result as IntArray
		}
		else 
		{
			// A single resource id, so this pool serves views from only the live-room layout.
			return intArrayOf(LiveViewType.GARVINIA_FRAGMENT_LIVE_ROOM.resId)
		}
	}

	override fun inflate(context: Context, activity: Activity?) {
		val patch = PatchProxy.proxy(arrayOf<Any?>(context, activity), this, changeQuickRedirect, false, 12802)
		if ((patch.isSupported))
		{
			return 
		}
		else 
		{
			super.inflate(context, activity)
			// Logged after a successful super.inflate, under the tag shared with the other
			// inflaters and with the text LiveFragmentRoomInflate.
			Logger.d("LiveFragmentInflate", "LiveFragmentRoomInflate success")
		}
	}

	override fun theme(): Int {
		return R.style.AwemeMainTheme
	}

	/**
	 * theme and activity are plain constants without a patch check, so a patch cannot change them
	 * through PatchProxy.
	 */
	override fun activity(): Class<out Activity?>? {
		return LivePlayerActivity::class.java
	}

	/**
	 * Logs each lookup, then returns the base pool's view.
	 */
	override fun getView(context: Context, index: Int): View {
		val patch = PatchProxy.proxy(arrayOf<Any?>(context, index), this, changeQuickRedirect, false, 12801)
		if ((patch.isSupported))
		{
			return patch.result as View
		}
		else 
		{
			Logger.d("LiveFragmentInflate", "LiveFragmentRoomInflate getView()")
			return super.getView(context, index)
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
