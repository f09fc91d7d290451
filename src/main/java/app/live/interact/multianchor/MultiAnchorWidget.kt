/*
 * Places the video windows of a multi-anchor link session inside `container` and keeps their mixer
 * layers, scores, ranks, title bar and suspend state in step with them. `onCreate` must run first:
 * it reads the room and registers the data-center observers. Windows arrive in one of two ways.
 * `addSurfaceWindow`, `addLayerWindow` and `removeWindow` edit the `windows` list and then call
 * `relayoutWindows`, which rebuilds every child of the container at fixed fractions of
 * `renderWidth` and `renderHeight`. Alternatively, SEI grid data reaches `onUpdate`, which builds
 * one window per grid with `createLayoutParams`; the two orientation handlers later move those
 * windows again. Every path shares the size fields, the `windows` list and the `layers` map, and
 * publishes its result through the "cmd_multi_state_change" key so that other widgets can follow
 * the window block's bottom edge.
 */
package app.live.interact.multianchor

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.event3.findViewModel
import app.logging.LogUtils
import app.common.util.ContextUtils
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityInvisible
import app.common.util.notch.VendorCompatUtils
import app.common.util.rx.AutoDisposeHelper
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.player.battle.BattleContract.BattleListener
import app.interact.audience.SeiDispatcher
import app.live.interact.pk.InteractStreamMixer
import app.layout.window.LayoutCallback
import app.layout.window.SeiCallback
import app.layout.window.WindowFrame
import app.layout.window.WindowLayoutCreator
import app.sytato.model.SytatoMember
import app.live.multianchor.pk.MultiAnchorPkDataContext
import app.sytato.automatch.LinkRankState
import app.live.sdk.core.interact.parser.SeiParser
import app.link.event.ImageLoader as AnimatedImageLoader
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.RtcLinkerService
import g.a.a.b.a.r.callback.RoomCallbacks.EmptyRoomCallbacks
import app.live.feature.LiveFeatureFlags
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import app.live.events.CountToggle
import app.live.events.RoomResult
import app.live.events.ViewLayout
import app.common.image.ImageLoader
import app.ui.util.DeviceUtils
import app.ui.util.ConfigHelper
import app.live.model3.BattleScorePair
import app.live.room.config.GridSceneData
import app.live.room.config.VideoGrid
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.mixer.VideoMixer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 多人连线主 MultiAnchorWidget
 */
class MultiAnchorWidget(
    val container: FrameLayout,
    roomViewModel: LiveRoomViewModel?,
    val dataCenter: DataCenter,
    var interactInfo: LinkRankState?,
    val isAudienceSide: Boolean,
    val lifecycleOwner: LifecycleOwner,
) : EmptyRoomCallbacks(), BattleListener, Observer<KVData>, LayoutCallback,
    WindowFrame {
    /**
     * Chosen in one of two ways: `addSurfaceWindow` picks the window it builds when no render view
     * is given, and `addLayerWindow` picks the window whose user id equals the holder's
     * `pendingMainStreamId`. `relayoutWindows` shows this window's cover only when exactly three
     * windows are laid out.
     */
    private var selfAnchorWindow: AnchorWindowView? = null

    /**
     * Inflated once, on the first single-window relayout, and then kept. Its layout params
     * (`windowWidth` by `mediumWindowHeight`, right half, at `windowTop`) are fixed at inflation
     * time, so later size changes do not move it.
     */
    private var loadingViewContainer: ViewGroup? = null

    /**
     * Created in `onCreate` when still null, and re-added as the first child in every
     * `relayoutWindows`. Its top margin follows `windowTop`, plus `topPadding` in portrait
     * multi-anchor layouts.
     */
    var titleView: AnchorLinkTitleView? =
        null

    /**
     * 当前房间信息
     */
    var room: Room? = null

    /**
     * Set by `onEvent` only when the event is non-null. `onUpdate` passes it back into `onEvent`
     * after rebuilding the windows, so the new first window gets its suspended state again.
     */
    private var lastEvent: RoomResult? = null

    /**
     * Becomes true on the first anchor-side `onUpdate` and is never reset. `updateTitleState`
     * shows the title on the anchor side only after this, and `onSeiMessage` starts its JSON check
     * only after this.
     */
    private var seiReceived = false

    /**
     * Holds the last configuration passed to either orientation handler. `createLayoutParams`
     * gives it to `isDefaultOrientation` to decide whether to add the horizontal centering offset.
     */
    private var configuration: Configuration? = null

    /**
     * Holds the last grid data given to `onUpdate`. `onLayoutChanged` feeds it back into
     * `onUpdate`, and both orientation handlers reposition windows from its grids.
     */
    private var seiInfo: GridSceneData? = null

    /**
     * 分辨率相关参数
     */
    //渲染分辨率
    private var renderWidth: Int = 0
    /**
     * Starts as `renderWidth * 16 / 9` in integer arithmetic, so a short side of 1080 gives 1920.
     * The orientation handlers and `createLayoutParams` later recompute it from the stream's
     * aspect or from the screen height. Every window height is a fraction of this value.
     */
    private var renderHeight: Int = 0

    //单个window宽度 （全部都是这个宽度）
    private var windowWidth = 0.0

    //小window高度（1：3布局）
    private var smallWindowHeight = 0.0

    //定点顶部位置，就是最顶上那个 window.top 的位置，判断用
    var windowTop = 0.0

    //中window高度 (2窗口适用)
    private var mediumWindowHeight = 0.0

    //大window高度(3,4 窗口适用)
    var largeWindowHeight = 0.0

    /**
     * Becomes the listener of each window built by `addSurfaceWindow` and `addLayerWindow`. Since
     * it is `lateinit`, it must be assigned before either call, or Kotlin throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var linkView: AnchorWindowView.Listener

    //是否有PK双方第一位变化
    private var topRankChanged = false

    //是否有PK其他方第一位变化
    private var otherRankChanged = false

    /**
     * Holds the most recent SEI string whose product version parsed as 6, as stored by
     * `onSeiMessage`. The incremental path of `onUpdate` forwards it to `callback`.
     */
    var seiData: String? = null

    /**
     * Set by `onLayoutChanged`. While it is non-null, `addRegionWindow` adds windows with the
     * container's default params instead of params from `createLayoutParams`.
     */
    private var callback: SeiCallback? = null

    var mediaCallback: WindowLayoutCreator? = null

    /**
     * SEI布局相关参数
     */
    private val topPadding = 16f
    /**
     * Both values are dp and are converted with `dpToPxInt` where used. `topPadding` is added to
     * the title's top margin in portrait; `smallPadding` becomes `windowTop` in
     * `updateLayoutSizes` when multi-anchor is on but `isAnchor` is false.
     */
    private val smallPadding = 8f

    /**
     * In dp. In portrait multi-anchor layouts the windows start this far from the top;
     * `getAvailableHeight` subtracts it, together with `bottomHeight`, from the screen height.
     */
    private val headerHeight = 134f
    /**
     * In dp, the space kept below the windows. When the room left under a 3- or 4-grid block is
     * smaller than this, the windows shrink to `getAvailableHeight` and the published bottom edge
     * becomes the screen height minus this value.
     */
    private val bottomHeight = 190f
    /**
     * Receives every raw SEI string from `onSeiMessage`, whatever its version.
     */
    private val layoutHelper = SeiDispatcher(this)
    /**
     * Kept in insertion order. Index 0 is the window that `onEvent` suspends and that
     * `relayoutWindows` uses for the published launch params. `findWindow` scans the list front to
     * back, and `onDestroy` empties it.
     */
    override val windows: ArrayList<AnchorWindowView> = ArrayList()

    /**
     * Maps a user id to its mixer layer; only `addLayerWindow` fills it. `removeWindow` makes a
     * layer invisible before dropping it, and `updateLayerDescription` does nothing for ids
     * missing here.
     */
    private val layers: HashMap<String, ILayerControl.ILayer?> = HashMap()

    /**
     * Holds the rank-animation timers started by `updateScores`; `onDestroy` clears them so that
     * no pending timer writes to the data center afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays -1 until `onOrientationChanged` records an orientation, and returns to -1 when that
     * call gets a null configuration. `isAnchor` then falls back to the device check.
     */
    private var orientation = -1

    /**
     * A snapshot of `isAnchor`, taken by `onOrientationChanged`, `createLayoutParams` and the
     * rebuild path of `onUpdate`. It selects the portrait or the landscape branch of the layout
     * math.
     */
    private var portraitMode = true
    /**
     * Used only by the incremental path of `onUpdate`. Each pass first marks every uid false,
     * marks a uid true when a grid still carries it, and finally removes the windows of uids still
     * false. `addRegionWindow` adds new uids as true.
     */
    private val pendingRegions: HashMap<String, Boolean> = HashMap()

    private val seiParser = SeiParser()

    /**
     * Handles the two keys that `onCreate` registers for it, and ignores them unless
     * `isEnhancementEnabled`, which is always true on the audience side.
     */
    val rankChangeObserver: Observer<KVData> = Observer { data ->
        if (data != null && isEnhancementEnabled()) {
            if ("cmd_gift_dialog_switch" == data.key) {
                // The payload may be null; `onGiftDialogSwitch` then does nothing.
                onGiftDialogSwitch(data.getData<CountToggle>())
            }
            if ("cmd_rank_change_end" == data.key) {
                // `updateScores` first writes false under this key and, after its timer, writes
                // true. That true value arrives here through the data center and starts the
                // catch-up pass in `onRankChangeEnd`.
                onRankChangeEnd(data.getData<Boolean>())
            }
        }
    }

    /**
     * Size helpers that depend only on the screen's short side, so they can be read without an
     * instance. `sizes` is the one value here that instances write.
     */
    companion object Sizes {
        /**
         * The redirect object given to every `PatchProxy.proxy` call of this class, both companion
         * and instance.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The multi-anchor video as the widget last laid it out: the render height and width, and as
         * status the width of one window (StickerGiftUtils reads it as the frame width).
         * LinkWidgetFactory's link controller reads it live.
         */
        @JvmField
        val sizes = VideoSizes()

        /**
         * Short side × 16 / 9 × the same factor as `mediumWindowHeight`. A 1080 short side gives
         * 1920 × 0.40286… ≈ 773.
         */
        val smallWindowWidth: Int
            get() {
                // Every method of this class follows the same pattern: it first asks
                // `PatchProxy.proxy` with its own index, and when the result is supported it
                // returns that result (or simply returns) instead of running its body.
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19044)
                if (result.isSupported) {
                    return result.result as Int
                }
                // `short * 16 / 9` is evaluated in Int, so the division truncates before the
                // Double factor is applied.
                return (Math.min(
                    UIUtils.getScreenWidth(
                        ScreenUtils2.getContext()
                    ), UIUtils.getScreenHeight(ScreenUtils2.getContext())
                ) * 16 / 9 * 0.40286458333333336).toInt()
            }
        /**
         * Short side × 16 / 9 × `InteractStreamMixer.topMargin`, which is the value `init` gives
         * `windowTop` when multi-anchor is disabled.
         */
        val portraitHeight: Int
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19045)
                if (result.isSupported) {
                    return result.result as Int
                }
                return (Math.min(
                    UIUtils.getScreenWidth(
                        ScreenUtils2.getContext()
                    ), UIUtils.getScreenHeight(ScreenUtils2.getContext())
                ) * 16 / 9 * InteractStreamMixer.topMargin).toInt()
            }
        /**
         * Short side × the window-width factor, the same formula as the instance field in `init`.
         * For 1080: 535.5, truncated to 535.
         */
        val windowWidth: Int
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19043)
                if (result.isSupported) {
                    return result.result as Int
                }
                return (Math.min(
                    UIUtils.getScreenWidth(
                        ScreenUtils2.getContext()
                    ), UIUtils.getScreenHeight(ScreenUtils2.getContext())
                ) * 0.49583333333333335).toInt()
            }

        /** The left margin of a window at the right half: the screen's short side less a window width. */
        val windowLeftMargin: Int
            get() = Math.min(
                UIUtils.getScreenWidth(ScreenUtils2.getContext()),
                UIUtils.getScreenHeight(ScreenUtils2.getContext())
            ) - windowWidth
    }

    /**
     * Presets every size on the assumption of a 9:16 render area as wide as the screen's short
     * side, then publishes the result to `sizes` so readers have values before any SEI or
     * orientation event.
     */
    init {
        UIUtils.getScreenHeight(ScreenUtils2.getContext())
        UIUtils.getScreenWidth(ScreenUtils2.getContext())
        LinkCrossRoomDataHolder.getInstance()
        // The smaller screen dimension is used, so a device held in landscape still gets its
        // portrait width.
        renderWidth = Math.min(
            UIUtils.getScreenWidth(ScreenUtils2.getContext()),
            UIUtils.getScreenHeight(ScreenUtils2.getContext())
        )
        //先预设9:16的分辨率
        renderHeight = renderWidth * 16 / 9
        //计算窗口size
        windowWidth = renderWidth * 0.49583333333333335
        // Worked example with a 1080 × 1920 render area: small ≈ 471.5, medium ≈ 773.5, large ≈
        // 952 and `windowWidth` = 535.5.
        smallWindowHeight = renderHeight * 0.24557291666666667
        // The audience side always takes the proportional branch, because `isMultiAnchorEnabled`
        // is false whenever `isAudienceSide` is true.
        windowTop =
            if (!isMultiAnchorEnabled()) renderHeight * InteractStreamMixer.topMargin else ScreenUtils2.dpToPxInt(
                headerHeight
            ).toDouble()
        mediumWindowHeight = renderHeight * 0.40286458333333336
        largeWindowHeight = renderHeight * 0.49583333333333335
        // `status` receives `windowWidth` truncated to Int.
        sizes.update(renderHeight, renderWidth, windowWidth.toInt())
    }

    /** The size values of [sizes]. */
    class VideoSizes {
        var height = 0
        var width = 0
        var status = 0

        /**
         * Sets all three fields in one call so that readers see values from the same pass.
         */
        fun update(height: Int, width: Int, status: Int) {
            this.height = height
            this.width = width
            this.status = status
        }
    }

    /**
     * Add New Surface
     */
    /**
     * Starts the layout (the link widget calls it right after creating it): takes the room, makes
     * the title bar, and observes the data-center keys that onChanged and rankChangeObserver handle.
     */
    fun onCreate() {
        // May be null; later code reads it for the owner id and for `streamUrlExtra` and handles
        // null at each use.
        room = dataCenter.get("data_room", null as Room?)
        if (titleView == null) {
            titleView = AnchorLinkTitleView(container.context)
        }
        // This widget's own `onChanged` handles this key; the gift and rank keys go to
        // `rankChangeObserver`, so each key reaches exactly one handler.
        dataCenter.observe("DATA_IS_HIDE_INTERACTION", this)
        dataCenter.observe("cmd_gift_dialog_switch", rankChangeObserver)
        dataCenter.observe("cmd_rank_change_end", rankChangeObserver)
    }

    /**
     * Ends the layout when the link widget goes (hasLinked: whether the link was made): stops
     * observing and drops the pending subscriptions, windows and layers.
     */
    fun onDestroy(hasLinked: Boolean) {
        // `hasLinked` is not read. The method unregisters both observers, disposes the rank
        // timers, and empties the window list and layer map without removing views from the
        // container.
        dataCenter.removeObserver(this)
        dataCenter.removeObserver(rankChangeObserver)
        disposables.clear()
        windows.clear()
        layers.clear()
    }

    fun addSurfaceWindow(userId: String?, videoRenderView: SurfaceView?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(userId, videoRenderView),
                this,
                changeQuickRedirect,
                false,
                19110
            ).isSupported
        ) return
        // The member is looked up in `interactInfo` by user id and is null when `interactInfo` is
        // null or has no match. The member count passed to `bindLinkUser` falls back to 0.
        val anchorWindowView = AnchorWindowView(
            container.context, dataCenter, userId,
            interactInfo?.findMember(0L, userId)
        )
        anchorWindowView.bindLinkUser(
            interactInfo?.findMember(0L, userId),
            interactInfo?.members?.size ?: 0
        )
        // A missing render view marks the new window as the local anchor's own window.
        if (videoRenderView == null) {
            selfAnchorWindow = anchorWindowView
        }
        // `findWindow` with uid 0 matches by `interactId` only, so adding the same user twice
        // replaces the old entry in the list instead of duplicating it.
        val oldWindow = findWindow(0, userId)
        if (oldWindow != null) {
            windows.remove(oldWindow)
        }
        //把渲染view放进窗口
        anchorWindowView.setWrapContent(videoRenderView)
        anchorWindowView.listener = linkView
        windows.add(anchorWindowView)
        // Rebuilds every child of the container, so the new window's position depends only on its
        // index and the window count.
        relayoutWindows()
        // Once a window exists for the user, the id leaves the holder's pending set; the
        // `contains` check keeps the removal conditional.
        val holder = LinkCrossRoomDataHolder.getInstance()
        if (holder.pendingStreamIds.contains(userId)) {
            holder.pendingStreamIds.remove(userId)
        }
    }

    /**
     * Add New Layer
     */
    fun addLayerWindow(userId: String?, layer: ILayerControl.ILayer?) {
        // Same flow as `addSurfaceWindow`, except the video comes from a mixer layer. The layer is
        // stored so that `relayoutWindows` can move it with `updateLayerDescription`.
        if (PatchProxy.proxy(arrayOf<Any?>(userId, layer), this, changeQuickRedirect, false, 19076).isSupported) return
        val anchorWindowView = AnchorWindowView(
            container.context, dataCenter, userId,
            interactInfo?.findMember(0L, userId)
        )
        anchorWindowView.bindLinkUser(
            interactInfo?.findMember(0L, userId),
            interactInfo?.members?.size ?: 0
        )
        if (TextUtils.equals(LinkCrossRoomDataHolder.getInstance().pendingMainStreamId, userId)) {
            selfAnchorWindow = anchorWindowView
        }
        val oldWindow = findWindow(0, userId)
        if (oldWindow != null) {
            windows.remove(oldWindow)
        }
        // With a null user id the layer is not stored, so later relayouts cannot reposition it.
        if (userId != null) {
            layers[userId] = layer
        }
        anchorWindowView.listener = linkView
        windows.add(anchorWindowView)

        relayoutWindows()
        val holder = LinkCrossRoomDataHolder.getInstance()
        if (holder.pendingStreamIds.contains(userId)) {
            holder.pendingStreamIds.remove(userId)
        }
    }

    /**
     * remove window
     */
    fun removeWindow(userId: String?) {
        // When no window matches, the list stays as it is, but the layer cleanup, relayout and
        // pending-id cleanup still run.
        if (PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 19090).isSupported) return
        val oldWindow = findWindow(0, userId)
        windows.remove(oldWindow)
        val oldLayer = layers[userId]
        if (oldLayer != null) {
            // The layer is first made invisible in the mixer, because once its map entry is gone
            // no later call can reach it.
            oldLayer.updateDescription(VideoMixer.VideoMixerDescription().setVisibility(false))
            layers.remove(userId)
        }
        relayoutWindows()
        val holder = LinkCrossRoomDataHolder.getInstance()
        if (holder.pendingStreamIds.contains(userId)) {
            holder.pendingStreamIds.remove(userId)
        }
    }

    /**
     * Passes 64 to the link service's `setMicStatus` when that service exists, then logs a warning
     * with a freshly made exception so the log carries a stack trace.
     */
    private fun unloadMultiAnchor() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19098).isSupported) return
        val linkInternalService = LinkServiceLocator.getLinkInternalService()
        if (linkInternalService != null) {
            linkInternalService.setMicStatus(64)
        }
        LogUtils.warnWithThrowable(
            "garvinia_anchor",
            "MultiAnchorWindowManger.unloadModule",
            IllegalStateException()
        )
    }

    /**
     * Recomputes the height-based sizes and `windowTop` from the current `renderHeight`.
     * `windowWidth` keeps its value from `init`.
     */
    private fun updateLayoutSizes() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19087).isSupported) return
        smallWindowHeight = renderHeight * 0.24557291666666667
        // `windowTop` takes one of three values. Multi-anchor off: proportional to `renderHeight`.
        // On with `isAnchor` true: the header height in pixels. On with `isAnchor` false:
        // `smallPadding` in pixels.
        windowTop =
            if (!isMultiAnchorEnabled()) renderHeight * InteractStreamMixer.topMargin else if (isAnchor) ScreenUtils2.dpToPxInt(
                headerHeight
            ).toDouble() else ScreenUtils2.dpToPxInt(smallPadding).toDouble()
        val assumedFloat = if (isMultiAnchorEnabled()) 0.0f * 2f else 0.0f
        mediumWindowHeight = renderHeight * (0.40286458333333336 + assumedFloat)
        largeWindowHeight = renderHeight * (0.49583333333333335 + assumedFloat)
        // Publishes the new sizes so the companion's readers see the same values as the instance.
        sizes.update(renderHeight, renderWidth, windowWidth.toInt())
    }

    /**
     * Update Layer Description
     */
    fun updateLayerDescription(
        userId: String?,
        left: Float,
        right: Float,
        top: Float,
        bottom: Float
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(userId, left, right, top, bottom),
                this,
                changeQuickRedirect,
                false,
                19108
            ).isSupported
        ) return
        // Logs the requested fractions and whether the link config reports single-view mode.
        LogUtils.error(
            "multi_anchor",
            userId + "---" + "left: " + left + ", right: " + right + ", top:" + top + ", bottom: " + bottom + "---" + (RtcLinkerService.getService()?.rtcLinkerService?.getConfig()?.isSingleViewMode == true)
        )
        // Returns only when the config reports false. When the service or its config is null, the
        // comparison with false is also false, so the update goes on.
        if (RtcLinkerService.getService()?.rtcLinkerService?.getConfig()?.isSingleViewMode == false) {
            return
        }
        if (userId != null) {
            val layer = layers[userId]
            // The coordinates are fractions of the render area, 0 to 1 on each axis, and the
            // description always sets visibility to true.
            val desc =
                VideoMixer.VideoMixerDescription().setLeft(left).setRight(right).setTop(top)
                    .setBottom(bottom).setVisibility(true).setMode(2).setzOrder(0)
            // A second proxy check, with its own index, guards the compare-and-update step on its
            // own.
            if (layer != null && !PatchProxy.proxy(
                    arrayOf<Any?>(layer, desc),
                    this,
                    changeQuickRedirect,
                    false,
                    19100
                ).isSupported
            ) {
                val oldDesc = layer.layerDescription
                // The layer is pushed only when position, visibility or mode changed, so repeated
                // relayouts with the same geometry do not resend it. z-order is not compared.
                if (oldDesc.left != desc.left || oldDesc.top != desc.top || oldDesc.right != desc.right || oldDesc.bottom != desc.bottom || oldDesc.isVisible != desc.isVisible || oldDesc.mode != desc.mode) {
                    layer.updateDescription(desc)
                }
            }
        }
    }

    /**
     * 更新PK分数显示
     */
    fun updateScores(scoreList: List<BattleScorePair>) {
        if (PatchProxy.proxy(arrayOf<Any?>(scoreList), this, changeQuickRedirect, false, 19067).isSupported) return
        // With an empty list, every window is reset to a score of "0", rank 0 and an empty
        // relative text.
        if (Lists.isEmpty(scoreList)) {
            for (window in windows) {
                window.setScore(0.toString(), false)
                val scoreText = 0.toString()
                // Each window's own redirect can skip `setScoreInfo` for that window alone.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(scoreText, 0),
                        window,
                        AnchorWindowView.changeQuickRedirect,
                        false,
                        19005
                    ).isSupported
                ) {
                    continue
                }
                window.setScoreInfo(scoreText, 0, "")
            }
        } else {
            // Computed once for the whole list and passed to each window's `setScore`.
            val otherAllZero: Boolean = isOtherScoresZero(scoreList)
            // Each score pair is matched to windows by `userId == uid`; a pair with no window is
            // ignored.
            for (scorePair in scoreList) {
                for (window in windows) {
                    if (scorePair.userId == window.uid) {
                        // With enhancement on, a large-PK entry shows its relative text as the
                        // rank text and gets no "real rank". Other entries show `scoreText`, with
                        // the relative text as the real rank when present. Null texts fall back to
                        // "0".
                        var scoreRank = if (isEnhancementEnabled()
                                && scorePair.isLargePkScore
                            ) scorePair.scoreRelativeText else scorePair.scoreText
                        val scoreRealRank = if (isEnhancementEnabled()
                                && !scorePair.isLargePkScore && scorePair.scoreRelativeText != null
                            ) scorePair.scoreRelativeText else ""
                        var score = scorePair.scoreText
                        if (score == null) {
                            score = 0.toString()
                        }
                        window.setScore(score, otherAllZero)
                        if (scoreRank == null) {
                            scoreRank = 0.toString()
                        }
                        window.setScoreInfo(scoreRank, scorePair.battleRank, scoreRealRank)
                        if (isEnhancementEnabled()) {
                            // Compares the window's stored rank with the new rank before any
                            // animation. A change to rank 1 sets `topRankChanged`; any other
                            // change sets `otherRankChanged`. These flags pick the timer delay
                            // below.
                            if (window.mRank != scorePair.battleRank) {
                                if (scorePair.battleRank == 1) {
                                    topRankChanged = true
                                } else {
                                    otherRankChanged = true
                                }
                            }
                        }
                    }
                }
            }
            if (isEnhancementEnabled()) {
                // A stored value of true, which is also the default when the key is absent, means
                // no rank animation is running. The value is set to false while one plays and set
                // back to true by the timer. Calls that arrive while it is false skip the
                // animation; `onRankChangeEnd` catches up later from the latest score list.
                val pkContinuing = dataCenter.get("cmd_rank_change_end", true) as Boolean
                if (pkContinuing) {
                    dataCenter.put("cmd_rank_change_end", false)
                    for (scorePair in scoreList) {
                        for (window in windows) {
                            if (scorePair.userId == window.uid) {
                                if (scorePair.battleRank != window.mRank) {
                                    // A window whose score text is "0" keeps its old rank unless
                                    // `isOtherScoresZero` held, so windows without points do not
                                    // animate into a new place.
                                    if (!TextUtils.equals(scorePair.scoreText, "0") || otherAllZero) {
                                        window.mRank = scorePair.battleRank
                                        window.animateRank(scorePair.battleRank)
                                    }
                                }
                            }
                        }
                    }
                    // The delay is 600 ms after a change in first place, 200 ms after any other
                    // change, and 0 ms otherwise; the true write then goes to
                    // `rankChangeObserver`.
                    val d = Observable.timer(
                        if (topRankChanged) 600L else if (otherRankChanged) 200L else 0L,
                        TimeUnit.MILLISECONDS
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer<Long> {
                                dataCenter.put(
                                    "cmd_rank_change_end",
                                    true
                                )
                            }
                        )
                    // The timer is kept so that `onDestroy` can cancel it; both flags are cleared
                    // for the next score update.
                    disposables.add(d)
                    topRankChanged = false
                    otherRankChanged = false
                }
            }
        }
    }


    /**
     * 更新多人连屏标签
     */
    fun updateTitleState(pkState: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pkState), this, changeQuickRedirect, false, 19072).isSupported) return
        // The audience side always shows the title. The anchor side shows it only after the first
        // SEI layout. A null `pkState` is passed as 0.
        if (isAudienceSide || seiReceived) {
            UIUtils.setViewVisibility(titleView, View.VISIBLE)
            if (titleView != null) {
                titleView!!.setState(isAudienceSide, pkState ?: 0)
            }
        }
    }

    override fun onLayoutChanged(seiCallback: SeiCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(seiCallback), this, changeQuickRedirect, false, 19082).isSupported) return
        // The callback is stored first and `onUpdate` is then rerun with the last grid data, so
        // the windows are rebuilt under the new callback (`addRegionWindow` reads it).
        callback = seiCallback
        onUpdate(seiInfo)
    }

    override fun onRefreshed(finishedRefresh: Int, users: List<SytatoMember>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(finishedRefresh, users), this, changeQuickRedirect, false, 19075).isSupported) return
        // For each user, only the first window with the same `interactId` is rebound, because of
        // the `break`. Every match also reruns `updateScores` over the full score list and resets
        // that window's anchor state with its own score level.
        if (users != null) {
            val sz = users.size
            for (i in 0 until sz) {
                for (window in windows) {
                    if (TextUtils.equals(users[i].linkId, window.interactId)) {
                        window.bindLinkUser(users[i], windows.size)
                        val scorePairs = pkDataContext?.scoreList?.value ?: ArrayList()
                        updateScores(scorePairs)
                        val pkState = pkDataContext?.pkState?.value ?: 0
                        window.setAnchorState(
                            pkState,
                            pkDataContext?.scoreLevels?.value?.get(window.uid)
                        )
                        break
                    }
                }
            }
        }
    }

    override val isAnchor: Boolean get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19063)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // isAnchor is true when the recorded orientation is portrait, or, while no orientation has
        // been recorded (-1), when the device is not landscape.
        return if (orientation == -1) !DeviceUtils.isLandscape() else orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override val isPortrait: Boolean get() {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            19085
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without an activity behind the container context this reports false. Otherwise it is
        // true exactly when the window lacks `FLAG_FULLSCREEN`.
        val activity = ContextUtils.getActivity(container.context) ?: return false
        val window = activity.window
        return (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
    }

    fun onOrientationChangedLayout(newConfiguration: Configuration?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(newConfiguration),
                this,
                changeQuickRedirect,
                false,
                19093
            ).isSupported
        ) return
        // Does nothing unless `VendorCompatUtils` adaptation is enabled; `onOrientationChanged`
        // covers the other case.
        if (!VendorCompatUtils.isAdaptEnabled()) return
        configuration = newConfiguration
        // In the default display mode, the width comes from the data center, or 0 when the key is
        // absent. Otherwise it is the shorter system screen side.
        if (isDefaultOrientation(newConfiguration)) {
            renderWidth = dataCenter.get("data_pk_renderview_width", 0)
        } else {
            val sw = ScreenUtils2.getSystemScreenWidth()
            val sh = ScreenUtils2.getSystemScreenHeight()
            renderWidth = if (sw > sh) sh else sw
        }
        // The anchor side keeps the stream's aspect ratio in integer arithmetic: a 720 × 1280
        // stream with `renderWidth` 1080 gives 1280 × 1080 / 720 = 1920. `extra.width` must be
        // non-zero.
        if (!isAudienceSide) {
            val currentRoom = room
            if (currentRoom != null) {
                val extra = currentRoom.streamUrlExtra
                if (extra != null) {
                    renderHeight = extra.height * renderWidth / extra.width
                    updateLayoutSizes()
                }
            }
        }

        val titleLayoutParams = titleView?.layoutParams as? FrameLayout.LayoutParams
        // The title's top margin follows the recomputed `windowTop`.
        titleLayoutParams?.topMargin = windowTop.toInt()
        titleView?.layoutParams = titleLayoutParams

        // Grid i is paired with `windows[i]` by position, so `windows` must hold at least as many
        // entries as the grid list.
        val gridInfo = seiInfo
        if (gridInfo != null) {
            val sz = gridInfo.grids?.size ?: 0
            for (i in 0 until sz) {
                val grid = gridInfo.grids[i]
                val layoutParams = windows[i].layoutParams as FrameLayout.LayoutParams
                val width = renderWidth * 0.5f
                // With four grids the shared grid object's height is overwritten, so every later
                // reader of that grid sees the small ratio.
                if (sz == 4) {
                    grid.height = 0.24557291666666667
                }
                val height = grid.height * renderHeight
                layoutParams.width = width.toInt()
                layoutParams.height = height.toInt()
                layoutParams.leftMargin = (renderWidth * grid.x).toInt()
                layoutParams.topMargin = (grid.y * renderHeight).toInt()
                // The render area is centered on the physical screen. For example, a 2400-pixel
                // screen with a 1080 render width shifts every window right by 660.
                if (isDefaultOrientation(newConfiguration)) {
                    val originLeftMargin = layoutParams.leftMargin
                    layoutParams.leftMargin =
                        (ScreenUtils2.getSystemScreenWidth() - renderWidth) / 2 + originLeftMargin
                }
                windows[i].layoutParams = layoutParams
            }
        }

        // `height` carries the window count, `width` carries `windowTop`, and `y` is the bottom of
        // the window block. For example, `windowTop` 200 with three windows and large height 952
        // gives `y` = 1152.
        val layout = ViewLayout()
        layout.height = windows.size
        layout.x = 1
        layout.width = windowTop.toInt()
        if (windows.size < 3) {
            layout.y = (windowTop + mediumWindowHeight).toInt()
        } else {
            layout.y = (windowTop + largeWindowHeight).toInt()
        }
        val renderViewWidth = dataCenter.get("data_pk_renderview_width", 0)
        // The pair is the block's bottom edge and the data center's render view width, or 0 when
        // that key is absent.
        val cmdStateChangePair = Pair(layout.y, renderViewWidth)
        dataCenter.put("cmd_multi_state_change", layout)
        //通知PK下播放器底部时机
        dataCenter.put("cmd_adjust_video_interact_stream_bottom", cmdStateChangePair)
    }


    fun onOrientationChanged(newConfiguration: Configuration?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(newConfiguration),
                this,
                changeQuickRedirect,
                false,
                19073
            ).isSupported
        ) return
        // Runs only on the anchor side with the skin feature on, since `isMultiAnchorEnabled`
        // requires both.
        if (!isMultiAnchorEnabled()) return
        configuration = newConfiguration
        // A null configuration stores -1, which makes `isAnchor` fall back to checking the device.
        orientation = newConfiguration?.orientation ?: -1
        portraitMode = isAnchor
        val gridInfo = seiInfo
        var heightRatio = 0.40286458333333336
        var gridCount = 0
        var assumedHeight = 0.40286458333333336
        // The first grid's height becomes the assumed row ratio; without grids the default ratio
        // stays.
        if (gridInfo != null) {
            gridCount = gridInfo.grids?.size ?: 0
            if (gridCount > 0) {
                val grid = gridInfo.grids[0]
                assumedHeight = grid.height
            }
        }
        // Portrait uses the shorter screen side. Landscape makes the render area twice the screen
        // height times 0.5625 (more than two grids) or 0.6923…. For a 1080 screen height: 1215
        // with three or four grids, about 1495 otherwise.
        if (portraitMode) {
            val sw = ScreenUtils2.getSystemScreenWidth()
            val sh = ScreenUtils2.getSystemScreenHeight()
            renderWidth = if (sw > sh) sh else sw
        } else {
            //横屏
            val ret = if (gridCount > 2) {
                0.5625
            } else {
                0.6923076923076923
            }
            renderWidth = (ScreenUtils2.getSystemScreenHeight() * ret * 2).toInt()
        }
        if (!isAudienceSide) {
            //主播端
            val currentRoom = room
            if (currentRoom != null) {
                val extra = currentRoom.streamUrlExtra
                if (extra != null) {
                    // With more than three grids, the ratio spans two rows: 2 × 0.2455729… +
                    // 0.0046875 = 0.4958333…, the same as the large-window factor.
                    heightRatio = if (gridCount > 3) assumedHeight * 2 + 0.0046875 else assumedHeight
                    // Portrait scales the stream aspect to the full screen width. Landscape
                    // stretches `renderHeight` so the block fills the screen height: for example,
                    // 1080 / 0.4958 ≈ 2178.
                    if (portraitMode) {
                        val screenWidth = ScreenUtils2.getSystemScreenWidth()
                        renderHeight = extra.height * screenWidth / extra.width
                    } else {
                        val screenHeight = ScreenUtils2.getSystemScreenHeight()
                        renderHeight = (screenHeight / heightRatio).toInt()
                    }
                    updateLayoutSizes()
                }
            }
        }


        val titleLayoutParams = titleView?.layoutParams as? FrameLayout.LayoutParams
        // Portrait adds `topPadding` below `windowTop`; landscape places the title at `windowTop`
        // exactly.
        titleLayoutParams?.topMargin =
            windowTop.toInt() + if (portraitMode) ScreenUtils2.dpToPxInt(topPadding) else 0

        titleView?.layoutParams = titleLayoutParams
        var remainHeight = 0
        if (gridInfo != null) {
            val sz = gridInfo.grids?.size ?: 0
            for (i in 0 until sz) {
                val grid = gridInfo.grids[i]
                // Windows are looked up by grid uid here, unlike the position-based pairing in
                // `onOrientationChangedLayout`; grids without a window are skipped.
                val window = findWindow(0, grid.uidString) ?: continue
                val layoutParams = window.layoutParams as FrameLayout.LayoutParams
                val anchorInteractInfo = gridInfo.anchorInteractInfo
                window.applyLayout(portraitMode, i, sz, toWindowSize(anchorInteractInfo?.layoutType))
                val width = renderWidth * 0.5f
                if (sz == 4) {
                    grid.height = 0.24557291666666667
                }
                val height = grid.height * renderHeight
                layoutParams.width = width.toInt()
                layoutParams.height = height.toInt()
                layoutParams.leftMargin = (renderWidth * grid.x).toInt()
                layoutParams.topMargin = (grid.y * renderHeight).toInt()
                if (portraitMode) {
                    // `remainHeight` is the screen height left below the header and the window
                    // block. With an assumed density of 3, 134 dp is 402 px and 190 dp is 570 px,
                    // so a 2400-px screen gives an available height of 1428.
                    remainHeight =
                        ScreenUtils2.getSystemScreenHeight() - (ScreenUtils2.dpToPxInt(
                            headerHeight
                        ) + (renderHeight * heightRatio).toInt())
                    var availableHeight = getAvailableHeight()
                    // In layouts with more than two grids, indices 2 and up form the second row.
                    // They are shifted by the header height minus the proportional top, or, when
                    // the space below is short, placed at the header height plus half the
                    // available height.
                    if (sz > 2 && i > 1) {
                        //调整上边距
                        availableHeight /= 2
                        layoutParams.topMargin += ScreenUtils2.dpToPxInt(headerHeight) - (InteractStreamMixer.topMargin * renderHeight).toInt()
                        if (remainHeight < ScreenUtils2.dpToPxInt(bottomHeight)) {
                            layoutParams.topMargin = ScreenUtils2.dpToPxInt(headerHeight) + availableHeight
                        }
                    } else {
                        layoutParams.topMargin = ScreenUtils2.dpToPxInt(headerHeight)
                        // First-row windows start at the header. With four grids the first two,
                        // and with three grids index 1, take half the available height, since
                        // those windows share a column with another.
                        if (sz == 4 && i <= 1 || sz == 3 && i == 1) {
                            availableHeight /= 2
                        }
                    }
                    // The height is replaced only when more than two grids leave less than
                    // `bottomHeight` below; otherwise the proportional height from the grid stays.
                    if (sz > 2 && remainHeight < ScreenUtils2.dpToPxInt(bottomHeight)) {
                        layoutParams.height = availableHeight
                    }
                } else {
                    // In landscape, one or two grids fill the full screen height. With three or
                    // four, indices 0 and 1 sit at the top and the rest start at half the screen
                    // height. All windows are then centered horizontally.
                    if (sz <= 2) {
                        layoutParams.topMargin = 0
                        layoutParams.height = ScreenUtils2.getSystemScreenHeight()
                    } else if (sz == 3) {
                        layoutParams.topMargin = if (i <= 1) 0 else ScreenUtils2.getSystemScreenHeight() / 2
                    } else {
                        layoutParams.topMargin = if (i <= 1) 0 else ScreenUtils2.getSystemScreenHeight() / 2
                    }
                    val originLeftMargin = layoutParams.leftMargin
                    layoutParams.leftMargin =
                        (ScreenUtils2.getSystemScreenWidth() - renderWidth) / 2 + originLeftMargin
                }
                window.layoutParams = layoutParams
            }
        }

        val layout = ViewLayout()
        layout.x = 1
        layout.height = windows.size
        if (windows.size < 3) {
            layout.y = (windowTop + mediumWindowHeight).toInt()
        } else {
            layout.y = (windowTop + largeWindowHeight).toInt()
        }
        // Landscape publishes the full screen height as the bottom edge. A crowded portrait layout
        // publishes the screen height minus the bottom space.
        if (!portraitMode) {

            layout.y = ScreenUtils2.getSystemScreenHeight()
        } else if (windows.size > 2 && remainHeight < ScreenUtils2.dpToPxInt(bottomHeight)) {
            layout.y = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.dpToPxInt(bottomHeight)
        }
        val renderViewWidth = dataCenter.get("data_pk_renderview_width", 0)
        val cmdStateChangePair = Pair(layout.y, renderViewWidth)
        dataCenter.put("cmd_multi_state_change", layout)
        //通知PK下播放器底部时机
        dataCenter.put("cmd_adjust_video_interact_stream_bottom", cmdStateChangePair)
    }

    private fun relayoutWindows() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19102).isSupported) return
        // Every child is removed, so this method must re-add the title, the windows and the
        // backgrounds each time.
        container.removeAllViews()
        var params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        //水平居中
        params.gravity = Gravity.CENTER_HORIZONTAL
        //最顶上连线栏高度
        val titleTopPadding = if (isMultiAnchorEnabled() && isAnchor) ScreenUtils2.dpToPxInt(
            topPadding
        ) else 0
        params.topMargin = windowTop.toInt() + titleTopPadding
        container.addView(titleView, params)

        //add holder param
        val holder = LinkCrossRoomDataHolder.getInstance()
        // The holder gets a new id list in window order, replacing any list other code may still
        // hold.
        holder.interactIds = ArrayList()
        for (anchorWindowView in windows) {
            holder.interactIds.add(anchorWindowView.interactId)
        }
        var layoutParams: FrameLayout.LayoutParams
        when {
            // One window sits on the left with the waiting view on the right, both `windowWidth`
            // by `mediumWindowHeight`. Windows are inserted at index 0, so they are drawn beneath
            // the title.
            windows.size == 1 -> {
                // The waiting view is inflated once and kept. After removeAllViews it is added
                // again on every single-window relayout.
                if (loadingViewContainer == null) {
                    val waitingView = LayoutInflater.from(container.context)
                        .inflate(R.layout.garvinia_view_pk_waiting, container, false) as ViewGroup
                    loadingViewContainer = waitingView
                    AnimatedImageLoader.loadImage(
                        waitingView.findViewById<HSImageView>(R.id.anim),
                        "https://static.example/obj/live-android/pk_rematch_loading.webp"
                    )
                    val layoutParams = FrameLayout.LayoutParams(
                        windowWidth.toInt(),
                        mediumWindowHeight.toInt()
                    )
                    layoutParams.topMargin = windowTop.toInt()
                    layoutParams.leftMargin = (renderWidth - windowWidth).toInt()
                    waitingView.layoutParams = layoutParams
                }
                container.addView(loadingViewContainer, 0)
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    mediumWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                container.addView(windows[0], 0, layoutParams)
            }

            // Two windows are left and right halves at medium height. Their layers span the full
            // height: with a 1080 width and `windowWidth` 535.5, the left layer ends at 0.496 and
            // the right one starts at 544 / 1080 ≈ 0.504.
            windows.size == 2 -> {
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    mediumWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                container.addView(windows[0], 0, layoutParams)
                updateLayerDescription(
                    windows[0].interactId,
                    0f,
                    windowWidth.toFloat() / renderWidth,
                    0f,
                    1f
                )
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    mediumWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                layoutParams.leftMargin = (renderWidth - windowWidth).toInt()
                container.addView(windows[1], 0, layoutParams)
                updateLayerDescription(
                    windows[1].interactId,
                    layoutParams.leftMargin.toFloat() / renderWidth,
                    1f,
                    0f,
                    1f
                )
            }

            // Three windows: a large one on the left and two small ones stacked on the right. The
            // lower one's top is `windowTop` + large − small. Layer fractions are relative to the
            // large height: 471.5 / 952 ≈ 0.495.
            windows.size == 3 -> {
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    largeWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                container.addView(windows[0], 0, layoutParams)
                updateLayerDescription(
                    windows[0].interactId,
                    0f,
                    windowWidth.toFloat() / renderWidth,
                    0f,
                    1f
                )
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    smallWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                layoutParams.leftMargin = (renderWidth - windowWidth).toInt()
                container.addView(windows[1], 0, layoutParams)
                updateLayerDescription(
                    windows[1].interactId,
                    layoutParams.leftMargin.toFloat() / renderWidth,
                    1f,
                    0f,
                    smallWindowHeight.toFloat() / largeWindowHeight.toInt()
                )
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    smallWindowHeight.toInt()
                )
                layoutParams.topMargin = (windowTop + largeWindowHeight - smallWindowHeight).toInt()
                layoutParams.leftMargin = (renderWidth - windowWidth).toInt()
                container.addView(windows[2], 0, layoutParams)
                updateLayerDescription(
                    windows[2].interactId,
                    layoutParams.leftMargin.toFloat() / renderWidth,
                    1f,
                    ((largeWindowHeight - smallWindowHeight) / largeWindowHeight).toFloat(),
                    1f
                )
            }

            // Four or more windows form a 2 × 2 grid of small windows: top-left, top-right,
            // bottom-right, bottom-left. Windows after the fourth are not added to the container.
            windows.size >= 4 -> {
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    smallWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                container.addView(windows[0], 0, layoutParams)
                updateLayerDescription(
                    windows[0].interactId,
                    0f,
                    windowWidth.toFloat() / renderWidth,
                    0f,
                    smallWindowHeight.toFloat() / largeWindowHeight.toInt()
                )
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    smallWindowHeight.toInt()
                )
                layoutParams.topMargin = windowTop.toInt()
                layoutParams.leftMargin = (renderWidth - windowWidth).toInt()
                container.addView(windows[1], 0, layoutParams)
                updateLayerDescription(
                    windows[1].interactId,
                    layoutParams.leftMargin.toFloat() / renderWidth,
                    1f,
                    0f,
                    smallWindowHeight.toFloat() / largeWindowHeight.toInt()
                )
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    smallWindowHeight.toInt()
                )
                layoutParams.topMargin = (windowTop + largeWindowHeight - smallWindowHeight).toInt()
                layoutParams.leftMargin = (renderWidth - windowWidth).toInt()
                container.addView(windows[2], 0, layoutParams)
                updateLayerDescription(
                    windows[2].interactId,
                    layoutParams.leftMargin.toFloat() / renderWidth,
                    1f,
                    ((largeWindowHeight - smallWindowHeight) / largeWindowHeight).toFloat(),
                    1f
                )
                layoutParams = FrameLayout.LayoutParams(
                    windowWidth.toInt(),
                    smallWindowHeight.toInt()
                )
                layoutParams.topMargin = (windowTop + largeWindowHeight - smallWindowHeight).toInt()
                layoutParams.leftMargin = 0
                container.addView(windows[3], 0, layoutParams)
                updateLayerDescription(
                    windows[3].interactId,
                    0f,
                    layoutParams.width.toFloat() / renderWidth,
                    ((largeWindowHeight - smallWindowHeight) / largeWindowHeight).toFloat(),
                    1f
                )
            }
        }

        //顶部背景
        run {
            // The top background covers the full width from 0 down to `windowTop`; it is appended
            // last, above the windows, but does not overlap them.
            val toPKBg = HSImageView(container.context)
            val hierarchy = toPKBg.hierarchy
            hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY)
            container.addView(toPKBg, FrameLayout.LayoutParams(-1, windowTop.toInt()))
            ImageLoader.loadUrl(toPKBg, LiveSettingKeys.LIVE_PK_DENOISE_TOP_BG_URL.value)
        }
        //底部背景
        run {
            val bottomBg = HSImageView(container.context)
            val bottomBgHierarchy = bottomBg.hierarchy
            bottomBgHierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY)
            // Before the container has been measured, its height is 0 and the result is negative,
            // so the system screen height is used instead.
            var height = container.height - windowTop - (if (windows.size > 2) largeWindowHeight else mediumWindowHeight)
            if (height <= 0) {
                height =
                    ScreenUtils2.getSystemScreenHeight() - windowTop - (if (windows.size > 2) largeWindowHeight else mediumWindowHeight)
            }
            val pkBottomLayoutParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height.toInt())
            pkBottomLayoutParam.topMargin =
                (windowTop + if (windows.size > 2) largeWindowHeight else mediumWindowHeight).toInt()

            container.addView(bottomBg, pkBottomLayoutParam)
            ImageLoader.loadUrl(bottomBg, LiveSettingKeys.LIVE_PK_BOTTOM_BG_URL.value)
        }

        run {
            for (window in windows) {
                // The cover is shown only on the self window, and only in the three-window layout.
                if (window == selfAnchorWindow && windows.size == 3) {
                    window.coverVisible = View.VISIBLE
                } else {
                    window.coverVisible = View.INVISIBLE
                }
                // Every window is told the current count, whether or not it was placed in the
                // container.
                window.setWindowCount(windows.size)
                window.setLayoutCount(windows.size)
            }
            if (windows.size > 0) {
                val frameLayoutParams = windows[0].layoutParams as FrameLayout.LayoutParams
                val launchLayoutParam = FrameLayout.LayoutParams(
                    frameLayoutParams.width,
                    frameLayoutParams.height
                )
                launchLayoutParam.topMargin = frameLayoutParams.topMargin
                launchLayoutParam.leftMargin = frameLayoutParams.leftMargin
                val state = ViewLayout()
                state.height = windows.size
                state.x = 1
                state.params = launchLayoutParam
                state.width = frameLayoutParams.topMargin
                // The published bottom is the first window's top plus its height, or plus twice
                // its height in the 2 × 2 layout, where the first window covers only one row.
                if (windows.size < 4) {
                    state.y = frameLayoutParams.topMargin + frameLayoutParams.height
                } else {
                    state.y = frameLayoutParams.topMargin + frameLayoutParams.height * 2
                }
                val config = RtcLinkerService.getService()?.rtcLinkerService?.getConfig()
                // In single-view mode the launch params are widened to the whole block at
                // `windowTop` instead of the first window's own rectangle.
                if (config != null && config.isSingleViewMode) {
                    config.isSingleViewMode
                    launchLayoutParam.height =
                        (if (windows.size > 2) largeWindowHeight else mediumWindowHeight).toInt()
                    launchLayoutParam.topMargin = windowTop.toInt()
                }
                dataCenter.put("cmd_multi_state_change", state)
            }
        }
    }

    private fun isOtherScoresZero(scoreList: List<BattleScorePair>): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(scoreList),
            this,
            changeQuickRedirect,
            false,
            19056
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Counts entries whose text is not "0"; a null text counts as non-zero.
        var count = 0
        for (pair in scoreList) {
            if (!TextUtils.equals(pair.scoreText, "0")) count++
        }
        // True when exactly one entry is non-zero. [120, "0", "0"] gives 1 == 2, so true. An empty
        // list gives 0 == -1, so false.
        return count == scoreList.size - 1
    }

    private fun onGiftDialogSwitch(event: CountToggle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 19074).isSupported) return
        // Forwarded only for a non-null event with enhancement on and vendor adaptation off.
        if (event != null && isEnhancementEnabled() && !VendorCompatUtils.isAdaptEnabled()) {
            LiveFeatureFlags.onGiftDialogSwitch()
        }
    }

    private fun onRankChangeEnd(rankChangeEnd: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(rankChangeEnd), this, changeQuickRedirect, false, 19089).isSupported) return
        // Runs the same rank-animation pass as `updateScores`, but on the current score list from
        // the PK data context, or an empty list when there is none. It then clears both change
        // flags.
        if (rankChangeEnd != null && rankChangeEnd) {
            val scoreList = pkDataContext?.scoreList?.value ?: ArrayList()
            val otherAllZero = isOtherScoresZero(scoreList)
            for (scorePair in scoreList) {
                for (window in windows) {
                    if (scorePair.userId == window.uid) {
                        if (scorePair.battleRank != window.mRank) {
                            if (!TextUtils.equals(scorePair.scoreText, "0") || otherAllZero) {
                                window.mRank = scorePair.battleRank
                                window.animateRank(scorePair.battleRank)
                            }
                        }
                    }
                }
            }
            topRankChanged = false
            otherRankChanged = false
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 19079).isSupported) return
        val key = kvData?.key
        // Acts only for the hide key, and only when `ConfigHelper` enables it for this side; a
        // null payload changes nothing.
        if (key == "DATA_IS_HIDE_INTERACTION" && ConfigHelper.isEnabledFor(isAudienceSide) && kvData != null) {
            val hide = kvData.getData<Boolean>()
            if (hide != null) {
                for (anchorWindowView in windows) {
                    //房主自己的窗口不处理
                    if (anchorWindowView.anchorLinkUser?.user?.id != room?.ownerUserId) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(hide),
                                anchorWindowView,
                                AnchorWindowView.changeQuickRedirect,
                                false,
                                19030
                            ).isSupported
                        ) continue
                        val backgroundHideAlphaAnimator =
                            ObjectAnimator.ofFloat(
                                anchorWindowView.infoView,
                                "alpha",
                                0f,
                                1f
                            )
                        val backgroundHideCoverAlphaAnimator =
                            ObjectAnimator.ofFloat(
                                anchorWindowView.clearInfoView,
                                "alpha",
                                0f,
                                1f
                            )
                        val backgroundShowAlphaAnimator =
                            ObjectAnimator.ofFloat(
                                anchorWindowView.infoView,
                                "alpha",
                                1f,
                                0f
                            )
                        val backgroundShowCoverAlphaAnimator =
                            ObjectAnimator.ofFloat(
                                anchorWindowView.clearInfoView,
                                "alpha",
                                1f,
                                0f
                            )
                        // Hiding fades `infoView` out over 360 ms and, 40 ms later, a consumer
                        // fades in `clearInfoView`. Showing runs the same two steps in reverse.
                        // Each timer goes into that window's own disposables.
                        if (hide) {
                            backgroundShowAlphaAnimator.setDuration(360L)
                            backgroundShowAlphaAnimator.start()
                            val d = Observable.timer(40L, TimeUnit.MILLISECONDS).observeOn(
                                AndroidSchedulers.mainThread()
                            )
                                .subscribe(
                                    ClearInfoShowConsumer(
                                        anchorWindowView,
                                        backgroundHideCoverAlphaAnimator
                                    )
                                )
                            anchorWindowView.disposables.add(d)
                        } else {
                            backgroundShowCoverAlphaAnimator.setDuration(360L)
                            backgroundShowCoverAlphaAnimator.start()
                            val d = Observable.timer(40L, TimeUnit.MILLISECONDS).observeOn(
                                AndroidSchedulers.mainThread()
                            )
                                .subscribe(
                                    InfoShowConsumer(
                                        anchorWindowView,
                                        backgroundHideAlphaAnimator
                                    )
                                )
                            anchorWindowView.disposables.add(d)
                        }
                        // Both listeners are attached on every call, but only one of the two
                        // fade-out animators was started here.
                        backgroundShowAlphaAnimator.addListener(
                            InfoHideListener(
                                anchorWindowView,
                                hide
                            )
                        )
                        backgroundShowCoverAlphaAnimator.addListener(
                            ClearInfoHideListener(
                                anchorWindowView,
                                hide
                            )
                        )
                    }
                }
            }
        }
    }

    fun onEvent(e: RoomResult?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 19095).isSupported) return
        // A null event is ignored and does not replace `lastEvent`. Any non-null event is stored,
        // even when its code is neither 30 nor 31.
        e?.let {
            lastEvent = e
            when (e.code) {
                // Code 30 clears the suspended state on the first window and logs the "background"
                // status; code 31 sets it and logs "suspend".
                30 -> {
                    if (!Lists.isEmpty(windows)) {
                        val main: AnchorWindowView = windows[0]
                        main.setSuspended(false, windows.size)
                    }
                    val paramMap = hashMapOf(
                        "interact_function" to "anchor_connect",
                        "anchor_status" to "background"
                    )
                    EventTracker.getInstance()
                        .sendLog("livesdk_anchor_suspend_reminder_show", paramMap, EventParams::class.java, Room::class.java)
                }
                31 -> {
                    if (!Lists.isEmpty(windows)) {
                        val main: AnchorWindowView = windows[0]
                        main.setSuspended(true, windows.size)
                    }
                    val paramMap = hashMapOf(
                        "interact_function" to "anchor_connect",
                        "anchor_status" to "suspend"
                    )
                    EventTracker.getInstance()
                        .sendLog("livesdk_anchor_suspend_reminder_show", paramMap, EventParams::class.java, Room::class.java)
                }
            }
        }
    }

    private fun addRegionWindow(grid: VideoGrid, gridInfo: GridSceneData, index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(grid, gridInfo, index),
                this,
                changeQuickRedirect,
                false,
                19096
            ).isSupported
        ) return
        // Builds the window for one SEI grid. Grids with `stat` 0 are shown as suspended, except
        // for the room owner's window.
        val anchorWindowView = AnchorWindowView(
            container.context, dataCenter, grid.uidString,
            interactInfo?.findMember(0L, grid.uidString)
        )
        anchorWindowView.bindLinkUser(
            interactInfo?.findMember(0L, grid.uidString),
            interactInfo?.members?.size ?: 0
        )
        anchorWindowView.setMuteAudio(grid.isMuteAudio())
        if (anchorWindowView.anchorLinkUser?.user?.id != room?.ownerUserId) {
            anchorWindowView.setSuspended(if (grid.stat != 0) false else true, gridInfo.grids.size)
        }
        // Computed layout params are used only while no layout callback is set.
        if (callback == null) {
            container.addView(anchorWindowView, 0, createLayoutParams(grid, gridInfo, index))
        } else {
            container.addView(anchorWindowView, 0)
        }
        if (isMultiAnchorEnabled()) {
            val anchorInteractInfo = gridInfo.anchorInteractInfo
            anchorWindowView.applyLayout(
                portraitMode,
                index,
                gridInfo.grids.size,
                toWindowSize(anchorInteractInfo?.layoutType)
            )
        }
        windows.add(anchorWindowView)
        pkDataContext?.let {
            anchorWindowView.setAnchorState(
                it.pkState?.value ?: 0,
                it.scoreLevels?.value?.get(anchorWindowView.uid))
        }
        // The grid is stored so that the next incremental `onUpdate` can compare positions, and
        // the uid is marked present for this pass.
        anchorWindowView.mSeiRegion = grid
        pendingRegions[grid.uidString] = true
    }

    fun findWindow(uid: Long, userId: String?): AnchorWindowView? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(uid, userId),
            this,
            changeQuickRedirect,
            false,
            19107
        )
        if (result.isSupported) {
            return result.result as AnchorWindowView?
        }
        // A window matches by numeric uid only when `uid` > 0, otherwise by `interactId` text; the
        // first match in list order wins. `TextUtils.equals` treats two nulls as equal, so a null
        // `userId` finds a window whose `interactId` is null.
        for (window in windows) {
            if (uid > 0) {
                val windowUid = window.uid
                if (windowUid != null && windowUid == uid) {
                    return window
                }
            }
            if (TextUtils.equals(window.interactId, userId)) {
                return window
            }
        }
        return null
    }

    private fun createLayoutParams(
        grid: VideoGrid,
        gridInfo: GridSceneData,
        index: Int
    ): ViewGroup.LayoutParams {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(grid, gridInfo, index),
            this,
            changeQuickRedirect,
            false,
            19103
        )
        if (result.isSupported) {
            return result.result as ViewGroup.LayoutParams
        }
        // The default ratio applies only when multi-anchor is disabled; otherwise the first grid's
        // height, doubled plus the gap for more than three grids, takes its place.
        var finalHeight = 0.40286458333333336
        val size = gridInfo.grids.size
        if (isMultiAnchorEnabled()) {
            // This method also writes `portraitMode`, `renderWidth` and `renderHeight`, so calling
            // it changes the sizes used by later layout steps.
            portraitMode = isAnchor
            finalHeight = 0.0
            if (size > 0) {
                val first = gridInfo.grids[0]
                finalHeight = first.height
            }
            if (size > 3) {
                finalHeight = finalHeight * 2 + 0.0046875
            }

            if (portraitMode) {
                val sw = ScreenUtils2.getSystemScreenWidth()
                val sh = ScreenUtils2.getSystemScreenHeight()
                renderWidth = if (sw > sh) sh else sw

                if (!isAudienceSide) {
                    //主播端
                    room?.streamUrlExtra?.let {
                        renderHeight = it.height * ScreenUtils2.getSystemScreenWidth() / it.width
                    }
                }
            } else {
                // Landscape reads the screen height from `UIUtils`, not from `ScreenUtils2` as
                // `onOrientationChanged` does, and stretches `renderHeight` so the block fills
                // that height.
                val sh = UIUtils.getScreenHeight(ScreenUtils2.getContext())
                renderWidth = (sh * (if (size > 2) 0.5625 else 0.6923076923076923) * 2).toInt()
                renderHeight = (sh / finalHeight).toInt()
            }
        }
        val width = renderWidth * 0.5f
        // Mutates the shared grid object in the same way the orientation handlers do.
        if (size == 4) {
            grid.height = 0.24557291666666667
        }
        val height = grid.height * renderHeight

        val frameLayoutParams = FrameLayout.LayoutParams(width.toInt(), height.toInt())
        frameLayoutParams.leftMargin = (renderWidth * grid.x).toInt()
        frameLayoutParams.topMargin = (grid.y * renderHeight).toInt()

        
        if (isMultiAnchorEnabled()) {
            if (portraitMode) {
                // Same portrait row rules as in `onOrientationChanged`, with `finalHeight` as the
                // block ratio.
                val remainPartHeight =
                    ScreenUtils2.getSystemScreenHeight() - (ScreenUtils2.dpToPxInt(headerHeight) + (finalHeight * renderHeight).toInt())
                var availableHeight = getAvailableHeight()
                if (size > 2 && index > 1) {
                    //调整top
                    frameLayoutParams.topMargin += ScreenUtils2.dpToPxInt(headerHeight) - (InteractStreamMixer.topMargin * renderHeight).toInt()
                    availableHeight /= 2
                    if (remainPartHeight < ScreenUtils2.dpToPxInt(bottomHeight)) {
                        frameLayoutParams.topMargin = ScreenUtils2.dpToPxInt(headerHeight) + availableHeight
                    }
                } else {
                    frameLayoutParams.topMargin = ScreenUtils2.dpToPxInt(headerHeight)
                    if (size == 4 && index <= 1 || size == 3 && index == 1) {
                        availableHeight /= 2
                    }
                }
                if (size > 2 && remainPartHeight < ScreenUtils2.dpToPxInt(bottomHeight)) {
                    //底部空间不够
                    frameLayoutParams.height = availableHeight
                }
            } else {
                val sh = UIUtils.getScreenHeight(ScreenUtils2.getContext())
                val sw = UIUtils.getScreenWidth(ScreenUtils2.getContext())
                if (size <= 2) {
                    frameLayoutParams.topMargin = 0
                    frameLayoutParams.height = sh
                } else if (size == 3) {
                    frameLayoutParams.topMargin = if (index > 1) sh / 2 else 0
                } else {
                    frameLayoutParams.topMargin = if (index > 1) sh / 2 else 0
                }
                val originLeftMargin = frameLayoutParams.leftMargin
                frameLayoutParams.leftMargin =
                    (sw - renderWidth) / 2 + originLeftMargin
            }
        }

        // Adds the centering offset in the default display mode, on top of whatever margin the
        // branches above produced.
        if (isDefaultOrientation(configuration)) {
            frameLayoutParams.leftMargin = (ScreenUtils2.getSystemScreenWidth() - renderWidth) / 2 + frameLayoutParams.leftMargin
        }

        return frameLayoutParams
    }

    private val pkDataContext: MultiAnchorPkDataContext?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                19057
            )
            if (result.isSupported) {
                return result.result as MultiAnchorPkDataContext?
            }
            // Looked up on every access, so it returns null when the view model is missing or has
            // another type; callers fall back to empty lists or 0.
            val existing = findViewModel(MultiAnchorPkDataContext.key())
            return existing as? MultiAnchorPkDataContext
        }

    override fun onUpdate(sei: GridSceneData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sei), this, changeQuickRedirect, false, 19097).isSupported) return
        // The audience side never builds windows from grid data.
        if (isAudienceSide) {
            return
        }
        //已有窗口位置未变时复用，不重建
        if (LiveConfigSettingKeys.MULTI_ANCHOR_SEI_DUPLICATION_OPT_ENABLE.value) {
            // Incremental path: windows whose grid kept its position and size are updated in
            // place; moved grids are removed and re-added; new grids are added; windows whose uid
            // left the grids are removed. When this proxy call is supported, the whole pass is
            // skipped.
            if (!PatchProxy.proxy(arrayOf<Any?>(sei), this, changeQuickRedirect, false, 19088).isSupported) {
                seiReceived = true
                seiInfo = sei
                // The holder's id list is reset here and refilled only after the windows are
                // settled.
                LinkCrossRoomDataHolder.getInstance().interactIds = ArrayList()
                if (sei != null) {
                    for ((key, _) in pendingRegions) {
                        pendingRegions[key] = false
                    }
                    val grids = sei.grids
                    if (grids != null) {
                        for (index in grids.indices) {
                            val grid: VideoGrid = grids[index]
                            if (pendingRegions.containsKey(grid.uidString)) {
                                val findWindow = findWindow(0, grid.uidString)
                                val oldRegion = findWindow?.mSeiRegion
                                //比较新旧region的位置和大小
                                val compareResult = PatchProxy.proxy(
                                    arrayOf<Any?>(oldRegion, grid),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    19055
                                )
                                val justUpdateExistingWindow: Boolean = if (compareResult.isSupported) {
                                    !(compareResult.result as Boolean)
                                } else {
                                    // The position counts as unchanged only when x, y, w and
                                    // height all match; a window without a stored region is always
                                    // rebuilt.
                                    oldRegion != null && oldRegion.x == grid.x && oldRegion.y == grid.y && oldRegion.w == grid.w && oldRegion.height == grid.height
                                }
                                if (justUpdateExistingWindow) {
                                    if (findWindow != null) {
                                        findWindow.bindLinkUser(
                                            interactInfo?.findMember(0L, grid.uidString),
                                            interactInfo?.members?.size ?: 0
                                        )
                                    }
                                    findWindow?.setMuteAudio(grid.isMuteAudio())
                                    if (findWindow?.anchorLinkUser?.user?.id != room?.ownerUserId && findWindow != null) {
                                        findWindow.setSuspended(grid.stat == 0, sei.grids.size)
                                    }
                                } else {
                                    container.removeView(findWindow)
                                    windows.remove(findWindow)
                                    addRegionWindow(grid, sei, index)
                                }

                                findWindow?.mSeiRegion = grid
                                pendingRegions[grid.uidString] = true
                            } else {
                                addRegionWindow(grid, sei, index)
                            }
                        }
                    }
                    // Entries for removed uids stay in the map marked false, so each later pass
                    // removes their windows again if any reappear under another path.
                    for (region in pendingRegions.entries) {
                        val uid = region.key
                        val present = region.value
                        if (!present) {
                            //移除已不在sei中的窗口
                            val findWindow: AnchorWindowView? = findWindow(0, uid)
                            container.removeView(findWindow)
                            windows.remove(findWindow)
                        }
                    }

                    seiData?.let {
                        callback?.onSeiReceived(this, it)
                    }

                    // The title appears only with at least two windows and a known PK state;
                    // otherwise it becomes invisible.
                    if (windows.size >= 2) {
                        val pkState = pkDataContext?.pkState?.value
                        if (pkState == null) {
                            titleView?.let {
                                it.setVisibilityInvisible()
                            }
                        } else {
                            updateTitleState(pkDataContext?.pkState?.value)
                        }
                    } else {
                        titleView?.let {
                            it.setVisibilityInvisible()
                        }
                    }
                    windows.forEach { anchorWindowView ->
                        LinkCrossRoomDataHolder.getInstance().interactIds.add(anchorWindowView.interactId)
                    }
                    val layout = ViewLayout()
                    layout.height = windows.size
                    layout.x = 1
                    layout.width = windowTop.toInt()
                    if (windows.size < 3) {
                        layout.y = (windowTop + mediumWindowHeight).toInt()
                    } else {
                        layout.y = (windowTop + largeWindowHeight).toInt()
                    }

                    isMultiAnchorEnabled()
                    // The room left under the block is measured with the large height, whatever
                    // the window count.
                    val remainHeight =
                        ScreenUtils2.getSystemScreenHeight() - (windowTop + largeWindowHeight).toInt()
                    if (isMultiAnchorEnabled() && portraitMode && windows.size > 2 && remainHeight < ScreenUtils2.dpToPxInt(
                            bottomHeight
                        )
                    ) {
                        //这里去掉底部空间的高度
                        layout.y = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.dpToPxInt(
                            bottomHeight
                        )
                    } else if (isMultiAnchorEnabled() && !portraitMode) {
                        layout.y = ScreenUtils2.getSystemScreenHeight()
                    }
                    dataCenter.put("cmd_multi_state_change", layout)
                    //重新分发最近一次事件
                    onEvent(lastEvent)

                    updateScores(pkDataContext?.scoreList?.value ?: ArrayList())
                }
            }
            return
        }

        // Full rebuild path: every window is removed and rebuilt from the grid list in order.
        seiInfo = sei
        seiReceived = true

        // The proxy can skip removing the old views, but the list is cleared either way.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                19061
            ).isSupported
        ) {
            for (anchorWindowView in windows) {
                container.removeView(anchorWindowView)
            }
        }
        windows.clear()
        LinkCrossRoomDataHolder.getInstance().interactIds = ArrayList()
        portraitMode = isAnchor

        if (sei != null) {
            val grids = sei.grids
            if (grids != null) {
                for (index in grids.indices) {
                    val grid = grids[index]
                    val anchorWindowView = AnchorWindowView(
                        container.context, dataCenter, grid.uidString,
                        interactInfo?.findMember(0L, grid.uidString)
                    )
                    anchorWindowView.bindLinkUser(
                        interactInfo?.findMember(0L, grid.uidString),
                        interactInfo?.members?.size ?: 0
                    )
                    anchorWindowView.setMuteAudio(grid.isMuteAudio())
                    if (anchorWindowView.anchorLinkUser?.user?.id != room?.ownerUserId) {
                        anchorWindowView.setSuspended(if (grid.stat != 0) false else true, sei.grids.size)
                    }
                    // Each window is inserted at index 0 with its own params, so later grids are
                    // drawn beneath earlier ones.
                    container.addView(
                        anchorWindowView,
                        0,
                        createLayoutParams(grid, sei, index)
                    )
                    if (isMultiAnchorEnabled()) {
                        val anchorInteractInfo = sei.anchorInteractInfo
                        anchorWindowView.applyLayout(
                            portraitMode,
                            index,
                            sei.grids.size,
                            toWindowSize(anchorInteractInfo?.layoutType)
                        )
                    }
                    windows.add(anchorWindowView)
                    pkDataContext?.let {
                        anchorWindowView.setAnchorState(
                            it.pkState?.value ?: 0,
                            it.scoreLevels?.value?.get(anchorWindowView.uid))
                    }
                }
            }

            // Runs after every `createLayoutParams` call, because those calls may have changed
            // `renderHeight`.
            if (isMultiAnchorEnabled()) {
                updateLayoutSizes()
            }

            //窗口不少于2个时才显示连线标题
            if (windows.size >= 2) {
                val pkState = pkDataContext?.pkState?.value
                if (pkState == null) {
                    titleView?.let {
                        it.setVisibilityInvisible()
                    }
                } else {
                    updateTitleState(pkDataContext?.pkState?.value)
                }
            } else {
                titleView?.let {
                    it.setVisibilityInvisible()
                }
            }


            windows.forEach { anchorWindowView ->
                LinkCrossRoomDataHolder.getInstance().interactIds.add(anchorWindowView.interactId)
            }

            val layout = ViewLayout()
            layout.height = windows.size

            layout.x = 1
            layout.width = windowTop.toInt()
            if (windows.size < 3) {
                layout.y = (windowTop + mediumWindowHeight).toInt()
            } else {
                layout.y = (windowTop + largeWindowHeight).toInt()
            }

            isMultiAnchorEnabled()
            val remainHeight =
                ScreenUtils2.getSystemScreenHeight() - (windowTop + largeWindowHeight).toInt()
            if (isMultiAnchorEnabled() && portraitMode && windows.size > 2 && remainHeight < ScreenUtils2.dpToPxInt(
                    bottomHeight
                )
            ) {
                //这里去掉底部空间的高度
                layout.y = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.dpToPxInt(
                    bottomHeight
                )
            } else if (isMultiAnchorEnabled() && !portraitMode) {
                layout.y = ScreenUtils2.getSystemScreenHeight()
            }
            dataCenter.put("cmd_multi_state_change", layout)
            //重新分发最近一次事件
            onEvent(lastEvent)

            updateScores(pkDataContext?.scoreList?.value ?: ArrayList())
        }
    }

    private fun getAvailableHeight(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            19078
        )
        if (result.isSupported) {
            return result.result as Int
        }

        // Screen height minus the header and bottom heights; with the density 3 example, 2400 −
        // 402 − 570 = 1428.
        val screenHeight = ScreenUtils2.getSystemScreenHeight()
        val bottomMargin = ScreenUtils2.dpToPxInt(bottomHeight)
        val availableHeight =
            screenHeight - (ScreenUtils2.dpToPxInt(headerHeight) + bottomMargin)
        return availableHeight
    }

    private fun toWindowSize(interactInfoLayoutType: Int?): ScaleMode {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(interactInfoLayoutType),
            this,
            changeQuickRedirect,
            false,
            19064
        )
        if (result.isSupported) {
            return result.result as ScaleMode
        }
        // Layout type 1 maps to `Enlarge`; null and every other value map to `Normal`.
        if (interactInfoLayoutType == null) {
            return ScaleMode.Normal
        }
        return when (interactInfoLayoutType) {
            1 -> ScaleMode.Enlarge
            else -> ScaleMode.Normal
        }
    }

    private fun isDefaultOrientation(configuration: Configuration?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(configuration),
            this,
            changeQuickRedirect,
            false,
            19092
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only while vendor adaptation is enabled and the display mode for the given
        // configuration reads 0.
        return VendorCompatUtils.isAdaptEnabled() && VendorCompatUtils.getDisplayMode(configuration) == 0
    }

    private fun isEnhancementEnabled(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            19068
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Always true on the audience side; on the anchor side it follows the setting.
        return LiveSettingKeys.LIVE_ENABLE_MULTI_PK_AUDIENCE_ENHANCEMENT.value || isAudienceSide
    }

    private fun isMultiAnchorEnabled(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            19099
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Always false on the audience side; on the anchor side it follows the skin feature flag.
        return LiveFeatureFlags.isSkinFeatureEnabled() && !isAudienceSide
    }

    fun onSeiMessage(sei: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sei), this, changeQuickRedirect, false, 19080).isSupported) {
            return
        }
        // Only SEI strings of product version 6 are stored in `seiData`; strings of any version
        // still reach `layoutHelper`.
        val version: Int? = seiParser.findProductVersion(sei)
        //只缓存版本为6的sei
        if (version != null && version == 6) {
            seiData = sei
        }

        layoutHelper.updateSei(sei)

        // After the first layout, and with the update setting on, the string is parsed to JSON and
        // filtered. A passing result calls `unloadMultiAnchor`, while errors go to
        // `ErrorLogConsumer`. The subscription ends with `lifecycleOwner`. `sei!!` throws when
        // `sei` is null here.
        if (seiReceived && LiveConfigSettingKeys.LIVE_MULTI_ANCHOR_SEI_UPDATE.value) {
            val jsonObjectObservable = Single.just(sei!!)
                .map(ToJsonFunction(sei))
                .filter(LiveSourceFilter)
            jsonObjectObservable
                .`as`(AutoDisposeHelper.bind(lifecycleOwner))
                .subscribe(Consumer<JSONObject> {
                    unloadMultiAnchor()
                }, ErrorLogConsumer)
        }
    }

    //支持的连线类型
    override fun canHandle(code: Int): Boolean {
        // Only link codes 6 and 2 are accepted.
        return code == 6 || code == 2
    }

    /**
     * Always null.
     */
    override val windowState: ChangeRedirectHolder? get() {
        return null
    }

    /**
     * Always null.
     */
    override val layoutConfig: PatchRedirectHolder? get() {
        return null
    }

}
