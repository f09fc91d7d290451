/*
 * Chooses the HybridCard implementation from a live config setting read through LiveUtils.
 */
package app.live.hybrid

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.util2.LiveUtils

/**
 * 混合卡片工厂
 * 用于创建对应实现的 HybridCard 实例
 */
object HybridCardFactory {

    /**
     * 根据配置创建 HybridCard 实例
     * @return HybridCard 实例
     */
    fun createCard():HybridCard {
        // The setting value is cast to Boolean; true yields AnnieHybridCard and false yields
        // WebViewRecordCard.
        val shouldLoadAnnieCard=LiveUtils.getSettingKeyValue(LiveConfigSettingKeys.LIVE_ACTIVITY_LOAD_ANNIE_HYBIRD, "LiveConfigSettingKeys.LI…CTIVITY_LOAD_ANNIE_HYBIRD", "LiveConfigSettingKeys.LI…Y_LOAD_ANNIE_HYBIRD.value") as Boolean
        return if (shouldLoadAnnieCard) {
            AnnieHybridCard()
        } else {
            WebViewRecordCard()
        }
    }

}
