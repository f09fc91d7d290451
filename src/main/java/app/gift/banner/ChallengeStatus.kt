package app.gift.banner

import android.view.View
import android.widget.FrameLayout

/**
 * A banner's root view with the layout params it is added to the gift panel with, and the callback
 * told when the panel shows or hides it.
 */
class ChallengeStatus(
    @JvmField val view: View,
    @JvmField val layoutParams: FrameLayout.LayoutParams,
    @JvmField val callback: BannerCallback?
)
