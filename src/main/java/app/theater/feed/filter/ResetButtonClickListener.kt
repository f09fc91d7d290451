/*
 * Calls resetFilter when reset is tapped, guarded by network availability, a debounce on the reset
 * button, a NORMAL load state and a CHECKED check state.
 */
package app.theater.feed.filter

import android.view.View
import app.car.status.ViewDebouncer
import app.theater.episode.LoadState
import app.screening.tab.CheckState
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils

class ResetButtonClickListener(
    private val resetButton: View,
    private val bottomFilterDialogFragment: BottomFilterDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(v.context) {
            // && short-circuits, so a tap while loading, after an error or when unchecked does
            // nothing, and the debouncer only sees taps that passed the network check.
            if (
                LiveUtils.checkNetworkAvailable(resources, R.string.network_unavailable,
                    "context.resources.getStr\u2026ring.network_unavailable)", this)
                && !ViewDebouncer.isRapidClick(resetButton)
                && bottomFilterDialogFragment.viewModel.loadingStatus.value == LoadState.NORMAL
                && bottomFilterDialogFragment.viewModel.checkedState.value == CheckState.CHECKED
            ) {
                bottomFilterDialogFragment.viewModel.resetFilter()
            }
        }
    }
}
