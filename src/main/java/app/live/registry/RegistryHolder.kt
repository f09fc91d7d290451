/*
 * Process-wide singleton holding four lists of suppliers, each producing a name-keyed map.
 * CopyOnWriteArrayList lets readers iterate while others add. @JvmField exposes the lists as
 * static fields, although Kotlin code sees them through read-only Collection types.
 */
package app.live.registry

import jsbridge.hybrid.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import java.util.concurrent.CopyOnWriteArrayList

object RegistryHolder {
    @JvmField
    val factorySuppliers: Collection<() -> Map<String, BaseHybridHandler<*, *>>> = CopyOnWriteArrayList()

    @JvmField
    val widgetProviderSuppliers: Collection<() -> Map<String, CommandMethod.Provider>> = CopyOnWriteArrayList()

    @JvmField
    val providerSuppliers: Collection<() -> Map<String, HybridHandler>> = CopyOnWriteArrayList()

    @JvmField
    val AndroidWidget: Collection<() -> Map<String, BaseHybridHandler.BridgeHandlerFactory>> = CopyOnWriteArrayList()
}
