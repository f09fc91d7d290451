/*
 * Shows a dialog in which the anchor adds songs. A recommendation list is shown by default, and a
 * search panel replaces it when the search bar is tapped. All data comes from an
 * AnchorOrderSongViewModel that the Factory assigns before showing. The lazy adapters, the show
 * log and every LiveData observer read that view model, so it must be set first. onViewCreated
 * wires both lists, the search view and the buttons, subscribes to five LiveData streams and then
 * requests the first recommendations, and onDestroy removes those observers.
 */
package app.ktv.anchor.songs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonPull2LoadMoreRecyclerView
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.groupdialog.InputHintTip
import app.ktv.groupdialog.EmptyHintTip
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.music.list.SimpleListAdapter
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import app.live.stats.EventTracker
import live.search.params.EventParams
import interactive.songset.adapter.AddSongDelegate
import interactive.songset.adapter.RecentlySungTitleDelegate
import interactive.songset.adapter.EmptyStateDelegate
import interactive.songset.adapter.SongTitleDelegate

/**
 * Dialog in which the anchor adds songs, showing a recommend list and a search panel.
 */
class AnchorAddSongsDialog : LyricsDialogFragment() {

    /**
     * Reading this before Factory.create assigns it throws UninitializedPropertyAccessException,
     * so the dialog is only usable when built through the Factory.
     */
    lateinit var viewModel: AnchorOrderSongViewModel
    /**
     * Built on first access, which happens in onViewCreated when it is attached to recommend_list.
     * Its delegates receive the same viewModel that drives the rest of the dialog.
     */
    val recommendAdapter by lazy {
        SimpleListAdapter().apply {
            k(AccompanimentSong::class.java, AddSongDelegate(viewModel))
            k(RecentlySungTitleDelegate.InteractiveSongRecentlyTitle::class.java, RecentlySungTitleDelegate(viewModel))
            k(InputHintTip::class.java, SongTitleDelegate())
        }
    }

    /**
     * Lazily built for the search result list. It shares the viewModel with the recommendation
     * adapter, and updateSearchResult fills it.
     */
    val searchAdapter by lazy {
        SimpleListAdapter().apply {

            k(AccompanimentSong::class.java, AddSongDelegate(viewModel))
            k(EmptyHintTip::class.java, EmptyStateDelegate())
        }
    }

    override fun getLayoutRes() =
        R.layout.garvinia_dialog_anchor_interactive_song_add_songs

    /**
     * Logs the page-show event after the dialog is shown, tagged with the view model's
     * roomReportId and enterFrom.
     */
    override fun showInFragmentManager(context: Context?) {
        super.showInFragmentManager(context)
        EventTracker.getInstance().sendLog(
            "livesdk_anchor_audience_privinix_request_page_show",
            hashMapOf(
                "live_type" to viewModel.roomReportId,
                "room_type" to viewModel.enterFrom
            )
            , Room::class.java,
            EventParams()
        )
    }

    /**
     * Toggles between the two modes. true shows only real_search_container and hides the search
     * entry bar, the title, the search result list and the recommendation list. false reverses
     * every one of these.
     */
    private fun switchSearchVisibility(needSearch: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.real_search_container).visibility =
            if (needSearch) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.ktv_search_container).visibility =
            if (needSearch) View.GONE else View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.title_container).visibility =
            if (needSearch) View.GONE else View.VISIBLE
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.anchor_search_result).visibility =
            if (needSearch) View.GONE else View.VISIBLE
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.recommend_list).visibility =
            if (needSearch) View.GONE else View.VISIBLE

    }

    /**
     * Detaches every observer registered in onViewCreated, all of which use this fragment as
     * owner, before the base class tears the fragment down.
     */
    override fun onDestroy() {
        viewModel.apply {
            historyLiveData.removeObservers(this@AnchorAddSongsDialog)
            hotWordsLiveData.removeObservers(this@AnchorAddSongsDialog)
            suggestionsLiveData.removeObservers(this@AnchorAddSongsDialog)
            recommendItems.removeObservers(this@AnchorAddSongsDialog)
            searchResultsLiveData.removeObservers(this@AnchorAddSongsDialog)
        }


        super.onDestroy()

    }

    override fun onDismiss(dialog: DialogInterface) {
        // The view lookup tolerates a missing view, so the keyboard is only hidden when the view
        // still exists.
        view?.findViewById<CommonSearchView?>(R.id.real_search_view)?.hideKeyboard()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in recommendation mode, whatever the layout's default visibilities are.
        switchSearchVisibility(false)
        requireView().findViewById<CommonSearchView>(R.id.real_search_view).apply {
            // Search queries typed into the search view are delivered to the view model.
            searchCallback = viewModel
        }
        requireView().findViewById<CommonSearchView>(R.id.real_search_view)
            .searchViewListener = object : CommonSearchView.SearchViewListener {
            override fun onSearchViewClose() {
                switchSearchVisibility(false)
            }
        }
        // Hands the search result list to the search view, which updateSearchResult later asks to
        // reveal it through showOuterResultPanel.
        requireView().findViewById<CommonSearchView>(R.id.real_search_view)
            .outerSearchResult = requireView().findViewById<CommonPull2LoadMoreRecyclerView>(
            R.id.anchor_search_result
        )
        requireView().findViewById<RecyclerView>(R.id.anchor_search_result).apply {
            layoutManager = SSLinearLayoutManager(this@AnchorAddSongsDialog.context, RecyclerView.VERTICAL, false)
            adapter = searchAdapter
        }
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.anchor_search_result)
            .setItemViewCacheSize(16)
        // Scrolling to the end of the search results asks the view model to search the current
        // keyword again.
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.anchor_search_result)
            .setOnLoadMoreListener {
            viewModel.searchCurrentKeyword()
        }
        requireView().findViewById<RecyclerView>(R.id.recommend_list).apply {
            layoutManager = SSLinearLayoutManager(this@AnchorAddSongsDialog.context, RecyclerView.VERTICAL, false)

        }
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.recommend_list)
            .setItemViewCacheSize(16)
        requireView().findViewById<RecyclerView>(R.id.recommend_list).apply {

            adapter = recommendAdapter
        }
        // Load-more passes false, while the first load in onViewCreated passes true.
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.recommend_list)
            .setOnLoadMoreListener {
            viewModel.loadRecommendSongs(false)
        }
        // Tapping the search bar logs the search request, switches to search mode and then puts
        // the search view into search mode.
        requireView().findViewById<ConstraintLayout>(R.id.ktv_search_container).setOnClickListener {
            KtvLogger.reportPrivinixRequestSearchWithDefaults(
                viewModel.roomReportId,
                viewModel.enterFrom,
                "audience_sing",
                true
            )
            switchSearchVisibility(true)
            requireView().findViewById<CommonSearchView>(R.id.real_search_view)
                .enterSearchMode()
        }
        requireView().findViewById<View>(R.id.back).setOnClickListener {
            dismiss()
        }
        // Close goes through onCancel with the dialog, while back simply dismisses it.
        requireView().findViewById<View>(R.id.close).setOnClickListener {
            onCancel(requireDialog())
        }
        // Each observer looks its view up again through requireView, so an update that arrives
        // after the view is destroyed would throw.
        viewModel.historyLiveData.observe(this, Observer {
            requireView().findViewById<CommonSearchView>(R.id.real_search_view).setSearchHistory(it)
        })
        viewModel.hotWordsLiveData.observe(this, Observer {
            requireView().findViewById<CommonSearchView>(R.id.real_search_view).setHotWords(it)
        })
        viewModel.suggestionsLiveData.observe(this, Observer {
            requireView().findViewById<CommonSearchView>(R.id.real_search_view).showGuessWords(it)
        })
        viewModel.recommendItems.observe(this, Observer {
            updateRecommendList(it)
        })
        viewModel.searchResultsLiveData.observe(this, Observer {
            updateSearchResult(it)
        })
        // Requested only after the observers are in place, so the first recommendations reach
        // updateRecommendList.
        viewModel.loadRecommendSongs(true)
    }

    override fun getFragmentTag() = "AnchorAddSongsDialogFragment"

    /**
     * A null list leaves the current recommendations in place. The search adapter is redrawn
     * whenever the search result list is visible, which switchSearchVisibility arranges outside
     * search mode.
     */
    private fun updateRecommendList(dataList: List<Any>?) {
        val recommendList =
            requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.recommend_list)
        dataList?.let {
            recommendAdapter.setList(it)
        }
        val searchResult =
            requireView().findViewById<ViewGroup>(R.id.anchor_search_result)
        if (searchResult.visibility == View.VISIBLE) {
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null list changes nothing. A non-null list, even an empty one, is handed to searchAdapter
     * and redrawn in full, and then the search view reveals its outer result panel.
     */
    private fun updateSearchResult(dataList: List<Any>?) {
        dataList?.let {
            searchAdapter.a = it
            searchAdapter.notifyDataSetChanged()
            requireView().findViewById<CommonSearchView>(R.id.real_search_view).showOuterResultPanel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Exposes FACTORY to Java callers as a static field.
         */
        @JvmField
        val FACTORY = Factory()
    }

    class Factory {
        /** Assigns viewModel before the dialog is shown, as the adapters and observers read it. */
        fun create(viewModel: AnchorOrderSongViewModel): AnchorAddSongsDialog {
            val dialog = AnchorAddSongsDialog()
            dialog.viewModel = viewModel
            return dialog
        }
    }
}
