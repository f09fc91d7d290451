/*
 * Adapts the KTV song view model to a view pager of music lists. The tabs come from the view
 * model's label list, and each bound friends-room music list page gets the same view model.
 * updatePageTabs rebuilds the pages, giving each one this presenter's artist and "more" click
 * handlers.
 */
package app.ktv.tuning.adapter

import android.content.Context
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.FriendsKtvRoomMusicListView
import app.artist.model.Artist
import app.artist.model.TitleInfo
import app.flow.transition.KtvSongViewModel
import app.ktv.groupdialog.KtvMusicListView
import app.ktv.model.PlaylistLabel
import app.ktv.music.list.BaseViewPagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MimeTorMusicListPresenter(
    val viewModel: KtvSongViewModel,
    val onMusicClick: (Artist) -> Unit,
    val onItemClick: (TitleInfo) -> Unit
) : BaseViewPagerAdapter() {
    override fun getTabs(): List<PlaylistLabel>? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75320)
        // This returns the label list's current value, which may be null when no labels have been
        // set yet.
        return if (result.isSupported) result.result as List<PlaylistLabel>? else viewModel.labelList.value
    }

    override fun bindView(ktvMusicListView: KtvMusicListView) {
        if (PatchProxy.proxy(arrayOf(ktvMusicListView), this, changeQuickRedirect, false, 75319).isSupported) return
        // Other kinds of music list views are left as they are, without a view model.
        if (ktvMusicListView is FriendsKtvRoomMusicListView) {
            ktvMusicListView.viewModel = viewModel
        }
    }

    /**
     * Builds the pager's pages for new tabs: one music list per tab, whose artist and "more"
     * clicks go to this presenter's handlers.
     */
    fun updatePageTabs(tabs: List<PlaylistLabel>, context: Context) {
        this.tabs = tabs
        // Old pages are dropped first, so the list holds exactly one page per tab. For example,
        // three tabs give three pages, in tab order.
        viewList.clear()
        for (tab in tabs) {
            val page = FriendsKtvRoomMusicListView(context)
            page.recArtistClickListener = onMusicClick
            page.moreClickListener = onItemClick
            viewList.add(page)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
