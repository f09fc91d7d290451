/*
 * Builds network error screens: a StatusView given a title, description and bordered retry button,
 * and a detail-page variant that layers a back button over it in a FrameLayout.
 */
package app.car.status

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import ui.kit.common.status.view.button.ButtonStyle

object NetworkErrorViews {
    @JvmStatic
    fun createNetworkErrorView(context: Context, onRetry: View.OnClickListener): StatusView {
        val view = StatusView(context)
        // Title, description and button are all set on the builder before its config is read and
        // handed to the view.
        val status = StatusConfig.Builder(context)
            .setTitle(R.string.uikit_network_error)
            .setDescription(R.string.uikit_check_and_retry)
            .setButton(ButtonStyle.BORDER, R.string.uikit_retry, onRetry)
            .config
        view.setStatus(status)
        return view
    }

    /**
     * The network error screen of a detail page: the error screen with its retry button (onRetry)
     * and, at the top start, a back button (onBack) that leaves the page.
     */
    @JvmStatic
    fun createReceiverErrorView(context: Context, onBack: () -> Unit, onRetry: () -> Unit): View {
        val container = FrameLayout(context)
        // The error view fills the container, and the lambda ignores the clicked view and calls
        // onRetry.
        container.addView(
            createNetworkErrorView(context) { onRetry() },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val back = TextView(context).apply {
            setText(R.string.title_bar_back)
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 16f
            // 12 dp in pixels, e.g. 36 px at density 3.0.
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onBack() }
        }
        // Added after the error view, so the back button draws above it in the top start corner.
        container.addView(
            back,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        )
        return container
    }
}
