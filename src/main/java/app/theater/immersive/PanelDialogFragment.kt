/*
 * Shows a fixed list of five playback speeds in a landscape dialog 246 dp wide. The
 * activity-scoped view model's playbackSpeed flow is collected through collectLatestWithLifecycle
 * with the RESUMED state, and each value rebuilds the list with the matching speed marked as
 * selected. A tap reports the choice using the "enter_from" and "tab_name" arguments, sends the
 * speed to the view model and dismisses the dialog. Any emission on eventFlow also dismisses it.
 */
package app.theater.immersive

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import feed.analytics.FilterEventTracker
import app.feed.util.collectLatestWithLifecycle
import app.common.util.dpToPxInt
import app.theater.episode.PlaybackSpeed
import com.ss.android.ugc.aweme.R

class PanelDialogFragment : BaseLandscapeDialogFragment() {
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Items get no horizontal offset and 6 dp above and below, so neighbouring rows end up
            // 12 dp apart.
            outRect.right = 0
            outRect.left = outRect.right
            outRect.top = ITEM_SPACING
            outRect.bottom = ITEM_SPACING
        }
    }

    /**
     * activityViewModels returns the host activity's instance, so the speed set here reaches
     * anything else in that activity that uses this view model.
     */
    val viewModel: ImmersiveViewModel by activityViewModels()
    override fun getLogTag() = "PlaybackSpeed"
    override fun onDestroyCleanup() {
    }

    override fun getDialogWidth(): Int {
        return 246.dpToPxInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_playback_speed, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }

    /**
     * Reports the chosen speed, applies it and closes the dialog.
     */
    private val onClickItem: (View, PlaybackSpeedItem) -> Unit = { it, item ->
        val enterFrom = getEnterFrom() ?: ""
        val tabName = arguments?.getString("tab_name") ?: ""
        FilterEventTracker.reportVideoSpeedClick(
            enterFrom,
            tabName,
            item.speedInfo.speed,
            "click"
        )
        viewModel.setPlaybackSpeed(item.speedInfo)
        dismissDialog(false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is the display order, fastest first, and it is mapped afresh on every
        // emission.
        val speedList = listOf(
            PlaybackSpeed.DOUBLE,
            PlaybackSpeed.ONE_AND_FIVE,
            PlaybackSpeed.ONE_AND_TWO_FIVE,
            PlaybackSpeed.NORMAL,
            PlaybackSpeed.HALF,
        )
        val adapter = PlaybackSpeedAdapter(onClickItem)
        view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            this.adapter = adapter
            // With no item animator, a change of selection recolours rows at once instead of
            // running a change animation.
            itemAnimator = null
            addItemDecoration(ItemSpacingDecoration())
        }
        // Every emission maps all five speeds. If the current speed is NORMAL, only the fourth
        // item gets isSelect true, and a speed outside this list highlights nothing.
        viewModel.playbackSpeed.collectLatestWithLifecycle(
            this,
            Lifecycle.State.RESUMED
        ) { currentSpeed ->
            adapter.submitList(
                speedList.map { speedInfo ->
                    PlaybackSpeedItem(
                        speedInfo,
                        speedInfo == currentSpeed
                    )
                }
            )
        }
        // The emitted value is ignored, so any event closes the dialog.
        viewModel.eventFlow.collectLatestWithLifecycle(this, Lifecycle.State.RESUMED) {
            dismissDialog(false, false)
        }

    }

    companion object {
        private val ITEM_SPACING = 6.dpToPxInt()

        /**
         * Returns null when there are no arguments or no key, and the click handler turns that
         * into an empty string.
         */
        private fun Fragment.getEnterFrom(): String? {
            return arguments?.getString("enter_from")
        }
    }
}
