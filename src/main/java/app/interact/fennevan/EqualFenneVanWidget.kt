/*
 * Lays out guest video windows for layout type 13: one main guest on the left half of the canvas
 * and the rest in a two-column grid on the right. buildRegionConfig sets each stream region's
 * size, position, media type and SEI flag from the guest's index. createAdapter sizes the window
 * list and its cells from getPlayerContainerSize. onWindowListUpdated reorders the audience view's
 * window list, and the two update overrides stop the active guest's own seat change and seat
 * update.
 */
package app.interact.fennevan

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.CoroutineUtils
import app.live.feature.LiveFeatureFlags
import app.live.flag.FrameSaver
import app.live.interaction.VideoSurfaceViewParams
import app.live.ktv.guest.GuestListAdapter
import app.live.ktv.guest.GuestListAdapter2
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.OrderInfo
import app.sytato.model.SeatState
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.ui.CEqualLayoutManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.interact.model.Region

/**
 * Most overridden methods first call PatchProxy.proxy with their own id and return its result or
 * stop when isSupported is true.
 */
class EqualFenneVanWidget(mRoom: Room, isHost: Boolean, contentView: ConstraintLayout, mContext: Context, mDataCenter: DataCenter, lifecycleOwner: LifecycleOwner, callBack: EvroNexView.EvroNexProvider, frameSaver: FrameSaver?, interactEmojiLayout: View) : BaseEqualFenneVan(mRoom, isHost, contentView, mContext, mDataCenter, lifecycleOwner, callBack, frameSaver, interactEmojiLayout) {
    private val itemHeight: Int
    private val decoration: SpacingDecoration
    override val fenneVanType: Int
        get() = 13

    /**
     * Always returns 0; the output is written into each region and into posMap.
     */
    override fun buildRegionConfig(list: List<Region>, posMap: MutableMap<String, Int>): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(list, posMap), this, changeQuickRedirect, false, 22826)
        if (patch.isSupported) {
            return (patch.result as Int)
        }
        for (region in list) {
            // When isBlocked is false, the video is muted and the region is moved to position
            // (1.0, 1.0) with media type 2.
            val isAudienceMode = isBlocked(region.interactId)
            val userIndex = getUserIndex(region.interactId)
            region.muteVideo(!isAudienceMode)
            // Negative indices fall to the last branch: a 0.1 by 0.1 region at (1.0, 1.0) that is
            // not written to SEI.
            if (userIndex == 0) {
                // 首位占左半屏
                val topMarginRatio = LiveSettingKeys.LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO.value.toDouble()
                posMap[region.interactId] = getUserIndex(region.interactId)
                region.size(0.5, 0.5).position(if (isAudienceMode) 0.0 else 1.0, if (isAudienceMode) topMarginRatio else 1.0).mediaType(if (isAudienceMode) 1 else 2).userId(getUserIdByName(region.interactId)).writeToSei(true)
            } else if (userIndex > 0) {
                posMap[region.interactId] = userIndex
                // 其余用户在右半屏按两列排布
                val gridIndex = userIndex - 1
                var x = 0.5 + gridIndex % 2 * 0.25
                var y = (gridIndex / 2 * 0.125f).toDouble() + LiveSettingKeys.LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO.value.toDouble()
                if (!isAudienceMode) {
                    x = 1.0
                    y = 1.0
                }
                region.size(0.25, 0.125).position(x, y).mediaType(if (isAudienceMode) 1 else 2).userId(getUserIdByName(region.interactId)).writeToSei(true)
            } else {
                region.size(0.1, 0.1).position(1.0, 1.0).writeToSei(false)
            }
        }
        return 0
    }

    override fun onWindowListUpdated(windowList: MutableList<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(windowList), this, changeQuickRedirect, false, 22831).isSupported) {
            return
        }
        val service = GuestEvroNexService.getService()
        var isTalking = service != null && service.isLinking()
        // Only the audience view reorders, and only while the guest service is absent or not
        // linking.
        if (isHost || isTalking) return

        // 仅首位且有名字的窗口标记为首位；首位有序号时，其余无名窗口重新编号后排序
        for (i in windowList.indices) {
            windowList[i].isFirstWithName = i == 0 && null != windowList[i].activeName && windowList[i].activeName!!.isNotEmpty()
        }
        val tmpFirstSineOrder = windowList[0].sortOrder
        // Example: if the first window's sortOrder is 2, unnamed windows at indices 1, 2 and 3 get
        // 0, 1 and 3. Indices up to the first window's order shift down by one.
        if (tmpFirstSineOrder > 0) {
            for (i in 1 until windowList.size) {
                if (null == windowList[i].activeName || windowList[i].activeName!!.isEmpty()) {
                    windowList[i].sortOrder = if (i > tmpFirstSineOrder) i else i - 1
                }
            }
            // Sorted with SortByIndexComparator, which is not shown.
            if (windowList.size > 1) {
                CoroutineUtils.sortWith(windowList, SortByIndexComparator())
            }
        }
    }

    /**
     * Same value as the topMargin of layout config 13, or 140 when that config is absent.
     */
    override fun getTopOffset(): Int {
        return itemHeight
    }

    override val itemDecoration: DrawableDecoration
        get() {
            return decoration
        }

    override fun updateSingerInfo(info: OrderInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 22825).isSupported) {
            return
        }
        val current = (userWindowList?.adapter as? GuestListAdapter2)?.activeGuest
        // Both sides are compared as nullable values, so a missing active guest and a null info
        // also match, and the seat users are cleared.
        if (current?.user?.getId() == info?.userInfo?.userId) {
            emojiManager.updateSeatUsers(null)
        } else {
            super.updateSingerInfo(info)
        }
    }

    override fun updateLinkPosition(uid: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 22827).isSupported) {
            return
        }
        val adapter = linkWindowAdapter
        if (adapter is GuestListAdapter2) {
            val user = adapter.activeGuest?.user
            // The active guest cannot move itself to another seat: a toast is shown and the
            // parent's switch is skipped.
            if (user != null && user.getId() == KtvLinkHelper.getCurrentUserId()) {
                ToastUtils.showResToast(R.string.garvinia_talk_room_c_position_ban_switch_seat)
                return
            }
        }
        super.updateLinkPosition(uid)
    }

    override fun createAdapter(list: List<LinkPlayerInfo>, lockList: List<SeatState>): GuestListAdapter {
        val patch = PatchProxy.proxy(arrayOf<Any?>(list, lockList), this, changeQuickRedirect, false, 22829)
        if (patch.isSupported) {
            return (patch.result as GuestListAdapter)
        }
        val (parentWidth, parentHeight) = getVideoParentSize()
        // Each cell gets a quarter of the container's width and height.
        val adapter = GuestListAdapter2(list, emojiManager, emojiMsgHandler, this, callback.viewMap, isHost, parentWidth / 4, parentHeight / 4)
        adapter.setGuestFilters(lockList)
        // Only one decoration stays on the list: the one at index 0 is replaced, not stacked.
        // Nothing happens if userWindowList is null.
        if (userWindowList?.itemDecorationCount == 0) {
            userWindowList?.addItemDecoration(decoration)
        } else if ((userWindowList?.itemDecorationCount ?: 0) > 0) {
            userWindowList?.removeItemDecorationAt(0)
            userWindowList?.addItemDecoration(decoration)
        }
        userWindowList?.setAdapter(adapter)
        userWindowList?.setItemAnimator(null)
        userWindowList?.setLayoutManager(CEqualLayoutManager())
        // Makes the list match the container size computed above.
        userWindowList?.layoutParams?.height = parentHeight
        userWindowList?.layoutParams?.width = parentWidth
        return adapter
    }

    private fun getVideoParentSize(): Pair<Int, Int> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22828)
        if (patch.isSupported) {
            return (patch.result as Pair<Int, Int>)
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return getPlayerContainerSize()
    }

    private fun getPlayerContainerSize(): Pair<Int, Int> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22830)
        if (patch.isSupported) {
            return (patch.result as Pair<Int, Int>)
        }
        var width: Double
        var height: Double
        // Without surface params, height is 8/9 of the screen width (1080 gives 960). With params,
        // it is half the surface height (1920 gives 960). Both are truncated by toInt.
        val params = dataCenter.get("live_surface_view_params", null as VideoSurfaceViewParams?)
        if (params == null) {
            width = ScreenUtils2.getSystemScreenWidth().toDouble()
            height = (width * (8f / 9f))
        } else {
            width = params.width.toDouble()
            height = (params.height * (1f / 2f)).toDouble()
        }
        return Pair(width.toInt(), height.toInt())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val map = LiveConfigSettingKeys.LIVE_PLAYER_VIEW_LAYOUT_CONFIG.value
        // Key 13 matches fenneVanType.
        val config = map[13]
        itemHeight = if (config != null) config.topMargin else 140
        // A 2 dp spacing drawn with the equal-talk decoration colour, shared by every adapter that
        // createAdapter builds.
        decoration = SpacingDecoration(ScreenUtils2.dpToPxInt(2.0f), ColorDrawable(ScreenUtils2.getColor3(R.color.garvinia_equal_talk_item_decoration)))
    }
}
