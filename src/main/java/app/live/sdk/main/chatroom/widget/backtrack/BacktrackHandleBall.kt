/*
 * Drives the floating backtrack handle, a draggable container that holds a circular
 * record-progress view and a status label. The handle switches between an expanded bar and a
 * collapsed square. show attaches the container to the drag parent, and expand starts a two-second
 * timer that calls collapse. collapse plays a fade and shrink animation, and its end callback sets
 * the final square size. isCollapsed, sidePosition and hideTimer are shared by the touch
 * listeners, the timer and the animations. reset clears progress, side and timer before each show.
 */
package app.live.sdk.main.chatroom.widget.backtrack

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.result.anim.RoundRectDrawable
import live.adminrecord.AdminRecordManager
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.ui.util.AnimationDsl
import app.common.util.LiveTypeHelper
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragContainer
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragParentView
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.widget.ReverseHorizontalLinearLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.common.util.dpToPx

class BacktrackHandleBall(
    private val bridge: BacktrackBridge,
    private val dragParentView: RecordDragParentView,
    private val handleBall: RecordDragContainer
) {

    /**
     * Sizes are in dp: the expanded bar is 146 by 40, and the collapsed handle is a 40 by 40
     * square.
     */
    private val HANDLE_WIDTH = 146
    private val HANDLE_HEIGHT = 40

    private val handleBarLayout =
        handleBall.findViewById<ReverseHorizontalLinearLayout>(R.id.handle_bar_layout)
    private val progressLayout =
        handleBall.findViewById<View>(R.id.progress_layout)
    private val progressView = handleBall.findViewById<LiveCircleProgressView>(R.id.progress_view)
    private val recordProgressText = handleBall.findViewById<TextView>(R.id.record_progress)
    private val statusText = handleBall.findViewById<TextView>(R.id.tv_status)
    /**
     * An alpha of 178 out of 255 makes the black background about 70% opaque, and its clip starts
     * at the expanded width.
     */
    private val backgroundDrawable = RoundRectDrawable(Color.BLACK).apply {
        this.alpha = 178
        this.setClipWidth(HANDLE_WIDTH.dpToPxInt())
    }

    /**
     * Because isCollapsed starts true, the first expand passes its guard. sidePosition is 0 for
     * the left edge and 1 for the right edge.
     */
    var isCollapsed = true
    var sidePosition = 0

    private var hideTimer: Disposable? = null

    // Collapses the handle bar when the hide timer fires
    private val hideRunnable = Runnable {
        collapse()
    }

    init {
        handleBarLayout.reverse = false
        handleBarLayout.background = backgroundDrawable

        progressLayout.setOnClickListener(debounceClick {
            bridge.onCountdownClick()
            handleClickFeedBack()
        })
        handleBall.setOnMoveToSideListener { move ->
            when(move) {
                // On the right edge the bar is reversed so that the progress circle stays on the
                // outer side.
                0 -> handleBarLayout.reverse = false
                1 -> handleBarLayout.reverse = true
            }
            sidePosition = move
        }
        // A touch elsewhere collapses an expanded handle and returns true to consume the touch.
        // When the handle is already collapsed it returns false and lets the touch pass on.
        dragParentView.setOnOtherAreaTouchListener {
            if (!isCollapsed) {
                collapse()
                return@setOnOtherAreaTouchListener true
            }
            else return@setOnOtherAreaTouchListener false
        }

        // In portrait the handle never drags; collapse re-enables dragging only in landscape.
        if (!bridge.isLandscape()) handleBall.setEnableDrag(false)

        progressView.progressColor = Color.WHITE
        progressView.bgCircleColor = ScreenUtils2.getColor3(R.color.garvinia_white_10)
        progressView.circleWidth = 3.dpToPxInt()
        progressView.bgCircleWidth = 3.dpToPxInt()

        if (bridge.isAnchor()) {
            statusText.text = ScreenUtils2.getString(R.string.garvinia_backtrack_anchor_title)
        } else {
            statusText.text = ScreenUtils2.getFormattedString(
                R.string.garvinia_backtrack_audience_title_template,
                LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value
            )
        }
    }

    private fun handleClickFeedBack() {
        val reportParams = HashMap<String, String>()
        reportParams["is_landscape"] = if (bridge.isLandscape()) "0" else "1"
        // 直播类型
        reportParams["live_type"] = LiveTypeHelper.typeToString(bridge.getLiveStyle())
        AdminRecordManager.putAnchorFlag(reportParams)
        EventTracker.getInstance().track(
            "livesdk_live_record_countdown_click", reportParams,
            Room::class.java, EventParams::class.java
        )
    }

    fun show(isCollapse: Boolean) {
        // reset runs first so that progress, side, timer and visibility start clean before the
        // container is re-added.
        reset()
        handleBall.setDragParentView(dragParentView)
        if (bridge.isLandscape()) {
            dragParentView.addContainer(handleBall)
        } else {
            // In portrait the container is pinned to the bottom centre instead of being freely
            // placed.
            dragParentView.addContainerWithParams(handleBall,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                })
        }

        if (isCollapse) {
            collapse()
        } else {
            expand()
        }
        dragParentView.setVisibilityVisible()
        // The fade-in is played on each show.
        animator.restart()
    }

    fun reset() {
        updateProgress(0)
        dragParentView.reset()
        dragParentView.setVisibilityGone()
        handleBarLayout.reverse = false
        sidePosition = 0
        cancelHideTimer()
    }

    fun collapse() {
        // Repeated calls are no-ops, so an outside touch and the hide timer firing together
        // collapse only once.
        if (isCollapsed) return
        isCollapsed = true
        handleBall.setEnableDrag(bridge.isLandscape())
        cancelHideTimer()
        getCollapseAnimator().restart()
    }

    private fun expand() {
        if (!isCollapsed) return
        isCollapsed = false
        handleBall.setEnableDrag(false)

        // Restores the opacity and clip width that the collapse animation had reduced.
        backgroundDrawable.alpha = 178
        backgroundDrawable.setClipWidth(HANDLE_WIDTH.dpToPxInt())
        statusText.alpha = 1.0f
        statusText.setVisibilityVisible()
        UIUtils.setLayoutParams(handleBarLayout, HANDLE_WIDTH.dpToPxInt(), HANDLE_HEIGHT.dpToPxInt())
        // Keeps the right edge anchored. For example, with a 1080 px parent, zero right margin and
        // 3 px per dp, the 438 px bar gets x = 642.
        if (sidePosition == 1) {
            handleBall.x = (dragParentView.width - dragParentView.areaMarginRight - HANDLE_WIDTH.dpToPxInt())
                .toFloat()
        }

        cancelHideTimer()
        // Any earlier timer is cancelled first, so only one auto-collapse is pending. It fires on
        // the main thread 2000 ms after the last expand.
        hideTimer = AndroidSchedulers.mainThread()
            .scheduleDirect(
                    hideRunnable,
                2000L,
                TimeUnit.MILLISECONDS
            )
    }

    // Fade-in of the handle bar played when the ball is shown
    private val animator = AnimationDsl.build {
        // This property is initialized after the init block, so init must not use it; show can use
        // it safely.
        animate {
            target = listOf(handleBarLayout)
            duration = 240L
            alpha(floatArrayOf(0.0f, 1.0f))
        }
    }

    /**
     * A new animation set is built on every collapse, so no animation state carries over between
     * collapses.
     */
    private fun getCollapseAnimator() = AnimationDsl.build {
        together {
            animate {
                duration = 240L
                // The value runs from 1 to 0, so the background alpha goes from (0.5 + 0.2) * 255
                // = 178 down to 0.5 * 255 = 127.
                ofFloat(floatArrayOf(1f, 0.0f)) { _, value ->
                    backgroundDrawable.alpha = ((0.5f + value * 0.19999999f) * 255).toInt()
                }
            }
            animate {
                target = listOf(handleBarLayout)
                duration = 240L
                sizeTo(HANDLE_WIDTH.dpToPx(), HANDLE_HEIGHT.dpToPx()) {
                    backgroundDrawable.setClipWidth(it)
                }
            }
            animate {
                target = listOf(statusText)
                duration = 120
                alpha(floatArrayOf(1f, 0f))
            }
            // The fixed layout is applied only when the animations end, which leaves the handle as
            // a square with the label gone.
            onEnd = correctCollapse@ {
                // The side is read when the animation ends, so a side change during the animation
                // is honoured.
                val guardSide = sidePosition

                UIUtils.setLayoutParams(handleBarLayout, HANDLE_HEIGHT.dpToPxInt(), HANDLE_HEIGHT.dpToPxInt())

                statusText.setVisibilityGone()
                if (guardSide == 1) {
                    // Uses the same right-edge anchor as expand, so with the earlier numbers the
                    // 120 px square sits at x = 960.
                    handleBall.x = ((dragParentView.width - dragParentView.areaMarginRight) - HANDLE_HEIGHT.dpToPxInt()).toFloat()
                }
            }
        }
    }

    /**
     * The ring and the label always show the same value; for example, 42 shows as "42%".
     */
    fun updateProgress(progress: Int) {
        progressView.progress = progress
        recordProgressText.text = "$progress%"
    }

    private fun cancelHideTimer() {
        // Disposing cancels the pending collapse, and clearing the field marks that no timer is
        // active.
        hideTimer?.dispose()
        hideTimer = null
    }
}
