/*
 * Counts one event under up to six keys, each starting with the item string and followed by a
 * different mix of entity, action and product.
 */
package app.calnevio

import com.meituan.robust.ChangeQuickRedirect

object CounterKeys {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun incrementCounters(map: MutableMap<String, Double>, item: String, action: String, entity: String, product: String): MutableMap<String, Double> {
        for (i in 1..6) {
            val key = buildKey(i, item, action, entity, product)
            map[key] = (map[key] ?: 0.0) + 1.0
        }
        return map
    }

    fun buildKey(i: Int, wildcard: String, action: String, entity: String, product: String): String {
        val sb = StringBuilder(wildcard)
        // Example: item x, action a, entity e, product p gives xea, xa, xep, xp, xe and x; if two
        // keys coincide, that key gains two.
        when (i) {
            1 -> sb.append(entity).append(action)
            2 -> sb.append(action)
            3 -> sb.append(entity).append(product)
            4 -> sb.append(product)
            5 -> sb.append(entity)
            6 -> { /* no-op */ }
        }
        return sb.toString()
    }

}
