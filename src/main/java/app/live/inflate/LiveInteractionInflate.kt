/*
 * Gives ViewPoolInflate a single layout, the resId of
 * LiveViewType.GARVINIA_FRAGMENT_PORTRAIT_INTERACTION, to inflate with AwemeMainTheme for
 * LivePlayerActivity. inflate and getView both hand off to the base class and add a debug log.
 * layoutResId, inflate and getView each check PatchProxy first and return the patch result when it
 * is supported, while theme and activity do not.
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

public class LiveInteractionInflate : ViewPoolInflate() {
	override fun layoutResId(): IntArray {
		val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12794)
		if ((patch.isSupported))
		{
			return patch.result as IntArray
		}
		else 
		{
			// A one-element array, so this pool holds a single layout.
			return intArrayOf(LiveViewType.GARVINIA_FRAGMENT_PORTRAIT_INTERACTION.resId)
		}
	}

	override fun inflate(context: Context, activity: Activity?) {
		val patch = PatchProxy.proxy(arrayOf<Any?>(context, activity), this, changeQuickRedirect, false, 12796)
		if ((patch.isSupported))
		{
			return 
		}
		else 
		{
			super.inflate(context, activity)
			// The message names LiveFragmentInteractionInflate rather than this class, so search
			// the logs for that text.
			Logger.d("LiveFragmentInflate", "LiveFragmentInteractionInflate success")
		}
	}

	override fun theme(): Int {
		return R.style.AwemeMainTheme
	}

	/**
	 * Ties the pooled views to LivePlayerActivity. Like theme, this always returns its constant,
	 * with no patch check.
	 */
	override fun activity(): Class<out Activity?>? {
		return LivePlayerActivity::class.java
	}

	override fun getView(context: Context, index: Int): View {
		val patch = PatchProxy.proxy(arrayOf<Any?>(context, index), this, changeQuickRedirect, false, 12795)
		if ((patch.isSupported))
		{
			return patch.result as View
		}
		else 
		{
			// The log is written before the base lookup, so it appears even when super.getView
			// then throws.
			Logger.d("LiveFragmentInflate", "LiveFragmentInteractionInflate getView()")
			return super.getView(context, index)
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
