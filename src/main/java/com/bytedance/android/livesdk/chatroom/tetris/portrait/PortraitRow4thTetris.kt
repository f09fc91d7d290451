/*
 * Builds the fourth row of the portrait room layer and fills its containers with widgets based on
 * the viewer's role, the room type, the orientation and the link state. onCreateView inflates the
 * row and binds the container views, so it must run before onLoadWidgets, which uses those
 * lateinit views. onLoadWidgets reads "data_link_state" from the layer's data center, applies it
 * once, and observes later changes through onChanged, which stops applying them once the anchor
 * ticket is shown. The shopping shortcut and the ecommerce right-top slot each get a
 * SingleViewPlaceHolder, which is published to PlaceholderWidgetRegistry under its own position.
 * Each method first calls PatchProxy and, when the call is reported as supported, returns that
 * result or returns early.
 */
package com.bytedance.android.livesdk.chatroom.tetris.portrait

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.live.callback.BitFlags
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.core.ServiceLocator
import app.base.live.model.room.placeholder.ecom.position.EcomRightTopPosition
import app.base.live.model.room.placeholder.ecom.position.ShoppingShortcutPosition
import app.room.context.PlaceholderWidgetRegistry
import app.live.layer.LiveLayerContext
import app.controller.DebugUtils
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * <pre>
 *
 * 竖屏（第四行）
 * </pre>
 *
 */
class PortraitRow4thTetris : LiveTetris<LiveLayerContext>(), ElementEventResolver, Observer<KVData> {
    /**
     * Set once the anchor ticket widget is loaded; from then on onChanged ignores link-state
     * updates, and nothing in this class resets it.
     */
    var anchorTicketShown = false
    /**
     * These views are assigned in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var anchorTicket: ViewGroup
    lateinit var micRoomBackupContainer : ViewGroup
    lateinit var shoppingShortcut : ViewGroup
    lateinit var layoutEcomRightTop : ViewGroup

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns an empty list, so this row resolves no layer events and onEvent has nothing to
     * handle.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41708)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as MutableList<Class<out LayerEvent>>
        } else {
            ArrayList()
        }
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 41711)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as View
        } else {
            val inflateView = inflater.inflateView(R.layout.garvinia_layout_portrait_row_4th)
            rootView = inflateView
            anchorTicket = rootView.findViewById(R.id.anchor_ticket)
            micRoomBackupContainer = rootView.findViewById(R.id.mic_room_backup_container)
            shoppingShortcut = rootView.findViewById(R.id.commerce_shopping_shortcut)
            layoutEcomRightTop = rootView.findViewById(R.id.fl_ecom_right_top)
            rootView
        }
    }

    /**
     * Only the "data_link_state" key is handled; a null KVData or null data is treated as link
     * state 0.
     */
    override fun onChanged(changedKV: KVData?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(changedKV), this, changeQuickRedirect, false, 41712).isSupported) {
            when (changedKV?.key) {
                "data_link_state" -> {
                    val i = changedKV?.getData<Int>() ?: 0
                    if (!anchorTicketShown) {
                        applyLinkState(i)
                    }
                }
            }
        }
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41706).isSupported) return
        // The data center may be null; then nothing is observed and the initial state falls back
        // to 0.
        val dataCenter = layerContext.dataCenter
        dataCenter?.observe("data_link_state", this)
        val state = dataCenter?.get("data_link_state", 0) ?: 0
        // The stored value is applied here without the anchorTicketShown check that onChanged
        // performs.
        applyLinkState(state)
        // Viewers get the backup-room widget and anchors get the shopping shortcut, so only one of
        // the two branches runs.
        if (!layerContext.isAnchor) {
            setupOfficialBackupContainer(layerContext)
        }
        if (layerContext.isAnchor) {
            setupShopShortCut()
        }
        if (shouldShowEcomRightTop(layerContext)) {
            setupEComRightTop()
        }
        dataCenter?.observe("data_link_state", this)
    }

    /**
     * Needs an IMicRoomService from ServiceLocator and a room it reports as a mic room; otherwise
     * the backup container stays empty.
     */
    private fun setupOfficialBackupContainer(context: LiveLayerContext) {
        if(PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41715).isSupported) return
        val room = context.room
        val manager = ServiceLocator.getService(IMicRoomService::class.java)
        if (manager != null && manager.isMicRoom(room)) {
            val backupRoomId = room?.officialChannelInfo?.backupRoomId
            // Only the backup room of an official channel shows the backup widget
            if(backupRoomId == room?.id){
                loadWidget(manager.micRoomBackUpRoomWidget, micRoomBackupContainer, false)
            }
        }
    }

    /**
     * Has no guard of its own; onChanged checks anchorTicketShown before calling it.
     */
    fun applyLinkState(linkState: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(linkState), this, changeQuickRedirect, false, 41714).isSupported) {
            return
        }
        // Flag 32 of the link state brings up the anchor ticket widget
        if (BitFlags.hasFlags(linkState, 32)) {
            val anchorTicketWidgetClass =
                ServiceLocator.getService(IGiftService::class.java).anchorTicketWidgetClass
            loadWidget(anchorTicketWidgetClass, anchorTicket, false)
            anchorTicketShown = true
        }
    }

    override fun onEvent(event: LayerEvent) {
        if ((PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 41707).isSupported)) {
            return
        }
    }

    /**
     * Loads an empty SingleViewPlaceHolder into shoppingShortcut and registers it in
     * PlaceholderWidgetRegistry under ShoppingShortcutPosition; the !! throws if getContentAs
     * returns null.
     */
    private fun setupShopShortCut(){
        if(PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41713).isSupported) return
        val widget = loadWidget(
            SingleViewPlaceHolder::class.java,
            shoppingShortcut,
            false,
            null
        ).getContentAs(SingleViewPlaceHolder::class.java)!!
        val position = ShoppingShortcutPosition
        val manager = PlaceholderWidgetRegistry.getInstance()
        // With no registry instance, the placeholder stays loaded but is not registered.
        if (manager != null) {
            val widgets = manager.placeholderWidgets.value
            // Each position may hold only one placeholder widget
            if (widgets.containsKey(position)) {
                // A second registration for the same position keeps the first widget and only
                // reports the clash through DebugUtils.
                DebugUtils.assertNotLocalTest("add placeholder widget for $position twice in PortraitRow4thTetris")
            } else {
                // Builds and assigns a new map instead of changing the current one, so the
                // registry value is replaced as a whole and earlier entries are kept.
                manager.placeholderWidgets.value = widgets + mapOf(position to widget)
            }
        }
    }

    /**
     * Depends only on orientation: a portrait context returns true whatever the role.
     */
    private fun shouldShowEcomRightTop(context: LiveLayerContext): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41709)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return context.isPortrait
    }

    /**
     * Follows the same steps as setupShopShortCut, using layoutEcomRightTop and
     * EcomRightTopPosition in the same registry map, so both positions can be registered at once.
     */
    private fun setupEComRightTop(){
        if(PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41710).isSupported) return
        val widget = loadWidget(
            SingleViewPlaceHolder::class.java,
            layoutEcomRightTop,
            false,
            null
        ).getContentAs(SingleViewPlaceHolder::class.java)!!
        val position = EcomRightTopPosition
        val manager = PlaceholderWidgetRegistry.getInstance()
        if (manager != null) {
            val widgets = manager.placeholderWidgets.value
            if (widgets.containsKey(position)) {
                DebugUtils.assertNotLocalTest("add placeholder widget for $position twice in PortraitRow4thTetris")
            } else {
                manager.placeholderWidgets.value = widgets + mapOf(position to widget)
            }
        }
    }
}
