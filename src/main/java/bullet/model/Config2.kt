package bullet.model

/**
 * What a ConfigurableResolver is set up with: the scheme that the schemas it builds carry.
 * SchemaConverter reads it (config.scheme).
 */
class Config2(val scheme: String) {
    /** Builds the config; the scheme defaults to "bullet", the scheme SchemaConverter passes through. */
    class Builder {
        var scheme = "bullet"

        fun build(): Config2 = Config2(scheme)
    }
}
