package app.ktv.music.list

import android.content.Context
import app.artist.model.Artist
import app.artist.model.ArtistRecommendInfo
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
    /** The banner shown above the list; set through [setBannerInfo]. */
    var bannerInfo: LabelBannerUrl? = null
        private set
    var extras: List<Any>? = null
    var title: String = ""

    companion object{
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    /** The tab the list shows. */
    var tabName: String = ""

    /** Registers the binder of one item type. */
    fun <T> register(clazz: Class<out T>, binder: u.a.a.c<T, *>) {
        k(clazz, binder)
    }

    /**
     * Shows a tab: the banner first (when one is set), then the recommended artists (when there
     * are any), then the songs.
     */
    fun updateList(list: List<AccompanimentSong>, artists: List<Artist>?) {
        items.clear()
        items.addAll(list)
        val all = mutableListOf<Any>()
        bannerInfo?.let { all.add(it) }
        if (!artists.isNullOrEmpty()) {
            all.add(ArtistRecommendInfo(artists))
        }
        all.addAll(list)
        a = all
        notifyDataSetChanged()
    }

    /** The row of the song, or -1 when the list does not show it. */
    fun indexOfPanel(panel: AccompanimentSong): Int = a.indexOfFirst { it == panel }

    /** The song of the row, or null when the row is no song (a banner, title or artist row). */
    fun getItemAt(position: Int): AccompanimentSong? = a.getOrNull(position) as? AccompanimentSong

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
