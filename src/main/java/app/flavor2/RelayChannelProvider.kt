package app.flavor2

/**
 * A flavor channel name that FlavorRegistry keys a HeavyTinyCreator by; no item of its own.
 */
object RelayChannelProvider {
    const val NAME = "RelayChannelProvider"
}
