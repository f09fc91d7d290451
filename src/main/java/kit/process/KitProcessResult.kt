/*
 * Holds a host context and whether it was newly created.
 */
package kit.process

data class KitProcessResult(
    val instance: HostContext,
    val isNewInstance: Boolean,
)
