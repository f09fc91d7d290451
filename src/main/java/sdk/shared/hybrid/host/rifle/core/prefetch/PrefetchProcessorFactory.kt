package sdk.shared.hybrid.host.rifle.core.prefetch

/** Makes the prefetch processor of a prefetch config (RifleService passes none). */
object PrefetchProcessorFactory {
    /** A prefetch processor over its config (null: no prefetch rules). */
    class Processor(val config: Any?)

    @JvmStatic
    fun create(config: Any?): Processor = Processor(config)
}
