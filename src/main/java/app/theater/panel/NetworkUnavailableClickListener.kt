package app.theater.panel

import android.view.View
import app.car.status.ViewDebouncer
import app.theater.immersive.BaseLandscapeDialogFragment
import app.actor.ui.VideoSimpleInfoDialogFragment
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils

/**
 * On click, if the network check passes and the click is not a rapid repeat,
 * shows the network-unavailable dialog and hides the panel controls.
 */
class NetworkUnavailableClickListener(
    private val anchorView: View,
    private val panel: LandscapePlayerFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        // Returns early when checkNetworkAvailable reports false, so no dialog is shown in that
        // case.
        if (!LiveUtils.checkNetworkAvailable(context.resources, R.string.network_unavailable, context)) return
        // Checked after the network test, so a rejected network check does not count as a click
        // here.
        if (ViewDebouncer.isRapidClick(anchorView)) return
        val dialog: BaseLandscapeDialogFragment = VideoSimpleInfoDialogFragment()
        dialog.showDialog(panel.requireActivity().supportFragmentManager)
        // Controls are hidden only after the dialog has been requested.
        panel.hideControlsAnimated()
    }
}
