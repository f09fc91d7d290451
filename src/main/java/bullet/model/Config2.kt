package bullet.model

/**
 * What a ConfigurableResolver is set up with: the scheme that the schemas it builds carry.
 * Written from its reader, SchemaConverter (config.scheme).
 */
class Config2(val scheme: String)
