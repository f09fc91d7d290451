package app.car.status

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.R
import ui.kit.common.status.view.button.ButtonStyle

object NetworkErrorViews {
    @JvmStatic
    fun createNetworkErrorView(context: Context, onRetry: View.OnClickListener): StatusView {
        // Builds an error screen with a title, a hint to check and retry, and a bordered retry
        // button.
        val view = StatusView(context)
        val status = StatusConfig.Builder(context)
            .setTitle(R.string.uikit_network_error)
            .setDescription(R.string.uikit_check_and_retry)
            .setButton(ButtonStyle.BORDER, R.string.uikit_retry, onRetry)
            .config
        // The retry button calls onRetry.
        view.setStatus(status)
        return view
    }
}
