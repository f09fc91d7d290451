package sdk.shared.hybrid.kit.service.api.registry

import bullet.model.service.ServiceRegistry as BulletServiceRegistry

/**
 * Registers a kit host's services per bid (business id) into the process-wide bullet service
 * registry, where the kit's services look them up (BasePopupProvider.getService). RifleService
 * calls it: forBid(bid).register(type, service) and register(...).register(...) chains; a
 * registration without a bid goes under "default".
 */
class ServiceRegistry {

    fun forBid(bid: String): Registrar = Registrar(bid)

    fun <T : Any> register(type: Class<T>, service: T): Registrar = forBid(DEFAULT_BID).register(type, service)

    class Registrar(val bid: String) {
        fun <T : Any> register(type: Class<T>, service: T): Registrar {
            BulletServiceRegistry.BulletRegistry.getServiceRegistry().register(bid, type, service)
            return this
        }
    }

    companion object {
        const val DEFAULT_BID = "default"
    }
}
