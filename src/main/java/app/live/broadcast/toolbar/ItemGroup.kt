/*
 * Holds a JSON-mapped group of item names stored as rows, with lookups that search all rows in
 * order and a natural ordering by priority.
 */
package app.live.broadcast.toolbar

import com.google.gson.annotations.SerializedName

class ItemGroup : Comparable<ItemGroup> {

    @SerializedName("id")
    val id: String = ""

    @SerializedName("priority")
    var priority: Int = 0

    @SerializedName("expandable")
    var expandable: Boolean = false

    @SerializedName("expand_item")
    val expandItem: String = ""

    @SerializedName("items")
    val items: MutableList<List<String>> = mutableListOf()

    fun containsItem(target: String): Boolean {
        // 只要找到了，一定不是null
        return this.findItem {
            it == target
        } != null
    }

    fun findItem(prediction: (String) -> Boolean): String? {
        // Flattening keeps row order, so the first match in the earliest row wins; with no items
        // the result is null.
        val result = items.flatten().firstOrNull {
            prediction(it)
        }
        return result
    }

    override fun compareTo(other: ItemGroup): Int {
        // Negative when this priority is lower, so sorting puts lower priorities first, e.g. 1
        // against 3 gives -2.
        return this.priority - other.priority
    }
}
