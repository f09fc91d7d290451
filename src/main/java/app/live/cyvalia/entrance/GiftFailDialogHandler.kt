/*
 * Sets where a send-gift-join dialog panel loads its content, just before the panel is created.
 * Web panels get a configured URL, chosen by whether a VS session is active. Lynx panels get a URI
 * from the injected resolver.
 */
package app.live.cyvalia.entrance

import android.net.Uri

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

import app.live.room.VsPlayerContext
import app.ui.util.UrlParams
import app.profit.provider.EntranceParams
import app.cyvalia.panel.CyvaLiaUrlResolver
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.browser.panel.LynxPanelFactory.LynxPanelParams
import app.browser.panel.WebPanelFactory.WebPanelParams

/**
 * 送礼加入入口的弹框处理
 */
class GiftFailDialogHandler(val lynxConfigService: CyvaLiaUrlResolver) : PanelListener {

    override fun <P : PanelState> onBeforeCreate(width: Int, params: EntranceParams, panel: P) {
        val type = params.type
        // Any other entrance type returns at once and leaves the panel untouched.
        if (type != EntranceParams.DialogParamsBuilder.SendGiftJoin) {
            return
        }

        if (panel is WebPanelParams) {
            // A null current context counts as not active, so the non-VS URL is used.
            val url = if (VsPlayerContext.current()?.isVsActive() == true) {
                LiveConfigSettingKeys.VS_SEND_GIFT_FAIL_DIALOG_URL.value
            } else {
                LiveConfigSettingKeys.SEND_GIFT_FAIL_DIALOG_URL.value
            }
            // A missing config value is parsed as an empty string, so the url is still set.
            panel.url = UrlParams(Uri.parse(url ?: ""))
        } else if (panel is LynxPanelParams) {
            val uri = lynxConfigService.resolveUri(type)
            // When the resolver returns null, the panel keeps whatever url it already had.
            if (uri != null) {
                panel.url = UrlParams(uri)
            }
        }

    }
}
