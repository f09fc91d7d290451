/*
 * Gathers toolbar items and button config lists, then build picks one of four more-panel dialogs
 * from the fullscreen and compact flags and a live setting. The two config lists are set through
 * chainable setters, while panelItems and activityPanelItem are set directly; build reads them all
 * at call time. Before making its own choice, build tries an instance redirect and then a static
 * one on PanelPatch that receives every input.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import app.live.broadcast.toolbar.MorePanelDialog
import app.live.broadcast.toolbar.PanelType
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.toolbar.moretitle.MoreTitleProvider
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PanelDialogBuilder (
    private val context: Context,
    private val compact: Boolean,
    private val fullscreen: Boolean
) {

    var panelItems: List<ToolbarItem2>? = null
    var activityPanelItem: ToolbarItem2? = null
    /**
     * Starts empty so build never passes null for it, whereas interactConfigList stays null until
     * it is set.
     */
    private var stableAreaStateConfigList: List<ToolbarButton> = ArrayList()
    private var interactConfigList: List<ToolbarButton>? = null

    fun build(): Dialog {
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43274)
        if (patchResult.isSupported) {
            return patchResult.result as Dialog
        }
        val layoutStrategy = MoreTitleProvider.getLayoutStrategy(PanelType.MORE)
        // Static call with no receiver, using PanelPatch's slot; the flags go in as bytes, 1 for
        // true and 0 for false.
        val buildResult = PatchProxy.proxy(
            arrayOf(
                this.context,
                (if (this.compact) 1 else 0).toByte(),
                (if (this.fullscreen) 1 else 0).toByte(),
                layoutStrategy,
                this.panelItems,
                this.stableAreaStateConfigList,
                this.interactConfigList
            ),
            null,
            PanelPatch.changeQuickRedirect,
            true,
            43276
        )
        if (buildResult.isSupported) {
            return buildResult.result as Dialog
        }
        // Fullscreen is checked first, so compact and fullscreen both true still yields
        // ToolbarMoreDialog, and the later branches always pass fullscreen as false.
        return if (this.fullscreen) {
            ToolbarMoreDialog(
                this.context,
                panelItemsWithActivity().toMutableList(),
                this.stableAreaStateConfigList
            )
        } else if (this.compact) {
            // The compact branch passes null in place of the interact list.
            MorePanelDialog(
                this.context,
                this.stableAreaStateConfigList,
                null,
                layoutStrategy,
                this.fullscreen
            )
        } else if (LiveSettingKeys.LIVE_MORE_PANEL_CORNER_MARK_ENABLE.value as Boolean) {
            // Reached only with both flags false and the corner-mark setting true; a null interact
            // list becomes an empty one.
            CornerMarkMorePanelDialog(
                this.context,
                panelItemsWithActivity(),
                this.stableAreaStateConfigList,
                this.interactConfigList ?: ArrayList()
            )
        } else {
            MorePanelDialog(
                this.context,
                this.stableAreaStateConfigList,
                this.interactConfigList ?: ArrayList(),
                layoutStrategy,
                this.fullscreen
            )
        }
    }

    /**
     * Null panelItems counts as empty, and activityPanelItem is appended unless an equal item is
     * already present: [a, b] with c gives [a, b, c], while with b it stays [a, b]. Appending
     * makes a new list and leaves panelItems unchanged.
     */
    private fun panelItemsWithActivity(): List<ToolbarItem2> {
        val items = this.panelItems ?: ArrayList()
        val activityItem = this.activityPanelItem ?: return items
        return if (items.contains(activityItem)) items else items + activityItem
    }

    fun setInteractConfigList(interactConfigList: List<ToolbarButton>): PanelDialogBuilder {
        val result = PatchProxy.proxy(arrayOf(interactConfigList), this, changeQuickRedirect, false, 43273)
        if (result.isSupported) {
            return result.result as PanelDialogBuilder
        } else {
            this.interactConfigList = interactConfigList
            return this
        }
    }

    fun setStableAreaStateConfigList(stableAreaStateConfigList: List<ToolbarButton>): PanelDialogBuilder {
        val result = PatchProxy.proxy(arrayOf(stableAreaStateConfigList), this, changeQuickRedirect, false, 43271)
        if (result.isSupported) {
            return result.result as PanelDialogBuilder
        } else {
            this.stableAreaStateConfigList = stableAreaStateConfigList
            return this
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
