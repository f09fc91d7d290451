package app.client

/**
 * Uplink side of a message manager's config: where uplink requests go, whether uplink is on,
 * whether it goes straight over the socket, and how long a request waits for its answer.
 * app.calnevio.manager.MessageManager.UplinkConfig implements it.
 */
interface UplinkConfigSource {
    val uplinkUrl: String

    val isUplinkEnabled: Boolean

    val isUplinkDirect: Boolean

    val waitTimeout: Long
}
