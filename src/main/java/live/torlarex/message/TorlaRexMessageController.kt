/*
 * Keeps a text-message presenter listening to the message source that matches the player's state.
 * The realtime manager comes from the DataCenter entry "data_message_manager" and the traceback
 * manager from VsPlayerContext's seek manager. Both are resolved lazily and read through getters
 * that consult PatchProxy first. onLoad registers a PlaybackListener, which reloads the presenter
 * on pause, seek success and back-to-latest start. On a fetch-mode switch it moves VS_CHAT
 * listening between the two managers. release undoes onLoad, detaching the presenter from both
 * managers and unregistering the listener.
 */
package live.torlarex.message

import app.core.LiveEventCenter
import app.core.LiveEventListener
import app.live.torlarex.text.TextMessagePresenter
import app.live.room.VsPlayerContext
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager
import io.reactivex.disposables.Disposable
import message.type.MessageType
import java.util.LinkedList

class TorlaRexMessageController(model: TextMessagePresenter, dataCenter: DataCenter) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * The lambda reads dataCenter, which is declared below. This works because lazy runs it only
     * on first access, after construction. A missing or non-IMessageManager entry yields null, and
     * that null is cached.
     */
    val realtimeManagerLazy: Lazy<IMessageManager?> = lazy { this.dataCenter.get<Any>("data_message_manager", null) as? IMessageManager }

    val dataCenter: DataCenter = dataCenter
    val model: TextMessagePresenter = model

    /**
     * These are the types added to the traceback manager. The list currently matches vsChatTypes.
     */
    val pausedTypes: List<MessageType> = listOf(MessageType.VS_CHAT)

    /**
     * release() disposes every entry and then empties the list, so a second release has nothing to
     * dispose.
     */
    val disposables: MutableList<Disposable> = LinkedList()

    /**
     * A single instance is kept so release() removes the same object that onLoad() added.
     */
    val playbackListener = PlaybackListener(this@TorlaRexMessageController)

    val roomLazy: Lazy<VsPlayerContext?> = lazy { VsPlayerContext.findByCenter(this@TorlaRexMessageController.dataCenter) }

    val traceBackManagerLazy: Lazy<ISeekMessageManager?> = lazy {
        // This is null when no room context or seek manager is found.
        this@TorlaRexMessageController.roomService?.seekMessageManager?.value as ISeekMessageManager?
    }


    val defaultTypes: List<MessageType> = listOf(MessageType.ROOM, MessageType.CONTROL, MessageType.IM_DELETE, MessageType.ROOM_CONFIG_MESSAGE, MessageType.DEFAULT)
    val vsChatTypes : List<MessageType> = listOf(MessageType.VS_CHAT)

    fun reloadMessages() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71110).isSupported) {
            return
        }
        this.model.reload()
    }

    // moves the chat listeners from the realtime manager to the traceback manager
    fun switchMessageListeners() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71104).isSupported) {
            return
        }
        LogUtils.info("VS_Public_Screen", "observer back trace channel traceback Manager : " + this.traceBackManager?.hashCode() + ",  realtime manager : " + this.realtimeManager?.hashCode())
        // The presenter is removed from the traceback manager before the paused types are added
        // back.
        this.traceBackManager?.removeMessageListener(this.model)
        for (type in this.vsChatTypes) {
            // Only the vsChatTypes registrations leave the realtime manager. Other types are left
            // as they are.
            this.realtimeManager?.removeMessageListener(type.intType, this.model)
        }
        for (type in this.pausedTypes) {
            this.traceBackManager?.addMessageListener(type.intType, this.model)
        }
    }

    /**
     * Starts following playback: pause, seek and back-to-latest reload the presenter, and a fetch
     * mode switch moves its listeners (release() unregisters it again).
     */
    fun onLoad() {
        LiveEventCenter.addListener(playbackListener)
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71105).isSupported) {
            return
        }
        for (disposable in this.disposables) {
            disposable.dispose()
        }
        this.disposables.clear()
        // The single-argument form is used here, unlike the per-type calls used when switching.
        this.realtimeManager?.removeMessageListener(this.model)
        this.traceBackManager?.removeMessageListener(this.model)

        LiveEventCenter.removeListener(playbackListener)
    }

    val realtimeManager: IMessageManager?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71112)
            // Without a proxied result, the getter returns the lazy value, resolving it on first
            // use.
            return if (result.isSupported) result.result as IMessageManager? else this.realtimeManagerLazy.value
        }

    val traceBackManager: IMessageManager?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71109)
            // The seek manager is used through the IMessageManager interface.
            return if (result.isSupported) result.result as IMessageManager? else this.traceBackManagerLazy.value as IMessageManager?
        }

    private val roomService: VsPlayerContext?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71107)
            return if (result.isSupported) result.result as VsPlayerContext? else this.roomLazy.value
        }

    /**
     * Maps playback events from LiveEventCenter onto the controller. Each handler first checks
     * PatchProxy under its own id, as the controller's methods do.
     */
    class PlaybackListener(val controller: TorlaRexMessageController) : LiveEventListener {

        companion object{
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onPlayPause(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71098).isSupported) {
                return
            }
            LogUtils.info("VS_Public_Screen", "onPlayPause")
            // A pause reloads the presenter's messages.
            controller.reloadMessages()
        }
        override fun onProgressUpdate(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71096).isSupported) {
                return
            }
            // currently do nothing
        }

        override fun onSeekStart(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71097).isSupported) {
                return
            }
            // Seek start only logs; the reload happens once, in onSeekSuccess.
            LogUtils.info("VS_Public_Screen", "onSeekStart")

        }
        override fun onPlayResume(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71093).isSupported) {
                return
            }
            LogUtils.info("VS_Public_Screen", "onPlayResume")
        }

        override fun onSeekSuccess(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71099).isSupported) {
                return
            }
            LogUtils.info("VS_Public_Screen", "onSeekSuccess")
            controller.reloadMessages()
        }
        override fun onBackToLatestStart(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71094).isSupported) {
                return
            }
            LogUtils.info("VS_Public_Screen", "onBackToLatestStart")
            // Back-to-latest reloads at its start, not on success, unlike seeking.
            controller.reloadMessages()
        }

        override fun onBackToLatestSuccess(time: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 71095).isSupported) {
                return
            }
            LogUtils.info("VS_Public_Screen", "onBackToLatestSuccess")
        }

        override fun onMessageFetchModeSwitch(z: Boolean) {
            // The Boolean is passed to the proxy as a Byte, 1 for true and 0 for false.
            if (PatchProxy.proxy(arrayOf<Any>((if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 71100).isSupported) {
                return
            }
            LogUtils.info("VS_Public_Screen", "onMessageFetchModeSwitch($z)")
            if (z) {
                // The reload runs before the listeners move to the traceback manager.
                controller.reloadMessages()
                controller.switchMessageListeners()
            } else {
                // moves the chat listeners from the traceback manager back to the realtime manager
                if (!PatchProxy.proxy(arrayOf<Any>(), controller, TorlaRexMessageController.changeQuickRedirect, false, 71114).isSupported) {
                    LogUtils.info("VS_Public_Screen", "release back trace channel traceback Manager : " + controller.traceBackManager?.hashCode() + ",  realtime manager : " + controller.realtimeManager?.hashCode())
                    controller.traceBackManager?.removeMessageListener(controller.model)
                    for (type in controller.vsChatTypes) {
                        controller.realtimeManager?.addMessageListener(type.intType, controller.model)
                    }
                }
            }
        }
    }

}
