// Stand-in for the hybrid-container SDK's bridge registry: the bridges of one container by name,
// which a BridgeMergeOperation joins with another registry's.
package kit.process.bridge

class BridgeRegistry {
    private val handlers = LinkedHashMap<String, BridgeHandler>()

    fun register(handler: BridgeHandler) {
        handlers[handler.name] = handler
    }

    fun get(name: String): BridgeHandler? = handlers[name]

    fun getAll(): List<BridgeHandler> = handlers.values.toList()

    /** Takes in the other registry's bridges; on a name both hold, the other's wins only if the operation says so. */
    fun merge(operation: BridgeMergeOperation) {
        for (handler in operation.otherRegistry.getAll()) {
            if (operation.useOthersOnConflict || !handlers.containsKey(handler.name)) {
                handlers[handler.name] = handler
            }
        }
    }
}
