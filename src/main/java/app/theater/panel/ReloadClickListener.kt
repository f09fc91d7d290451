/*
 * Click handler gated like the refresh listener: the network check runs first, then the
 * rapid-click check, and only then does handleClick receive the panel.
 */
package app.theater.panel

import live.util2.LiveUtils
import android.view.View
import app.car.status.ViewDebouncer
import com.ss.android.ugc.aweme.R

internal class ReloadClickListener(
    private val view: View,
    private val panel: LandscapePlayerFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        if (!LiveUtils.checkNetworkAvailable(context.resources, R.string.network_unavailable, context)) return
        // Debouncing is keyed on the constructor's view, not on the clicked view v.
        if (ViewDebouncer.isRapidClick(view)) return
        handleClick(panel)
    }
}
