/*
 * Lays out the video co-host room: the host player view is sized and centred, and a vertical
 * RecyclerView of guest windows is pinned to the bottom-right corner. setupWindows drives
 * everything. It sizes the player, then builds an EvroNexLayout from the player size and the
 * stream's video size. From that layout it sizes the recycler and publishes the result to
 * InteractRoomUi and DataCenter. It then attaches a KtvGuestAdapter made by createSeatAdapter, and
 * finally refreshes the windows and pushes the online list. Every overridden method first asks
 * PatchProxy; a supported result replaces the method's own body. release withdraws the published
 * window layout.
 */
package app.interact.fennevan

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraDynamicWindowManagerRecyclerLayoutManager
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.ScreenUtils2
import app.flags.LiveFeatureToggles
import app.chat.holder.RecyclerItemInjector
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelUtils
import app.live.events.SizeHolder
import app.live.flag.FrameSaver
import app.live.ktv.guest.GuestWindowAdapter
import app.live.ktv.guest.KtvGuestAdapter
import app.live.layout2.StateFlags
import app.live.sytato.util.EvroNexLayout
import app.live.seat.animation.SeatAnimationManager
import app.interact.room.InteractRoomUi
import live.util2.LiveUtils
import app.common.util.dpToPxInt

//视频连麦的window manager
class EvroNexWindowManager(
    mRoom: Room,
    isPortrait: Boolean,
    contentView: ConstraintLayout,
    mContext: Context,
    mDataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider,
    frameSaver: FrameSaver?,
    interactEmojiLayout: View
) : VideoCameraRoomWindowManagerV2(
    mRoom,
    isPortrait,
    contentView,
    mContext,
    mDataCenter,
    lifecycleOwner,
    callBack,
    null,
    interactEmojiLayout
) {
    override fun createPlayerLayoutParams(ownerView: View?): FrameLayout.LayoutParams? {
        // A supported proxy result is returned as is; otherwise the player fills its parent in
        // both directions.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ownerView), this, changeQuickRedirect, false, 23101)
        if (result.isSupported) {
            return result.result as FrameLayout.LayoutParams
        }
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun createSeatAdapter(
        list: List<LinkPlayerInfo>,
        videoCameraRoomWindowManagerV2: VideoCameraRoomWindowManagerV2,
        surfaceViewMap: Map<String, View>,
        isPortrait: Boolean,
        talkLayout: EvroNexLayout,
        seatAnimManager: SeatAnimationManager
    ): GuestWindowAdapter {
        // The Boolean goes into the proxy argument array as a byte, 1 for portrait and 0
        // otherwise.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(list, videoCameraRoomWindowManagerV2, surfaceViewMap, (if (isPortrait) 1 else 0).toByte(), talkLayout, seatAnimManager),
            this, changeQuickRedirect, false, 23100
        )
        if (result.isSupported) {
            return result.result as GuestWindowAdapter
        }
        // The adapter also receives this manager's pkHelper, so guest windows are built with the
        // same helper the manager holds.
        return KtvGuestAdapter(
            list,
            videoCameraRoomWindowManagerV2,
            surfaceViewMap,
            isPortrait,
            talkLayout,
            pkHelper = this.pkHelper,
            seatAnimManager = seatAnimManager
        )
    }

    override fun getGuestListCallback(): VideoCameraRoomWindowManagerV2.GuestListCallback {
        return guestCallback
    }

    /**
     * onUserChanged does nothing here; this object is handed out by getGuestListCallback and is
     * fed the online list at the end of setupWindows.
     */
    val guestCallback: VideoCameraRoomWindowManagerV2.GuestListCallback =
        object : VideoCameraRoomWindowManagerV2.GuestListCallback() {
            public override fun onUserChanged(user: User?) {}
        }
    /**
     * Only set by setupWindows, and only when proxy 23110 is not supported; otherwise it stays 0.
     */
    var bottomOffset = 0

    init {
       // Marks the window config ready as soon as the manager is constructed, before any
       // setupWindows call.
       getWindowConfig().ready = true
    }

    override fun setupWindows() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23104).isSupported) {
            return
        }
        var width = 0
        var height = 0
        val sizeResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23106)
        if (sizeResult.isSupported) {
            // Proxy 23106 can supply the player size directly, in which case the player view's
            // layout params are left untouched.
            val size = sizeResult.result as Pair<Int, Int>
            width = size.first
            height = size.second
        } else {
            val pair = getPlayerSize()
            width = pair.first
            height = pair.second.toInt()
            val params = playerView.layoutParams as FrameLayout.LayoutParams
            params.width = width
            params.height = height
            // Centres the player horizontally, e.g. a 1080 px screen with a 720 px player gives a
            // 180 px left margin.
            params.leftMargin = (ScreenUtils2.getSystemScreenWidth() - width) / 2
            playerView.layoutParams = params
        }
        val playerWidth: Int = width
        val playerHeight: Int = height

        //refresh video talk layout
        val videoWidth = room.getStreamUrlExtraSafely().getWidth()
        val videoHeight = room.getStreamUrlExtraSafely().getHeight()
        // The cast requires the recycler to sit in a ConstraintLayout, since its margins are set
        // as ConstraintLayout params below.
        val layoutParams = recyclerView?.layoutParams as ConstraintLayout.LayoutParams
        val evroNexLayout = EvroNexLayout(playerWidth, playerHeight, videoWidth, videoHeight,
            true, isPortrait)
        this.evroNexLayout = evroNexLayout


        // The player height is posted only when preload is off, proxy 23102 is not supported and
        // the mic-alignment setting is true.
        if (!LiveFeatureToggles.isPreloadEnabled() && !PatchProxy.proxy(arrayOf(playerHeight), this, changeQuickRedirect, false, 23102).isSupported && LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_VIDEO_TALK_FLOAT_LAYOUT_MIC_ALIGNMENT_OPT,
                "LiveSettingKeys.LIVE_VID…_LAYOUT_MIC_ALIGNMENT_OPT",
                "LiveSettingKeys.LIVE_VID…T_MIC_ALIGNMENT_OPT.value"
            ) as Boolean) {
            dataCenter.put("cmd_interact_player_view_height_change", playerHeight)
        }
        //adjust recyclerView width according to small video view's width
        if (!PatchProxy.proxy(arrayOf(layoutParams, evroNexLayout), this, changeQuickRedirect, false, 23110).isSupported) {
            // The recycler is one child tall and as wide as the layout's content, lifted from the
            // bottom by the layout's top offset.
            layoutParams.height = evroNexLayout.getChildHeight()
            layoutParams.width = evroNexLayout.getContentWidth()
            layoutParams.bottomMargin = evroNexLayout.getTopOffset()
            // 右边距需要用左边距来对应
            layoutParams.rightMargin = evroNexLayout.getLeftOffset()
            recyclerView?.layoutParams = layoutParams
            val value = InteractRoomUi.Companion.getInstance()?.getWindowLayout()
            // Other UI reads this value to learn where the guest column sits: right and bottom
            // margins anchored to END|BOTTOM, with zero left and top.
            value?.setValue(InteractRoomUi.WindowLayout(0, 0, layoutParams.rightMargin,
                    layoutParams.bottomMargin, Gravity.END or Gravity.BOTTOM))

            // In portrait the stored offset drops EvroNexLayout.DEFAULT_HEIGHT from the top
            // offset; in landscape it is the top offset unchanged.
            bottomOffset = if (isPortrait) {
                evroNexLayout.getTopOffset() - EvroNexLayout.DEFAULT_HEIGHT.toInt()
            } else {
                evroNexLayout.getTopOffset()
            }
        }
        if (!PatchProxy.proxy(arrayOf(evroNexLayout), this, changeQuickRedirect, false, 23097).isSupported) {
            val sAnimManager = seatAnimationManager
            if (sAnimManager != null) {
                // The adapter starts with an empty list; real guests arrive through
                // updateOnlineList at the end of this method.
                val onlineList: List<LinkPlayerInfo> = ArrayList()
                val surfaceViewMap = callBack.viewMap
                val guestAdapter = createSeatAdapter(
                    onlineList,
                    this,
                    surfaceViewMap,
                    isPortrait,
                    evroNexLayout,
                    sAnimManager
                )
                this.guestAdapter = guestAdapter
                itemInjector = RecyclerItemInjector(recyclerView, guestAdapter)
                guestAdapter.refreshEnabled = BraveVelUtils.isGuestExperimentOpen(isPortrait)
                if (needRefresh) {
                    guestAdapter.refreshWindow()
                }
            }
            // When seatAnimationManager is null no new adapter is made, and whatever guestAdapter
            // already holds is attached.
            recyclerView?.setAdapter(guestAdapter)
            recyclerView?.setItemAnimator(null)
            // The last argument is true, which in LinearLayoutManager terms is reverse layout, so
            // guest windows stack upward from the bottom edge.
            recyclerView?.setLayoutManager(VideoCameraDynamicWindowManagerRecyclerLayoutManager(
                this,
                context,
                LinearLayoutManager.VERTICAL,
                true
            ))
        }
        notifyPlayerViewChange(layoutParams)
        if (!PatchProxy.proxy(
                arrayOf(layoutParams),
                this,
                changeQuickRedirect,
                false,
                23107
            ).isSupported
        ) {
            // min is the dp width taken from the right edge (margin plus recycler width) plus 4.
            // max is the dp height taken from the bottom (height plus margin) minus 8. Both are
            // truncated by toInt.
            val sizeHolder = SizeHolder(3)
            sizeHolder.min = (ScreenUtils2.pxToDp(layoutParams.rightMargin + layoutParams.width) + 4).toInt()
            sizeHolder.max = (ScreenUtils2.pxToDp(layoutParams.height + layoutParams.bottomMargin) - 8).toInt()
            dataCenter.put(
                "cmd_video_fennevan_state_change",
                sizeHolder
            )
        }
        // The online list and SEI refresh run only after the adapter and windows are in place, so
        // the new list binds to the current layout.
        updateWindows()
        guestCallback.updateOnlineList(callBack.getOnlineList())
        callBack.invalidateSei()

    }

    override fun getLayoutType(): Int {
        return 15
    }

    /**
     * The base class is released first, then the published window layout is set to null so readers
     * stop using the placement from setupWindows.
     */
    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23099).isSupported) {
            return
        }
        super.release()
        //释放上一个视频连麦
        val value = InteractRoomUi.Companion.getInstance()?.getWindowLayout()
        value?.setValue(null)
    }

    override fun notifyPlayerViewChange(layoutParams: ConstraintLayout.LayoutParams) {
        if (PatchProxy.proxy(arrayOf(layoutParams), this, changeQuickRedirect, false, 23109)
                .isSupported
        ) {
            return
        }
        // Reports the horizontal space the guest column occupies from the right edge plus an 8 dp
        // gap, e.g. 300 px width + 30 px margin + 8 dp in pixels.
        if (!PatchProxy.proxy(
                arrayOf(layoutParams),
                this,
                changeQuickRedirect,
                false,
                23098
            ).isSupported
        ) {
            dataCenter.put(
                "cmd_interact_player_view_change", StateFlags(
                    true,
                    layoutParams.width + layoutParams.rightMargin + 8.dpToPxInt()
                )
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
