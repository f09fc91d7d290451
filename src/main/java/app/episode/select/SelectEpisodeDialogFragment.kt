/*
 * A landscape dialog lists the episodes held in the activity-scoped ImmersiveViewModel and lets
 * the user pick one. A layout config chosen by album type supplies the adapter, layout manager and
 * item decoration. While the fragment is resumed, two flows rebuild the list with the current
 * episode flagged and set the title from the album info. Tapping an item selects it in the shared
 * view model unless it is already selected, and any emission on eventFlow closes the dialog.
 */
package app.episode.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.theater.immersive.BaseLandscapeDialogFragment
import app.theater.immersive.ImmersiveViewModel
import app.feed.util.DisplayUtils
import app.feed.util.collectLatestWithLifecycle
import app.feed.util.flowOnDefault
import app.theater.format.TabTextFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import com.ss.android.ugc.aweme.R

class SelectEpisodeDialogFragment : BaseLandscapeDialogFragment() {

    /**
     * Scoped to the host activity, so a selection made here is seen by everything else that uses
     * the same activity's view model.
     */
    private val episodeViewModel: ImmersiveViewModel by activityViewModels()

    /**
     * Tapping the episode that is already current only dismisses the dialog and does not call
     * selectEpisode again.
     */
    private val onEpisodeSelected: (View, EpisodeItem) -> Unit = { _, item ->
        if (!item.selected) {
            episodeViewModel.selectEpisode(item.episodeMetaInfo)
        }
        dismissDialog(false, false)
    }

    override fun getDialogWidth(): Int {
        // The fixed 311 dp width is converted to pixels for the current screen density.
        return DisplayUtils.dpToPxInt(311)
    }

    override fun getLogTag() = "SelectEpisodeDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_episode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutConfig = EpisodeLayoutConfigFactory.create(episodeViewModel.getAlbumType(), requireContext())
        val adapter = layoutConfig.createAdapter(onEpisodeSelected)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutConfig.createLayoutManager()
        recyclerView.addItemDecoration(layoutConfig.createItemDecoration())
        // Without an item animator, resubmitted lists replace rows without change animations.
        recyclerView.itemAnimator = null

        lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and starts again from the latest
            // state on resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 选集列表
                episodeViewModel.stateFlow
                    .mapNotNull { it.episodeMetaList }
                    .map { list -> list.map { EpisodeItem(it, it.getEpisodeId() == episodeViewModel.stateFlow.value.currentEpisodeItem?.getEpisodeId()) } }
                    .flowOnDefault()
                    .filterNotNull()
                    .collectLatest {
                        adapter.submitList(it)
                        // Each new list is scrolled so the episode whose id matched
                        // currentEpisodeItem comes into view.
                        recyclerView.layoutManager?.scrollToPosition(it.indexOfFirst { it.selected })
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The title changes only when the state carries a non-null albumInfoStruct.
                episodeViewModel.stateFlow.mapNotNull { it.albumInfoStruct }.flowOnDefault().filterNotNull().collectLatest { albumInfo ->
                    view.findViewById<AppCompatTextView>(R.id.title)?.text = TabTextFormatter.formatTitle(albumInfo)
                }
            }
        }

        // Only the fact of an event matters here; its value is ignored.
        episodeViewModel.eventFlow.collectLatestWithLifecycle(this, Lifecycle.State.RESUMED) {
            dismissDialog(false, false)
        }
    }
}
