package app.rifle.container.loader

import app.rifle.web.event.ContainerType
import bullet.model.FlowContract
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import rifle.container.ContainerListener
import rifle.container.RifleContainer

object FragmentHandlerRegistry {

    /**
     * One loader per container type; registering again overwrites, and an unregistered type has no
     * entry.
     */
    val handlers = mutableMapOf<ContainerType, ContainerLoader>()

    /**
     * Must run before any lookup, since the map starts empty.
     */
    fun registerHandlers() {
        handlers[ContainerType.VIEW_BY_DYNAMIC_ADD] = CacheRifleLoader()
        handlers[ContainerType.VIEW_BY_STUB_INFLATE]  = ViewStubLoader()
        handlers[ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE] = StubInflatedLoader()
        handlers[ContainerType.FRAGMENT] = FragmentContainerLoader()
        handlers[ContainerType.ACTIVITY] = ActivityContainerLoader()
        handlers[ContainerType.POPUP] = PopUpLoader()
    }

    /** Loads [container] with the loader of its strategy's type; null when none is registered. */
    fun load(container: RifleContainer): IRifleContainerHandler? =
        handlers[container.containerStrategy.getType()]?.load(container)

    /** Pre-renders [container] with the loader of its strategy's type; null when none is registered. */
    fun preRender(container: RifleContainer, flowContract: FlowContract?, listener: ContainerListener?): IRiflePreRenderHandler? =
        handlers[container.containerStrategy.getType()]?.preRender(container, flowContract, listener)
}
