/*
 * Coordinates a message client's lifecycle by wiring a state machine, a websocket-backed sync
 * manager, a router that holds listeners and interceptors, and an uplink client for outgoing
 * requests. The public calls startMessage, stopMessage and release only send events to the state
 * machine, which is built with this object. The lifecycle hooks first forward to the optional
 * external listener and the message components, then post codes to the sync manager's handlers.
 * onStart starts the uplink thread and onRelease stops it, cancels queued tasks and can clear
 * every router registration.
 */
package app.lifecycle.state2

import app.common.util.CoroutineUtils
import app.calnevio.manager.MessageManager
import app.lifecycle.state2.router.MessageRouter
import app.lifecycle.state2.uplink.UplinkClient
import app.lifecycle.state2.uplink.UplinkRequest
import app.lifecycle.state2.uplink.UplinkThread
import app.message.core.MessageComponent
import app.message.core.MessageSyncManager
import app.task.dispatch.TaskExecutor
import app.http.HttpRequest
import app.websocket.NoopWsClientFactory
import app.websocket.ResponseCallback
import app.websocket.WsClientFactory
import app.websocket.WsStateMachineClient
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.ILogger
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV2
import com.ss.ugc.live.sdk.message.interfaces.IMonitor
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.plugin.MessagePlugin

internal class MessageManagerImpl constructor(
  config: app.client.MessageClient,
  plugins: List<MessagePlugin?>
) : IMessageManagerV2, LifecycleListener {

  val config: app.client.MessageClient
  val plugins: List<MessagePlugin?>
  val logger: ILogger
  val monitor: IMonitor
  /**
   * Optional external callbacks; every lifecycle hook calls them first, before the internal
   * components.
   */
  val lifecycleListener: LifecycleListener?
  val taskScheduler: TaskExecutor
  val stateMachine: LifecycleMachine
  val messageContext: MessageClient
  val requestSender: WsClientFactory
  val requestManager: WsStateMachineClient
  val messageDispatcher: MessageSyncManager
  /**
   * Holds only the config's message buffer; init sets each entry's client and onRelease clears it.
   */
  val messageHandlers: ArrayList<MessageComponent<*>>
  val messageRouter: MessageRouter
  val uplinkClient: UplinkClient

  override fun onPause() {
    lifecycleListener?.onPause()
    for (messageHandler in messageHandlers) {
      messageHandler?.onPause()
    }
  }

  override fun onBackgroundChanged(isOnTop: Boolean) {
    lifecycleListener?.onBackgroundChanged(isOnTop)
    for (messageHandler in messageHandlers) {
      messageHandler?.onBackgroundChanged(isOnTop)
    }
    // Sends the foreground change to the sync manager's lifecycle handler as an asynchronous
    // message that carries isOnTop as its object.
    messageDispatcher.lifecycleHandler.obtainMessage(2102, isOnTop)
      .sendToTarget()
    // Drops every pending router callback, and when the app returns to the top it also empties the
    // router buffer.
    messageRouter.handler.removeCallbacksAndMessages(null)
    if(isOnTop)
      messageRouter.buffer.clear()
  }

  override fun onRelease() {
    lifecycleListener?.onRelease()
    for (messageHandler in messageHandlers) {
      // The client is cleared before onRelease is called, so the component has no client while it
      // releases.
      messageHandler?.client = null
      messageHandler?.onRelease()
    }
    // Pending tasks are cleared first, then the running task is taken atomically, so only one
    // caller can cancel it; exceptions are swallowed so release goes on.
    try {
      taskScheduler.queue.clear()
      val current = taskScheduler.current.getAndSet(null)
      current?.run {
        task.cancel()
        future?.cancel(true)
      }
    } catch (ignore: Exception) {
    }
    // Both handlers are emptied before the release message is posted, so that message is not
    // removed along with the rest.
    messageDispatcher.mainHandler.removeCallbacksAndMessages(null)
    messageDispatcher.lifecycleHandler.removeCallbacksAndMessages(null)
    val msg = messageDispatcher.mainHandler.obtainMessage(2106, "release")
    messageDispatcher.mainHandler.sendMessage(msg)

    val client = uplinkClient
    CoroutineUtils.logInfo(client.logger, "uplink release")
    // Detaching the uplink listener before clearing the handlers stops new uplink callbacks from
    // queueing further work.
    client.requestManager.uplinkListener = null
    client.sendHandler?.removeCallbacksAndMessages(null)
    client.recvHandler?.removeCallbacksAndMessages(null)
    client.timerHandler?.removeCallbacksAndMessages(null)
    // When the uplink thread has a looper, one MSG_REQUEST is posted to the timer handler right
    // after its queue was cleared.
    client.uplinkThread?.run {
      if (looper != null) {
        client.timerHandler?.sendEmptyMessage(UplinkClient.MSG_REQUEST)
      }
    }
    // Listeners survive release unless autoRemoveListeners() returns true, in which case all four
    // router collections are emptied.
    val listenerConfig = (config as MessageManager).listenerConfig
    val autoRemoveListeners: Boolean = listenerConfig.autoRemoveListeners()
    when {
      autoRemoveListeners -> {
        messageRouter.listeners.clear()
        messageRouter.interceptListeners.clear()
        messageRouter.interceptors.clear()
        messageRouter.messageCache.clear()
      }
      else -> {}
    }
  }

  override fun onResume() {
    lifecycleListener?.onResume()
    for (messageHandler in messageHandlers) {
      messageHandler?.onResume()
    }
    // Resume and start both post the same code to the lifecycle handler.
    messageDispatcher.lifecycleHandler.obtainMessage(2101)
      .sendToTarget()
  }

  override fun onStart() {
    lifecycleListener?.onStart()
    for (messageHandler in messageHandlers) {
      messageHandler?.onStart()
    }
    messageDispatcher.lifecycleHandler.obtainMessage(2101)
      .sendToTarget()

    val client = uplinkClient
    CoroutineUtils.logInfo(client.logger, "uplink client start")
    // Each call creates and starts a new UplinkThread and stores it so onRelease can reach its
    // looper.
    client.requestManager.uplinkListener = client
    val thread = UplinkThread(client, "UplinkClient")
    thread.start()
    client.uplinkThread = thread
  }

  override fun release() {
    // Only sends ReleaseEvent; what is torn down depends on how the state machine handles that
    // event.
    stateMachine.machine.handle(LifecycleMachine.Event2.ReleaseEvent)
  }

  override fun addInterceptor(interceptor: IInterceptor?) {
    interceptor?.also {
      messageRouter.interceptors.add(it)
    }
  }

  override fun addMessageListener(id: Int, listener: OnMessageListener?) {
    listener?.let {
      messageRouter.addListener(id, it)
    }
  }

  override fun addOnInterceptListener(listener: OnInterceptListener) {
    messageRouter.interceptListeners.add(listener)
  }

  override fun removeInterceptor(interceptor: IInterceptor?) {
    interceptor?.also {
      messageRouter.interceptors.remove(it)
    }
  }

  override fun removeMessageListener(id: Int, listener: OnMessageListener?) {
    listener?.also {
      // An id with no list, or with an empty list, is ignored.
      val listeners = messageRouter.listeners[id]
      if (listeners != null && listeners.isNotEmpty()) {
        listeners.remove(it)
      }
    }
  }

  override fun removeOnInterceptListener(listener: OnInterceptListener) {
    messageRouter.interceptListeners.remove(listener)
  }

  override fun sendRequest(delayMills: Long, request: HttpRequest?, callback: ResponseCallback?) {
    request?.also { req ->
      val client = uplinkClient
      // Ids come from an incrementing counter, so successive requests get increasing, distinct
      // ids.
      val requestId = client.idGenerator.counter.incrementAndGet()
      val sendTime = client.clock.now()
      val uplinkRequest = UplinkRequest(requestId, delayMills, sendTime, req, callback)
      // If sendHandler is null, the safe calls make the request drop silently with no callback.
      client.sendHandler?.obtainMessage(12345, uplinkRequest)?.sendToTarget()
    }
  }

  override fun startMessage() {
    // A paused manager is resumed rather than restarted; any other state receives StartEvent.
    if (stateMachine.machine.currentState() == LifecycleMachine.State2.PausedState) {
      stateMachine.machine.handle(LifecycleMachine.Event2.ResumeEvent)
    } else {
      stateMachine.machine.handle(LifecycleMachine.Event2.StartEvent)
    }
  }

  override fun stopMessage(isNow: Boolean) {
    stateMachine.machine.handle(LifecycleMachine.Event2.PauseEvent(isNow))
  }

  override fun insertMessage(message: IMessage?) {
    message?.also {
      // Dispatches at once through the router, unlike the two-argument overload, which marks the
      // message as inserted and queues it.
      messageRouter.dispatchMessage(it, false)
    }
  }

  override fun insertMessage(message: IMessage?, insertFront: Boolean) {
    message?.also {
      it.setIsInsert(true)
      if (insertFront) {
        messageRouter.insertFirst(it)
      } else {
        messageRouter.insertLast(it)
      }
    }
  }

  override fun removeMessageListener(listener: OnMessageListener?) {
    listener?.run {
      // Walks the id-keyed listener map by index and removes the listener from every id's list.
      val size = messageRouter.listeners.size()
      for (index in 0 until size) {
        val listeners = messageRouter.listeners.valueAt(index)
        listeners?.remove(this)
      }
    }
  }

  /**
   * The three state queries compare against a single current state, so at most one of them is
   * true.
   */
  override fun isPaused(): Boolean = stateMachine.machine.currentState() == LifecycleMachine.State2.PausedState

  override fun isReleased(): Boolean = stateMachine.machine.currentState() == LifecycleMachine.State2.ReleasedState

  override fun isRunning(): Boolean = stateMachine.machine.currentState() == LifecycleMachine.State2.RunningState

  override fun getMessageConfig(): app.client.MessageClient = config

  init {
    this.config = config
    this.plugins = plugins

    // Assumes config is a MessageManager; any other subtype throws ClassCastException during
    // construction.
    val clientConfig = config as MessageManager
    logger = clientConfig.messageParser
    monitor = clientConfig.messageFilter
    lifecycleListener = clientConfig.lifecycleCallbacks
    taskScheduler = TaskExecutor(clientConfig.executor.get())
    stateMachine = LifecycleMachine(this, logger)

    messageContext = MessageClient(logger, monitor, stateMachine, taskScheduler,
      (config as MessageManager).syncTimeSetter)
    // Falls back to a no-op factory when connection() returns null.
    requestSender =
      (config as MessageManager).clientConfig.connection() ?: NoopWsClientFactory()
    requestManager = WsStateMachineClient(requestSender)
    messageDispatcher = MessageSyncManager(messageContext, requestManager,
      (config as MessageManager).clientConfig, plugins.filterNotNull())
    messageHandlers = arrayListOf<MessageComponent<*>>().apply {
      add((config as MessageManager).messageBuffer)
    }
    messageRouter = MessageRouter(messageContext, (config as MessageManager).listenerConfig,
      messageDispatcher, plugins)
    uplinkClient = UplinkClient(messageContext, requestManager, config)

    // InitEvent fires before the router becomes the consumer and before the components receive
    // their client.
    stateMachine.machine.handle(LifecycleMachine.Event2.InitEvent)

    //setup
    messageContext.messageConsumer = messageRouter
    // Gives each component the shared context; onRelease sets it back to null.
    messageHandlers.forEach { it?.client = messageContext }
  }
}
