/*
 * Shows the music tab of the search guide page as a list, with a SearchMusicPresenter feeding
 * results and a MusicSearchLoader attached to it. The adapter shares the activity-scoped
 * HotSpotFilterViewModel with other fragments of the same activity. Playback is stopped through
 * that view model's reset when the fragment pauses, when it is hidden from the user, or when the
 * activity's MusicViewModel reports that music is off.
 */
package app.search.loader

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.hotspot.viewmodel.HotSpotFilterViewModel
import app.search.hotspot.SearchBaseListFragment
import app.tabs.result.MusicItem
import app.search.music.MusicViewModel
import app.search.result.holder.MusicSearchAdapter
import app.search.result.holder.SearchState
import com.ss.android.ugc.aweme.search.presenter.SearchMusicPresenter

/**
 * module: 搜索引导页，音乐 Tab
 **/
class MusicGuideFragment: SearchBaseListFragment<MusicItem>() {
    /**
     * Null until onViewCreated assigns it. Until then, stopPlayback does nothing and the adapter
     * receives null if initAdapter runs first.
     */
    private var viewModel: HotSpotFilterViewModel? = null
    override fun initAdapter() {
        val adapter = MusicSearchAdapter(viewModel, SearchState(false), pageConfig)
        setAdapter(adapter)
    }

    override fun initPresenter() {
        setPresenter(SearchMusicPresenter())
        (presenter as SearchMusicPresenter).attachView(MusicSearchLoader())
        presenter.bindView(this)
    }

    /**
     * The cast relies on initAdapter having installed a MusicSearchAdapter, so this must not run
     * before initAdapter.
     */
    override fun setKeyword(keyword: String) {
        (adapter as MusicSearchAdapter).searchKeyword = keyword
    }

    override fun getGuideEventName(): String = "search_music_guide"

    override fun shouldShowGuide(): Boolean = true

    override fun getTabKey(): String = "music"

    override fun onFirstShow() {

    }

    private fun stopPlayback() {
        viewModel?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both view models are scoped to the activity, so state is shared across its fragments.
        // The non-null assertion throws if the fragment is detached.
        viewModel = ViewModelProvider(activity!!).get(HotSpotFilterViewModel::class.java)
        ViewModelProvider(activity!!).get(MusicViewModel::class.java).apply {
            // Observation follows this fragment's view lifecycle, so the callback stops when the
            // view is destroyed.
            stateLiveData.observe(viewLifecycleOwner, MusicViewModel.Config().apply {
                callback = object : MusicViewModel.Callback {
                    override fun onStateChanged(isMusicOn: Boolean) {
                        // Only the switch to off triggers a reset; turning music on leaves
                        // playback alone.
                        if (!isMusicOn) stopPlayback()
                    }
                }
            })
        }
        // The base setup runs only after viewModel is assigned, so anything it triggers sees the
        // shared view model.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            stopPlayback()
        }
    }
}
