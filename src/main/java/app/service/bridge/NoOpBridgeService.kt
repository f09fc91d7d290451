/*
 * Fallback BridgeService that ServiceLocator returns when no other BridgeService is registered.
 * Without a redirect, the map-returning methods fall back to CoroutineUtils.emptyMap() and the
 * nullable results are null. The Unit methods do nothing, createJsBridge hands out a new
 * EmptyJsBridge, and getJsonCodec hands out a new GsonCodec. Every method except
 * EmptyJsBridge.release first offers its arguments to PatchProxy.proxy, and the returning methods
 * give back the redirect's result when isSupported is set. The outer class and both nested classes
 * each keep their own changeQuickRedirect field.
 */
package app.service.bridge

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.module.CalendarModule
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.CoroutineUtils
import app.accessibility.core.bridge.JsBridgeManager
import hybrid.bridge.BridgeMethod
import hybrid.bridge.JsEventData
import hybrid.view.fragment.HybridFragment
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import jsbridge.permission.SettingItem2
import org.json.JSONArray
import java.lang.reflect.Type

internal class NoOpBridgeService : BridgeService {
    /**
     * Inert JsBridge returned by createJsBridge. It holds no state, so separate instances are
     * interchangeable.
     */
    class EmptyJsBridge : JsBridge {
        override fun subscribe(
            url: String,
            params: JSONArray?,
            stateSubscriber: (String) -> Unit
        ) {
            // The proxy result is discarded, so this body never calls stateSubscriber, whether or
            // not a redirect is supported.
            PatchProxy.proxy(arrayOf<Any?>(url, params, stateSubscriber), this, changeQuickRedirect, false, 1601)
        }

        override val params: Map<String, Any>
            get() {
                val patchRedirect: PatchProxyResult =
                    PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1602)
                if (patchRedirect.isSupported) {
                    return patchRedirect.result as Map<String, Any>
                }
                // The getter is evaluated on each read, so every access repeats the redirect check
                // before falling back.
                return CoroutineUtils.emptyMap()
            }

        /**
         * Holds nothing to free and, unlike every other method in this file, never consults
         * PatchProxy.
         */
        override fun release() {
        }

        companion object {
            /**
             * Static field shared by all EmptyJsBridge instances and passed to their PatchProxy
             * calls.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // Serializes only Gson JSON trees and strings; any other value becomes an empty string
    class GsonCodec : SettingItem2 {
        override fun <T> serialize(value: T?): String {
            val patchRedirect: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 1599)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as String
            }
            val valueClass = (value as Any).javaClass
            // The exact runtime class is compared. Example: a JsonObject holding a=1 yields its
            // JSON text, a String hi is returned unchanged as hi, and an Integer 5 yields an empty
            // string.
            return if (valueClass == JsonObject::class.java || valueClass == JsonArray::class.java) value.toString() else (if (valueClass == String::class.java) value.toString() else "")
        }

        override fun <T> deserialize(data: String, type: Type): T {
            val patchRedirect: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(data, type), this, changeQuickRedirect, false, 1600)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as T
            }
            // A new Gson instance is built per call. Malformed data makes Gson throw
            // JsonSyntaxException, and the parsed value is returned under an unchecked cast to T.
            return Gson().fromJson(data, type)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 1603)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Map<String, BridgeMethod<out BaseHybridHandler<*, *>>>
        }
        // Without a redirect the fragment is ignored and no bridge methods are offered.
        return CoroutineUtils.emptyMap()
    }

    override fun getJsEvents(jsBridge2: JsBridge2): Map<String, BridgeHandlerFactory> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(jsBridge2), this, changeQuickRedirect, false, 1604)
        // Same redirect-or-fallback rule as above, written as a single expression.
        return if (patchRedirect.isSupported) patchRedirect.result as Map<String, BridgeHandlerFactory> else CoroutineUtils.emptyMap()
    }

    override fun getJsMethods(jsBridge2: JsBridge2): Map<String, CommandMethod<*, *>> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(jsBridge2), this, changeQuickRedirect, false, 1605)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Map<String, CommandMethod<*, *>>
        }
        return CoroutineUtils.emptyMap()
    }

    override fun createJsBridge(
        jsBridgeManager: JsBridgeManager,
        url: String
    ): JsBridge {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                jsBridgeManager,
                url
            ), this, changeQuickRedirect, false, 1606
        )
        // The whole if-expression is cast, so a redirect result that is not a JsBridge throws
        // ClassCastException here. Otherwise every call gets a separate EmptyJsBridge, ignoring
        // the manager and the url.
        return (if (patchRedirect.isSupported) patchRedirect.result else EmptyJsBridge()) as JsBridge
    }

    override fun getJsonCodec(): SettingItem2 {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1613)
        // A new GsonCodec is built on every call; callers that need one shared codec must keep the
        // instance themselves.
        return (if (patchRedirect.isSupported) patchRedirect.result else GsonCodec()) as SettingItem2
    }

    override fun getJsModules(jsBridge2: JsBridge2): Map<String, HybridHandler> {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(jsBridge2), this, changeQuickRedirect, false, 1610)
        return if (patchRedirect.isSupported) patchRedirect.result as Map<String, HybridHandler> else CoroutineUtils.emptyMap()
    }

    override fun getViewBridge(view: View): BridgeHandlerFactory? {
        val patchRedirect: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 1607)
        // Null tells the caller that no handler factory exists for this view.
        return if (patchRedirect.isSupported) patchRedirect.result as BridgeHandlerFactory? else null
    }

    override fun attachFragment(fragment: HybridFragment) {
        // The redirect result is ignored and nothing else happens, so the fragment is neither
        // stored nor used; detachFragment and share2 behave the same way.
        PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 1608)
    }

    override fun detachFragment(fragment: HybridFragment) {
        PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 1612)
    }

    override fun share2(shareInfo: JsEventData, activity: Activity) {
        PatchProxy.proxy(arrayOf<Any>(shareInfo, activity), this, changeQuickRedirect, false, 1611)
    }

    override fun createShareDialog(
        context: Context,
        fragment: Fragment
    ): CalendarModule? {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                context,
                fragment
            ), this, changeQuickRedirect, false, 1609
        )
        // The context and fragment go unused unless a redirect handles the call.
        return if (patchRedirect.isSupported) patchRedirect.result as CalendarModule? else null
    }

    override fun createPanel(fragment: HybridFragment, activity: Activity?): StateListener? {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                fragment,
                activity
            ), this, changeQuickRedirect, false, 1615
        )
        // Null is cast to a nullable type, so the cast never fails on the fallback path.
        return (if (patchRedirect.isSupported) patchRedirect.result else null) as StateListener?
    }

    companion object {
        /**
         * Static field passed to the PatchProxy calls of the outer class only; the nested classes
         * consult their own fields.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
