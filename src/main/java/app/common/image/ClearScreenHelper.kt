/*
 * Slides the overlay children of a live-room view sideways for clear screen and keeps the touch
 * hit areas of moved views, so taps can still reach them. It also times each clear-screen period
 * and reports it. Views are placed relative to per-id x positions stored in originalXs, which the
 * companion reads but never fills itself. Moves that change a touch area queue a HitRectTask,
 * which stores the view's rect in hitRects, and dispatchTouchIfInRect later uses that rect to
 * route a touch. The clear state is tracked in order: clearWithType starts the timer, commitClear
 * sets the flag, and restore reports only if the flag was set.
 */
package app.common.image

import android.graphics.Rect
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.forEach
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.lifecycle.SmoothInterpolator
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.prefs.LivePluginProperties
import app.ui.util.ConfigHelper
import com.bytedance.android.live.media.api.IMediaService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenMsgFoldWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlin.jvm.internal.Ref

class ClearScreenHelper {
    /**
     * Runs after queued layout work and stores the view's current hit rect, shifted right by
     * offset, under the view id. A view that is not visible stores an empty rect moved by offset,
     * which Rect.contains never matches. Nothing is stored while hitRects is null.
     */
    private class HitRectTask(private val view: View, private val offset: Int) : Runnable {
        override fun run() {
            val rect = Rect()
            if (view.visibility == View.VISIBLE) {
                view.getHitRect(rect)
            }
            rect.left += offset
            rect.right += offset
            hitRects?.put(view.id, rect)
        }
    }

    /**
     * All state lives in this companion, so it is shared by every ClearScreenHelper and by any
     * caller that reaches it through instance.
     */
    companion object Optimizer {
        var cachedEnabled: Boolean = false
        /**
         * Recorded x per view id. slideChildren and shiftChildrenX do nothing while it is null.
         */
        var originalXs: SparseArray<Float>? = null
        var hitRects: SparseArray<Rect>? = null
        private var lastClearType: String? = null
        /**
         * Converted to pixels once, when the companion is first loaded.
         */
        val MARGIN_RIGHT_SCREEN_PADDING: Int = ScreenUtils2.dpToPxInt(8.0f)
        val LIVE_SCREEN_PADDING: Int = ScreenUtils2.dpToPxInt(4.0f)

        /**
         * 是否启用清屏优化
         */
        val isOptimizeEnabled: Boolean
            get() = LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue() && LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value

        /**
         * Starts at class load and is reset by clearWithType. reportClearScreenEvent measures from
         * this value.
         */
        private var startTimeMillis: Long = System.currentTimeMillis()

        @JvmField
        val instance: Optimizer = this

        private var clearScreen: Boolean = false

        fun isClearScreen(): Boolean = clearScreen

        fun clearWithType(clearType: String) {
            updateLastClearType(clearType)
            resetStartTime()
        }

        fun commitClear() {
            clearScreen = true
        }

        fun restore(clearType: String) {
            if (clearScreen) {
                reportClearScreenEvent(clearType)
            }
            clearScreen = false
        }

        /**
         * 平移可移动的容器并播放动画
         */
        fun slideChildren(view: View?, margin: Float, slide: Boolean, fold: ClearScreenMsgFoldWidget?, dataCenter: DataCenter, room: Room?) {
            if (view !is ViewGroup || originalXs == null) {
                return
            }

            // Reads only the plugin property, not the combined isOptimizeEnabled check, and hands
            // it to each animation listener.
            val isOptimizeEnabled = LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value
            originalXs?.also { list ->
                val anim = Ref.BooleanRef()
                anim.element = false

                val topContainer = view.findViewById<View?>(R.id.close_in_top_container)
                val topContainerWidth = getCloseContainerWidth(topContainer)

                view.forEach { child ->
                    if (isShiftableContainer(child)) {
                        // 可移动的容器
                        if (originalXs?.get(child.id) != null) {
                            // Animates only when the target differs from the current x. The fold
                            // view is excluded here and handled below by updating its touch area
                            // only. After starting an animation the loop goes to the next child,
                            // so the branches below are skipped for this view.
                            if (list[child.id] - margin != child.x && child.id != R.id.message_clear_screen_fold) {
                                val animatorListener = ClearScreenAnimListener(isOptimizeEnabled, margin, child, anim, slide, fold, room, dataCenter)
                                child.animate().x(list[child.id] - margin)
                                    .setDuration(200)
                                    .setInterpolator(SmoothInterpolator())
                                    .setListener(animatorListener)
                                    .start()
                                return@forEach
                            }
                        }
                    }

                    // margin.toInt() truncates toward zero, so a margin of 0.7 counts as zero and
                    // leaves the hit rect unchanged.
                    if (child.id == R.id.message_clear_screen_fold && margin.toInt() != 0) {
                        hitRectMightChange(child, margin.toInt())
                        return@forEach
                    }

                    // 媒体容器内的子 View 跟着一起平移
                    if (isLiveMediaContainer(child) && child is ViewGroup) {
                        if (margin.toInt() != 0) {
                            hitRectMightChange(child, margin.toInt())
                        }
                        // The close button is looked up in the parent of the container, not inside
                        // it, and is hidden whenever the config key is on, whatever the margin.
                        val parent = view.parent as? ViewGroup?
                        val closeButton: View?
                        if (LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue()) {
                            if (parent != null) {
                                closeButton = parent.findViewById<View>(R.id.garvinia_clear_screen_close)
                                if (closeButton != null) {
                                    closeButton.setVisibility(View.GONE)
                                }
                            }
                        }
                        (child as ViewGroup).forEach { media_view ->
                            if (media_view != null && isMediaViewId(media_view)) {
                                if (originalXs?.get(media_view.id) != null) {
                                    if (list[media_view.id] - margin != media_view.x) {
                                        media_view.animate()
                                            .x(list[media_view.id] - margin)
                                            .setDuration(200)
                                            .setInterpolator(SmoothInterpolator())
                                            .start()
                                    }
                                }
                            }
                        }
                    } else if (child.id == R.id.top_right_watch_user_container_v1) {
                        // Pins the view to the right edge, left of the close container and moved
                        // by margin. For example, width 1080, child 200, close container 136 and
                        // margin 0 give x = 744.
                        val x = view.width - child.width - topContainerWidth - margin
                        child.animate().x(x).setDuration(200)
                            .setInterpolator(SmoothInterpolator())
                            .setListener(ViewXAnimListener(isOptimizeEnabled, margin, child, x)).start()
                    }
                }
            }
        }

        /**
         * 设置可移动的布局的 X 坐标
         */
        fun shiftChildrenX(view: View?, margin: Float) {
            // Places the same views as slideChildren at once, without animation. It does not hide
            // the close button or update hit rects.
            if (view !is ViewGroup || originalXs == null) {
                return
            }

            originalXs?.let { list ->
                val topContainer = view.findViewById<View?>(R.id.close_in_top_container)
                val topContainerWidth = getCloseContainerWidth(topContainer)
                view.forEach { child ->
                    if (isShiftableContainer(child)) {
                        if (originalXs?.get(child.id) != null) {
                            // The fold view keeps its x here, as it does in slideChildren.
                            if (child.id != R.id.message_clear_screen_fold) {
                                child.x = list[child.id] - margin
                            }
                        }
                    }

                    if (isLiveMediaContainer(child) && child is ViewGroup) {
                        child.forEach { media_view ->
                            if (media_view != null && isMediaViewId(media_view)) {
                                if (originalXs?.get(media_view.id) != null) {
                                    media_view.x = list[media_view.id] - margin
                                }
                            }
                        }
                    } else
                        if (child.id == R.id.top_right_watch_user_container_v1) {
                            child.x = view.width - child.width - topContainerWidth - margin
                        }
                }
            }
        }

        /**
         * Returns the view width plus its left and right margins, for example 120 + 8 + 8 = 136.
         * Returns 0 when the view is null or its layout params carry no margins.
         */
        fun getCloseContainerWidth(topContainer: View?): Int {
            val closeLP = topContainer?.layoutParams
            if (closeLP !is ViewGroup.MarginLayoutParams) {
                return 0
            } else {
                return (topContainer?.width ?: 0) + closeLP.leftMargin + closeLP.rightMargin
            }
        }

        /**
         * 点击位置落在记录的热区内时，把事件转发给该 View
         */
        fun dispatchTouchIfInRect(x: Int, y: Int, container: View?, motionEvent: MotionEvent?): Boolean {
            if (container == null || hitRects == null) {
                return false
            }
            if (motionEvent == null) {
                return false
            }

            // Rects are keyed by the id of the container itself. The rect's left and top are
            // subtracted so the touch point becomes relative to the view's stored area.
            val rect = hitRects?.get(container.id)
            if (rect != null && rect.contains(x, y)){
                return dispatchTouchToView(
                    container,
                    (x - rect.left).toFloat(),
                    (y - rect.top).toFloat(),
                    motionEvent)
            } else {
                return false
            }
        }

        /**
         * Sends a relocated copy of the event and recycles the copy, so the caller's event is not
         * changed. The result of dispatchTouchEvent is ignored. The return value is true unless
         * the view is one of the three listed containers, which always report false even when they
         * received the event.
         */
        fun dispatchTouchToView(v: View, x: Float, y: Float, motionEvent: MotionEvent?): Boolean {
            if (v.getVisibility() == View.VISIBLE && motionEvent != null) {
                val downEvent = MotionEvent.obtain(motionEvent)
                downEvent?.setLocation(x, y)
                v.dispatchTouchEvent(downEvent)
                downEvent?.recycle()

                return v.id != R.id.video_animate_container
                        && v.id != R.id.live_media_container
                        && v.id != R.id.top_right_watch_user_container_v1
            }

            return false
        }

        /**
         * Does nothing unless the config key is on and the view has RelativeLayout params. The
         * view is always pinned to the parent's bottom. In the anim case, oriBottomMargin and the
         * two dimensions are added together. Otherwise only the message bottom margin is used.
         * cachedEnabled adds another 48 dp.
         */
        fun applyBottomLayout(anim: Boolean, bottomView: View?, oriBottomMargin: Int) {
            if (!LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue()) {
                return
            }

            if (bottomView == null) {
                return
            }

            val layoutParams = bottomView.layoutParams
            if (layoutParams == null) {
                return
            }
            if (layoutParams !is RelativeLayout.LayoutParams) {
                return
            }
            if (anim) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.bottomMargin = oriBottomMargin + ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin) + ScreenUtils2.getDimensionInt(R.dimen.garvinia_user_enter_padding_4)
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.bottomMargin = ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_message_widget_bottom_margin)
            }

            if (cachedEnabled) {
                layoutParams.bottomMargin += ScreenUtils2.dpToPxInt(48.0f)
            }

            // Uses the recorded x when one exists and otherwise falls back to the right-margin
            // dimension. The screen width is the parent's width when there is a parent, or else
            // the system screen width.
            val originalX = originalXs?.get(bottomView.id) ?: ScreenUtils2.getDimensionInt(R.dimen.garvinia_message_container_margin_right).toFloat()
            val viewGroup = bottomView.parent as? View?
            val screenWidth = (viewGroup?.width ?: ScreenUtils2.getSystemScreenWidth()).toFloat()

            bottomView.setLayoutParams(layoutParams)
            // Moves the view one full width to the left. For example, originalX 16 and width 1080
            // give x = -1064. The queued rect is then moved by +1080, so it is stored at its
            // unshifted place, starting at 16.
            bottomView.x = (originalX - screenWidth)

            hitRectMightChange(bottomView, screenWidth.toInt())
        }

        /**
         * The map is created even when the plugin property is off, so dispatchTouchIfInRect then
         * finds it non-null but empty. The task is posted to the grandparent, so the rect is read
         * after work already queued there. Nothing is queued if the grandparent is missing or is
         * not a View.
         */
        fun hitRectMightChange(childView: View, x: Int) {
            if (hitRects == null) {
                hitRects = SparseArray()
            }

            // 位置变化，对应的 hitrectmap 也要变化，仅在清屏优化开启时处理
            if (!LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value) {
                return
            }

            childView.parent?.parent?.let {

                (it as? View)?.post(HitRectTask(childView, x))
            }
        }

        /**
         * 是否是需要平移的布局
         */
        fun isShiftableContainer(child: View): Boolean {
            val childId = child.id
            return childId == R.id.top_right_widget_container
                    || childId == R.id.user_info_container
                    || childId == R.id.message_view_container
                    || childId == R.id.message_clear_screen_fold
                    || childId == R.id.video_animate_container
                    || childId == R.id.close_in_top_container
        }

        fun reportClearScreenEvent(clearType: String) {
            // No event is sent in simple or pure mode. The mode durations in the payload are
            // always "0".
            if (ConfigHelper.isSimpleMode() || ConfigHelper.isPureMode()) {
                return
            }

            val params = mapOf("clear_type" to clearType)

            val playTime = System.currentTimeMillis() - startTimeMillis
            // A time of zero or less is reported as 10 ms, so the logged duration is always
            // positive.
            val duration = if (playTime <= 0L) 10L else playTime
            val durationStr = duration.toString()
            val dotIndex = durationStr.indexOf('.')
            val formatPlayTime = if (dotIndex >= 0 && dotIndex <= durationStr.length) durationStr.substring(0, dotIndex) else durationStr

            val streamParams: MutableMap<String, String?> = mutableMapOf()
            streamParams.putAll(params)
            streamParams["duration"] = formatPlayTime
            streamParams["simple_mode_duration"] = "0"
            streamParams["pure_mode_duration"] = "0"

            EventTracker.getInstance()
                .sendLog("livesdk_live_duration_under_screen_clear", streamParams, EventParams(), Room::class.java)
        }

        fun isLiveMediaContainer(child: View): Boolean {
            return child.id == R.id.live_media_container
        }

        /**
         * The ids come from IMediaService. If the service is not registered, no view counts as a
         * media view, so media children are neither moved nor given hit rects.
         */
        fun isMediaViewId(media_view: View): Boolean {
            val id = media_view.id
            val mediaService: IMediaService? = ServiceLocator.getService<IMediaService?>(IMediaService::class.java)
            return mediaService != null && ((id == mediaService.getMediaAnchorResId()) || (id == mediaService.getMediaWatchNumberResId()) || (
                    id == mediaService.getMediaTitleResId()) || (id == mediaService
                .getMediaIntroductionResId()) || (id == mediaService.getMediaDetailMaskResId()) || (id == mediaService.getMediaMoveDownCloseResId()))
        }

        fun getLastClearType(): String? = lastClearType

        /**
         * Returns an empty map when room is null. Otherwise it holds the room id and owner id as
         * strings.
         */
        fun getTrackBuilderForClearScreen(room: Room?): MutableMap<String, String?> {
            val params: MutableMap<String, String?> = mutableMapOf()
            if (room != null) {
                params["room_id"] = room.id.toString()
                params["anchor_id"] = room.ownerUserId.toString()
            }
            return params
        }

        fun updateLastClearType(clearType: String?) {
            lastClearType = clearType
        }

        fun resetStartTime() {
            startTimeMillis = System.currentTimeMillis()
        }
    }
}
