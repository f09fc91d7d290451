/*
 * Fits the live room's player root view into a 16:9 span centred on the room's end rect when the
 * start rect is wider than that. applyContentLayout starts main-thread messages: msgCheckVisible
 * re-sends itself until the start rect and the view's visible rect are non-empty, then
 * msgApplyLayout runs adjustLayoutForLandscape. That step sets margins and width, widens the touch
 * area and posts a LandscapeRootViewChangeEvent. layoutListener re-sends msgApplyLayout when the
 * visible span drifts, and onEvent unclips the parent and shifts overlay margins.
 */
package app.live.room

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.common.util.common
import app.events.EventBus
import app.live.events.LandscapeRootViewChangeEvent
import app.live.landscape.LandscapeChatChecker
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter

/*
播放器横竖屏切换逻辑
 */
class PlayerViewLayoutController(
    rootView: View,
    private val dataCenter: DataCenter,
    val dataContext: LiveRoomViewModel
) {
    /**
     * Whether the last msgApplyLayout pass resized the view; if not, an immersive screen gets a
     * status-bar-height left margin instead.
     */
    private var layoutAdjusted: Boolean = false

    private val msgCheckVisible = -1

    /**
     * 修改播放器ui的跟布局的布局属性，进入下一个循环进行ui的测量布局
     */
    private val msgApplyLayout = -2
    private var rootView: View = rootView
    /**
     * Set while adjustLayoutForLandscape runs; msgApplyLayout re-sends itself instead of running
     * while it is true.
     */
    private var adjusting: Boolean = false

    /**
     * Start rect of the room UI size; adjustLayoutForLandscape measures the new side margins from
     * its edges.
     */
    private var containerRect: Rect = Rect()
    private var rootRect: Rect = Rect()
    private var globalVisibleRect: Rect = Rect()

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg ?: return
            if (msg.what == msgCheckVisible) {
                containerRect = dataContext.getRoomUISizeGetter().value?.getStartRect() ?: Rect()
                rootView.getGlobalVisibleRect(globalVisibleRect)
                if (containerRect.isEmpty || globalVisibleRect.isEmpty) {
                    // 如果在layout之前调用的getGlobalVisibleRect
                    // 得到的区域是空
                    Message.obtain(this, msgCheckVisible).sendToTarget()
                } else {
                    // 上一个循环保证了rect的有效性，进行布局调整
                    Message.obtain(this, msgApplyLayout).sendToTarget()
                }
            } else if (msg.what == msgApplyLayout) {
                // A re-sent message runs on a later main-loop turn, so the check retries without
                // blocking until it can proceed.
                if (!containerRect.isEmpty && !globalVisibleRect.isEmpty && !adjusting) {
                    layoutAdjusted = adjustLayoutForLandscape()
                    if (!layoutAdjusted && ScreenUtils3.isImmersive(context, true, false)) {
                        updateViewMargin(
                            rootView,
                            UIUtils.getStatusBarHeight(context),
                            -3
                        )
                    }
                } else {
                    if (containerRect.isEmpty || globalVisibleRect.isEmpty) {
                        Message.obtain(this, msgCheckVisible).sendToTarget()
                    } else {
                        Message.obtain(this, msgApplyLayout).sendToTarget()
                    }
                }
            }
        }
    }
    private val room: Room? = dataCenter.get<Room>("data_room")
    private val isAnchor = dataCenter.get("data_is_anchor", false) ?: false
    private val context: Context? = rootView.context
    private val isMediaRoom = room?.isMediaRoom ?: false
    /**
     * When true, needToAdjustLayout returns false and the root view keeps its size.
     */
    private val fullScreenLayout =
        LandscapeChatChecker.canEnterSplitMode(isAnchor, isMediaRoom) and LandscapeChatChecker.canShowRoomChat(
            room
        )
    /**
     * Computed once at construction; when true, adjustLayoutForLandscape returns false without
     * touching the layout.
     */
    private var replayOptimized: Boolean =
        room.isReplayOptimized()
    @JvmField
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (dataCenter.common.isFinishing) {
            return@OnGlobalLayoutListener
        }

        rootRect = dataContext.getRoomUISizeGetter().value?.getEndRect() ?: Rect()
        // Same target as adjustLayoutForLandscape: for an end rect (0,0,1080,405), adjustW = 720
        // and centerX = 540, so the target span is 180..900.
        var adjustW = rootRect.height() * 16 / 9
        val centerX = (rootRect.left + rootRect.right) / 2
        var adjustStart = centerX - adjustW / 2
        var adjustEnd = centerX + adjustW / 2
        containerRect = dataContext.getRoomUISizeGetter().value?.getStartRect() ?: Rect()
        rootView.getGlobalVisibleRect(globalVisibleRect)
        if (containerRect.isEmpty || globalVisibleRect.isEmpty) {
            return@OnGlobalLayoutListener
        }
        // Posts an adjustment only when the visible span differs from that target, so an aligned
        // layout sends nothing.
        if (globalVisibleRect.left != adjustStart || globalVisibleRect.right != adjustEnd) {
            Message.obtain(handler, msgApplyLayout).sendToTarget()
        }
    }

    /** The fragment's root view was (re)made: the layout is applied to the new one. */
    fun setRootView(view: View) {
        rootView = view
    }

    /**
     * Fits the root view into the player area: waits until the room's player bounds and the view's
     * visible bounds are known (msgCheckVisible), then adjusts the layout once (msgApplyLayout).
     */
    fun applyContentLayout() {
        Message.obtain(handler, msgCheckVisible).sendToTarget()
    }

    private fun adjustLayoutForLandscape(): Boolean {
        adjusting = true
        if (dataCenter.common.isFinishing || context == null) {
            adjusting = false
            return false
        }
        if(replayOptimized){
            adjusting=false
            return false
        }
        rootRect = dataContext.getRoomUISizeGetter().value?.getEndRect() ?: Rect()
        var adjustW = rootRect.height() * 16 / 9
        var centerX = (rootRect.left + rootRect.right) / 2
        var adjustStart = centerX - adjustW / 2
        var adjustEnd = (rootRect.left + rootRect.right) / 2 + adjustW / 2
        var adjustNeeded =
            needToAdjustLayout(rootRect)
        if (adjustNeeded) {
            // Margins are measured from the start rect's sides: with a start rect spanning 0..1080
            // and a target of 180..900, start = 180 and end = 180, leaving a width of 720.
            val start = adjustStart - containerRect.left
            val end = containerRect.right - adjustEnd
            val lp: ViewGroup.MarginLayoutParams =
                rootView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = start
            lp.rightMargin = end
            lp.width = adjustW
            rootView.layoutParams = lp
            // 边框全部裁切到底边，无需调整上下边
            expandTouchArea(start, 0, end, 0)
            // The event carries the new left edge, the right edge start + adjustW, and both side
            // margins.
            EventBus.getInstance().post(
                LandscapeRootViewChangeEvent(
                    start,
                    start + adjustW,
                    start,
                    end
                )
            )
        }
        adjusting = false
        return adjustNeeded
    }

    /**
     * 判断竖屏直播间是否因正方形变为超宽而需要调整布局大小
     */
    private fun needToAdjustLayout(trueBounds: Rect): Boolean {
        // Adjusts only for a start rect wider than 16:9 of the end rect's height, e.g. 1080 / 405
        // ≈ 2.67 > 1.78, in a room without the mic room field that is not finishing.
        return !fullScreenLayout
                && room != null && !room.hasMicRoomField()
                && !dataCenter.common.isFinishing && context != null && containerRect.width()
            .toFloat() / trueBounds.height() > 16f / 9
    }

    /**
     * 媒体直播间回放状态判断，结果为true时不调整布局
     */
    private fun Room?.isReplayOptimized(): Boolean {
        // A null room is not optimized, so adjustment stays possible.
        if (this == null) {
            return false
        }
        var result = false
        // Status 2: optimized when vid is set or streamCloseTime is positive; with
        // LIVE_MEDIA_REPLAY_OPTIMIZE at 1 and replayInfo present, a contentUniqId also counts.
        if (this.isMediaRoom && isReplay && status == 2) {
            result = !TextUtils.isEmpty(vid) || streamCloseTime > 0L
            if (LiveConfigSettingKeys.LIVE_MEDIA_REPLAY_OPTIMIZE.value == 1 && replayInfo != null) {
                result = !TextUtils.isEmpty(vid) || !TextUtils.isEmpty(replayInfo.contentUniqId) || streamCloseTime > 0L
            }
        }
        // Status 4: vid alone makes it optimized; with the setting at 1 and replayInfo present,
        // the answer comes straight from vid or contentUniqId.
        if (this.isMediaRoom && isReplay && status == 4) {
            if (!TextUtils.isEmpty(vid)) {
                result = true
            }
            if (LiveConfigSettingKeys.LIVE_MEDIA_REPLAY_OPTIMIZE.value == 1 && replayInfo != null) {
                return !TextUtils.isEmpty(vid) || !TextUtils.isEmpty(replayInfo.contentUniqId)
            }
        }
        return result
    }

    /**
     * Only left and right come from the caller; top and bottom are always sent as -3.
     */
    private fun updateViewMargin(view: View?, left: Int, right: Int) {
        UIUtils.updateLayoutMargin(view, left, -3, right, -3)
    }

    /**
     * Skips when the parent is not a ViewGroup; otherwise the parent stops clipping so children
     * moved by negative margins still draw.
     */
    fun onEvent(event: LandscapeRootViewChangeEvent) {
        if (rootView.parent !is ViewGroup) {
            return
        }
        (rootView.parent as ViewGroup).clipChildren = false
        (rootView.parent as ViewGroup).clipToPadding = false //竖屏时的布局可能会调整大小，需要适配
        updateViewMargin(
            rootView.findViewById(R.id.landscape_bottom_right_indicator_container),
            -3,
            ScreenUtils2.dpToPxInt(14f)
        )
        // Negative margins pull the barrage layout back out by the root view's side margins, e.g.
        // marginStart 180 gives a left margin of -180, so it spans the start rect's full width
        // again.
        updateViewMargin(
            rootView.findViewById(R.id.obs_barrage_layout),
            -event.marginStart,
            -event.marginEnd
        )
    }

    /**
     * 扩大屏幕适配后播放器可点击区域
     *
     * @param left
     * @param top    竖屏不调整top和bottom
     * @param right
     * @param bottom
     */
    fun expandTouchArea(left: Int, top: Int, right: Int, bottom: Int) {
        if ((rootView.parent !is ViewGroup)) {
            return
        }
        (rootView.parent as ViewGroup).post(object : Runnable {
            override fun run() {
                val outRect = Rect()
                rootView.isEnabled = true
                rootView.getHitRect(outRect)
                // The hit rect grows outward by each amount, so a root view at 180..900 with
                // margins of 180 becomes touchable over 0..1080.
                outRect.top -= top // 触摸区域顶部扩大
                outRect.bottom += bottom // 底部
                outRect.left -= left // 左部
                outRect.right += right // 右部
                val touchDelegate: TouchDelegate? = TouchDelegate(outRect, rootView)
                if (rootView.parent is ViewGroup) {
                    (rootView.parent as ViewGroup).touchDelegate = touchDelegate

                }
            }
        })
    }
}
