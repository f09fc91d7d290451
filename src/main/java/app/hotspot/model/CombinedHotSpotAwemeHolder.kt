/*
 * Wraps a list of Aweme items in a value type whose equality and hash follow the list's contents,
 * so two holders built from equal lists compare equal. Each of equals, hashCode and toString first
 * defers to the PatchProxy hook, and runs its own body only when the hook reports no support.
 */
package app.hotspot.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

/*一个合并的 热点热门视频 数据类*/
data class CombinedHotSpotAwemeHolder(
    val awemeList: List<Aweme> = arrayListOf()
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 138957)
        if (result.isSupported) {
            return (result.result as Boolean);
        }
        return this === other || (other is CombinedHotSpotAwemeHolder && this.awemeList == other.awemeList);
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138955)
        if (result.isSupported) {
            return (result.result as Int);
        } else {
            // Uses List.hashCode, so the default empty list hashes to 1 and element order affects
            // the result.
            return this.awemeList.hashCode();
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138958)
        if (result.isSupported) {
            return (result.result as String);
        } else {
            val prefix = "CombindHotSpotAwemeHolder(awemeList="
            return "$prefix$awemeList)";
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
