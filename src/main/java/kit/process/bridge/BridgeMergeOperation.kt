/*
 * Names another registry to merge and whether its entries win on conflict.
 */
package kit.process.bridge

data class BridgeMergeOperation(
    val otherRegistry: BridgeRegistry,
    val useOthersOnConflict: Boolean
)
