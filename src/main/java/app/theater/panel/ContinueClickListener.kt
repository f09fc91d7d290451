/*
 * Click handler that asks the panel's view model to continue playback, but only when the network
 * check passes and the stored view's click is not judged rapid.
 */
package app.theater.panel

import live.util2.LiveUtils
import android.view.View
import app.car.status.ViewDebouncer
import com.ss.android.ugc.aweme.R

internal class ContinueClickListener(
    private val view: View,
    private val panel: LandscapePlayerFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        if (!LiveUtils.checkNetworkAvailable(context.resources, R.string.network_unavailable, context)) return
        if (ViewDebouncer.isRapidClick(view)) return
        panel.viewModel.continuePlayback()
    }
}
