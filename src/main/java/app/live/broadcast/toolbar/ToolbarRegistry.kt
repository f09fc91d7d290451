/*
 * Builds a toolbar position table per DataCenter from the slot groups read by Gson under "slots".
 * get returns a cached registry or creates an anchor or audience subclass. It must run
 * assignPositions before applySortConstraints, because the constraints read and replace the
 * positions the first step wrote. A position packs the group priority into bits 16 and up and a
 * row rank into bits 8 to 15. In sort mode 2, some positions become lazy values whose blocks read
 * room state from the DataCenter.
 */
package app.live.broadcast.toolbar

import app.core.ServiceLocator
import app.live.callback.BitFlags
import app.live.camera.EvroNexIntegrationUtils
import app.live.model3.LiveMode
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.annotations.SerializedName
import java.lang.ref.WeakReference

open class ToolbarRegistry {
    @SerializedName("slots")
    open val slots = emptyList<ItemGroup>()

    /**
     * Maps each button name from a non-expandable group to its group; expandable groups never
     * appear here.
     */
    val items: MutableMap<String, ItemGroup> = linkedMapOf()

    /**
     * Read inside the lazy position blocks; when it is null, they return precomputed values.
     */
    var dataCenter: DataCenter? = null

    /**
     * Maps button name to position; assignPositions fills it and applySortConstraints replaces
     * some entries.
     */
    val positions: MutableMap<String, ToolbarValue> = linkedMapOf()

    /**
     * Holds the expandable groups, which get no per-item position.
     */
    val fixedItems: MutableList<ItemGroup> = mutableListOf()


    companion object Sorter {
        // Values are weak, so a registry can be collected; its stale entry then yields null and
        // gets rebuilt.
        private val instances = mutableMapOf<String, WeakReference<ToolbarRegistry>>()

        @JvmStatic
        @Synchronized
        fun get(dataCenter: DataCenter): ToolbarRegistry {
            // Identity hash codes can collide, so a cached hit is used only when it holds this
            // exact DataCenter; otherwise a new registry overwrites the entry.
            val key = System.identityHashCode(dataCenter).toString()
            instances[key]?.get()?.takeIf { it.dataCenter === dataCenter }?.let { return it }
            val isAnchor: Boolean = dataCenter.get("data_is_anchor", false)
            val registry = if (isAnchor) ToolbarConfig() else MoreToolbarItems()
            registry.dataCenter = dataCenter
            assignPositions(registry)
            applySortConstraints(registry)
            instances[key] = WeakReference(registry)
            return registry
        }

        /**
         * Assigns a constant position to every item of the non-expandable slots,
         * expandable slots are collected into [fixedItems]
         */
        fun assignPositions(registry: ToolbarRegistry) {
            val positions = registry.positions
            val items = registry.items
            // Groups are visited in slot order, so a button listed in two groups keeps the later
            // group's position and group.
            registry.slots.forEach { group ->
                if (group.expandable) {
                    registry.fixedItems += group
                } else {
                    group.items.forEachIndexed { row, items2d ->
                        // sort larger position first
                        val rowScale = group.items.size - row
                        items2d.forEach {
                            // Example: priority 3 in a two-row group gives row 0 the value 3 shl
                            // 16 or 2 shl 8 = 197120 and row 1 the value 196864. Items in one row
                            // share a value.
                            val p = (group.priority shl 16) or (rowScale shl 8)
                            positions[it] = ToolbarValue.ConstantValue(p)
                            items[it] = group // for determining whether it is a group item
                        }
                    }
                }
            }
        }

        fun applySortConstraints(registry: ToolbarRegistry) {
            val positions = registry.positions
            val items = registry.items
            ToolbarLogger.log("Constraint AB, sort: ${LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.value}")
            // Only mode 2 changes anything; 1 and any other value leave positions as assigned.
            when (LiveSettingKeys.TOOLBAR_ITEM_SORT_SEQ_LIST.value) {
                1 -> {
                    // no constraints for this mode
                }
                2 -> {
                    // constraint on group
                    val giftPosition = positionOf(positions[ToolbarButton.GIFT.name])
                    // Covers every button in FAST_GIFT's group, FAST_GIFT included; nothing
                    // happens if FAST_GIFT is in no non-expandable group.
                    items[ToolbarButton.FAST_GIFT.name]?.let {
                        it.items?.flatten()?.forEach { key ->
                            val button = key
                            val defaultPriority = positionOf(positions[button])
                            // Keeps the gift's priority bits and this item's row bits, so gift
                            // 0x50200 and item 0x30100 give 0x50100.
                            val groupPriority =
                                (giftPosition and 0x7fff0000) + (defaultPriority and 0xff00)
                            // defaultPriority and groupPriority are captured now; only the room
                            // state below is read when the block runs.
                            positions[button] = ToolbarValue.LazyValue {
                                val dataCenter = registry.dataCenter
                                if (dataCenter == null) {
                                    groupPriority
                                } else {
                                    //获取是否是连麦房间
                                    val interactionMode: Int = dataCenter.get("data_link_state", 0)
                                    val hasLianmai = BitFlags.hasFlags(interactionMode, 32)
                                    val hasMicRoomOrSerial = BitFlags.hasFlags(interactionMode, 8)
                                    val room = dataCenter.get<Room>("data_room")
                                    //当前是微房间
                                    val isHostMicRoom =
                                        if (ServiceLocator.getService(IMicRoomService::class.java).isMicRoom(room)) {
                                            val hostStatus: Boolean = dataCenter.get("data_microom_host_stats", false)
                                            hostStatus
                                        } else {
                                            //不是微房间
                                            false
                                        }

                                    // The gift-level priority applies only when link flags 32 and
                                    // 8 are both absent and the viewer is not hosting a mic room.
                                    // Even then, it applies only unless fastGiftEnable is on for a
                                    // non-null room with isMergeValvoDor. Every other case keeps
                                    // the item's own position.
                                    if (!hasMicRoomOrSerial && !hasLianmai && !isHostMicRoom) {
                                        val mergeRoomEnable =
                                            LiveConfigSettingKeys.VS_MERGE_ABOUT_FUNC_SETTING.value.fastGiftEnable &&
                                                    room != null && room.isMergeValvoDor

                                        if (mergeRoomEnable) {
                                            defaultPriority
                                        } else {
                                            groupPriority
                                        }
                                    } else {
                                        defaultPriority
                                    }
                                }
                            }
                        }
                    }

                    items[ToolbarButton.INTERACTION.name]?.let {
                        it.items?.flatten()?.forEach { key ->
                            val button = key
                            val defaultPriority = positionOf(positions[button])
                            // Drops the priority bits and leaves only the row rank: 0x40200
                            // becomes 0x200, smaller than any value with priority 1 or more.
                            val itemPriority = defaultPriority and 0xff00
                            positions[button] = ToolbarValue.LazyValue {
                                val dataCenter = registry.dataCenter
                                if (dataCenter == null) {
                                    defaultPriority
                                } else {
                                    val room = dataCenter.get<Room>("data_room")
                                    val isAnchor = dataCenter.get("data_is_anchor", false)
                                    val liveMode = dataCenter.get("data_live_mode", LiveMode.AUDIO)
                                    val linkState: Int? = dataCenter.get("data_link_state", 0)
                                    // The lowered value is used only for a non-anchor viewer in
                                    // video mode with link state 0, and only when both the setting
                                    // and the EvroNex check hold.
                                    val show = LiveSettingKeys.LIVE_ENABLE_VIDEO_TALK_INTEGRATION_ICON_LOW_PRIORITY.value &&
                                                            !isAnchor &&
                                                            liveMode == LiveMode.VIDEO &&
                                                            linkState == 0 &&
                                                            EvroNexIntegrationUtils.isHitNewAudienceSytatoGroupOne(room)
                                    if (show) {
                                        itemPriority
                                    } else {
                                        defaultPriority
                                    }
                                }
                            }
                        }
                    }

                    // remove the interaction room entry from the expandable slot
                    registry.slots.find { it.expandable }?.let { expandable ->
                        expandable.items.firstOrNull {
                            it.size == 1 && it.first() == ToolbarButton.INTERACTION_ROOM.name
                        }?.let {
                            // The group is the same object held in fixedItems, so the row
                            // disappears there too. Only the first expandable slot and its first
                            // single-button INTERACTION_ROOM row are touched.
                            expandable.items.remove(it)
                        }
                    }

                }
            }
        }
    }
}
