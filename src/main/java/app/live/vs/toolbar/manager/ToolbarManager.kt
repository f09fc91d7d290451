/*
 * Builds the toolbar button list for a playback room. Buttons the room's auth status does not
 * enable are removed first, then up to three operation items are mapped onto activity slot buttons
 * and presenters for them are registered on a chosen toolbar. The companion holds shared state:
 * the last auth status, the last operation items, and a cache from an item's toolbarType to the
 * slot button it was given. updateOperations stores its items before registering them on the
 * default toolbar with a fresh list, so slot removals there change no other list.
 */
package app.live.vs.toolbar.manager

import app.live.broadcast.toolbar.ToolbarManager2

import app.episode.model.ToolbarItem
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.interact.popup.ToolbarIconPresenter
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.ies.sdk.widgets.DataCenter

class ToolbarManager {
    companion object {
        @JvmStatic
        val instance = ToolbarManager()

        /**
         * Keyed by ToolbarItem.toolbarType, so a later item with the same toolbarType overwrites
         * the earlier slot; no shown code removes entries, and getButton returns null until an
         * item has been cached.
         */
        val buttonCache = HashMap<Int, ToolbarButton>()

        var operations: List<ToolbarItem>? = null

        var authStatus: RoomAuthStatus? = null

        /**
         * Storing items first matters because addOprationButton scans the stored operations, not
         * its items argument, to detect swipe items.
         */
        fun updateOperations(dataCenter: DataCenter?, items: List<ToolbarItem>, isPortrait: Boolean) {
            operations = items
            instance.addOprationButton(dataCenter, items, ToolbarManager2.getInstance(), isPortrait, ArrayList())
        }
    }

    fun getButton(toolbarType: Int): ToolbarButton? {
        return buttonCache[toolbarType]
    }

    /**
     * An empty input is returned as is; otherwise all filtering happens on a copy, so the caller's
     * list is not modified.
     */
    fun buildToolbar(
        dataCenter: DataCenter?,
        input: List<ToolbarButton>,
        layoutMode: Int,
        isPortrait: Boolean
    ): List<ToolbarButton> {
        if (input.isEmpty()) return input
        val list = ArrayList<ToolbarButton>(input)

        // Each call removes the button unless its flag is 1 or true. For example, onlyTa set to 0
        // removes both only-TA buttons, and denounce controls both REPORT and VS_REPORT.
        if (authStatus != null) {
            instance.filterButton(
                list,
                authStatus!!.multiplierPlayback,
                ToolbarButton.VS_FAST_PLAY
            )
            instance.filterButton(
                list,
                authStatus!!.downloadVideo,
                ToolbarButton.VS_CACHE
            )
            instance.filterButton(list, authStatus!!.collect, ToolbarButton.VS_COLLECT)
            instance.filterButton(
                list,
                authStatus!!.timedShutdown,
                ToolbarButton.VS_SCHEDULE_CLOSE
            )
            instance.filterButton(list, authStatus!!.denounce, ToolbarButton.REPORT)
            instance.filterButton(list, authStatus!!.dislike, ToolbarButton.VS_TEDIOUS)
            instance.filterButton(
                list,
                authStatus!!.onlyTa,
                ToolbarButton.VS_ONLY_TA_LANDSCAPE
            )
            instance.filterButton(list, authStatus!!.onlyTa, ToolbarButton.VS_ONLY_TA)
            instance.filterButton(
                list,
                authStatus!!.recordScreen.toInt(),
                ToolbarButton.RECORD_COMBINE
            )
            instance.filterButton(list, authStatus!!.enableGift, ToolbarButton.GIFT)
            instance.filterButton(list, authStatus!!.showShare, ToolbarButton.VS_SHARE)
            instance.filterButton(list, authStatus!!.denounce, ToolbarButton.VS_REPORT)
            instance.filterButton(
                list,
                authStatus!!.castScreen,
                ToolbarButton.VS_CAST_SCREEN
            )
        }

        // 活动运营按钮
        if (operations == null || operations!!.isEmpty()) return list

        // layoutMode 1 uses the more toolbar, and 2 or 3 use the default instance; any other mode
        // returns the filtered list with no operation buttons.
        val toolbar3: ToolbarManager3
        // 由layoutMode决定用哪个工具栏显示活动运营按钮
        toolbar3 = when (layoutMode) {
            1 -> ToolbarManager2.moreToolbar()
            2 -> ToolbarManager2.getInstance()
            3 -> ToolbarManager2.getInstance()
            else -> return list
        }

        // Slot buttons that an item hides are removed from this list, so filtering and operation
        // handling act on the same result.
        operations?.also {
            instance.addOprationButton(dataCenter, it, toolbar3, isPortrait, list)
        }
        return list
    }

    /**
     * Only the value 1 keeps the button; 0, 2 or any negative value removes it. remove drops only
     * the first equal element.
     */
    fun filterButton(list: MutableList<ToolbarButton>, flag: Int, button: ToolbarButton) {
        if (flag != 1) {
            list.remove(button)
        }
    }

    /**
     * A null flag counts as off and removes the button.
     */
    fun filterButton(list: MutableList<ToolbarButton>, flag: Boolean?, button: ToolbarButton) {
        if (flag != true) {
            list.remove(button)
        }
    }

    private fun addOprationButton(
        dataCenter: DataCenter?,
        items: List<ToolbarItem>,
        toolbar3: ToolbarManager3,
        isPortrait: Boolean,
        list: MutableList<ToolbarButton>
    ) {
        // 开启滑动动画且存在类型7的运营按钮时，类型1的按钮不显示
        var hasSwipeOperation = false
        // This is true when the swipe animation setting is above 0 and any stored item, not only
        // one in items, has toolbarType 7.
        operations?.forEach {
            if (LiveSettingKeys.VS_TOOLBAR_OPERATION_SWIPE_ANIM.value > 0 && it.toolbarType == 7) {
                hasSwipeOperation = true
            }
        }
        // Slots follow list position, so the fourth and later items get no slot unless the
        // portrait swipe branch below assigns VS_PORTRAIT_OPERATION.
        for (index in 0 until items.size) {
            // 按位置依次占用活动按钮插槽
            var type: ToolbarButton? = when (index) {
                0 -> ToolbarButton.VS_ACTIVITY_ONE
                1 -> ToolbarButton.VS_ACTIVITY_TWO
                2 -> ToolbarButton.VS_ACTIVITY_THREE
                else -> null
            }
            val opt = items[index]
            var displayType = opt.displayType
            if (hasSwipeOperation && opt.toolbarType == 1) {
                // Writing the item's displayType keeps a type 1 item hidden on later passes over
                // the stored operations.
                opt.displayType = 0
                displayType = 0
            } else if (opt.toolbarType == 7 && isPortrait) {
                // With the swipe animation turned off, a portrait type 7 item is hidden for this
                // pass only, because opt.displayType is left unchanged.
                if (LiveSettingKeys.VS_TOOLBAR_OPERATION_SWIPE_ANIM.value == 0) {
                    displayType = 0
                }
            }
            var icon = if (isPortrait) opt.icon else opt.iconVertical
            var dynamicIcon = opt.dynamicIcon
            if (opt.toolbarType == 7 && isPortrait) {
                if (LiveSettingKeys.VS_TOOLBAR_OPERATION_SWIPE_ANIM.value > 0) {
                    val vsPlayContext = VsPlayerContext.findByCenter(dataCenter)
                    val verticalVideo = vsPlayContext?.isVerticalVideo
                    // A null value from isVerticalVideo throws here.
                    if (verticalVideo != null && verticalVideo.value!!) {
                        icon = opt.icon
                    } else {
                        // For non-vertical video the item leaves its position slot and uses the
                        // bottom icons, even when its index is 3 or higher.
                        type = ToolbarButton.VS_PORTRAIT_OPERATION
                        icon = opt.bottomIcon
                        dynamicIcon = opt.dynamicBottomIcon
                    }
                }
            }
            // Items without a slot are skipped before caching, so getButton never returns a button
            // for them.
            if (type == null) continue
            buttonCache[opt.toolbarType] = type
            // Example: displayType 2 in portrait removes the slot button, while displayType 3
            // registers in both orientations. 0 and unknown values always remove it.
            when (displayType) {
                0 -> {
                    list.remove(type)
                }
                3 -> {
                    toolbar3.register(type, ToolbarIconPresenter(opt.jumpSchema, icon, opt.toolbarType, dynamicIcon))
                }
                1 -> { //竖版展示,横屏隐藏
                    if (isPortrait) {
                        toolbar3.register(type, ToolbarIconPresenter(opt.jumpSchema, icon, opt.toolbarType, dynamicIcon))
                    } else {
                        list.remove(type)
                    }
                }
                2 -> { //横屏展示,竖版隐藏
                    if (isPortrait.not()) {
                        toolbar3.register(type, ToolbarIconPresenter(opt.jumpSchema, icon, opt.toolbarType, dynamicIcon))
                    } else {
                        list.remove(type)
                    }
                }
                else -> {
                    list.remove(type)
                }
            }
        }
    }
}
