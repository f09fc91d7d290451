package app.common.collection

/** Small map builders for log parameters and view lookups. */
object CollectionsHelper {
    /** A new empty parameter map (a log event without fields of its own). */
    @JvmStatic
    fun emptyParams(): HashMap<String, String> = HashMap()

    /** A new map of the given pairs, in their order. */
    @JvmStatic
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)
}
