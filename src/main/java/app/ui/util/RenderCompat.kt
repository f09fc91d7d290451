package app.ui.util

import android.os.Build
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * Whether the live player renders through the SDK texture render: the setting is on and the
 * system is newer than API 21 (then frames are taken from the render view, not from the player).
 */
object RenderCompat {
    @JvmStatic
    fun isSupported(): Boolean =
        LiveConfigSettingKeys.LIVE_SDK_TEXTURE_RENDER_ENABLE.getValue() == 1 && Build.VERSION.SDK_INT > 21
}
