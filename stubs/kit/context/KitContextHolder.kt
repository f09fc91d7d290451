// Stand-in for the hybrid-container SDK's loader config: whatever holds the kit environment
// (its provider) that containers load with.
package kit.context

import kit.registry.KitContext

interface KitContextHolder {
    val provider: KitContext.KitContextProvider
}
