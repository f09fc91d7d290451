/*
 * A landscape variant of the portrait indicator widget that only swaps in a landscape layout. It
 * is registered at the top attach position.
 */
package com.bytedance.android.livesdk.chatroom.vs.shortterm

import app.toolbar.registry.WidgetConfig
import com.bytedance.android.livesdk.chatroom.vs.R

@WidgetConfig(key = WidgetConfig.WidgetKey.VSShortTermIndicatorWidget, type = WidgetConfig.AttachPosition.TOP)
class VSLandscapeShortTermIndicatorWidget : VSPortraitShortTermIndicatorWidget() {
    override fun getLayoutId(): Int = R.layout.garvinia_vs_layout_short_term_indicator_landscape
}
