/*
 * Stops comments from being pinned while a game or interaction conflicts, and routes pin events to
 * two presenters. start listens for CountdownComment events, comment clicks and four data-center
 * keys, and release removes those keys and detaches the presenters. Three of the keys feed boolean
 * flags into the inherited conflicts map through updateConflictState. The broadcast-end key
 * instead dispatches a PinRemoveEvent. A CountdownComment becomes a PinCommentEvent only when no
 * flag is true, and a comment click posts a dialog state that says whether pinning is allowed.
 */
package app.live.interaction.pin

import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.click.ClickMessageContentEvent
import app.live.events.HideTitleLayoutEvent
import app.live.model3.CountdownComment
import app.live.pin.PinControlUseCase
import app.live.pin.PinPresenter
import app.live.text.PinCommentTracker
import app.events.EventBus
import app.mvi.MviIntent
import app.mvi.MviView
import com.bytedance.android.live.interactivity.R
import com.bytedance.ies.sdk.widgets.KVData
import live.pin.CommentEvent
import live.pin.PinEvent

internal class PinConflictWidget : CommentConflictWidget() {

    private val pinHandler = lazy { PinControlUseCase() }
    private val guessHandler  = lazy { PinPresenter() }

    companion object {
        /**
         * Gives the toast text for each conflict key. The texts are resolved once, when the
         * companion object is initialized, and the first four keys share one message.
         */
        private val conflictTexts = mapOf(
            Pair("game_blink", ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction)),
            Pair("game_effect", ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction)),
            Pair("game_drawer_guess", ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction)),
            Pair("privinix", ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction)),
            Pair("interaction", ScreenUtils2.getString(R.string.garvinia_comment_pin_video_talk)),
        )
    }

    override fun release() {
        super.release()
        pinHandler.value.unbind()
        guessHandler.value.model = null
        dataCenter?.removeObserver("data_blink_is_playing", this)
        dataCenter?.removeObserver("data_effect_or_wgame_is_playing", this)
        dataCenter?.removeObserver("data_guess_game_show", this)
        dataCenter?.removeObserver("cmd_anchor_broadcast_end", this)
    }

    override fun start() {
        super.start()
        observeEvent(CountdownComment::class.java) {
            dispatchConflict(it)
        }
        observeEvent(ClickMessageContentEvent::class.java) {
            dispatchIntent(PinEvent.PinClickEvent(it))
        }
        dataCenter?.let {
            it.observe("data_effect_or_wgame_is_playing", this)
            it.observe("data_guess_game_show", this)
            it.observe("data_blink_is_playing", this)
            // The broadcast end command is observed here and removed in release, like the
            // other three keys.
            it.observe("cmd_anchor_broadcast_end", this)
        }
    }

    /**
     * Comment-related events go to pinHandler and position or offset events go to guessHandler.
     * Any event not listed, including PinClickEvent and PinVisibilityEvent, returns null; those
     * two are handled in onUnhandledIntent.
     */
    override fun resolveView(intent: PinEvent): MviView<PinEvent, CommentEvent>? {
        return when (intent as PinEvent) {
            is PinEvent.PinContentEvent -> {
                pinHandler.value
            }
            is PinEvent.PinCommentEvent -> {
                pinHandler.value
            }
            is PinEvent.PinClearEvent -> {
                pinHandler.value
            }
            is PinEvent.PinCommentMessageEvent -> {
                pinHandler.value
            }
            is PinEvent.PinRemoveEvent -> {
                pinHandler.value
            }
            is PinEvent.PinResetEvent -> {
                pinHandler.value
            }
            is PinEvent.PinPositionEvent -> {
                guessHandler.value
            }
            is PinEvent.PinOffsetEvent -> {
                guessHandler.value
            }
            else -> {
                null
            }
        }
    }

    /**
     * Each flag key writes a fixed conflicts entry. For example, "data_blink_is_playing" set to
     * true sets "game_blink" to true and posts a new conflict state. The broadcast-end key carries
     * no flag and only removes the pin.
     */
    override fun handleKVData(data: KVData) {
        when(data.key) {
            "cmd_anchor_broadcast_end" -> dispatchIntent(PinEvent.PinRemoveEvent)
            "data_effect_or_wgame_is_playing" -> updateConflictState("game_effect", data.data as Boolean?)
            "data_blink_is_playing" -> updateConflictState("game_blink", data.data as Boolean?)
            "data_guess_game_show" -> updateConflictState("game_drawer_guess", data.data as Boolean?)
        }
    }

    override fun onUnhandledIntent(intent: PinEvent) {
        when(intent) {
            is PinEvent.PinClickEvent -> showPinDialog(intent.clickEvent)
            is PinEvent.PinVisibilityEvent -> EventBus.getInstance().post(HideTitleLayoutEvent(intent.visible))
            else -> {}
        }
    }

    override fun refreshConflictState() {
        super.refreshConflictState()
        // If dataCenter is null, the three entries keep their previous values. Otherwise each is
        // read with false as the default, so a key that was never set counts as no conflict.
        dataCenter?.run {
            conflicts["game_blink"] = get("data_blink_is_playing", false)
            conflicts["game_effect"] = get("data_effect_or_wgame_is_playing", false)
            conflicts["game_drawer_guess"] = get("data_guess_game_show", false)
        }
        PinCommentTracker.logSpmEvent(logTag, "Init Conflict Events: $conflicts")
    }

    override val logTag: String
        get() = "a100.a100.a307"

    private fun showPinDialog(clickEvent: ClickMessageContentEvent) {
        // The first argument is true only when hasConflicts() is false, so the dialog learns at
        // click time whether pinning is allowed.
        postState(CommentEvent.CommentPinDialogEvent(!hasConflicts(), clickEvent))
        // The hiboard flag passed here is null when dataCenter is null.
        PinCommentTracker.trackCommentClick(clickEvent.clickMessage, dataCenter?.get("data_hiboard_showing", false), true)
        PinCommentTracker.logSpmEvent("a100.a100.a307", "Show Pin Dialog, Message Id: ${clickEvent.clickMessage.timestamp}")
    }

    /**
     * A null value is stored as false. Every call posts a fresh conflict state, even when the
     * stored value did not change.
     */
    fun updateConflictState(key: String, isShowing: Boolean?) {
        conflicts[key] = isShowing ?: false
        postState(CommentEvent.CommentConflictEvent(hasConflicts()))
    }

    // An active conflict blocks pinning and shows its hint instead
    private fun dispatchConflict(listResult: CountdownComment) {
        // The first true entry in the map's iteration order picks the message. A key that has no
        // entry in conflictTexts falls back to the default pin text.
        val conflictKey = conflicts.filterValues { it }.keys.firstOrNull()
        if (conflictKey != null) {
            val conflictText = conflictTexts[conflictKey]
            ToastUtils.showToast(conflictText ?: ScreenUtils2.getString(R.string.garvinia_comment_pin_default))
        } else {
            dispatchIntent(PinEvent.PinCommentEvent(listResult))
        }
    }

}
