/*
 * Picks which top banner widget class the live room loads, based on a live config flag.
 */
package app.live.util.listener

import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.ActivityTopBannerWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.Widget

/**
 * 根据配置选择加载
 * {@link com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.ActivityTopBannerWidget}
 * 或
 * {@link com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget}
 */
internal object BannerWidgetProvider {

    /**
     * With this annotation, Java callers can call the method on the object without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getWidgetClass(): Class<out Widget> {
        // The flag is read on every call, so a changed setting affects the next lookup.
        return if (isNewBannerWidget()) {
            ActivityTopBannerWidget::class.java
        } else {
            ActivityTopRightBannerWidget::class.java
        }
    }

    private fun isNewBannerWidget(): Boolean {
        return LiveConfigSettingKeys.LIVE_NEW_BANNER_WIDGET.value
    }
}
