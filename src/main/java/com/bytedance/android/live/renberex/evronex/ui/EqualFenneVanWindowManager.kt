/*
 * Manages a three-column guest video grid for fenneVanType 9. Each cell is sized from the surface
 * view params stored in the data center, or from the screen width when none are stored.
 * createAdapter installs the adapter, a fixed three-span GridLayoutManager, the grid decoration
 * and a list size derived from surfaceSize. buildLayout turns the same list bounds and cell size
 * into a RectGridPathCache, which onClipChanged and onBattleResult pass on for clipping.
 * buildRegionConfig maps each stream region to normalized grid coordinates from the user's index,
 * and every method first offers its arguments to PatchProxy.proxy and returns the supplied result
 * when it is supported.
 */
package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.model.SeatState
import app.live.ktv.guest.GuestListAdapter
import app.live.ktv.guest.GuestListAdapter2
import app.live.frequency.PathCache
import app.live.frequency.RectGridPathCache
import app.interact.fennevan.BaseEqualFenneVan
import app.interact.fennevan.DrawableDecoration
import app.interact.fennevan.GridSpacingDecoration
import app.interact.fennevan.EvroNexView
import app.live.flag.FrameSaver
import app.common.util.ScreenUtils2
import app.live.feature.LiveFeatureFlags
import app.interact.model.GuestBattleInfo
import app.live.interaction.VideoSurfaceViewParams
import live.util2.LiveUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.interact.model.Region

/**
 * A talk room with a fixed three-column guest grid; getFenneVanType reports type 9.
 */
class EqualFenneVanWindowManager(
    mRoom: Room,
    isHostSide: Boolean,
    contentView: ConstraintLayout,
    mContext: Context,
    mDataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider,
    mediaClient: FrameSaver?,
    interactEmojiLayout: View
) : BaseEqualFenneVan(
    mRoom, isHostSide, contentView, mContext, mDataCenter, lifecycleOwner, callBack, mediaClient,
    interactEmojiLayout
) {
    /**
     * Read from entry 9 of the layout config, the same number fenneVanType reports, with 140 used
     * when the lookup yields null. getTopOffset returns this value unchanged, while buildLayout
     * passes it through dpToPxInt first.
     */
    @JvmField
    val itemSize = LiveConfigSettingKeys.LIVE_PLAYER_VIEW_LAYOUT_CONFIG.value[9]?.topMargin ?: 140
    /**
     * Three spans and a dpToPxInt(2f) gap, drawn in the item-decoration color. This matches the
     * three-span grid manager and the two gaps counted into the list size in createAdapter.
     */
    override val itemDecoration: DrawableDecoration = GridSpacingDecoration(
        3,
        ScreenUtils2.dpToPxInt(2f),
        ColorDrawable(ScreenUtils2.getColor3(R.color.garvinia_equal_talk_item_decoration))
    )

    override fun getTopOffset(): Int = itemSize

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onBattleResult(battleInfo: GuestBattleInfo) {

        if (PatchProxy.proxy(arrayOf(battleInfo), this, changeQuickRedirect, false, 23079).isSupported) {
            return
        }

        super.onBattleResult(battleInfo)
        // After the base class handles the result, the clip background is switched on with a
        // freshly built grid path, so it reflects the current list bounds.
        setDynamicClipBackground(true, buildLayout())
    }

    override fun buildRegionConfig(list: List<Region>, posMap: MutableMap<String, Int>): Int {
        val result = PatchProxy.proxy(arrayOf(list, posMap), this, changeQuickRedirect, false, 23080)
        if (result.isSupported) {
            return result.result as Int
        }

        // Every region is rewritten in place and the method always returns 0. posMap gains entries
        // only for users with a non-negative index.
        for (region in list) {
            val blocked = isBlocked(region.interactId)
            val index = getUserIndex(region.interactId)

            // The video flag is the inverse of isBlocked: a region whose id is blocked gets
            // muteVideo(false).
            region.muteVideo(!blocked)

            if (index >= 0) {
                posMap[region.interactId] = index
                // Each cell is one third wide and 0.16666666 tall in normalized units. For
                // example, index 4 gives col 4 % 3 = 1 and row 4 / 3 = 1 by integer division, so x
                // is 1/3 and y is 0.1666 plus the configured top-margin ratio. When a region is
                // not blocked, its position is pushed to (1.0, 1.0) and mediaType is 2 instead of
                // 1.
                region.size((1f / 3).toDouble(), 0.16666666f.toDouble())
                    .position(
                        if (blocked) (index % 3 * (1f / 3)).toDouble() else 1.0,
                        if (blocked) (index / 3 * 0.16666666f).toDouble() + LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO() else 1.0
                    )
                    .mediaType(if (blocked) 1 else 2)
                    .userId(getUserIdByName(region.interactId)).writeToSei(true)
            } else {
                // Users without a grid index get a 0.1 by 0.1 region at (1.0, 1.0) and are not
                // written to SEI.
                region.size(0.1, 0.1).position(1.0, 1.0).writeToSei(false)
            }
        }
        return 0
    }

    override fun onClipChanged() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23078).isSupported) {
            return
        }

        // Nothing is rebuilt while dynamic clipping is off. When it is on, the provider is
        // replaced first, so updateClipPath on the current window list, if there is one, uses the
        // new path.
        if (!isDynamicClipEnabled) {
            return
        }
        clipPathProvider = buildLayout()
        currentWindowList?.let { updateClipPath(it) }
    }

    /**
     * The arguments are the list's left, the top offset, the list width and height, and then the
     * cell width and height from surfaceSize. A missing list gives 0 for its left, width and
     * height.
     */
    fun buildLayout(): PathCache? {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23084)
        if (result.isSupported) {
            return result.result as PathCache
        }

        val (width, height) = surfaceSize
        return RectGridPathCache(
            userWindowList?.left?.toFloat() ?: 0f,
            ScreenUtils2.dpToPxInt(itemSize.toFloat()).toFloat(),
            userWindowList?.width?.toFloat() ?: 0f,
            (userWindowList?.height ?: 0).toFloat(),
            width.toFloat(),
            height.toFloat()
        )
    }

    override fun createAdapter(list: List<LinkPlayerInfo>, lockList: List<SeatState>): GuestListAdapter {
        val result = PatchProxy.proxy(arrayOf(list, lockList), this, changeQuickRedirect, false, 23081)
        if (result.isSupported) {
            return result.result as GuestListAdapter
        }

        // The adapter and the list size below both take the same surfaceSize cell, so the tiles
        // and the grid line up.
        val (width, height) = surfaceSize
        val guestListAdapter = GuestListAdapter2(
            list,
            emojiManager,
            emojiMsgHandler,
            this,
            callback.getViewMap(),
            isHost,
            width,
            height
        )
        guestListAdapter.setGuestFilters(lockList)
        // Keeps the grid decoration at position 0: it is added when the list has no decorations,
        // and otherwise replaces the decoration at index 0. A null list matches neither branch.
        when {
            userWindowList?.itemDecorationCount == 0 -> userWindowList?.addItemDecoration(itemDecoration)
            userWindowList?.itemDecorationCount ?: 0 > 0 -> {
                userWindowList?.removeItemDecorationAt(0)
                userWindowList?.addItemDecoration(itemDecoration)
            }
        }

        userWindowList?.adapter = guestListAdapter
        // Clearing itemAnimator applies item changes without animation.
        userWindowList?.itemAnimator = null
        userWindowList?.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The list size is three cells plus two gaps in each direction. With a 316 cell and a gap
        // of 6, the height is 12 + 948 = 960.
        userWindowList?.layoutParams?.height = ScreenUtils2.dpToPxInt(2f) * 2 + height * 3
        userWindowList?.layoutParams?.width = ScreenUtils2.dpToPxInt(2f) * 2 + width * 3
        return guestListAdapter
    }

    val surfaceSize: Pair<Int, Int>
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23082)
            if (result.isSupported) {
                return result.result as Pair<Int, Int>
            }

            // The flag call's result is discarded, and the second proxy id lets the size
            // computation be supplied on its own.
            LiveFeatureFlags.isLiveNavEnabled()
            val innerResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 23083)
            return if (innerResult.isSupported) {
                innerResult.result as Pair<Int, Int>
            } else {
                val params: VideoSurfaceViewParams? = dataCenter["live_surface_view_params", null]
                val width: Double
                val height: Double
                // Without stored params, the cell width is the screen width after minusSpacing(2f,
                // 2, ...) divided by three, and the height is a third of the screen width scaled
                // by a fixed factor.
                if (params == null) {
                    //默认竖屏
                    width = (LiveUtils.minusSpacing(2f, 2, ScreenUtils2.getSystemScreenWidth()).toFloat() / 3).toDouble()
                    height = ScreenUtils2.getSystemScreenWidth() / 3.toFloat() * 0.8888888676961263
                } else {
                    width = (LiveUtils.minusSpacing(
                        2.toFloat(),
                        2,
                        params.width
                    ).toFloat() / 3).toDouble()
                    // Three rows with two gaps fill half the surface height: a height of 1920 with
                    // a gap of 6 gives (960 - 12) / 3 = 316.
                    height = ((params.height * 0.5f - ScreenUtils2.dpToPxInt(2f) * 2) / 3).toDouble()
                }
                // toInt truncates both values toward zero.
                Pair(width.toInt(), height.toInt())
            }
        }

    override val fenneVanType: Int
        get() = 9
}
