/*
 * Caps how many collapsible toolbar buttons are visible and chooses which ones give way. Each
 * request goes through showManagedButton. The item is recorded as pending, and it is shown at once
 * if its slot group is free and the count is under getMaxButtonsQuantity. Otherwise the
 * lower-priority button, either the slot sibling or the lowest of all showing buttons, is folded
 * or hidden first. Priorities and slot groups come from the shared `constraints`. When a button
 * dismisses itself, dismissMoreButton frees its place and shows the highest-priority pending
 * button that is not yet visible.
 */
package app.live.broadcast.toolbar

import android.view.View
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.model.state.MoveButtonCommand
import app.common.util.isAnchor
import app.common.util.isPortrait
import app.live.callback.BitFlags
import app.ui.util.DeviceUtils
import app.core.ServiceLocator

class ToolbarMutex(
    var dataCenter: DataCenter
) {
    /**
     * Holds every item that reached a slot lookup, with its group. An item is removed only when it
     * dismisses itself, so buttons hidden by others stay here as candidates for recovery.
     */
    val pendingButtons = mutableMapOf<ToolbarItem2, ItemGroup>()
    /**
     * Holds items currently shown through showInSlot. Its size is the count compared against the
     * maximum.
     */
    val showingButtons = mutableMapOf<ToolbarItem2, ItemGroup>()
    val constraints = ToolbarRegistry.get(dataCenter)

    /**
     * With dismissByOthers true, the item only loses its visible place and stays pending. With
     * false, it is dropped entirely and its freed place may go to a pending button.
     */
    fun dismissMoreButton(manager: ToolbarManager, item: ToolbarItem2, dismissByOthers: Boolean) {
        val name = item.debugName()
        showingButtons.remove(item)

        val toolbarManager = ToolbarManager2.getInstance() as ToolbarManager
        toolbarManager.hide(item)
        if (!dismissByOthers) {
            pendingButtons.remove(item)
            ToolbarLogger.logger.info("$name dismissed by itself")
            if (getMaxButtonsQuantity() > showingCount()) {
                // Skips pending keys that are already showing, and keys whose group is already
                // held by a showing button.
                val pendingButtonsNotShowing = pendingButtons.keys.filterNot { key ->
                    showingButtons.containsKey(key) || showingButtons.containsValue(pendingButtons[key])
                }
                // Takes the highest priority. Items without a recorded position count as
                // Int.MIN_VALUE, so they are picked last.
                pendingButtonsNotShowing.maxByOrNull {
                    constraints.positions[it.debugName()]?.getValue() ?: Int.MIN_VALUE
                }?.let {
                    showManagedButton(manager, it)
                    ToolbarLogger.logger.info("${it.debugName()} recovered, hide by other previously")
                }

            }
        } else {
            ToolbarLogger.logger.info("$name dismissed by other button")
        }
    }

    /**
     * Worked values: landscape gives 7 and a portrait anchor gives 5. A portrait audience with
     * default sort and no mutex button showing gets 4, or 3 on a small screen. The same audience
     * with a mutex button showing gets 4 on a small screen.
     */
    fun getMaxButtonsQuantity(): Int {
        if (!isPortrait(dataCenter)) {
            return 7
        }
        var maxQuantity = 5
        if (isAudienceDefaultSort() && mutexButtons.none { showingButtons.containsKey(it) }) {
            maxQuantity = 4
        }

        if (!dataCenter.isAnchor() && DeviceUtils.isSmallScreen()) {
            maxQuantity -= 1
        }
        return maxQuantity
    }

    /**
     * True only for a non-anchor whose sort setting is 0.
     */
    fun isAudienceDefaultSort(): Boolean {
        if (dataCenter.isAnchor()) {
            return false
        }
        val settingValue = LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.value
        return settingValue == 0
    }

    fun showManagedButton(manager: ToolbarManager, item: ToolbarItem2) {
        val name = item.debugName()
        // Only the primary manager's collapsible items are counted; all others are shown directly
        // at the bottom.
        if (manager.isPrimary && item.isCollapsible) {
            ToolbarLogger.logger.info("try showing $name")

            // A second request for an item already showing is ignored, so it cannot be counted
            // twice.
            if (showingButtons[item] != null) {
                ToolbarLogger.logger.debug("duplicate showing req for $name, aborting")
                return
            }

            val toolbarManager = ToolbarManager2.getInstance() as ToolbarManager
            // For an anchor, mutex buttons are shown without entering either map, so they never
            // use up capacity.
            if (dataCenter.isAnchor() && mutexButtons.contains(item)) {
                toolbarManager.show(item)
                return
            }
            val targetGroup = constraints.items[name]
            if (targetGroup == null) {
                ToolbarLogger.logger.skip("no slot for $name, skip mutex")
                return
            }

            // The item is recorded as pending before any capacity check, so a later self-dismissal
            // can bring it back.
            pendingButtons[item] = targetGroup
            // These buttons are shown even when the toolbar is full. Adding one also raises
            // getMaxButtonsQuantity from 4 to 5.
            if (isAudienceDefaultSort() && mutexButtons.contains(item)) {
                showInSlot(item, targetGroup)
                return
            }
            // Capacity is measured before anything is evicted.
            val isScaleEffective = getMaxButtonsQuantity() > showingCount()
            val targetSlotShowingName = targetGroup.findItem {
                showingButtons.containsKey(ToolbarButton.fromName(it)?.extended())
            }
            ToolbarLogger.logger.info("previousShowingItem in targetSlot is: $targetSlotShowingName")
            val minSelection = constraints.positions

            // Free capacity and an empty slot group mean nothing needs to give way.
            if (targetSlotShowingName == null && isScaleEffective) {
                // rightly placed, scale is effective
                ToolbarLogger.logger.info("show $name, no sibling showing, efficient space")
                unfoldButton(item)
                showInSlot(item, targetGroup)
                return
            }

            // the lower-priority one of the slot sibling and this item, else the lowest of all showing buttons and this item
            val reference = if (targetSlotShowingName != null) {
                // Ties go against the showing sibling. For example, a sibling at position 3 and
                // this item at 5 make the sibling the one to displace; the reverse makes the new
                // item lose.
                if (positionOf(minSelection[targetSlotShowingName]) <= positionOf(minSelection[name])) {
                    ToolbarButton.fromName(targetSlotShowingName)?.extended()
                } else {
                    item
                }
            } else {
                // Buttons with no cached priority get Int.MIN_VALUE, so they are chosen as the
                // lowest.
                showingButtons.keys.union(listOf(item)).minByOrNull {
                    ToolbarLogger.logger.debug("data center: ${constraints.dataCenter}, priority of ${it.debugName()} is ${positionOf(minSelection[it.debugName()])}")
                    minSelection[it.debugName()]?.getValue() ?: run {
                        ToolbarLogger.logger.error("no cached priority find, THIS IS AN ERROR")
                        Int.MIN_VALUE
                    }
                }
            }
            ToolbarLogger.logger.info("lowest button is ${reference?.debugName()}")

            // (no free space) or (lowest button belongs to the target slot)
            if (reference != null && (showingCount() >= getMaxButtonsQuantity() || constraints.items[reference.debugName()] == targetGroup)) {
                // try folding the lowest button first, hide it when it cannot be folded
                val shouldHide = ToolbarButton.mappingFold(reference)
                // A result of true means the reference was moved into a folded form rather than
                // hidden. Either way it leaves showingButtons, but only a false result hides it
                // while keeping it pending.
                val result = when (shouldHide) {
                    null -> false

                    ToolbarButton.INTERACTION_MORE.extended() -> {
                        // Folding into the more button needs sort setting 2, neither link-state
                        // flag set, and not being a mic-room host; if any of these fails, the
                        // reference is hidden instead.
                        if (LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.value != 2) {
                            false
                        } else {
                            val dataLinkState = dataCenter.get("data_link_state", 0)
                            val hasPetPkFlag = BitFlags.hasFlags(dataLinkState, 32)
                            val hasPkFlags = BitFlags.hasFlags(dataLinkState, 8)
                            val isMicRoom = ServiceLocator.getService(IMicRoomService::class.java)
                                .isMicRoom(dataCenter.get<Room>("data_room")) &&
                                dataCenter.get("data_microom_host_stats", false)
                            val couldFoldButton = !hasPetPkFlag && !hasPkFlags && !isMicRoom
                            if (!couldFoldButton) {
                                false
                            } else {
                                val toolbarItem = reference
                                // Only LocalIcon items carry an icon that can be moved under the
                                // more button.
                                val button = if (toolbarItem is ToolbarItem2.LocalIcon) {
                                    toolbarItem.icon
                                } else null
                                if (button == null) {
                                    false
                                } else {
                                    (ToolbarManager2.getInstance() as ToolbarManager).run {
                                        sendCommand(button, MoveButtonCommand(fold = true))
                                        sendCommand(ToolbarButton.MORE, MoveButtonCommand(fold = true))
                                        show(button.extended())
                                    }
                                    ToolbarLogger.logger.info("unfold -> fold, $reference, folded:$shouldHide")
                                    true
                                }

                            }
                        }
                    }

                    // The fold command is sent, but the result is still false, so the reference is
                    // also hidden through dismissMoreButton.
                    ToolbarButton.GAME_PROMOTE_AUDIENCE_MORE.extended() -> {
                        ToolbarManager2.getInstance().sendCommand(
                            ToolbarButton.GAME_PROMOTE_AUDIENCE,
                            MoveButtonCommand(fold = true)
                        )
                        false
                    }

                    else -> {
                        // The fold goes through the mutex only when a fixed group contains the
                        // reference or its fold target; otherwise the reference is hidden.
                        val foldGroup = constraints.fixedItems.find {
                            it.containsItem(reference.debugName()) || it.containsItem(
                                shouldHide.debugName()
                            )
                        }
                        if (foldGroup == null) {
                            false
                        } else {
                            ToolbarManager2.mutex().fold(shouldHide)
                            ToolbarLogger.logger.info("unfold -> fold, $reference, folded:$shouldHide")
                            true
                        }
                    }
                }

                if (result) {
                    showingButtons.remove(reference)
                } else {
                    dismissMoreButton(manager, reference, true)
                    ToolbarLogger.logger.info("hide visible low priority button(#${reference.debugName()}), in other slot")
                }
            }

            // Uses the count after eviction. When the item lost to its own slot sibling, it stays
            // pending and is not shown.
            if ((reference != item || targetSlotShowingName == null) && showingCount() < getMaxButtonsQuantity()) {
                unfoldButton(item)
                showInSlot(item, targetGroup)
            }
        } else {
            ToolbarLogger.logger.debug("Showing button directly, $name, unfold:${manager.isPrimary}, isLocalButton: ${item.isCollapsible}")
            manager.show(item)
        }
    }

    fun showingCount(): Int = showingButtons.size

    /**
     * Callers check capacity first, except on the audience default-sort mutex path.
     */
    fun showInSlot(item: ToolbarItem2, targetGroup: ItemGroup) {
        ToolbarLogger.logger.info("${item.debugName()} showed")
        showingButtons[item] = targetGroup
        val toolbarManager = ToolbarManager2.getInstance() as ToolbarManager
        toolbarManager.show(item)
    }

    /**
     * Reverses the folding branches of showManagedButton for this item. It does nothing when the
     * toolbar is full or the item has no fold mapping.
     */
    fun unfoldButton(item: ToolbarItem2) {
        if (showingCount() >= getMaxButtonsQuantity()) {
            return
        }
        val shouldShow = ToolbarButton.mappingFold(item) ?: return
        if (shouldShow == ToolbarButton.INTERACTION_MORE.extended()) {
            val localIconItem = item as? ToolbarItem2.LocalIcon
            val button = localIconItem?.icon
            ToolbarManager2.getInstance().sendCommand(
                button,
                MoveButtonCommand(fold = false)
            )
            ToolbarManager2.getInstance().sendCommand(
                ToolbarButton.MORE,
                MoveButtonCommand(fold = false)
            )
            ToolbarLogger.logger.info("fold -> unfold, $item, folded:$shouldShow")
        } else if (shouldShow == ToolbarButton.GAME_PROMOTE_AUDIENCE_MORE.extended()) {
            ToolbarManager2.getInstance().sendCommand(
                ToolbarButton.GAME_PROMOTE_AUDIENCE,
                MoveButtonCommand(fold = false)
            )
        } else {
            // Used only as a guard: without a fixed group holding either name, nothing is
            // unfolded.
            val reference =
                constraints.fixedItems.find { it.containsItem(item.debugName()) || it.containsItem(shouldShow.debugName()) }
                    ?: return
            ToolbarManager2.mutex().unfold(shouldShow)
            ToolbarLogger.logger.info("fold -> unfold, $item, folded:$shouldShow")
        }
    }

    companion object {
        /**
         * Anchors show these buttons outside the count. Audiences with default sort always show
         * them, and while one is showing, the portrait limit stays at 5.
         */
        val mutexButtons = listOf(
            ToolbarButton.INTERACTION_ROOM.extended(),
            ToolbarButton.PK.extended(),
            ToolbarButton.INTERACTION.extended(),
            ToolbarButton.INTERACTION_AUDIENCE.extended()
        )
    }
}
