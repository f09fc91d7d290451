/*
 * Re-runs the shared view model's init when the error view's retry button is tapped.
 */
package app.theater.feed.filter

import android.view.View

class RetryButtonClickListener(
    private val bottomFilterDialogFragment: BottomFilterDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        bottomFilterDialogFragment.viewModel.init()
    }
}
