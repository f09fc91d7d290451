/*
 * Holds two identifier strings as an unordered pair, whose equality and hash ignore which string
 * comes first.
 */
package ui.flowlayout

data class MutexPair(
    val identify1: String,
    val identify2: String
) {
    // Pairs match in either order.
    override fun equals(other: Any?): Boolean {
        // A non-MutexPair argument returns false.
        val mutexPair = other as? MutexPair ?: return false
        return mutexPair.identify1 == identify1 && mutexPair.identify2 == identify2 || mutexPair.identify1 == identify2 && mutexPair.identify2 == identify1
    }

    override fun hashCode(): Int {
        // Addition ignores order, so ("a","b") and ("b","a") get the same hash, as equals
        // requires; a sum past Int range wraps around without error.
        return identify1.hashCode() + identify2.hashCode()
    }
}
