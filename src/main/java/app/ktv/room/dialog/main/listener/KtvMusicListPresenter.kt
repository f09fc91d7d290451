package app.ktv.room.dialog.main.listener

import android.content.Context
import app.artist.model.Artist
import app.artist.model.TitleInfo
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.groupdialog.KtvMusicListView
import app.ktv.model.PlaylistLabel
import app.ktv.music.list.BaseViewPagerAdapter

/**
 * Tabs are read live from the view model's label list, so they are null until it is set.
 */
class KtvMusicListPresenter(
    private val viewModel: KtvRoomDialogViewModel?,
    private val onItemSelected: (Artist) -> Unit,
    private val onItemRequested: (TitleInfo) -> Unit,
) : BaseViewPagerAdapter() {

    override fun getTabs(): List<PlaylistLabel>? = viewModel?.labelList?.value

    /**
     * Builds the pager's pages for new tabs: one song list per tab, whose artist and "more" clicks
     * go to this presenter's handlers (as the friends-KTV presenter does for its pages).
     */
    fun setTabs(tabs: List<PlaylistLabel>, context: Context) {
        this.tabs = tabs
        viewList.clear()
        for (tab in tabs) {
            val page = KtvPanelView(context)
            page.recArtistClickListener = onItemSelected
            page.moreClickListener = onItemRequested
            viewList.add(page)
        }
    }

    override fun bindView(view: KtvMusicListView) {
        // Only KtvPanelView gets the view model; other views are left unbound.
        if (view is KtvPanelView) {
            view.viewModel = viewModel
        }
    }
}
