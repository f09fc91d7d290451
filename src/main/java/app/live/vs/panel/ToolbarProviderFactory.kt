package app.live.vs.panel

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Interface for creating ToolbarItemProvider instances.
 */
interface ToolbarProviderFactory {
    /**
     * Picks a provider for the current state of the data center.
     */
    fun createProvider(dataCenter: DataCenter): ToolbarItemProvider
    
    companion object {
        // A new default factory on each access.
        val DEFAULT_PROVIDER: ToolbarProviderFactory
            get() = DefaultToolbarProviderFactory()
    }
}
