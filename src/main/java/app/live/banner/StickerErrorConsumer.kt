/*
 * On an RxJava error, tells the StickerWrapperWidget to run onDecorationHidden for the mic seat
 * with the stored visible flag, leaving the seat's reservation untouched. StickerSuccessConsumer
 * makes the same call after a successful reply.
 */
package app.live.banner

import app.live.model3.MicSeat
import com.bytedance.android.livesdk.chatroom.viewmodule.StickerWrapperWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StickerErrorConsumer(
	@JvmField val widget: StickerWrapperWidget,
	@JvmField val model: MicSeat,
	@JvmField val visible: Boolean
) : Consumer<Any?> {
	override fun accept(error: Any?) {
		// The error is cast to Throwable? before the redirect check, so a non-null value of any
		// other type throws ClassCastException.
		if (!PatchProxy.proxy(arrayOf(error as Throwable?), this, changeQuickRedirect, false, 44995)
				.isSupported
		) {
			widget.onDecorationHidden(model, visible)
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
