/*
 * Gift panel plugin that builds and shows a banner only for gifts with a non-empty banner scheme
 * URL, and picks the banner kind from a live setting.
 */
package live.gift.panel.asset

import android.content.Context
import app.gift.banner.BannerManager
import app.gift.banner.GiftBannerBase
import app.gift.banner.GiftPanelAdapter
import app.gift.factory.GiftBannerPlugin
import app.gift.message2.GiftInfo
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 为带有 banner 链接的礼物创建 banner 的插件
 */
class AssetEffectPanel(
    dataCenter: DataCenter, context: Context,
) : GiftBannerPlugin(dataCenter, context) {

    /**
     * When visible, attaches the banner's layout helper only if nothing is showing and a banner
     * exists, so a repeated true never attaches twice; false removes it.
     */
    override fun getObserver(): GiftPanelAdapter<Boolean> =
        GiftPanelAdapter(visibilitySubject) { visible, service ->
            if (visible) {
                val bannerView = banner
                if (!service.isShowing() && bannerView != null) {
                    service.attach(bannerView.layoutHelper)
                }
            } else service.remove()
        }

    override fun isGiftValid(gift: GiftInfo): Boolean = !gift.bannerSchemeUrl.isNullOrEmpty()

    override fun createBanner(context: Context?, center: DataCenter): GiftBannerBase? {
        // Without a context or a current gift URL, falls back to the parent's banner; otherwise
        // the setting picks the Lynx or classic banner.
        return if (context != null && !currentGift?.bannerSchemeUrl.isNullOrEmpty()) {
            if (LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.value) {
                BannerManager.getLynx(context, center)
            } else {
                BannerManager.getClassic(context, center)
            } // 根据settings 限制弹窗实现
        } else {
            super.createBanner(context, center)
        }
    }
}
