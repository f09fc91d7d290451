/*
 * Holds the portrait banner views; all three views are required.
 */
package app.live.util.listener

import android.view.View

internal data class PortraitBannerViewHolder(
    val taskIndicator: View,
    val activityIndicator: View,
    val rightSpaceView: View,
) : BannerViewHolder()
