/*
 * Bundles a top view, its FrameLayout params and an optional callback.
 */
package app.gift.banner

import android.view.View
import android.widget.FrameLayout

data class PanelTopView(val view: View, val layoutParams: FrameLayout.LayoutParams, val callback: BannerCallback?)
