/*
 * Connects a live room's data center to the web JS bridge for as long as the widget is bound.
 * onInit hands the widget to a listener obtained from the browser service component. onBind
 * registers bridge method factories and adds state sources both to the injected registry and to
 * the shared StateStore, then points the current-user entries at the data center. onReleaseData
 * clears those user references and removes the value-type sources. Each registration is subscribed
 * through autoDispose, so its subscription ends with the widget's dispose scope.
 */
package com.bytedance.android.live.browser.jsbridge.widget

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.google.gson.Gson
import app.live.sdk.bridge.web.jsb.handler.RegisterMessageHandler
import app.bridge.jsb.BridgeApi
import app.bridge.jsb.ComponentRegistry
import app.live.hybrid3.JsBridgeService
import app.bridge.jsb.JsbHost
import app.live.sdk.bridge.web.jsb.gotolive.GotoLiveHandler
import app.bridge.live.MessageProvider
import app.bridge.live.RoomInfoProvider
import app.bridge.live.UserProvider
import app.live.roomstate.json.DouPlusLogInfo
import app.live.roomstate.json.LinkStateInfo
import app.bridge.settings.SytaToLogParams
import app.bridge.settings.DouPlusLogParams
import app.common.util.ActivityUtils
import app.json.node.JsonSubjectStore
import app.json.node.ValueJsonStore
import app.live.data.JsonSource
import app.live.data.StateRegistry
import app.live.data.ValueSource
import app.live.room.state.source.MessageState
import app.live.room.state.source.RoomObserver
import app.live.room.state.source.UserState
import app.state.StateStore
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class BridgeSupportWidget : LiveRecyclableWidget() {

  @Inject
  lateinit var stateObservingService: StateRegistry
  @Inject
  lateinit var jsBridgeService: JsBridgeService
  @Inject
  lateinit var jsGson : Gson

  override fun onInit(args: Array<out Any>?) {
    BrowserServiceImpl.getInstance().getComponent().bridgeWidgetListener().attachWidget(this)
  }

  override fun onBind(args: Array<out Any>?) {
    // With no data center, onBind returns before anything is registered or re-pointed.
    val dataCenter = dataCenter ?: return
    // common handlers
    jsBridgeService.registerExternalMethodFactory(object: ComponentRegistry(){
      override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        // The activity is looked up each time handlers are requested, from the widget's context at
        // that moment.
        val activity = ActivityUtils.getActivity(context)
        return mapOf("gotoLive" to GotoLiveHandler(activity, this@BridgeSupportWidget.dataCenter))
      }
    }).`as`(autoDispose()).subscribe()
    jsBridgeService.registerExternalMethodFactory(object : ComponentRegistry() {
      override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val activity = ActivityUtils.getActivity(context)
        return mapOf("gotoLive" to GotoLiveHandler(activity, this@BridgeSupportWidget.dataCenter))
      }

      override fun getProviders(manager: JsbHost): Map<String, BaseHybridHandler.BridgeHandlerFactory> {
        return mapOf("registerMessage" to object : BaseHybridHandler.BridgeHandlerFactory {
          // The handler is built on the first create() call and that same instance is returned
          // afterwards; NONE does no locking around that first build.
          private val handler by lazy(LazyThreadSafetyMode.NONE) { RegisterMessageHandler(this@BridgeSupportWidget.dataCenter) }

          override fun create(): BaseHybridHandler<*, *> {
            return handler
          }
        })
      }
    }).`as`(autoDispose()).subscribe()
    // states
    stateObservingService.addStateObserver(RoomInfoProvider(dataCenter))
    stateObservingService.addStateObserver(DouPlusLogInfo(dataCenter))
    stateObservingService.addStateObserver(LinkStateInfo(dataCenter))
    stateObservingService.addStateObserver(MessageProvider(jsGson, dataCenter))
    (stateObservingService.states[BridgeApi.StateKeyBase.CurrentUserKey.getName()] as? UserProvider)?.apply {
      this.dataCenter = dataCenter;
    }

    // message handlers
    StateStore.registerJsHandler(RoomObserver(dataCenter))
    StateStore.registerJsHandler(MessageState(jsGson, dataCenter))

    // other sources
    StateStore.add(DouPlusLogParams(jsGson, dataCenter))
    StateStore.add(SytaToLogParams(dataCenter))
    (StateStore.find(BridgeApi.StateKeyBase.CurrentUserKey.getName()) as? UserState)?.apply{
      this.dataCenter = dataCenter
    }
  }

  /**
   * User references are cleared first, then only ValueSource and ValueJsonStore entries are
   * removed, so entries of other types stay registered.
   */
  override fun onReleaseData() {
    (stateObservingService.states[BridgeApi.StateKeyBase.CurrentUserKey.getName()] as? UserProvider)?.apply{
      this.dataCenter = null
    }
    (StateStore.find(BridgeApi.StateKeyBase.CurrentUserKey.getName()) as? UserState)?.apply{
      this.dataCenter = null
    }
    // filterIsInstance builds a new list, so unregistering inside forEach does not iterate the map
    // being changed.
    stateObservingService.states.values.filterIsInstance<ValueSource<*>>().forEach {
      stateObservingService.unregister(it)
    }
    StateStore.nodes.values.filterIsInstance<ValueJsonStore<*>>().forEach {
      StateStore.remove(it.key())
    }
  }

  /**
   * Subscribes the registration under autoDispose, so it lasts only as long as the widget's
   * dispose scope.
   */
  fun StateStore.registerJsHandler(store: JsonSubjectStore<*>) {
    register(store).`as`(autoDispose()).subscribe()
  }

  fun StateRegistry.addStateObserver(source: JsonSource<*>) {
    attach(source).`as`(autoDispose()).subscribe()
  }

  override fun getSpm() = "a100.a100.a136"
}
