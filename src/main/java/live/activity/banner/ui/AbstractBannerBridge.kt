/*
 * Pins the MVI widget presenter to banner view intents and banner view states.
 */
package live.activity.banner.ui

import app.mvi.widget.MviWidgetPresenter
import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewState

abstract class AbstractBannerBridge : MviWidgetPresenter<BannerViewIntent, BannerViewState>()
