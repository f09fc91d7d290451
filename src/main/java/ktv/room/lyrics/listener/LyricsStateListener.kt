/*
 * Turns lyrics player state changes delivered to this Observer into per-state callbacks. onChanged
 * casts each value to a PlayerStateChange, picks the hook matching the target state class, passes
 * the source state and whether the class changed, then calls onTransitionValid for every non-null
 * event. Subclasses override only the hooks they need; the defaults do nothing beyond the patch
 * check.
 */
package ktv.room.lyrics.listener

import app.common.util.StateMachine.StateEvent.PlayerStateChange
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.SideEffect
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.Event
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig.State
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

abstract class LyricsStateListener : Observer<Any> {
    open fun onPreparing(
        from: State,
        to: State.Preparing,
        transition: Boolean
    ) {
        // The flag travels to PatchProxy as a byte, 1 for true and 0 for false.
        val patch = PatchProxy.proxy(arrayOf(from, to, (if (transition) 1 else 0).toByte()), this, changeQuickRedirect, false, 77695)
        if (patch.isSupported) return

    }

    open fun onSinging(
        from: State, to: State.Singing,
        transition: Boolean
    ) {
        val patch = PatchProxy.proxy(arrayOf(from, to, (if (transition) 1 else 0).toByte()), this, changeQuickRedirect, false, 77694)
        if (patch.isSupported) return

    }

    open fun onPaused(
        from: State,
        to: State.Paused,
        transition: Boolean
    ) {
        val patch = PatchProxy.proxy(arrayOf(from, to, (if (transition) 1 else 0).toByte()), this, changeQuickRedirect, false, 77696)
        if (patch.isSupported) return

    }
    open fun onClosed(
        from: State,
        to: State.Closed,
        transition: Boolean
    ) {
        val patch = PatchProxy.proxy(arrayOf(from, to, (if (transition) 1 else 0).toByte()), this, changeQuickRedirect, false, 77697)
        if (patch.isSupported) return

    }

    override fun onChanged(value: Any?) {
        // A value that is not a PlayerStateChange throws ClassCastException here; the generic
        // arguments are not checked.
        val event = value as PlayerStateChange<out State, out Event, out SideEffect>?
        val patch = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 77699)
        // A null value, or a patch that handles it, skips every hook including onTransitionValid.
        if (!patch.isSupported && event != null) {
            val to = event.toState
            // A target state of none of these five classes reaches no specific hook, only
            // onTransitionValid.
            if (to is State.Idle) {
                onIdle(event.fromState, to, event.isTransition())
            } else if (to is State.Preparing) {
                onPreparing(event.fromState, to, event.isTransition())
            } else if (to is State.Paused) {
                onPaused(event.fromState, to, event.isTransition())
            } else if (to is State.Singing) {
                onSinging(event.fromState, to, event.isTransition())
            } else if (to is State.Closed) {
                onClosed(event.fromState, to, event.isTransition())
            }
            // Runs after the specific hook for every dispatched event, whether or not isTransition
            // is true.
            onTransitionValid(event)
            return

        }

    }

    // True when the target state differs in class (or class loader) from the source state
    fun PlayerStateChange<out State, out Event, out SideEffect>.isTransition(): Boolean {
        val patch = PatchProxy.proxy(arrayOf(this), this@LyricsStateListener, changeQuickRedirect, false, 77701)
        if (!patch.isSupported) {
            // For example Singing to Paused yields true, while one Singing state to another
            // Singing state yields false, since only classes are compared, never the field values.
            return fromState.javaClass != toState.javaClass || fromState.javaClass.classLoader != toState.javaClass.classLoader
        } else return patch.result as Boolean

    }

    open fun onIdle(
        from: State,
        to: State.Idle,
        transition: Boolean
    ) {
        val patch = PatchProxy.proxy(arrayOf(from, to, (if (transition) 1 else 0).toByte()), this, changeQuickRedirect, false, 77700)
        if (patch.isSupported) return

    }

    /**
     * Default is a no-op; override to see every raw change.
     */
    open fun onTransitionValid(change: PlayerStateChange<out State, out Event, out SideEffect>) {
        val patch = PatchProxy.proxy(arrayOf(change), this, changeQuickRedirect, false, 77698)
        if (patch.isSupported) return

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
