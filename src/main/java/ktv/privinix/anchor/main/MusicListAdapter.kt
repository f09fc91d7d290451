package ktv.privinix.anchor.main

import android.content.Context
import app.artist.model.Artist
import app.artist.model.TitleInfo
import app.ktv.model.PlaylistLabel
import app.ktv.music.list.BaseViewPagerAdapter
import app.ktv.groupdialog.KtvMusicListView
import app.privinix.anchor.PriviNixAnchorViewModel
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.common.PriviNixMusicListView

/**
 * Adapts the view model's song candidate labels into pager tabs and hands the shared view model to
 * each bound list view.
 */
class MusicListAdapter(
    private val viewModel: PriviNixAnchorViewModel,
    private val onItemSelected: (Artist) -> Unit,
    private val onActionSelected: (TitleInfo) -> Unit
) : BaseViewPagerAdapter() {
    /**
     * Returns the observed value directly, so the tabs reflect whatever candidate list is current
     * when the pager asks.
     */
    override fun getTabs(): MutableList<PlaylistLabel>? = viewModel.observeSongCandidates().value

    /**
     * Only a PriviNixMusicListView receives the view model; other KtvMusicListView types are bound
     * with no change.
     */
    /**
     * Builds one music list page per label, whose artist and "more" clicks go to the handlers the
     * widget gave this adapter.
     */
    fun bindData(labels: List<PlaylistLabel>, context: Context) {
        this.tabs = labels
        viewList.clear()
        for (label in labels) {
            val page = PriviNixMusicListView(context)
            page.recArtistClickListener = onItemSelected
            page.moreClickListener = onActionSelected
            viewList.add(page)
        }
    }

    override fun bindView(view: KtvMusicListView) {
        (view as? PriviNixMusicListView)?.let {
            it.viewModel = viewModel
        }
    }

}
