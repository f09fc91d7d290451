/*
 * Maps a follow-state update to fast-gift popup visibility: followStatus 0 posts false to
 * popupVisibleData, and any other value posts true, unless PatchProxy reports the call handled. A
 * null item or a null followStatus throws.
 */
package live.gift.fastgift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FastGiftCountConsumer<T> constructor(val viewModel: FastGiftViewModel) : Consumer<T> {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null

	}

	override fun accept(followInfo2: T) {
		if (!(PatchProxy.proxy(arrayOf<Any?>(followInfo2), this, changeQuickRedirect, false, 61546)).isSupported) {
			when ((followInfo2 as FollowInfo2?)?.followStatus!!.toInt()) {
				0 -> this.viewModel.popupVisibleData.postValue(false)
				else -> this.viewModel.popupVisibleData.postValue(true)
			}
		}
	}
}
