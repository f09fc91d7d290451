/*
 * Bridge handler that updates gift panel settings from a type string. A null or empty type clears
 * TOOLBAR_GIFT_OPEN_PANEL_PARAMS and sets needShowLynxTouchView2 to false. Otherwise the string is
 * parsed as a list of GiftPanelConfig. Only the first entry's meta is used: its frequency-control
 * list is checked by clearExpiredPanelParams, then serialized and stored under the meta id in
 * GIFT_TOP_LYNX_TOUCH_FRE_LIST. A JSONException leaves both settings unchanged.
 */
package app.gift.bridge

import app.prefs.LiveSettingKeys2
import app.common.util.JsonUtils
import app.gift.helper.GiftViewModels
import app.gift.info.FreqCtrlParams
import app.gift.info.GiftPanelConfig
import app.live.interact.TypeParams
import app.live.interact.UpdateGiftDynamicOperationMethod
import app.prefs.LivePluginProperties
import jsbridge.permission.BridgeContext
import org.json.JSONException

/**
 * 更新礼物面板参数
 */
object GiftPanelPropsMethod : UpdateGiftDynamicOperationMethod<TypeParams, Any>() {

    override fun handle(params: TypeParams, context: BridgeContext) {
        val giftDynamicParams = params
        val type = giftDynamicParams.type
        if (type == null || type.isEmpty()) {
            LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.setValue(null)
            GiftViewModels.getGiftViewModel()?.needShowLynxTouchView2?.value = false
        } else {
            try {
                val giftPanelConfigs: List<GiftPanelConfig> = live.base.robust.JsonUtils.parseList(type,
                    GiftPanelConfig::class.java)
                val giftPanelMeta = giftPanelConfigs[0].meta
                if (null != giftPanelMeta) {
                    clearExpiredPanelParams(giftPanelMeta.freqCtrlParamsList)
                    val v = JsonUtils.toJson4(giftPanelMeta.freqCtrlParamsList)
                    val k = giftPanelMeta.metaId.toString()
                    // The value set is a single-entry map, for example meta id 7 gives the key "7"
                    // mapped to the serialized frequency list.
                    LiveSettingKeys2.GIFT_TOP_LYNX_TOUCH_FRE_LIST.setValue(mapOf(Pair(k, v)))
                }
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * A null cur or limit counts as 0. One entry with cur >= limit is enough to clear the panel
     * params; for example, cur 3 with limit 3 clears them, and so does an entry where both are
     * null (0 >= 0).
     */
    fun clearExpiredPanelParams(freqCtrlParamsList: List<FreqCtrlParams>?) {
        if (freqCtrlParamsList == null) return
        for (freqCtrlParams in freqCtrlParamsList) {
            val curr = freqCtrlParams.cur?:0L
            val limit = freqCtrlParams.limit?:0L
            if ( curr >= limit) {
                LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.setValue(null)
            }
        }
    }
}
