// Stand-in for the hybrid-container SDK's base service class (what the kit's services, e.g. the
// schema converter and the settings provider, extend): its bid (business id) and the services of
// that bid in the process-wide service registry.
package bullet.model.base

import bullet.model.lifecycle.Lifecycle

abstract class BasePopupProvider : Lifecycle {
    open var bid: String = "default"

    fun <T> getService(clazz: Class<T>): T? =
        bullet.model.service.ServiceRegistry.BulletRegistry.getServiceRegistry().getService(bid, clazz)

    /** A service registered under another bid (a service key). */
    fun <T> getService(bid: String, clazz: Class<T>): T? =
        bullet.model.service.ServiceRegistry.BulletRegistry.getServiceRegistry().getService(bid, clazz)
}
