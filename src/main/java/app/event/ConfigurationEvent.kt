package app.event

/**
 * Posted by the live play page when its configuration changes, carrying the new
 * Configuration.orientation value.
 */
class ConfigurationEvent(@JvmField val orientation: Int)
