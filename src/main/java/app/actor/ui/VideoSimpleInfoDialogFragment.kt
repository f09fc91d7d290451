/*
 * Shows a landscape dialog filled with album details from the activity-scoped ImmersiveViewModel.
 * While the dialog is resumed, each new non-null albumInfoStruct in stateFlow sets the title,
 * optional label, tag line, actor list and intro. The tag line joins its parts with '|' and then
 * draws every '|' as a small divider image instead of a character. Any value on eventFlow while
 * resumed dismisses the dialog. The nested decoration puts even gaps between actor items but not
 * at the ends of the row.
 */
package app.actor.ui

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.DisplayUtils
import app.feed.util.collectLatestWithLifecycle
import app.theater.immersive.BaseLandscapeDialogFragment
import app.theater.immersive.ImmersiveViewModel
import com.ss.android.ugc.aweme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.Calendar

class VideoSimpleInfoDialogFragment : BaseLandscapeDialogFragment() {

    /**
     * Scoped to the host activity, so this dialog reads the same state instance the activity's
     * other screens use.
     */
    private val viewModel by activityViewModels<ImmersiveViewModel>()
    override fun getLogTag() = "VideoSimpleInfo"

    /**
     * The fixed 311dp width is converted to pixels for the current screen density.
     */
    override fun getDialogWidth(): Int = DisplayUtils.dpToPxInt(311)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_simple_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actorRV = view.findViewById<RecyclerView>(R.id.rv_actors)
        val actorAdapter = ActorListAdapter()
        actorRV.adapter = actorAdapter
        actorRV.addItemDecoration(ActorSpacingDecoration())
        lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so the views are updated
            // only while the dialog is in front.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // distinctUntilChanged skips redrawing when an equal album is emitted again, and
                // collectLatest cancels a render still running if a newer album arrives.
                viewModel.stateFlow.mapNotNull { it.albumInfoStruct }.distinctUntilChanged().collectLatest { albumInfo ->
                    view.findViewById<AppCompatTextView>(R.id.title).text = albumInfo.title
                    // The actors heading is hidden when the list is null or empty, matching an
                    // empty actor row.
                    view.findViewById<View>(R.id.tv_actors).isVisible = !albumInfo.actorList.isNullOrEmpty()
                    if (albumInfo.labelText.isNullOrEmpty()) {
                        view.findViewById<View>(R.id.label).isVisible = false
                    } else {
                        view.findViewById<AppCompatTextView>(R.id.label).text =
                            albumInfo.labelText
                        view.findViewById<View>(R.id.label).isVisible = true
                    }
                    view.findViewById<AppCompatTextView>(R.id.tags).text =
                        SpannableStringBuilder(buildString {
                            val tags = albumInfo.rewardList
                            // Uses only the first topic and the first type; trim drops the joining
                            // space when one is missing, and if both are missing the result is
                            // blank and skipped below.
                            val tagDetailText =
                                ((albumInfo.categoryStrTopic.firstOrNull() ?: "") + " " +
                                        (albumInfo.categoryStrType.firstOrNull() ?: "")).trim()
                            val area: String = albumInfo.region
                            val cal: Calendar = Calendar.getInstance()
                            // releaseTime is multiplied by 1000 as seconds to milliseconds; a zero
                            // releaseTime gives 0 ms, so year stays 0 and no year is written.
                            cal.timeInMillis = albumInfo.releaseTime * 1000L
                            val year: Int = if (cal.timeInMillis > 0) {
                                cal.get(Calendar.YEAR)
                            } else {
                                0
                            }
                            // Every appended part is followed by '|', and removeSuffix drops the
                            // last one when no year ends the line, e.g. rewards ["A"], detail
                            // "Drama", no area, year 0 gives "A|Drama|" and then "A|Drama".
                            tags.forEach {
                                if (it.isNotEmpty()) {
                                    append(it).append("|")
                                }
                            }
                            if (tagDetailText.isNotBlank()) {
                                append(tagDetailText).append("|")
                            }
                            if (area.isNotEmpty()) {
                                append(area).append("|")
                            }
                            if (year > 0) {
                                append(year.toString())
                            }
                        }.removeSuffix("|").removePrefix("|")).run {
                            // Each '|' separator is drawn as a divider line; without the drawable no text is shown
                            val origin = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.related_video_long_video_ic_type_gray_line
                            ) ?: return@run null
                            // The divider is 1dp wide and spans from 1dp to 13dp vertically; one
                            // drawable with these bounds is shared by every span.
                            origin.setBounds(
                                0,
                                DisplayUtils.dpToPxInt(1),
                                DisplayUtils.dpToPxInt(1),
                                DisplayUtils.dpToPxInt(13),
                            )
                            // index is always one past current, so the span from current to index
                            // covers exactly the single '|' character it replaces.
                            var index = 0
                            forEach {
                                val current = index++
                                if (it == '|') {
                                    try {
                                        // Exceptions are ignored, so if setting a span fails that
                                        // '|' stays as plain text.
                                        this.setSpan(
                                            CenteredImageSpan(origin, 6, 6),
                                            current,
                                            index,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    } catch (ignore: Exception) {
                                    }
                                }
                            }
                            // The builder with its spans becomes the TextView text.
                            this
                        }

                    actorAdapter.submitList(albumInfo.actorList)
                    view.findViewById<AppCompatTextView>(R.id.simple_info).text = albumInfo.intro
                }
            }
        }
        // The emitted value is not read; any event closes the dialog.
        viewModel.eventFlow.collectLatestWithLifecycle(this, Lifecycle.State.RESUMED) {
            dismissDialog(false, false)
        }
    }

    /**
     * With three items, item 0 gets only a right offset, item 1 both and item 2 only a left one,
     * so each gap between neighbours is two itemSpacing values wide.
     */
    class ActorSpacingDecoration :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            // A position of -1, which RecyclerView reports for a view without an adapter position,
            // gets no left offset.
            if (pos > 0) {
                outRect.left = itemSpacing
            }
            // Without a layout manager the count is taken as 0, so the bound is -1 and no right
            // offset is added.
            if (pos < (parent.layoutManager?.itemCount ?: 0) - 1) {
                outRect.right = itemSpacing
            }
        }
    }

    companion object {
        /**
         * Worked out once, when the companion object is first used, with the density DisplayUtils
         * gives at that moment.
         */
        private val itemSpacing = DisplayUtils.dpToPxInt(2)
    }
}
