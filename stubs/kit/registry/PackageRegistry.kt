// Stand-in for the hybrid-container SDK's package registry: what one package bundle offers the
// kits (its context, per-kit provider factories).
package kit.registry

import kit.process.KitModule

interface PackageRegistry {
    /** Keeps the provider factory [factory] that the kit [kitClass] made of this package. */
    fun addProviderFactory(kitClass: Class<out KitModule<*, *, *, *>>, factory: Any)

    /** The objects this package put into its context. */
    fun getContextWrap(): ContextWrap
}
