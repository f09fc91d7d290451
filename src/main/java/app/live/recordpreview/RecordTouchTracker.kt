/*
 * Detects a mostly vertical swipe made while a recording is running and shows a tip toast when
 * that finger lifts. The recording state is sampled once on ACTION_DOWN, ACTION_MOVE decides
 * whether the gesture counts as a vertical swipe, and ACTION_UP acts on both flags. A null event
 * or any other action is ignored.
 */
package app.live.recordpreview

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import com.bytedance.android.livesdk.R
import app.common.util.ToastUtils
import live.util2.LiveUtils
import kotlin.math.abs

class RecordTouchTracker(context: Context) {
    /**
     * Fallback slop in pixels, replaced in init by the device's scaled paging touch slop.
     */
    private var touchSlop = 20
    private var downX = 0f
    private var downY = 0f
    private var isRecording: Boolean = false
    private var hasMoved: Boolean = false
    init {
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context))
    }

    fun onTouchEvent(event: MotionEvent?) {
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    hasMoved = false
                    // Recording state is read only here, so a recording that starts mid-gesture is
                    // not seen until the next down.
                    isRecording = LiveUtils.isRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    // hasMoved latches: once true it stays true until the next ACTION_DOWN.
                    if (hasMoved || !isRecording) {
                        return@let
                    }
                    // Example with a slop of 24: down at (100,100), move to (110,160) gives
                    // |dx|=10 < |dy|=60 and 60 > 24, so the move counts; moving to (160,110) fails
                    // because it is mostly horizontal.
                    hasMoved = abs(downX - event.x) < abs(event.y - downY)
                            && (abs(event.y - downY) > touchSlop)
                }
                MotionEvent.ACTION_UP -> {
                    if (hasMoved && isRecording) {
                        ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip)
                        // Clearing isRecording keeps a repeated ACTION_UP without a new down from
                        // showing the toast again.
                        isRecording = false
                    }
                }
            }
        }
    }
}
