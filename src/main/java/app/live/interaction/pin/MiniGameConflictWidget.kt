/*
 * Tracks one mini-game conflict flag for pinned comments and routes pin events to two presenters.
 * start subscribes to "cmd_update_mini_game_conflict" and release unsubscribes. Each notification
 * stores the flag under "game" in the inherited conflicts map and posts a CommentConflictEvent
 * built from hasConflicts(). refreshConflictState reads the same key directly, so the map holds
 * the current value even before any notification arrives.
 */
package app.live.interaction.pin

import app.live.pin.PinCommentPresenter
import app.live.pin.PinDataPresenter
import app.live.text.PinCommentTracker
import app.mvi.MviIntent
import app.mvi.MviView
import com.bytedance.ies.sdk.widgets.KVData
import live.pin.CommentEvent
import live.pin.PinEvent

internal class MiniGameConflictWidget : CommentConflictWidget() {

    /**
     * Each presenter is built on the first access to value, whether that comes from resolveView or
     * from release.
     */
    private val conflictHandler = lazy { PinCommentPresenter() }
    private val conflictView = lazy { PinDataPresenter() }

    override fun release() {
        super.release()
        dataCenter?.removeObserver("cmd_update_mini_game_conflict", this)
        conflictHandler.value.unbind()
        conflictView.value.model = null
    }

    override fun start() {
        super.start()
        dataCenter?.observe("cmd_update_mini_game_conflict", this)
    }

    /**
     * Content, comment-message and reset events go to conflictHandler, position events go to
     * conflictView, and any other subtype returns null.
     */
    override fun resolveView(intent: PinEvent): MviView<PinEvent, CommentEvent>? {
        return when (intent as PinEvent) {
            is PinEvent.PinContentEvent -> {
                conflictHandler.value
            }
            is PinEvent.PinCommentMessageEvent -> {
                conflictHandler.value
            }
            is PinEvent.PinResetEvent -> {
                conflictHandler.value
            }
            is PinEvent.PinPositionEvent -> {
                conflictView.value
            }
            is PinEvent.PinPositionMessageEvent -> {
                conflictView.value
            }
            else -> {
                null
            }
        }
    }

    override fun handleKVData(data: KVData) {
        when(data.key) {
            "cmd_update_mini_game_conflict" -> {
                // A null payload counts as no conflict, so the stored flag is always true or
                // false.
                conflicts["game"] = (data.data as Boolean?) ?: false
                postState(CommentEvent.CommentConflictEvent(hasConflicts()))
            }
        }
    }

    override fun refreshConflictState() {
        super.refreshConflictState()
        // If dataCenter is null, the flag is reset to false rather than left as it was.
        conflicts["game"] = dataCenter?.get<Boolean>("cmd_update_mini_game_conflict", false) ?: false
        PinCommentTracker.logSpmEvent(logTag, "Init Conflict Events: $conflicts")
    }

    override val logTag: String
        get() = "a100.a100.a308"

}
