package app.cdn.engine.api.resource.loader

/**
 * How a resource is loaded: only from disk, with CDN negotiation, with extra download info, and the
 * token of the service that asks (a debug service does not keep its downloads).
 */
open class ResourceConfig {
    var onlyLocal: Boolean = false
    var cdnNegotiate: Boolean = false
    var downloadExtra: String? = null
    var token: Token? = null

    /** The asking service's token. */
    class Token(private val serviceContext: ServiceContext?) {
        fun getServiceContext(): ServiceContext? = serviceContext
    }

    /** The asking service. */
    interface ServiceContext {
        fun isDebug(): Boolean
    }
}
