package app.ktv.music.list

import android.content.Context
import app.ktv.groupdialog.SearchHighlightable
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/******
 * KTV 标签页面 banner  adapter
 */

class LabelBannerAdapter(context: Context, callback: SearchHighlightable)  :  u.a.a.f() {
    val callback: SearchHighlightable = callback
    val items: MutableList<AccompanimentSong> = ArrayList()
    var bannerInfo: LabelBannerUrl? = null
    var extras: List<Any>? = null
    var title: String = ""

    companion object{
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    /**
     * Puts info first and drops any older LabelBannerUrl and null entries, so repeated calls keep
     * exactly one banner. For example, [oldBanner, s1, null, s2] becomes [info, s1, s2].
     */
    fun setBannerInfo(info: LabelBannerUrl) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 72996).isSupported) {
            return
        }

        bannerInfo = info

        val list = mutableListOf<Any>()
        val banner = bannerInfo
        // 添加banner在顶部
        list.add(banner!!)
        for (i in a) {
            if (i is LabelBannerUrl || i == null) {continue}
            list.add(i)
        }

        // The rebuilt list replaces the old one before the refresh, so the redraw sees the banner
        // at the top.
        a = list
        notifyDataSetChanged()
    }


}
