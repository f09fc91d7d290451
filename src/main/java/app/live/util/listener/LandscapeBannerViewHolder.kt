/*
 * Holds the landscape banner views; the indicator may be absent.
 */
package app.live.util.listener

import android.view.View

internal data class LandscapeBannerViewHolder(
    val activityIndicator: View?,
) : BannerViewHolder()
