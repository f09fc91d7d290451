/*
 * Value type for one action-sheet entry: an integer id plus the text shown for it. Each of equals,
 * hashCode and toString first asks PatchProxy whether changeQuickRedirect handles the call, and
 * returns that result if so. Otherwise equals and hashCode both go by id and name, so equal items
 * always hash alike.
 */
package app.actionsheet

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActionItem(
        @JvmField
        val id: Int,
        @JvmField
        val name: String  //显示的内容
) {

    companion object {

        /**
         * One static slot for the whole class, read by the PatchProxy check in each method below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 92479)
        if (result.isSupported) return result.result as Boolean
        if (this === other) return true
        if (other !is ActionItem) return false
        return other.id == id && other.name == name
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92478)
        if (result.isSupported) return result.result as Int
        // For example, id 2 with a name hashing to 5 gives 2 * 31 + 5 = 67. Large values wrap
        // around in Int arithmetic.
        return id * 31 + name.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 92481)
        if (result.isSupported) return result.result as String
        return "ActionItem(id=$id, name=$name)"
    }
}
