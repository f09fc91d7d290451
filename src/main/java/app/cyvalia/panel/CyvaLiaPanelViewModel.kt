/*
 * Chooses and builds the dialog view for a panel entrance. Before any factory is consulted,
 * createPanel may divert to a ticket-purchase jump or a delivery tip, and in both cases it returns
 * null. Otherwise it derives a type id: 2 when the entrance is not from a dialog and the resolver
 * yields a URI, and 1 in every other case. It then asks the registered factories in order. The
 * first factory that accepts creates a state, every filter sees that state through onBeforeCreate,
 * and that same factory builds the view.
 */
package app.cyvalia.panel

import android.os.Bundle
import app.core.ServiceLocator
import app.live.ticketsale.PaidLiveUtils
import app.logging.LogUtils
import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaDialogView
import com.bytedance.android.livehostapi.platform.IHostAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.f0

class CyvaLiaPanelViewModel(
    private val lynxConfigService: CyvaLiaUrlResolver,
) : CyvaLiaPanelService, f0() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Consulted in insertion order by createPanel, so registration order decides which accepting
     * factory wins.
     */
    private val factories = mutableListOf<PanelFactory<*>>()
    /**
     * Each filter is called in registration order with the freshly created state before the panel
     * is built from it.
     */
    private val filters = mutableListOf<PanelListener>()
    /**
     * Set by onCleared; after that, addFactory and addFilter silently drop their argument.
     */
    private var cleared = false

    override fun addFactory(factory: PanelFactory<*>) {
        // When the PatchProxy result reports isSupported, the call has been handled by the patch
        // and the body is skipped. Every method and lambda in this class follows the same pattern.
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(factory),
            this,
            changeQuickRedirect,
            false,
            28988,
        )
        if (miniPatch.isSupported) return
        if (cleared) return
        factories.add(factory)
    }

    override fun addFilter(filter: PanelListener) {
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(filter),
            this,
            changeQuickRedirect,
            false,
            28990,
        )
        if (miniPatch.isSupported) return
        if (cleared) return
        filters.add(filter)
    }

    override fun createPanel(params: EntranceParams): CyvaLiaDialogView? {
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            28989,
        )
        // A patched result replaces the whole method, including the ticket and delivery checks
        // below.
        if (miniPatch.isSupported) return miniPatch.result as CyvaLiaDialogView?

        if (PaidLiveUtils.shouldShowTicketEntry(lynxConfigService.roomContext)) {
            // Ticket gating takes priority over the delivery tip and over every factory. The tip
            // is shown, and a jump to the ticket panel is attempted only when a context and a jump
            // URL both exist. Null is returned on every branch, so no panel opens.
            PaidLiveUtils.showBuyTicketTips()
            val room = lynxConfigService.roomContext.currentRoom.value
            if (lynxConfigService.context != null) {
                val ticketSession = room.paidLiveData?.ticketSession
                val ticketPanelJumpUrl = ticketSession?.ticketPanelJumpUrlV2
                if (ticketPanelJumpUrl != null) {
                    val url = PaidLiveUtils.buildTicketUrl(ticketPanelJumpUrl)
                    val hostAction =
                        ServiceLocator.getService(IHostAction::class.java)
                    // Because of the safe call, a missing IHostAction service skips the jump, yet
                    // the debug line below still logs the URL.
                    hostAction?.handleSchema(
                        lynxConfigService.context,
                        url,
                        Bundle(),
                    )
                    LogUtils.debug(
                        "CyvaLiaPanelService",
                        "createPanel: jump to buy ticket and url is $url",
                    )
                } else {
                    // This logs only when the jump URL is missing.
                    LogUtils.error("CyvaLiaPanelService", "createPanel: url is empty")
                }
            } else {
                LogUtils.error("CyvaLiaPanelService", "createPanel: context is null")
            }
            return null
        } else if (PaidLiveUtils.shouldShowDeliveryTip(lynxConfigService.roomContext)) {
            PaidLiveUtils.showDeliveryTips()
            return null
        }
        // Example: params from a dialog give 1; params not from a dialog whose type resolves to a
        // URI give 2; if resolveUri returns null, the result is also 1.
        val typeId = run {
            val miniPatchType = PatchProxy.proxy(
                arrayOf<Any?>(params),
                this@CyvaLiaPanelViewModel,
                changeQuickRedirect,
                false,
                28991,
            )
            if (miniPatchType.isSupported) {
                miniPatchType.result as Int
            } else if (!params.isFromDialog && lynxConfigService.resolveUri(params.type) != null) {
                2
            } else {
                1
            }
        }
        // The sequence is lazy, so factories after the first accepting one are never asked and
        // only that factory creates state. If it returns null, firstOrNull yields that null
        // instead of trying the next factory; if none accept, the result is also null.
        return factories.asSequence().filter { factory ->
            val miniPatchL = PatchProxy.proxy(
                arrayOf<Any?>(factory),
                this@CyvaLiaPanelViewModel,
                changeQuickRedirect,
                false,
                28986,
            )
            if (miniPatchL.isSupported) {
                return@filter miniPatchL.result as Boolean
            }
            factory.accepts(typeId, params)
        }.map { factory ->
            val miniPatch2 = PatchProxy.proxy(
                arrayOf<Any?>(factory),
                this@CyvaLiaPanelViewModel,
                changeQuickRedirect,
                false,
                28985,
            )
            if (miniPatch2.isSupported) {
                return@map miniPatch2.result as CyvaLiaDialogView?
            }
            val state = factory.createState(typeId, params)
            filters.forEach { it.onBeforeCreate(typeId, params, state) }
            // the factory's state type is only known as a projection here
            return@map (factory as PanelFactory<PanelState>).createPanel(typeId, params, state)
        }.firstOrNull()
    }

    override fun onCleared() {
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            28987,
        )
        if (miniPatch.isSupported) return
        cleared = true
        // Only factories are emptied. A later createPanel finds no accepting factory and returns
        // null unless the ticket or delivery branch returns first.
        factories.clear()
    }
}
