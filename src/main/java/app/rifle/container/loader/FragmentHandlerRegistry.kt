/*
 * Maps each ContainerType to one ContainerLoader. The map stays empty until registerHandlers runs,
 * and each further call replaces every entry with a fresh loader instance.
 */
package app.rifle.container.loader

import app.rifle.web.event.ContainerType

object FragmentHandlerRegistry {

    val handlers = mutableMapOf<ContainerType, ContainerLoader>()

    fun registerHandlers() {
        handlers[ContainerType.VIEW_BY_DYNAMIC_ADD] = CacheRifleLoader()
        handlers[ContainerType.VIEW_BY_STUB_INFLATE]  = ViewStubLoader()
        handlers[ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE] = StubInflatedLoader()
        handlers[ContainerType.FRAGMENT] = FragmentContainerLoader()
        handlers[ContainerType.ACTIVITY] = ActivityContainerLoader()
        handlers[ContainerType.POPUP] = PopUpLoader()
    }
}
