/*
 * Opens the panel dialog on click. It checks the network first, then debounces the click, then
 * shows a dialog that carries the fragment's entry source and tab name, and finally hides the
 * player controls.
 */
package app.theater.panel

import android.os.Bundle
import android.view.View
import app.car.status.ViewDebouncer
import app.theater.immersive.PanelDialogFragment
import app.feed.util.AppUtils
import com.ss.android.ugc.aweme.R

/** 打开面板弹窗；网络不可用时提示。 */
internal class PanelOpenClickListener(
    private val targetView: View,
    private val panel: LandscapePlayerFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        // A click made without network returns here and never reaches the debouncer, so only
        // clicks made with network are debounced.
        if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
            return
        }
        if (ViewDebouncer.isRapidClick(targetView)) return
        val args = Bundle()
        args.putString("enter_from", panel.enterFrom)
        args.putString("tab_name", panel.tabName)
        val dialogFragment = PanelDialogFragment()
        dialogFragment.arguments = args
        dialogFragment.showDialog(panel.requireActivity().supportFragmentManager)
        panel.hideControlsAnimated()
    }
}
