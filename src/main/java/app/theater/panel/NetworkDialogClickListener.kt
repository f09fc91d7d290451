/*
 * Click handler that, once the network check and the rapid-click check on the stored view both
 * pass, opens a new episode selection dialog on the hosting activity. It then hides the panel
 * controls with an animation.
 */
package app.theater.panel

import live.util2.LiveUtils
import android.view.View
import app.car.status.ViewDebouncer
import app.episode.select.SelectEpisodeDialogFragment
import com.ss.android.ugc.aweme.R

internal class NetworkDialogClickListener(
    private val view: View,
    private val panel: LandscapePlayerFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        if (!LiveUtils.checkNetworkAvailable(context.resources, R.string.network_unavailable, context)) return
        if (ViewDebouncer.isRapidClick(view)) return
        SelectEpisodeDialogFragment().showDialog(panel.requireActivity().supportFragmentManager)
        panel.hideControlsAnimated()
    }
}
