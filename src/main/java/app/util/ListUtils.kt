/*
 * Collection helpers: the single-item list is immutable, and isEmpty treats null as empty.
 */
package app.util

import java.util.Collections

object ListUtils {
    /** A list holding just [item]. */
    @JvmStatic
    fun <T> listOfSingle(item: T): List<T> = Collections.singletonList(item)

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
