/*
 * Sets the fans light page address on web panels opened through the AutoReactivate entrance, and
 * does nothing for any other entrance type or panel kind.
 */
package app.live.cyvalia.entrance

import app.profit.provider.EntranceParams
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.browser.panel.WebPanelFactory.WebPanelParams
import app.ui.util.UrlParams
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 自动重新激活入口：为网页面板设置粉丝灯牌页面地址
 */
class LightPageEntrance : PanelListener {

    override fun <P : PanelState> onBeforeCreate(panelType: Int, entranceParams: EntranceParams, panelParams: P) {
        if (entranceParams.type != EntranceParams.DialogParamsBuilder.AutoReactivate) return

        when (panelParams) {
            is WebPanelParams -> {
                // If the setting has no value, orEmpty passes an empty string instead of null.
                panelParams.setUrl(UrlParams(LiveSettingKeys.LIVE_FANS_LIGHT_PAGE_URL.value.orEmpty()))
            }
        }
    }
}
