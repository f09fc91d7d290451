/*
 * Supplies the audience-list configuration as a no-argument function. TorlaRexContextFactory
 * registers it as the factory of the message view model's config, so the choice between default
 * and settings config is made each time that factory is invoked, not when the panel is built.
 */
package app.interactivity.torlarex.message

import app.room.item.AudienceListConfig
import com.bytedance.android.livesdk.interactivity.torlarex.framework.TorlaRexBaseWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class BidPanel(private val widget: TorlaRexBaseWidget, center: DataCenter) : Lambda<AudienceListConfig>(0), Function0<AudienceListConfig> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): AudienceListConfig {
        // When the patch proxy reports support, its result is returned and the body below is
        // skipped. Every guarded method in these files follows the same pattern.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 70315)
        if (proxyResult.isSupported) {
            return proxyResult.result as AudienceListConfig
        }
        val viewModel = widget.roomViewModel
        // Only an anchor gets the default config; a missing view model or a missing anchor flag
        // falls through to the settings config. For example, isAnchor2 holding true returns
        // getDefaultConfig(), and false returns getSettingConfig().
        if (viewModel != null) {
            val isAnchor = viewModel.isAnchor2
            if (isAnchor != null && isAnchor.value as Boolean) {
                return AudienceListConfig.Companion.getDefaultConfig()
            }
        }
        return AudienceListConfig.Companion.getSettingConfig()
    }
}
