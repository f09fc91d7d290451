/*
 * Forwards float-window view callbacks to the owning LiveFloatWindowManager, changing its view,
 * state and listener. Each handler first asks PatchProxy whether the call is redirected and
 * returns early if it is. A click tries to open the room held by the float view's context: it
 * posts an ActivityJumpRequest on the EventBus when a room is already current, or otherwise opens
 * the room from the context's activity. After that the host is destroyed and its listener is told
 * to start. Expand, remove and close tear the host down in different steps, and close does not
 * destroy it.
 */
package live.floatwindow

import android.content.res.Configuration
import android.os.Bundle
import app.core.ServiceLocator
import app.events.EventBus
import app.live.common2.RoomBundleFactory
import app.live.listeners.ActionHandlerHub
import app.live.resolver.RoomParams
import app.live.seat.ActivityJumpRequest
import com.bytedance.android.live.room.IRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * FloatWindowPresenter - 浮窗视图事件 listener
 *
 * 将浮窗视图的各类回调转发给所属的 LiveFloatWindowManager。
 *
 * @param host 所属的 LiveFloatWindowManager
 */
class FloatWindowPresenter(
    private val host: LiveFloatWindowManager,
) : FloatViewListener {

    override fun onFloatClicked() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60740).isSupported) {
            return
        }
        // The context is read before the view is detached and the host destroyed, so the jump
        // below works from this captured context.
        val containContext = host.floatView?.containContext
        host.floatView?.let { host.detachView(it.containContext?.getRootLayout()) }
        // 尝试跳转到浮窗所属的直播间
        var isJumpRoom = false
        // This second, static PatchProxy check replaces the whole jump step when supported, and
        // its Boolean result decides isJumpRoom.
        val jumpResult = PatchProxy.proxy(arrayOf(containContext), null, changeQuickRedirect, true, 61010)
        if (jumpResult.isSupported) {
            isJumpRoom = jumpResult.result as Boolean
        } else {
            val currentRoom = (ServiceLocator.getService(IRoomService::class.java) as IRoomService).currentRoom
            containContext?.host?.getRoom()?.let { room ->
                if (room.id != 0L && (currentRoom == null || room.id != currentRoom.id)) {
                    val params = Bundle()
                    // The context extras are copied as strings into one Bundle, which both jump
                    // paths carry along.
                    containContext.extras?.forEach { (key, value) ->
                        params.putString(key, value)
                    }
                    if (currentRoom != null) {
                        val jumpRequest = RoomBundleFactory.createBundle(room)
                        // Because putAll runs after createBundle, an extra overwrites any factory
                        // entry that has the same key.
                        jumpRequest.putAll(params)
                        EventBus.getInstance().post(ActivityJumpRequest(room.id, jumpRequest))
                        isJumpRoom = true
                    } else {
                        val activity = containContext.getActivity()
                        // With no activity no room is opened, and isJumpRoom stays false.
                        if (activity != null) {
                            val roomParams = RoomParams().apply {
                                roomId = room.id
                                requestId = room.requestId
                                logPb = room.log_pb
                                enterFrom = "live_product_card"
                                // A missing extra, or a missing extras map, becomes an empty
                                // string here and for click_order.
                                searchParams = containContext.extras?.get("search_params") ?: ""
                                logExtra = params
                                this.room = room
                                clickOrder = containContext.extras?.get("click_order") ?: ""
                            }
                            ActionHandlerHub.getInstance().actionHandler()
                                .openRoom(activity, roomParams)
                            isJumpRoom = true
                        }
                    }
                }
            }
        }
        // Stale contexts are removed and the pending dismiss is cancelled only when no jump was
        // made.
        if (!isJumpRoom) {
            LiveFloatWindowManager.removeStaleContexts(host)
            host.cancelPendingDismiss()
        }
        // Once the patch check passes, destroy and onStart run whether or not a jump happened.
        host.destroy()
        host.floatListener?.onStart()
    }

    override fun onFloatMoved(x: Int, y: Int) {
        // 空实现
    }

    override fun onFloatVisibility(visible: Boolean) {
        // The Boolean is passed to PatchProxy as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 60736).isSupported) {
            return
        }
        host.floatListener?.onVisibilityChanged(visible)
    }

    override fun onFloatExpanded() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60739).isSupported) {
            return
        }
        host.floatView?.let { host.detachView(it.containContext?.getRootLayout()) }
        // Unlike a click, expanding always removes stale contexts before destroying the host.
        LiveFloatWindowManager.removeStaleContexts(host)
        host.destroy()
        host.floatListener?.onHide()
    }

    override fun onFloatRemoved() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60737).isSupported) {
            return
        }
        host.destroy()
        // The state is reset only after destroy has run.
        host.state = 0
    }

    override fun onClose() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60735).isSupported) {
            return
        }
        host.floatView?.let { host.detachView(it.containContext?.getRootLayout()) }
        // Closing detaches the view and sets the state, but leaves the host undestroyed.
        host.state = 4
        host.floatListener?.onClose()
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60738).isSupported) {
            return
        }
        host.floatListener?.onShow()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // 空实现
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
