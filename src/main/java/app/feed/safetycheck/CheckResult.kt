/*
 * Holds the item ids returned for removal, with equality and hashing based on the list's contents
 * and order.
 */
package app.feed.safetycheck

class CheckResult(val needDeleteList: List<String>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CheckResult && needDeleteList == other.needDeleteList
    }

    override fun hashCode(): Int = needDeleteList.hashCode()

    override fun toString(): String = "CheckResult(needDeleteList=$needDeleteList)"
}
