/*
 * Drives a draggable floating record ball that toggles between an expanded state and a collapsed
 * state. It shows handle icons for clearing the screen and stopping, and animates between the two
 * states. Clicks on the ball, the clear-screen icon and the stop icon go through the bridge, which
 * is treated as a LiveRecordWidget, to toggle clear-screen mode or stop recording, and they log
 * tracking events through EventTracker. The shared fields isExpanded and sidePosition decide
 * whether a call expands or collapses and which animator runs. All listeners are registered once
 * in init, and resetHandle returns the presenter to the expanded state on side 0.
 */
package app.ui.result.anim

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.record.LiveRecordWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragContainer
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragParentView
import com.bytedance.android.livesdk.widget.ReverseHorizontalLinearLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.track.params.TrackParams
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.config5.view.anim.toAnimTargets
import app.live.model3.LiveMode
import app.live.stats.EventTracker
import app.ui.util.AnimationDsl
import app.ui.util.debounceClick
import app.common.util.LiveTypeHelper
import live.adminrecord.AdminRecordManager
import live.search.params.EventParams

/**
 * Every handler casts bridge to LiveRecordWidget, so the bridge passed in must be one or the first
 * such access throws a ClassCastException.
 */
class RecordHandlePresenter(
    private val bridge: RecordBridge,
    val dragParent: RecordDragParentView,
    val ballContainer: RecordDragContainer
) {

    private val handleBarLayout: ReverseHorizontalLinearLayout =
        ballContainer.findViewById(R.id.record_handle_bar_layout)
    private val ballLayout: View =
        ballContainer.findViewById(R.id.record_ball_layout)
    val ballBackground: View =
        ballContainer.findViewById(R.id.ball_background)
    val timeText: TextView =
        ballContainer.findViewById(R.id.tv_record_time)
    val clearScreenIcon: ImageView =
        ballContainer.findViewById(R.id.iv_clear_screen)
    val stopIcon: ImageView =
        ballContainer.findViewById(R.id.iv_record_stop)
    val redDotIcon: ImageView =
        ballContainer.findViewById(R.id.iv_record_red_dot)
    /**
     * An alpha of 128 out of 255 makes the black background roughly half transparent.
     */
    val ballBackgroundDrawable = RoundRectDrawable(Color.BLACK).apply {
        alpha = 128
        setClipWidth(40.dpToPxInt())
    }
    /**
     * Runs the ball layout's animated property from 0 to 1 over 240 ms.
     */
    private val appearAnimation = AnimationDsl.buildAnimation {
        animate {
            target(ballLayout.toAnimTargets())
            duration = 240L
            prop(0F, 1F)
        }
    }
    /**
     * The reverse of the appear animation, from 1 to 0 over 240 ms, and it is started by
     * resetHandle when animate is true.
     */
    private val disappearAnimation = AnimationDsl.buildAnimation {
        animate {
            target(ballLayout.toAnimTargets())
            duration = 240L
            prop(1F, 0F)
        }
    }
    /**
     * Each 1000 ms cycle goes 1 to 0 to 1 and repeats until collapseToSide cancels it.
     */
    val redDotBlinkAnimation = AnimationDsl.buildAnimation {
        animate {
            target(redDotIcon.toAnimTargets())
            repeatCount = ValueAnimator.INFINITE
            duration = 1000L
            prop(1F, 0F, 1F)
        }
    }

    /**
     * Side reported by the move-to-side listener (0 or 1); 1 reverses the handle bar.
     */
    var sidePosition = 0
    /**
     * Because this starts as true, the first click on the ball takes the collapse branch of
     * collapseToSide.
     */
    private var isExpanded = true

    init {
        handleBarLayout.setReverse(false)
        ballBackground.setBackground(ballBackgroundDrawable)
        ballLayout.setOnClickListener(
            debounceClick {
                // collapseToSide toggles the state, so successive ball clicks alternate between
                // collapsing and expanding, and each click is logged.
                collapseToSide()

                (bridge as LiveRecordWidget).let {
                    val params = HashMap<String, String>()
                    // The value is "0" for portrait and "1" otherwise.
                    params["is_landscape"] = if (it.isPortrait()) "0" else "1"
                    val liveMode = it.dataCenter?.get<LiveMode>("data_live_mode")
                    params["live_type"] = LiveTypeHelper.typeToString(liveMode)

                    AdminRecordManager.putAnchorFlag(params)
                    EventTracker.getInstance()
                        .sendLog("livesdk_live_record_countdown_click", params, Room::class.java, EventParams::class.java)
                }
            }
        )
        clearScreenIcon.setOnClickListener(
            debounceClick {
                (bridge as LiveRecordWidget).let {
                    val clearScreen = !it.clearScreen
                    it.setClearScreen(clearScreen)
                }
                // This reads the flag that was just toggled, so the icon receives the value from
                // after the click.
                val clearScreen = (bridge as LiveRecordWidget).clearScreen
                updateClearScreenIcon(clearScreen)
                collapseToSide()
            }
        )
        stopIcon.setOnClickListener(
            debounceClick {
                (bridge as LiveRecordWidget).let {
                    // A stop that comes too early is refused. For example, with a duration of 2
                    // and a minimum of 3, only the toast appears, and the early return skips both
                    // stopRecord and the finish event.
                    if (it.recordDuration < it.minRecordDuration) {
                        ToastUtils.showToast(it.context.getString(R.string.garvinia_live_record_3s_hint, it.minRecordDuration))
                        return@debounceClick
                    }
                    it.stopRecord(true)

                    // tracker event
                    val params = HashMap<String, String>()
                    params["anchor_id"] = it.room.author().id.toString()
                    TrackParams.putRoomId(it.room, params, "room_id")
                    // This reads clearScreen after stopRecord has run, so it records whatever
                    // value the flag holds at that moment.
                    params["clear_status"] = if (it.clearScreen) "clear" else "not_clear"

                    AdminRecordManager.putAnchorFlag(params)
                    params["room_orientation"] = if (it.isRoomPortrait()) "0" else "1"
                    val eventParams = EventParams()
                    EventTracker.getInstance().sendLog("livesdk_pm_live_record_finish", params, eventParams)
                }
            }
        )
        // Only 0 and 1 change the bar direction, but any value is stored, and a value other than 0
        // or 1 makes expand and collapse flip state without starting an animator.
        ballContainer.setOnMoveToSideListener {
            sidePosition = it
            when (it) {
                0 -> handleBarLayout.setReverse(false)
                1 -> handleBarLayout.setReverse(true)
            }
        }
        // A touch outside the collapsed ball expands it again and is consumed.
        dragParent.setOnOtherAreaTouchListener {
            if (!isExpanded) {
                expandBall()
                true
            } else {
                false
            }
        }
        // Drag is disabled only at construction in landscape, and both expandBall and
        // collapseToSide later set drag without checking orientation.
        if (!(bridge as LiveRecordWidget).isPortrait()) {
            ballContainer.setEnableDrag(false)
        }
    }

    fun expandBall() {
        // The early return makes repeated calls no-ops while the ball is already expanded.
        if (isExpanded) return
        isExpanded = true
        ballContainer.setEnableDrag(true)
        when (sidePosition) {
            1 -> AnimationDsl.buildAnimation(animator = ResultReturnAnimation(this)).restart()
            0 -> AnimationDsl.buildAnimation(animator = ResultEnterAnimation(this)).restart()
        }
    }

    fun resetHandle(animate: Boolean) {
        // expandBall runs first, so its animator is chosen from the old side before sidePosition
        // is reset to 0 below.
        expandBall()
        dragParent.reset()
        // The drag parent is reset and hidden, while isExpanded stays true, so the next ball click
        // collapses again.
        dragParent.setVisibilityGone()
        handleBarLayout.setReverse(false)
        sidePosition = 0
        if (animate) {
            AnimationDsl.startAnimation(disappearAnimation)
        }
    }

    private fun updateClearScreenIcon(clearScreen: Boolean) {
        if (clearScreen) {
            clearScreenIcon.setImageResource(R.drawable.garvinia_ic_record_clear_screen_on)
        } else {
            clearScreenIcon.setImageResource(R.drawable.garvinia_ic_record_clear_screen_off)
        }
    }

    /**
     * This is a toggle: when expanded it moves to the collapsed layout, and otherwise it delegates
     * to expandBall.
     */
    private fun collapseToSide() {
        if (isExpanded) {
            isExpanded = false
            ballContainer.setEnableDrag(false)
            // The red dot is hidden and its blinking stops, while the icon is refreshed from the
            // widget's current clear-screen flag.
            redDotIcon.setVisibilityGone()
            updateClearScreenIcon((bridge as LiveRecordWidget).clearScreen)
            redDotBlinkAnimation.cancel()
            // Both icons get alpha 0 before being made visible, so they appear only as the
            // animator raises their alpha.
            clearScreenIcon.alpha = 0F
            stopIcon.alpha = 0F
            clearScreenIcon.setVisibilityVisible()
            stopIcon.setVisibilityVisible()
            when (sidePosition) {
                // The animator receives the red dot's alpha captured at this moment, which may be
                // partway through a blink cycle.
                1 -> AnimationDsl.buildAnimation(animator = PanelAnimator(this, redDotIcon.alpha)).restart()
                0 -> AnimationDsl.buildAnimation(animator = ResultExitAnimation(this, redDotIcon.alpha)).restart()
            }
        } else {
            expandBall()
        }
    }
}
