/*
 * Assembles the handler, module and method maps that a hybrid page's JS bridge exposes, merging
 * entries from hostDelegate with entries produced by suppliers in RegistryHolder. It also pushes
 * host events into pages. attachFragment forwards login and follow changes as JS events, and
 * createPanel turns visibility changes into registering or unregistering screenshot observation.
 * createShareDialog relays permission results through a subject to a requester built by
 * shareDelegate. share2 builds a share payload from page data and the current room.
 */
package app.live.hybrid3

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import app.live.room.LiveRoomViewModel
import app.live.room.InteractionViewModel
import app.live.room.fillVisibilityParams
import app.core.ServiceLocator
import live.base.robust.JsonUtils
import app.livehost.web.ExtraParamsSource
import app.live.interact.ResponseBase
import app.live.interact.CodeEnum
import app.live.interact.CodeEnumSerializer
import app.live.registry.RegistryHolder
import app.live.entry.LiveRoomInfo
import app.live.entry.NoOpEventListener
import app.log.capture.ScreenCaptureHelper
import app.log.capture.ScreenshotListener
import app.service.bridge.BridgeService
import app.service.bridge.JsBridge
import app.service.bridge.StateListener
import app.user.model2.GradeHolder
import app.user.model2.UserInfo.ItemKey
import app.common.util.rx.AutoDisposeHelper
import app.live.model3.LiveMode
import follow.state.FollowInfo2
import hybrid.permission.CalendarModule
import hybrid.bridge.BridgeMethod
import app.accessibility.core.bridge.JsBridgeManager
import hybrid.view.bridge.JsEventData
import hybrid.view.fragment.HybridFragment
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import jsbridge.permission.SettingItem2
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * hostDelegate supplies the bridge context and the baseline maps, and shareDelegate supplies the
 * permission requester.
 */
class HostJsBridgeProvider(
  private val hostDelegate: JsBridgeService,
  bridgeParams: LynxService,
  private val shareDelegate: WebViewHost
) : BridgeService {

  /**
   * The same manager is given both to hostDelegate when the context is built and to the bridge
   * itself.
   */
  override fun createJsBridge(
    jsBridgeManager: JsBridgeManager,
    scheme: String
  ): JsBridge = LynxJsBridge(hostDelegate.createBridgeContext(scheme, jsBridgeManager), jsBridgeManager)

  override fun getJsonCodec(): SettingItem2 = JsonConverter()

  /**
   * Every create() on the returned factory calls createViewMethod again for the same captured
   * view.
   */
  override fun getViewBridge(
    view: View
  ) = object : BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
      return hostDelegate.createViewMethod(view)
    }
  }

  override fun getJsEvents(
    jsBridge: JsBridge2
  ): MutableMap<String, BaseHybridHandler.BridgeHandlerFactory> {
    // Host entries are put first and registry entries after, in supplier order. A later put with
    // an equal key replaces the earlier one, so registry entries override host entries. Each
    // registry value is wrapped in a factory that returns that same instance on every create().
    return mutableMapOf<String, BaseHybridHandler.BridgeHandlerFactory>().apply {
      putAll(hostDelegate.getJsEvents(jsBridge))
      RegistryHolder.factorySuppliers.forEach { provider ->
        provider().forEach { (key, value) ->
          put(key, BaseHybridHandler.BridgeHandlerFactory { value })
        }
      }
      // Exposes the host's own methods to the page under the "host" namespace when enabled
      if (LiveConfigSettingKeys.JSB_ENABLE_HOST_METHOD_IMPORT.value && jsBridge.webView != null) {
        (ServiceLocator.getService(ExtraParamsSource::class.java)
          .createResourceLoader(jsBridge.webView!!.context, jsBridge) as JsBridge2?)?.let {
            // This runs as a side effect of building the map, so registerNamespace is called again
            // on each call where the setting is on and a webView exists. A null loader skips it.
            jsBridge.registerNamespace("host", it)
          }
      }
    }
  }

  override fun getJsModules(
    jsBridge: JsBridge2
  ): MutableMap<String, HybridHandler> {
    // Only registry suppliers contribute here; when keys repeat across suppliers, the last
    // supplier's value is kept.
    return mutableMapOf<String, HybridHandler>().apply {
      RegistryHolder.providerSuppliers.forEach { provider ->
        provider().forEach { (key, value) ->
          put(key, value)
        }
      }
    }
  }

  override fun getJsMethods(jsBridge: JsBridge2): MutableMap<String, CommandMethod<*, *>> {
    // The ordering matches getJsEvents: registry widget providers replace host methods that have
    // the same key. provide() is called once per entry on each call.
    return mutableMapOf<String, CommandMethod<*, *>>().apply {
      putAll(hostDelegate.getJsMethods(jsBridge))
      RegistryHolder.widgetProviderSuppliers.forEach { provider ->
        provider().forEach { (key, value) ->
          put(key, value.provide())
        }
      }
    }
  }

  override fun getJsBridgeMethods(
    fragment: Fragment
  ): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>> {
    return hostDelegate.getJsBridgeMethods(fragment)
  }

  override fun attachFragment(fragment: HybridFragment) {
    // Only Login-keyed user changes pass the filter, and onBackpressureLatest keeps just the
    // newest pending event when the consumer lags. Both subscriptions are bound to the fragment
    // through AutoDisposeHelper, and their errors go to no-op consumers.
    ServiceLocator.getService(IUserService::class.java).user().observeCurrentUserChanges().onBackpressureLatest()
      .filter(LoginEventFilter)
      .`as`(AutoDisposeHelper.bind(fragment))
      .subscribe(LoginStatusConsumer(fragment), ThrowableIgnoreConsumer)
    ServiceLocator.getService(IUserService::class.java).user().followChanges()
      .`as`(AutoDisposeHelper.bind(fragment))
      .subscribe(FollowStatusConsumer(fragment), FollowErrorConsumer)
  }

  /**
   * Nothing is undone here; the subscriptions made in attachFragment are tied to the fragment by
   * AutoDisposeHelper.
   */
  override fun detachFragment(fragment: HybridFragment) {
  }

  override fun createShareDialog(
    context: Context,
    fragment: Fragment
  ): CalendarModule {
    // A PublishSubject delivers only to current subscribers, so results emitted before the
    // requester subscribes are not seen. Only the request code and the grant results are
    // forwarded; permission names are dropped.
    val subject = PublishSubject.create<Pair<Int, IntArray>>()
    return object : CalendarModule {
      override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
      ) {
        subject.onNext(Pair.create(requestCode, grantResults))
      }

      override fun getRequester(): BaseHybridHandler.BridgeHandlerFactory {
        return shareDelegate.createPermissionRequester(context, subject, fragment)
      }
    }
  }

  override fun createPanel(
    fragment: HybridFragment,
    activity: Activity?
  ): StateListener {
    // The fragment callback is wrapped so that screenshots are observed only while the listener
    // reports a visible state.
    return ScreenshotListenerRegistrar(activity, ScreenshotCallback(fragment))
  }

  override fun share2(
    jsEventData: JsEventData,
    activity: Activity
  ) {
    val room = ServiceLocator.getService(IRoomService::class.java).getCurrentRoom()
    val shareBuilder = LiveRoomInfo.newBuilder().apply {
      description = jsEventData.description
      imageUrl = jsEventData.imageUrl
      title = jsEventData.title
      // A MEDIA-mode room takes its value from ENABLE_LIVE_MEDIA_PROMOTION. Any other mode, or no
      // current room, gives true.
      promotionEnabled = if (room != null && room.streamType == LiveMode.MEDIA) LiveSettingKeys.ENABLE_LIVE_MEDIA_PROMOTION.value else true
      if (room != null) {
        // If the view model is not an InteractionViewModel, the safe cast yields null and that
        // null is passed on to fillVisibilityParams.
        val viewModel = LiveRoomViewModel.getOrCreate(
          null,
          room.id
        ) as? InteractionViewModel
        fillVisibilityParams(viewModel, this)
      }
    }

    ServiceLocator.getService(IRoomService::class.java).share().showShareDialog(
      activity,
      shareBuilder.build(),
      ShareListener()
    )
  }

  private class JsonConverter : SettingItem2 {
    override fun <T> deserialize(
      data: String, type: Type
    ): T {
      return JsonUtils.getGson().fromJson(data, type)
    }

    override fun <T : Any?> serialize(value: T): String {
      // The !! makes a null value throw NullPointerException instead of serializing.
      val cls = value!!::class.java
      // JSON trees and Strings are returned through toString unchanged, so a String is not quoted
      // again: "ok" stays ok rather than becoming "\"ok\"".
      if (cls == JsonObject::class.java
        || cls == JsonArray::class.java
      ) {
        return value.toString()
      }
      if (cls == String::class.java) {
        return value.toString()
      }
      // Response objects get a Gson built on each call with CodeEnumSerializer registered for the
      // whole CodeEnum hierarchy; all other values use the shared Gson.
      if (value is ResponseBase) {
        return JsonUtils.getGsonBuilder()
          .registerTypeHierarchyAdapter(CodeEnum::class.java, CodeEnumSerializer())
          .create().toJson(value)
      }
      return JsonUtils.getGson().toJson(value)
    }
  }

  /**
   * Errors from the login stream are dropped.
   */
  private object ThrowableIgnoreConsumer : Consumer<Throwable> {
    override fun accept(
      throwable: Throwable
    ) {
    }
  }

  private object FollowErrorConsumer : Consumer<Throwable> {
    override fun accept(
      throwable: Throwable
    ) {
    }
  }

  private class FollowStatusConsumer(
    private val fragment: HybridFragment
  ) : Consumer<FollowInfo2> {
    override fun accept(
      followInfo: FollowInfo2?
    ) {
      // A null follow update sends no event.
      followInfo ?: return
      val obj = JSONObject()
      val args = JSONObject()
      // runCatching swallows any failure while building or sending, so one bad field drops the
      // whole event. The payload is
      // {"type":"follow","args":{"user_id","sec_user_id","follow_status"}}, with user_id as the
      // anchorId text.
      kotlin.runCatching {
        obj.put("type", "follow")
        args.put("user_id", followInfo.anchorId.toString())
        val userId = followInfo.sourceSecId
        args.put("sec_user_id", userId)
        args.put("follow_status", followInfo.clampFollowStatus())
        obj.put("args", args)
        fragment.sendJsEvent("H5_userStatusChange", obj)
      }
    }
  }

  private class ShareListener : NoOpEventListener() {
    override fun onEvent(
      platform: String,
      shareType: String
    ) {
    }
  }

  private class ScreenshotCallback(
    private val fragment: HybridFragment
  ) : ScreenshotListener {
    override fun onScreenshot(
      filePath: String
    ) {
      // The file path is not forwarded; the page receives an empty object.
      fragment.sendJsEvent("H5_screenShot", JSONObject())
    }
  }

  private class ScreenshotListenerRegistrar(
    private val activity: Activity?,
    private val callback: ScreenshotCallback
  ) : StateListener {
    override fun onStateChanged(
      visible: Boolean
    ) {
      // With a null activity, visibility changes do nothing.
      if (activity != null) {
        if (visible) {
          // The callback is stored before register and replaced with null before unregister, so
          // the map entry for this activity tracks whether observation is active.
          ScreenCaptureHelper.observers.put(activity, callback)
          ScreenCaptureHelper.register(activity)
        } else {
          ScreenCaptureHelper.observers.put(activity, null)
          ScreenCaptureHelper.unregister(activity)
        }
      }
    }
  }

  private object LoginEventFilter : Predicate<GradeHolder> {
    override fun test(
      userEvent: GradeHolder
    ): Boolean {
      // Events with any other key never reach LoginStatusConsumer.
      return userEvent.key == ItemKey.Login
    }
  }

  private class LoginStatusConsumer(
    private val fragment: HybridFragment
  ) : Consumer<GradeHolder> {
    override fun accept(
      userEvent: GradeHolder
    ) {
      runCatching {
        val obj = JSONObject()
        val args = JSONObject()
        // The payload is always {"args":{"code":"1"}}; the event's contents are not read, and
        // runCatching swallows send failures.
        args.put("code", "1")
        obj.put("args", args)
        fragment.sendJsEvent("H5_loginStatus", obj)
      }
    }
  }
}
