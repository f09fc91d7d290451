package live.floatwindow

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.live.room.config.PageContainer
import app.logging.LogUtils
import app.overlay.ui.Popup
import com.meituan.robust.ChangeQuickRedirect

/**
 * The float window of a live page (a room shown from a card or a dialog): the room of the attached
 * [PageContainer] plays in a [FloatView] over the container's root layout. [state]: 0 none, 1 asked
 * for at the owner's next lifecycle step, 2 showing, 3 to stop at the next lifecycle step, 4 closed
 * by the user. Its callers: [FloatWindowPresenter] (the float view's events),
 * [RoomReadyCallback] (the room ready for the view) and VideoFloatWindowOuterService (the SDK's
 * float window service).
 */
class LiveFloatWindowManager private constructor() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val sharedManager by lazy { LiveFloatWindowManager() }

        @JvmStatic
        fun getInstance(): LiveFloatWindowManager = sharedManager

        /** Drops the containers whose page is gone (no activity, or finishing) with their cache entries. */
        @JvmStatic
        fun removeStaleContexts(manager: LiveFloatWindowManager) {
            val iterator = manager.containers.iterator()
            while (iterator.hasNext()) {
                val container = iterator.next()
                val activity = container.getActivity()
                if (activity == null || activity.isFinishing) {
                    manager.containerCache.remove(container.hashCode())
                    iterator.remove()
                }
            }
        }
    }

    var state = 0
    /** Hash of the activity or fragment that owns the float. */
    var ownerHash = 0
    var extra: PageContainer.State? = null
    val containers = ArrayList<PageContainer>()
    /** The attached containers by their hash code. */
    val containerCache = HashMap<Int, PageContainer>()
    var floatView: FloatView? = null
    /** Told when the float starts the room, hides, closes, shows or changes visibility. */
    var floatListener: Popup.PopupListener? = null

    /**
     * Shows the container's room in the float: the view is made on first use (its events go to a
     * [FloatWindowPresenter]) and the room, once the container's host has it, is shown over the
     * container's root layout ([RoomReadyCallback]).
     */
    fun attachContainer(container: PageContainer, owner: LifecycleOwner?) {
        containerCache[container.hashCode()] = container
        val layout = container.getRootLayout() ?: return
        val view = floatView ?: FloatView(layout.context, 1).also {
            it.setFloatViewListener(FloatWindowPresenter(this))
            floatView = it
        }
        view.setContainContext(container)
        logState("FloatWindow", "attach container")
        val roomReady = RoomReadyCallback(this, layout)
        container.host?.observeRoom(owner, roomReady::invoke)
    }

    /** Takes the float view out of the layout (or out of whatever parent it has). */
    fun detachView(layout: ViewGroup?) {
        val view = floatView ?: return
        if (layout != null && view.parent === layout) {
            layout.removeView(view)
        } else {
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    /** Stops the float's playback and takes it off the screen; the view is kept for reuse. */
    fun removeFloatView() {
        val view = floatView ?: return
        view.stop()
        detachView(view.parent as? ViewGroup)
    }

    /** Forgets the containers of the host. */
    fun releaseHost(host: PageContainer.Host?) {
        if (host == null) {
            return
        }
        val iterator = containers.iterator()
        while (iterator.hasNext()) {
            val container = iterator.next()
            if (container.host === host) {
                containerCache.remove(container.hashCode())
                iterator.remove()
            }
        }
    }

    /** Clears the current float before a new one is asked for: its view, containers, owner and extra. */
    fun clearCurrent() {
        removeFloatView()
        destroy()
        ownerHash = 0
        extra = null
    }

    /** Closes the float window: off the screen, released, state back to none. */
    fun closeFloatWindow() {
        logState("FloatWindow", "close")
        removeFloatView()
        destroy()
        state = 0
    }

    /** A stop asked for the next lifecycle step (state 3) is called off: the float stays shown. */
    fun cancelPendingDismiss() {
        if (state == 3) {
            state = 2
        }
    }

    /** Releases the float view and the containers; the state and the listener are left as they are. */
    fun destroy() {
        floatView?.stop()
        floatView?.setFloatViewListener(null)
        floatView = null
        containers.clear()
        containerCache.clear()
    }

    fun logState(tag: String, message: String) {
        LogUtils.info(tag, "$message, state: $state")
    }

    fun logEvent(prefix: String, event: String) {
        LogUtils.info("LiveFloatWindowManager", prefix + event + ", state: " + state)
    }
}
