/*
 * Creates a fresh RifleContainerView for a pop-up strategy on every load, with no caching and no
 * host view to attach it to. It records a monitor entry in the page state and passes the view to
 * RifleContainerHelper.createPopUpHandler; preRender only delegates to the ContainerLoader
 * default.
 */
package app.rifle.container.loader

import app.rifle.util.RifleContainerHelper
import bullet.model.FlowContract
import com.bytedance.ies.android.rifle.container.ContainerPopUpStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import rifle.container.ContainerListener
import rifle.container.RifleContainer
import rifle.monitor.RifleMonitor as RifleMonitorEvent

class PopUpLoader : ContainerLoader {

    override fun load(rifleLoaderBuilder: RifleContainer): IRifleContainerHandler? {
        rifleLoaderBuilder.pageState.put(RifleMonitorEvent::class.java, RifleMonitorEvent.createForUrl(rifleLoaderBuilder.url))

        // The cast throws ClassCastException if the container was configured with any other
        // strategy type.
        val containerStrategy = rifleLoaderBuilder.containerStrategy as ContainerPopUpStrategy
        val rifleContainerView = RifleContainerView(containerStrategy.getContext())

        return RifleContainerHelper.createPopUpHandler(containerStrategy.getContext(), rifleLoaderBuilder, rifleContainerView)
    }

    override fun preRender(rifleLoaderBuilder: RifleContainer, flowContract: FlowContract?, listener: ContainerListener?): IRiflePreRenderHandler? {
        return super.preRender(rifleLoaderBuilder, flowContract, listener)
    }

}
