/*
 * Contract for an object that hosts a JS bridge: it exposes its activity, container and bridge
 * context, lets callers register native methods and JS listeners, sends events to the page, and
 * handles state clearing and teardown.
 */
package app.bridge.jsb

import android.app.Activity
import android.webkit.GeolocationPermissions
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge
import jsbridge.permission.ManagerInfo
import app.container.Container

interface JsbHost {
  /**
   * Nullable, so callers must cope with a host that has no activity.
   */
  val activity: Activity?
  /** Null where the host is a plain bridge manager with no container (ManagerRegistry). */
  val webViewHost: Container?
  val jsContext: JsBridge
  fun addJsListener(eventName: String, jsListener: HybridHandler)
  fun <T> sendJsEvent(eventName: String, eventData: T)
  /**
   * Takes a factory rather than a handler instance; the overload below instead takes a ready
   * CommandMethod typed by its parameter P and result R.
   */
  fun registerMethod(namespace: String, handler: BaseHybridHandler.BridgeHandlerFactory)
  fun <P, R> registerMethod(namespace: String, handler: CommandMethod<P, R>)
  fun getRegisteredMethods(): List<String>
  fun clearState()
  fun getJsBridge(): ManagerInfo
  fun release()
  fun setGeolocationPermission(
    origin: String?,
    callback: GeolocationPermissions.Callback?
  )
}
