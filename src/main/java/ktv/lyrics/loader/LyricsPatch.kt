/*
 * Turns a parsed line map into a list ordered by ascending Int key, as TreeMap iteration gives; a
 * supported PatchProxy result, asked with no target, replaces it.
 */
package ktv.lyrics.loader

import app.ktv.lyrics.LyricsLine
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.TreeMap

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

@Suppress("UNCHECKED_CAST")
fun TreeMap<Int, LyricsLine>.toLyricsLines(): List<LyricsLine> {
    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 73758)
    if (proxyResult.isSupported) {
        return proxyResult.result as List<LyricsLine>
    }
    return values?.toList() ?: emptyList()
}
