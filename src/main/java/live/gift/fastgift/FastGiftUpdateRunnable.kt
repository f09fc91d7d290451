/*
 * A singleton Runnable that FastGiftViewModel.onFastGiftUpdateEvent posts with a delay. When it
 * runs, it logs a trace and shows the extended fast-gift toolbar button, unless PatchProxy reports
 * the call handled.
 */
package live.gift.fastgift

import app.gift.trace.GiftWidgetTraceHelper
import app.live.broadcast.toolbar.ToolbarManager2
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FastGiftUpdateRunnable : Runnable {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun run() {
		if (!(PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61547)).isSupported) {
			GiftWidgetTraceHelper.logTrace("onUpdateFastGiftEvent")
			ToolbarManager2.getInstance().show(ToolbarButton.FAST_GIFT.extended())
		}
	}
}
