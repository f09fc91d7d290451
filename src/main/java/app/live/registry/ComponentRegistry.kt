/*
 * Abstract base whose subclasses supply name-keyed bridge handler maps. The provider and
 * widget-provider maps default to CoroutineUtils.newMap(), while every subclass must implement the
 * factory map.
 */
package app.live.registry

import app.common.util.CoroutineUtils
import jsbridge.hybrid.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

abstract class ComponentRegistry {

    open fun createProviders(): Map<String, HybridHandler> {
        return CoroutineUtils.newMap()
    }

    open fun createWidgetProviders(): Map<String, CommandMethod.Provider> {
        return CoroutineUtils.newMap()
    }

    abstract fun createFactories(): Map<String, BaseHybridHandler<*, *>>
}
