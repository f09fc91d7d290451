/*
 * Sets up a per-room live message client: at construction it picks the executor and WebSocket
 * factory from settings, then exposes request parameters, headers, decoder, listener and uplink
 * settings through objects whose getters read the manager's state on each access. Query parameters
 * carry a history request on the first eligible call only, and request headers drain the host-ack
 * list that messageBuffer fills through the shared PbMessageDecoder. lifecycleCallbacks add the
 * ElbeRia handler and the login-status subscription on start or resume and drop them on background
 * change or release, then pass each event to every interceptor that is a LifecycleInterceptorBase.
 */
package app.calnevio.manager

import android.content.Context
import android.text.TextUtils
import app.elberia.ElbeRiaManager
import app.elberia.banner.ElbeRiaDispatcher
import app.client.ClientParamsSource
import app.client.ClockListener
import app.message.config.ConnectionConfig
import app.client.ListenerSource
import app.client.MessageClient
import app.client.MessageExecutor
import app.client.UplinkConfigSource
import app.common.util.LocalTestUtils
import app.common.util.ValueProvider
import app.core.ServiceLocator
import app.message.decoder.MessageDecoder
import app.dispatch.MessagePriority
import app.events.EventBus
import app.calnevio.DuplicateMessageListener
import g.a.a.a.w2.interceptor.LifecycleInterceptorBase
import app.message.decode.DefaultExecutor
import app.message.decode.ExecutorDispatcher
import app.message.decode.MessageFilter
import app.message.decode.MessageHeaderProvider
import app.message.decode.MessageParser
import app.message.decode.PbMessageDecoder
import app.message.decode.UplinkRequestFactory
import app.message.decode.WebSocketConnection
import app.lifecycle.state2.LifecycleListener
import app.live.events.ListenerHolder
import app.livehost.web.ExtraParamsSource
import app.logging.LogUtils
import app.ui.util.MessageUtils
import app.ui.util.TimeFormatter
import app.websocket.NoopWsClientFactory
import app.websocket.RequestExecutor
import app.websocket.WsClientFactory
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.ss.ugc.live.sdk.message.data.PayloadItemType
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener
import io.reactivex.disposables.Disposable
import message.type.MessageType

/**
 * The constructor arguments feed the sources handed to the message SDK; roomId, roomTag and
 * pushEnabled reach the connection through lambdas, so later changes to the mutable ones are seen
 * on the next read.
 */
class MessageManager(
    context: Context,
    private val roomId: Long,
    private val userId: Long,
    private val anchor: Boolean,
    private var roomTag: String?,
    private val fetchHistory: Boolean,
    private val interceptors: List<IInterceptor>?,
    listeners: List<OnInterceptListener>?
) : MessageClient {
    /**
     * Sent as the "identity" query parameter.
     */
    private val role = if (anchor) "anchor" else "audience"
    private var historyAllowed = fetchHistory
    /**
     * Merged last in getParams, so an entry here replaces a built-in key of the same name.
     */
    private val customParams = HashMap<String, String>()
    private val elbeRiaHandler = ElbeRiaDispatcher()
    /**
     * One decoder instance serves as clientConfig.messageDecoder and feeds messageBuffer, whose
     * ack list the request headers empty.
     */
    private val ackTracker = PbMessageDecoder(anchor)
    /**
     * Becomes true only once get_history has been added, so history is asked for at most once per
     * manager.
     */
    private var historyRequested = false
    private var systemTypePending = false
    private var pushEnabled = false
    /**
     * At most one login-status subscription is held; subscribeMessages disposes the old one before
     * storing a new one.
     */
    private var historySubscription: Disposable? = null
    /**
     * The connection gets the application context rather than the caller's context.
     */
    private val appContext = context.applicationContext
    internal val executor: MessageExecutor
    internal val messageBuffer = CalneVioPresenter(ackTracker)
    internal val messageParser = MessageParser()
    internal val messageFilter = MessageFilter()
    internal val connection: WsClientFactory
    internal val clientConfig: ClientParamsSource
    private val dispatchTypes: List<MessagePriority>
    internal val listenerConfig: ListenerSource
    // The listeners argument is kept as the intercept listeners.
    private val interceptListeners: List<OnInterceptListener>? = listeners
    internal val uplinkConfig = UplinkConfig()
    internal val lifecycleCallbacks = object : LifecycleListener {
        // Pausing only notifies interceptors; the ElbeRia handler and the subscription stay in
        // place.
        override fun onPause() {
            interceptors?.filterIsInstance<LifecycleInterceptorBase>()?.forEach { it.onPause() }
        }

        // A visibility change unregisters and unsubscribes without re-registering; only onStart or
        // onResume add the ElbeRia handler and the login subscription back.
        override fun onBackgroundChanged(visible: Boolean) {
            unregisterElbeRia(this@MessageManager)
            unsubscribeMessages(this@MessageManager)
            interceptors?.filterIsInstance<LifecycleInterceptorBase>()?.forEach { it.onBackgroundChanged(visible) }
        }

        // Releasing drops the ElbeRia handler and login subscription before stopping the
        // executor, and shutdownNow applies only when the thread strategy chose
        // ExecutorDispatcher; the default executor is left running.
        override fun onRelease() {
            unregisterElbeRia(this@MessageManager)
            unsubscribeMessages(this@MessageManager)
            val service = executor as? ExecutorDispatcher
            service?.executorService?.shutdownNow()
            interceptors?.filterIsInstance<LifecycleInterceptorBase>()?.forEach { it.onRelease() }
        }

        override fun onResume() {
            registerElbeRia(this@MessageManager)
            subscribeMessages(this@MessageManager)
            interceptors?.filterIsInstance<LifecycleInterceptorBase>()?.forEach { it.onResume() }
        }

        // onStart and onResume both register; a second call without a release in between adds the
        // same handler to ElbeRia listeners again (the container keeps it once) and disposes the
        // earlier historySubscription.
        override fun onStart() {
            registerElbeRia(this@MessageManager)
            subscribeMessages(this@MessageManager)
            interceptors?.filterIsInstance<LifecycleInterceptorBase>()?.forEach { it.onStart() }
        }
    }
    internal val syncTimeSetter = SyncTimeSetter()

    init {
        // A missing setting counts as 0, so only the value 1 selects ExecutorDispatcher; 0, 2 or
        // null give the shared DefaultExecutor.
        val threadStrategy = LiveConfigSettingKeys.LIVE_MESSAGE_THREAD_STRATEGY.value ?: 0
        executor = if (threadStrategy == 1) ExecutorDispatcher() else DefaultExecutor.INSTANCE
        // The no-op factory is used only when the timeout-debug setting is on and the build is a
        // local test; otherwise a real WebSocketConnection is made.
        val debugEnabled = LiveConfigSettingKeys.WS_TIMEOUT_DEBUG_ENABLE.value && LocalTestUtils.isLocalTest2()
        connection = if (debugEnabled) {
            NoopWsClientFactory()
        } else {
            // A null roomTag is passed as an empty string.
            WebSocketConnection(appContext, ExtraParamsProvider, { roomId }, { roomTag.orEmpty() }, { pushEnabled })
        }
        clientConfig = object : ClientParamsSource {
            override val connectionConfig: ConnectionConfig
                get() = UplinkRequestFactory(connection)

            override val isPushEnabled: Boolean
                get() = LiveConfigSettingKeys.LIVE_WS_MESSAGE_PUSH_ENABLE.value && !LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP.value

            override val fetchUrl: String
                get() = "https://${ServiceLocator.getService(IHostNetwork::class.java).hostDomain}/webcast/im/fetch/"

            override val isMessageFirstPathUnique: Boolean
                get() = LiveConfigSettingKeys.LIVE_MESSAGE_SUPPORT_FIRST_PATH_UNIQUE.value

            override val messageDecoder: MessageDecoder
                get() = ackTracker

            override val requestExecutor: RequestExecutor
                get() = MessageHeaderProvider({ roomId }, { roomTag ?: "" }, {
                    HashMap<String, String>().apply {
                        // Pending host acks are sent once, joined by commas.
                        messageBuffer.calneVioMessageAckList.takeIf { it.isNotEmpty() }?.let { acks ->
                            val ack = PayloadItemType.PAYLOAD_TYPE_HOST_ACK.type
                            // For acks [a, b] the header value is "a,b" and the list is cleared,
                            // so the next request sends no ack header.
                            val text = TextUtils.join(",", acks)
                            acks.clear()
                            Pair(ack, text)
                        }?.let { ack ->
                            put(ack.first, ack.second)
                        }
                    }
                })

            // Starts from a copy of the network service's common params, so the puts below don't
            // alter that map. For roomId 42 both "room_id" and "rid" are "42".
            override fun getParams(): Map<String, String> {
                val hostContext = ServiceLocator.getService(IHostContext::class.java)
                val commonParams = ServiceLocator.getService(INetworkService::class.java).commonParams
                return HashMap<String, String>(commonParams).apply {
                    put("room_id", roomId.toString())
                    put("rid", roomId.toString())
                    put("aid", hostContext.appId().toString())
                    put("user_id", userId.toString())
                    put("identity", role)
                    put("live_id", ServiceLocator.getService(IHostContext::class.java).liveId().toString())
                    // If history is not allowed the flag stays false and the key is never sent.
                    if (!historyRequested && historyAllowed) {
                        put("get_history", "1")
                        historyRequested = true
                    }
                    if (systemTypePending) {
                        put("system_type", "1")
                        systemTypePending = false
                    }
                    roomTag?.let { put("room_tag", it) }
                    putAll(customParams)
                }
            }

            override fun getTimeoutMillis(): Long {
                // The timeout is fixed at 5000 ms, whatever the settings say.
                return 5000L
            }

            override fun connection(): WsClientFactory? = connection
        }
        // With the setting on, chat messages get a single priority entry of 2; otherwise no types
        // get special dispatch priority.
        dispatchTypes = if (LiveSettingKeys.LIVE_MESSAGE_MANAGER_DISPATCH_PRIORITY_CHAT.value) {
            listOf(MessagePriority(MessageType.CHAT.getWsMethod(), 2))
        } else {
            emptyList()
        }
        listenerConfig = object : ListenerSource {
            override val dispatchTypes: List<MessagePriority?>?
                get() = this@MessageManager.dispatchTypes

            override val interceptors: List<IInterceptor?>?
                get() = this@MessageManager.interceptors

            override val interceptListeners: List<OnInterceptListener?>?
                get() = this@MessageManager.interceptListeners

            // A new duplicate listener is built on each call, bound to this room's id.
            override fun getDuplicateListener(): OnMessageDuplicateListener {
                return DuplicateMessageListener({ roomId })
            }

            // Deduplication is always requested and ordered dispatch never is.
            override fun isDedupEnabled(): Boolean {
                return true
            }

            override fun isOrderedDispatch(): Boolean {
                return false
            }
        }
    }

    /**
     * Later calls overwrite keys given earlier; changes show up from the next getParams call.
     */
    fun addCustomParams(params: Map<String, String>) {
        customParams.putAll(params)
    }

    /**
     * When no ExtraParamsSource is registered, an empty map is returned.
     */
    object ExtraParamsProvider : ValueProvider<Map<String, String>> {
        override fun get(): Map<String, String> {
            val source = ServiceLocator.getService(ExtraParamsSource::class.java)
            // Entries with an empty key or value are dropped.
            return source?.getExtraParams("https://${ServiceLocator.getService(IHostNetwork::class.java).hostDomain}")
                ?.filterNot { TextUtils.isEmpty(it.key) || TextUtils.isEmpty(it.value) }
                ?: HashMap<String, String>()
        }
    }

    class SyncTimeSetter : ClockListener {
        /**
         * The value goes into the global TimeFormatter.timeOffset, so it is shared by every
         * manager instance.
         */
        override fun setSyncTime(timestamp: Long) {
            TimeFormatter.timeOffset = timestamp
        }
    }

    /**
     * All three flags depend on the uplink strategy setting: value 0 gives enabled and direct, 1
     * gives enabled but not direct, and 2 disables uplink; both flags are false when MessageUtils
     * turns the strategy off. waitTimeout is read without that check.
     */
    class UplinkConfig : UplinkConfigSource {
        override val uplinkUrl: String
            get() = "https://${ServiceLocator.getService(IHostNetwork::class.java).hostDomain}/webcast/im/gw/uplink/message/"
        override val isUplinkEnabled: Boolean
            get() {
                return MessageUtils.isUplinkStrategyEnabled() && LiveConfigSettingKeys.LIVE_UPLINK_STRATEGY.value.uplinkStrategy != 2
            }
        override val isUplinkDirect: Boolean
            get() = MessageUtils.isUplinkStrategyEnabled() && LiveConfigSettingKeys.LIVE_UPLINK_STRATEGY.value.uplinkStrategy == 0
        override val waitTimeout: Long
            get() = LiveConfigSettingKeys.LIVE_UPLINK_STRATEGY.value.wsUplinkWaitTimeout
    }

    /**
     * Each helper takes the manager explicitly and does nothing when its feature flag is off.
     */
    companion object {
        private fun registerElbeRia(manager: MessageManager) {
            if (MessageUtils.isElbeRiaMessageEnabled()) {
                // The handler joins the global ElbeRiaManager listener collection and stays there
                // until unregisterElbeRia removes it.
                manager.elbeRiaHandler?.let { ElbeRiaManager.listeners.add(it) }
                LogUtils.info("garvinia_msg", "register byte sync handler")
            }
        }

        private fun unregisterElbeRia(manager: MessageManager) {
            if (MessageUtils.isElbeRiaMessageEnabled()) {
                manager.elbeRiaHandler?.let { ElbeRiaManager.listeners.remove(it) }
                LogUtils.info("garvinia_msg", "unregister byte sync handler")
            }
        }

        private fun subscribeMessages(manager: MessageManager) {
            if (MessageUtils.isMessageLoginStatusEnabled()) {
                // Disposing first keeps a repeated onStart or onResume from leaving two live
                // subscriptions.
                manager.historySubscription?.dispose()
                manager.historySubscription = EventBus.getInstance()
                    .observeMain(ListenerHolder::class.java)
                    .subscribe(LoginStatusConsumer(manager))
            }
        }

        private fun unsubscribeMessages(manager: MessageManager) {
            if (MessageUtils.isMessageLoginStatusEnabled()) {
                manager.historySubscription?.dispose()
                // Clearing the field lets the next subscribe start fresh without disposing an
                // already disposed subscription.
                manager.historySubscription = null
            }
        }
    }
}
