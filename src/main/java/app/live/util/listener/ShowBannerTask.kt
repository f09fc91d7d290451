package app.live.util.listener

import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.ActivityTopBannerWidget

/**
 * Shows the banner of the given state on the widget.
 */
internal class ShowBannerTask(
    private val widget: ActivityTopBannerWidget,
    private val intent: BannerViewState,
) : () -> kotlin.Unit {

    /**
     * The cast throws ClassCastException unless the state given is a FetchBannerDataViewState.
     */
    override fun invoke() {
        widget.showBanner((intent as BannerViewState.FetchBannerDataViewState))
    }
}
