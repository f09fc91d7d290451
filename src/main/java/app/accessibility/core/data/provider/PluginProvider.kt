package app.accessibility.core.data.provider

import android.app.Activity
import android.content.Context
import app.accessibility.core.bridge.JsBridgeManager
import hybrid.plugin.HandlerProvider
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory
import jsbridge.permission.CommandMethod

/**
 * A set of bridge methods that is bound to each page's [JsBridgeManager] (see
 * app.bridge.BridgeRegistry.registerFactory). Each getter is asked for the manager being bound;
 * a provider overrides the ones it fills.
 */
abstract class PluginProvider {
    /** Stateful methods, built by their factory on each call. */
    open fun getProviders(manager: JsBridgeManager): Map<String, BridgeHandlerFactory> = emptyMap()

    /** Stateless methods. */
    open fun getHandlers(manager: JsBridgeManager): Map<String, CommandMethod<*, *>> = emptyMap()

    /** Legacy handlers, kept by the manager as JS listeners. */
    open fun getCacheMap(manager: JsBridgeManager): Map<String, HybridHandler> = emptyMap()

    open fun fragmentHandlers(activity: Activity, fragment: HybridFragment): Map<String, HybridHandler> = emptyMap()

    open fun dialogHandlers(activity: Activity, dialog: BaseDialog): Map<String, HybridHandler> = emptyMap()

    open fun floatWindowMethods(fragment: HybridFragment): Map<String, CommandMethod<*, *>> = emptyMap()

    open fun bridgeHandlerFactories(ctx: Context, fragment: HybridFragment): Map<String, HandlerProvider<out BaseHybridHandler<*, *>>> = emptyMap()

    open fun fragmentHandlerFactories(fragment: HybridFragment): Map<String, BridgeHandlerFactory> = emptyMap()
}
