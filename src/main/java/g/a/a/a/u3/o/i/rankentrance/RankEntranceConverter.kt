/*
 * Maps rank-entrance models into the RankPage and RankEntranceData types, replacing each null
 * field with an empty string, zero or false. Both RankEntranceInfo overloads share toData and
 * differ only in whether rankPages or defaultPages is read.
 */
package g.a.a.a.u3.o.i.rankentrance

import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.bytedance.android.livesdk.rank.RankEntrancePage
import com.bytedance.android.livesdk.rank.RankEntranceSingleInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.rank.anim.RankEntranceData
import app.rank.anim.RankPage

object RankEntranceConverter {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun convert(rankEntity: RankEntrancePage?): RankPage {
        val proxy =
            PatchProxy.proxy(arrayOf(rankEntity), this, changeQuickRedirect, false, 83942)
        return if (proxy.isSupported) proxy.result as RankPage else RankPage(
            rankEntity?.content ?: "",
            rankEntity?.contentType ?: 0,
            rankEntity?.rankType ?: 0
        )
    }

    fun convert(info: RankEntranceInfo?): RankEntranceData = toData(info, info?.rankPages)

    fun convertStatic(info: RankEntranceInfo?): RankEntranceData = toData(info, info?.defaultPages)

    private fun toData(info: RankEntranceInfo?, pages: List<RankEntranceSingleInfo>?): RankEntranceData {
        // Keeps one inner list per entry, in order. A null outer list gives an empty result, and a
        // null pages field gives an empty inner list for that entry.
        val data = pages.orEmpty().map { single -> single.pages.orEmpty().map { convert(it) } }
        return RankEntranceData(data, info?.displayKtv ?: false, info?.hiddenEntrance ?: false, info?.icon)
    }
}
