/*
 * Gift presenter that, only when CommerceGiftGate.isGiftDisabled() is true, creates a
 * ToolbarFastGiftBehavior for the room's view model. On init it registers the behavior with the
 * toolbar manager for the fast-gift button, and on pause it unregisters it. The toolbar manager is
 * resolved lazily on first use.
 */
package live.gift.fastgift

import android.content.Context
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.common.image.CommerceGiftGate
import app.gift.factory.BaseGiftPresenter
import app.gift.trace.GiftWidgetTraceHelper
import app.common.util.CoroutineUtils
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FastGiftPlugin(dataCenter: DataCenter, context: Context) : BaseGiftPresenter(dataCenter, context) {

    /**
     * Creates the ToolbarManager2 singleton on first access rather than when the plugin is
     * constructed.
     */
    private val toolbarManagerLazy = CoroutineUtils.createLazy {
        ToolbarManager2.getInstance()
    }

    private fun getToolbarManager(): ToolbarManager {
       val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61544)
       return if (result.isSupported) {
           result.result as ToolbarManager
       } else {
           toolbarManagerLazy.value
       }
    }

    /**
     * Assigned only in init when the gate is true. pause reads it under the same check, so it
     * relies on the gate giving the same answer in both calls.
     */
    lateinit var behavior: ToolbarManager3.ToolbarListener

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun init(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 61545).isSupported) {
            return
        }
        super.init(context)
        if (CommerceGiftGate.isGiftDisabled()) {
            GiftWidgetTraceHelper.logTrace("FastGiftPlugin onGiftWidgetLoad")
            val viewModel = LiveRoomViewModel.getOrCreate(dataCenter)
            behavior = ToolbarFastGiftBehavior(context, viewModel)
            getToolbarManager().registerListener(ToolbarButton.FAST_GIFT.extended(), behavior)
        }
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61543).isSupported) {
            return
        }
        super.pause()
        if (CommerceGiftGate.isGiftDisabled()) {
            getToolbarManager().unregister(ToolbarButton.FAST_GIFT, behavior)
        }
    }



}
