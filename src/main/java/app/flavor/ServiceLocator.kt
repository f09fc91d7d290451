package app.flavor

/**
 * Access to the inflate modules registered with LegoRegistry, by class: the module is inflated
 * on first use and kept.
 */
object ServiceLocator {
    @JvmStatic
    fun <T : InflateModule> getInflate(clazz: Class<T>): T = LegoRegistry.getComponent(clazz)
}
