/*
 * Decides whether a live-room comment may be pinned by combining a permission check with a map of
 * active game conflicts, and sends pin intents to two modules. start subscribes to countdown
 * comments and message clicks. A countdown comment either shows a conflict toast or dispatches
 * PinCommentEvent, and a click posts the pin menu state. refreshConflictState must run first,
 * because it sets isAdmin and fills conflicts. handleKVData and updateGameState then keep
 * conflicts current and post the combined conflict flag.
 */
package app.live.interaction.pin

import com.bytedance.android.live.interactivity.R
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.isInteractionEnabled
import app.events.EventBus
import app.interact.game.FenraZoIconState
import app.live.click.ClickMessageContentEvent
import app.live.events.HideTitleLayoutEvent
import app.live.model3.CountdownComment
import app.live.pin.PinControlUseCase
import app.live.pin.PinPresenter
import app.live.text.PinCommentPermission
import app.live.text.PinCommentTracker
import app.mvi.MviView
import live.pin.PinEvent
import live.pin.CommentEvent
import live.pin.PinEvent.PinCommentMessageEvent
import live.pin.PinEvent.PinClearEvent
import live.pin.PinEvent.PinClickEvent
import live.pin.PinEvent.PinCommentEvent
import live.pin.PinEvent.PinContentEvent
import live.pin.PinEvent.PinOffsetEvent
import live.pin.PinEvent.PinPositionEvent
import live.pin.PinEvent.PinPositionMessageEvent
import live.pin.PinEvent.PinRemoveEvent
import live.pin.PinEvent.PinResetEvent
import live.pin.PinEvent.PinVisibilityEvent
import live.pin.CommentEvent.CommentConflictEvent
import live.pin.CommentEvent.CommentPinDialogEvent

class CommentPinWidget : CommentConflictWidget() {

    /**
     * Stays false until refreshConflictState reads it from dataCenter. It decides which conflict
     * sources are watched and is passed to every canPinComment check.
     */
    private var isAdmin = false

    /**
     * Both modules are lazy, so release creates them even if no intent ever reached them.
     */
    private val dialogModule by lazy { PinControlUseCase() }
    private val menuModule by lazy { PinPresenter() }

    override val logTag: String
        get() = "a100.a100.a310"

    override fun release() {
        // Each method starts with this check. When the proxy reports the call as supported, the
        // method returns at once and its body is skipped; in resolveView the proxy's result is
        // returned instead.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70125).isSupported) {
            return
        }
        super.release()
        // Drops the key observers that refreshConflictState registers for admins.
        dataCenter?.removeObserver(this)
        dialogModule.unbind()
        menuModule.model = null
    }

    override fun resolveView(intent: PinEvent): MviView<PinEvent, CommentEvent>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(intent), this, changeQuickRedirect, false, 70127)
        if (result.isSupported) {
            return result.result as MviView<PinEvent, CommentEvent>?
        }
        // Position and offset intents go to the menu module, and content, comment, clear, message,
        // remove and reset intents go to the dialog module. Click and visibility intents get null
        // and are handled by onUnhandledIntent.
        return when(intent) {
            is PinPositionEvent,
            is PinPositionMessageEvent,
            is PinOffsetEvent -> menuModule
            is PinContentEvent,
            is PinCommentEvent,
            is PinClearEvent,
            is PinCommentMessageEvent,
            is PinRemoveEvent,
            is PinResetEvent -> dialogModule
            else -> null
        }
    }

    private fun handlePinRequest(event: CountdownComment) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 70130).isSupported) {
            return
        }
        // If the user may pin, the first true entry in conflicts, in the map's iteration order,
        // chooses the toast text. For example, conflicts {game_blink=false, interaction=true}
        // shows the video-talk string, and a key missing from pinTitles falls back to the default
        // string. The Elvis branch dispatches PinCommentEvent when no entry is true.
        if (PinCommentPermission.canPinComment(isAdmin)) {
            conflicts.filter { it.value }.keys.firstOrNull()?.let {
                ToastUtils.showToast(pinTitles[it] ?: ScreenUtils2.getString(R.string.garvinia_comment_pin_default))
            } ?: dispatchIntent(PinCommentEvent(event))
        } else {
            ToastUtils.showResToast(R.string.garvinia_comment_pin_admin_canceled)
        }
    }

    override fun start() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70123).isSupported) {
            return
        }
        super.start()
        // Registered after super.start, so each countdown comment goes through the permission and
        // conflict check, and each content click becomes a PinClickEvent intent.
        observeEvent(CountdownComment::class.java) handler@{
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 70115).isSupported) {
                return@handler
            }
            return@handler handlePinRequest(it)
        }
        observeEvent(ClickMessageContentEvent::class.java) handler@{
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 70116).isSupported) {
                return@handler
            }
            return@handler dispatchIntent(PinClickEvent(it))
        }
    }

    override fun handleKVData(kvData: KVData) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 70132).isSupported) {
            return
        }
        // Three keys update conflicts under their game names, and a null value counts as no
        // conflict. When the broadcast ends, PinRemoveEvent is dispatched, which resolveView sends
        // to the dialog module.
        when (kvData.getKey()) {
            "data_effect_or_wgame_is_playing" -> updateGameState("game_effect", kvData.data as Boolean?)
            "data_blink_is_playing" -> updateGameState("game_blink", kvData.data as Boolean?)
            "data_guess_game_show" -> updateGameState("game_drawer_guess", kvData.data as Boolean?)
            "cmd_anchor_broadcast_end" -> dispatchIntent(PinRemoveEvent)
            else -> {
                // no-op
            }
        }
    }

    override fun onUnhandledIntent(intent: PinEvent) {
        if (PatchProxy.proxy(arrayOf(intent), this, changeQuickRedirect, false, 70129).isSupported) {
            return
        }
        when(intent) {
            is PinClickEvent -> intent.apply {
                if (PatchProxy.proxy(arrayOf(clickEvent), this@CommentPinWidget, changeQuickRedirect, false, 70126).isSupported) {
                    return@apply
                }
                // Users without pin permission get no menu and no tracking.
                if (!PinCommentPermission.canPinComment(isAdmin)) {
                    return@apply
                }
                // 显示评论点击菜单
                postState(CommentPinDialogEvent(!hasConflicts(), clickEvent))
                // The flag posted above is true only when no conflict is set. The hiboard flag
                // defaults to false when the key is absent, and it is null when dataCenter is
                // null.
                PinCommentTracker.trackCommentClick(clickEvent.clickMessage, dataCenter?.get("data_hiboard_showing", false), isAdmin)
                PinCommentTracker.logSpmEvent(logTag, "Show Pin Dialog, Message Id: ${clickEvent.clickMessage.messageId3}")
            }
            is PinVisibilityEvent -> EventBus.getInstance().post(HideTitleLayoutEvent(intent.visible))
            else -> {
                // no-op
            }
        }
    }

    override fun refreshConflictState() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70121).isSupported) {
            return
        }
        // Recomputes isAdmin after the superclass refresh. Admins and non-admins read different
        // conflict sources, so the keys present in conflicts depend on the role.
        super.refreshConflictState()
        dataCenter?.let {
            isAdmin = it.isInteractionEnabled()
            // watch game tag
            if (isAdmin) {
                // Changes to these four keys arrive in handleKVData.
                it.observe("data_effect_or_wgame_is_playing", this)
                it.observe("data_guess_game_show", this)
                it.observe("data_blink_is_playing", this)
                it.observe("cmd_anchor_broadcast_end", this)
                // Seeds the current values so conflicts are correct before any change event
                // arrives; a missing key counts as false.
                conflicts["game_blink"] = it.get("data_blink_is_playing", false)
                conflicts["game_effect"] = it.get("data_effect_or_wgame_is_playing", false)
                conflicts["game_drawer_guess"] = it.get("data_guess_game_show", false)
            } else {
                // Non-admins track a single "game" conflict from the game icon state. Each emitted
                // value goes through updateGameState, and the subscription is handed to
                // addDisposable.
                FenraZoIconState.current()?.isPlayingGameBySei?.asObservable()?.subscribe handler@{
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 70117).isSupported) {
                        return@handler
                    }
                    updateGameState("game", it)
                }.also(this@CommentPinWidget::addDisposable)
                // A missing state or a null value seeds false.
                conflicts["game"] = FenraZoIconState.current()?.isPlayingGameBySei?.value == true
            }
        }
        PinCommentTracker.logSpmEvent(logTag, "Init Conflict Events: $conflicts")
    }

    /** 更新玩法状态并通知冲突变化 */
    private fun updateGameState(key: String, value: Boolean?) {
        if (PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 70131).isSupported) {
            return
        }
        // A null value counts as false. For example, game_effect=true with all other entries false
        // makes hasConflicts true, so CommentConflictEvent(true) is posted.
        conflicts[key] = (value == true)
        postState(CommentConflictEvent(hasConflicts()))
    }

    companion object {
        /** 冲突玩法对应的提示文案 */
        val pinTitles = mapOf(
            "game" to ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction),
            "game_blink" to ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction),
            "game_effect" to ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction),
            "game_drawer_guess" to ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction),
            "privinix" to ScreenUtils2.getString(R.string.garvinia_comment_pin_interaction),
            "interaction" to ScreenUtils2.getString(R.string.garvinia_comment_pin_video_talk)
        )

        /**
         * Read by every PatchProxy check in this class and shared by all instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
