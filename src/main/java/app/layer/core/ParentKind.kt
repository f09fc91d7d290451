/*
 * Represents a named kind of layer parent whose string form is its description. UNKNOWN and PARENT
 * are shared predefined instances, and the class is open so custom kinds can be added.
 */
package app.layer.core

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ParentKind(
    @JvmField val description: String,
) {
    override fun toString(): String = description

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val UNKNOWN = ParentKind("unknown")

        @JvmField
        val PARENT = ParentKind("parent")

        /**
         * Returns PARENT unless a Robust patch supplies a different kind.
         */
        fun getDefault(): ParentKind {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8416)
            if (result.isSupported) {
                return result.result as ParentKind
            }
            return PARENT
        }
    }
}
