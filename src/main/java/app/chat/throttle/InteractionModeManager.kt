/*
 * Tracks which quick-comment controller is active for a message type and whether the feature is
 * visible. Two controllers are registered at construction, keyed by message type. setSource picks
 * one of them and turns visibility on, and clear drops all of them and turns it off. While
 * visible, events go only to the active controller; while hidden, they go to every registered
 * controller. isEnabled combines the same visibility value with the active controller's readiness.
 */
package app.chat.throttle

import app.live.quickcomment.QuickCommentController
import app.live.quickcomment.QuickCommentManager
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import message.type.MessageType

internal class InteractionModeManager(controller: QuickCommentController.QuickCommentListener) :
        QuickCommentManager {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Filled only in init. Once clear empties it, setSource finds no key, so the manager cannot be
     * shown again.
     */
    private val controllers: MutableMap<MessageType, QuickCommentController> = mutableMapOf()

    private var currentController: QuickCommentController? = null

    private val mutableVisible: ReducerStream<Boolean> = ReducerStream(false)

    private val visible: Stream2<Boolean> = mutableVisible

    init {
        controllers[MessageType.QUICK_COMMENT] = CommentPresenter(controller)
        controllers[MessageType.HOT_MSG_GATHER_MESSAGE] = HotGatherPresenter(controller)
    }

    override val enabledLiveData: Stream2<Boolean>
        get() = visible

    override val state: QuickCommentController?
        get() = currentController

    /**
     * Both conditions must hold: visibility is on and the active controller reports ready. A null
     * controller counts as not ready.
     */
    override fun isEnabled(): Boolean {
        // If a Robust patch redirect is installed and claims this call, its result replaces the
        // method body. Every method here begins with the same check.
        val isSupported = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71412)
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        if (!mutableVisible.value) {
            return false
        }
        return if (currentController?.isReady == true) true else false
    }

    override fun setSource(type: MessageType) {
        if (PatchProxy.proxy(arrayOf<MessageType>(type), this, changeQuickRedirect, false, 71410).isSupported) {
            return
        }
        // An unregistered type is ignored, leaving the previous controller and visibility
        // unchanged.
        if (!controllers.keys.contains(type)) return

        currentController = controllers[type]
        mutableVisible.send(true)
    }


    override fun handleEvent(event: QuickCommentController.Event2) {
        if (PatchProxy.proxy(arrayOf<QuickCommentController.Event2>(event), this, changeQuickRedirect, false, 71409).isSupported) {
            return
        }
        if (mutableVisible.value) {
            currentController?.dispatchEvent(event)
        } else {
            handleClearEvent(event)
        }


    }

    // While hidden, every registered controller receives the event
    private fun handleClearEvent(event: QuickCommentController.Event2) {
        if (PatchProxy.proxy(arrayOf<QuickCommentController.Event2>(event), this, changeQuickRedirect, false, 71411).isSupported) {
            return
        }

        controllers.forEach { (_, controller) ->
            controller.dispatchEvent(event)
        }
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71408).isSupported) {
            return
        }

        controllers.clear()
        currentController = null
        mutableVisible.send(false)
    }

}
