package app.flavor2

/**
 * A FlavorItem keyed by the name it is given: the NAME of a provider or check object of this
 * package. When that object gives an item (a `() -> FlavorItem`), this item takes its tag, class
 * and method, so FlavorRegistry can match a calling site against it; otherwise the name alone is
 * its tag.
 */
abstract class HeavyTinyCreator<T>(val name: String) : FlavorItem(name, null, null) {

    init {
        val provided = provide(name)
        if (provided != null) {
            itemTag = provided.itemTag
            className = provided.className
            methodName = provided.methodName
        }
    }

    private companion object {
        fun provide(name: String): FlavorItem? = try {
            val owner = Class.forName(HeavyTinyCreator::class.java.name.substringBeforeLast('.') + "." + name)
            (owner.getField("INSTANCE").get(null) as? Function0<*>)?.invoke() as? FlavorItem
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
