/*
 * Success handler for the touch-position request. It picks the first returned touch config,
 * applies frequency limits from settings, and then either publishes the config to the view model
 * or hides it. Showing posts a one-element JSON list to stateLiveData and calls
 * updateTouchState(true, template). Each hide path calls updateTouchState(false, 0) and clears
 * TOOLBAR_GIFT_OPEN_PANEL_PARAMS.
 */
package app.gift.touch

import app.prefs.LiveSettingKeys2
import app.common.util.CoroutineUtils
import app.gift.info.FreqCtrlParams
import app.gift.info.GiftPanelConfig
import app.gift.info.TouchPositionInfo
import live.base.robust.JsonUtils
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import appnav.GsonHelper

class GiftOpenConsumer<T>(@JvmField val viewModel: TaskTouchViewModel) :
    Consumer<ApiResponse<TouchPositionInfo>> {
    override fun accept(response: ApiResponse<TouchPositionInfo>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    response
                ), this, changeQuickRedirect, false, 66508
            ).isSupported
        ) {
            return
        }
        val place: TouchPositionInfo = response.data as TouchPositionInfo
        // A null or empty list hides the touch view without reading any settings.
        if (place.touchPositions.isNullOrEmpty()) {
            viewModel.updateTouchState(false, 0)
            LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.setValue(null)
        } else {
            // Only the first entry is used; any later touch positions are ignored.
            val templateInfo: GiftPanelConfig? = place.touchPositions?.get(0)
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        viewModel,
                        templateInfo
                    ), null as Any?, TaskTouchViewModel.changeQuickRedirect, true as Boolean, 66518 as Int
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(templateInfo),
                        viewModel,
                        TaskTouchViewModel.changeQuickRedirect,
                        false,
                        66512
                    ).isSupported
                ) {
                    templateInfo?.meta?.let {
                        // Frequency limits come from the GIFT_TOP_LYNX_TOUCH_FRE_LIST setting,
                        // keyed by the meta id as a string. A non-empty parsed list replaces the
                        // meta's freqCtrlParamsList; otherwise the meta keeps its own list.
                        val freqParams: List<FreqCtrlParams>? = JsonUtils.parseList(
                            LiveSettingKeys2.GIFT_TOP_LYNX_TOUCH_FRE_LIST.getValue()
                                .get(it.metaId.toString()), FreqCtrlParams::class.java
                        )
                        if (freqParams != null && !freqParams.isEmpty()) {
                            it.freqCtrlParamsList = freqParams
                        }
                        // A null cur or limit counts as 0, so a missing limit blocks showing.
                        // Example: cur 2 with limit 3 passes, while cur 3 with limit 3 fails. A
                        // null or empty list passes, the empty case because allMatch is true on an
                        // empty stream.
                        val checkResult = PatchProxy.proxy(
                            arrayOf<Any?>(freqParams),
                            viewModel,
                            TaskTouchViewModel.changeQuickRedirect,
                            false,
                            66513
                        )
                        // 所有频控项的当前次数都未达到上限时才展示
                        if (if (checkResult.isSupported)
                                checkResult.result as Boolean
                            else freqParams?.stream()
                                ?.allMatch { freq -> (freq.cur ?: 0L) < (freq.limit ?: 0L) } ?: true
                        ) {
                            viewModel.stateLiveData.setValue(
                                GsonHelper.toJson(
                                    CoroutineUtils.asList(
                                        arrayOf(
                                            templateInfo
                                        )
                                    )
                                )
                            )
                            // A template of 1 hides the top detail view. Any other value,
                            // including a null template read as 0, keeps it shown.
                            viewModel.updateTouchState(true, it.template ?: 0L)
                        } else {
                            viewModel.updateTouchState(false, 0)
                            LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.setValue(null)
                        }
                    } ?: run {
                        // Reached when the first entry or its meta is null.
                        viewModel.updateTouchState(false, 0)
                        LiveSettingKeys2.TOOLBAR_GIFT_OPEN_PANEL_PARAMS.setValue(null)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
