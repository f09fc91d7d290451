/*
 * Declares the contract for loaders that open a RifleContainer: load must be implemented and may
 * return null, while preRender throws UnsupportedOperationException unless an implementation
 * overrides it.
 */
package app.rifle.container.loader

import bullet.model.FlowContract
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import rifle.container.ContainerListener
import rifle.container.RifleContainer

interface ContainerLoader {
    fun load(container: RifleContainer): IRifleContainerHandler?

    // Pre-rendering is unsupported unless a loader overrides it
    fun preRender(
        container: RifleContainer,
        bulletContext: FlowContract?,
        listener: ContainerListener?
    ): IRiflePreRenderHandler? {
        throw UnsupportedOperationException("not support preRender right now")
    }
}
