/*
 * An immutable value holding one vertical rank entrance: its content text, content type, rank type
 * and icon. equals, hashCode and toString are written out by hand. Each one first defers to the
 * patch proxy and otherwise gives what a data class would generate over all four fields.
 */
package g.a.a.a.u3.o.verticalrank

import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class VerticalRankEntranceItem(
    @JvmField val content: String,
    @JvmField val contentType: Int,
    @JvmField val rankType: Int,
    @JvmField val icon: ImageModel
) {
    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 83964)
        if (proxy.isSupported) return (proxy.result as Boolean)
        if (this === other) return true
        if (other !is VerticalRankEntranceItem) return false
        // Icon equality relies on ImageModel.equals.
        return content == other.content && contentType == other.contentType && rankType == other.rankType && icon == other.icon
    }

    override fun hashCode(): Int {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83963)
        // Folds the fields in declaration order with multiplier 31. For example, a content hash of
        // 1, contentType 2, rankType 3 and an icon hash of 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return if (proxy.isSupported) proxy.result as Int else ((content.hashCode() * 31 + contentType) * 31 + rankType) * 31 + icon.hashCode()
    }

    override fun toString(): String {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83966)
        return if (proxy.isSupported) proxy.result as String else "VerticalRankEntranceItem(content=$content, contentType=$contentType, rankType=$rankType, icon=$icon)"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
