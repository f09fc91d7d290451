/*
 * Adds timing for the fold animation on top of MessageFilter's filtering. lastFoldTime holds the
 * time an animation was last allowed, or -1 when none has been allowed since the last reset.
 * shouldAnimate allows an animation when the value is -1 or foldEdge ms have passed, and stores
 * the current time when it does. canFold uses the same elapsed check without storing anything.
 * onFoldUpdate with a non-fold message resets lastFoldTime to -1, so the next shouldAnimate call
 * passes.
 */
package app.live.message.fold

import android.animation.Animator
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.chat.gate.MessageGate
import app.live.list.listener.ListenerSetter
import app.live.message.filter.MessageFilter
import valvodor.model.RoomInfo

/**
 * 动画过滤
 *
 * live chat fold strategy(invoke priority)
 * 1. disable animation if gap between second trigger is close
 */
open class FoldAnimationFilter
    (private var uiState: ListenerSetter,
     room: RoomInfo,
     widget: MessageGate,
     fromFoldSource: Boolean,
     mode: Int)
    : MessageFilter(room, widget, fromFoldSource, mode)
    , Animator.AnimatorListener {

    // fold component
    private val foldEdge = LiveConfigSettingKeys.LIVE_COMMENT_FOLD_EDGE_MS.value

    // With lastFoldTime at -1 the gap is now+1, so this is true unless foldEdge exceeds that
    // value.
    public override fun canFold(): Boolean {
        return isFoldEdgeElapsed()
    }

    override fun setUiState(newUiState: ListenerSetter?) {
        // A null state is ignored, and the earlier state stays in place.
        newUiState?.let{ uiState = newUiState}
    }

    override fun shouldAnimate(): Boolean {
        var isNeed = false
        // For example, with foldEdge 500 and lastFoldTime 1000: a call at 1400 gives a gap of 400
        // and returns false without changing the time. A call at 1500 returns true and sets
        // lastFoldTime to 1500.
        if (lastFoldTime == -1L || isFoldEdgeElapsed()) {
            {
                "okkkkkkkk time gap ${System.currentTimeMillis() - lastFoldTime}, + last : $lastFoldTime"
            }
            lastFoldTime = System.currentTimeMillis()
            isNeed = true
            {
                "time ok no anim, $lastFoldTime"
            }
        } else {
            {
                "invalide time gap ${System.currentTimeMillis() - lastFoldTime}, + last : $lastFoldTime"
            }
        }
        return isNeed
    }

    override fun onFoldUpdate(needAnim: Boolean, isFoldMsg: Boolean) {
        {
            "on update, params: enable anim $animEnabled, " +
                    "need anim  $needAnim, is by fold msg $isFoldMsg"
        }
        if (!isFoldMsg) {
            // Any non-fold update clears the timer, so the next fold is allowed to animate at
            // once.
            lastFoldTime = -1
        }
    }

    /**
     * for fold edge logic
     * @return true if over the fold edge ms
     */
    private fun isFoldEdgeElapsed(): Boolean {
        // The comparison is inclusive, so a gap exactly equal to foldEdge counts as elapsed.
        return System.currentTimeMillis() - lastFoldTime >= foldEdge
    }

    private var animEnabled = false

    private var lastFoldTime: Long = -1

    init {
        // Runs after foldEdge, animEnabled and lastFoldTime are set, because those properties are
        // declared above this block.
        uiState.setListener(this)
    }

    // The animator callbacks do nothing. Registering only hooks this filter up as the listener.
    override fun onAnimationStart(animator: Animator?) {}
    override fun onAnimationEnd(animator: Animator?) {}
    override fun onAnimationCancel(animator: Animator?) {}
    override fun onAnimationRepeat(animator: Animator?) {}
}
