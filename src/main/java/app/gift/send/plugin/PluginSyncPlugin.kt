/*
 * Keeps the DIY gift card cache in step with the outcome of a send that carries plugin info. An
 * API failure, or any response other than Pass, removes the matching card. A Pass either refreshes
 * a matching cached card or records the plugin list as new, and the response is always returned
 * unchanged. Card writes run as Singles on the io scheduler, while the in-memory maps change at
 * once.
 */
package app.gift.send.plugin

import app.gift.diy.cache.CardListSubscriber
import app.gift.diy.cache.CardUpdateSubscriber
import app.gift.diy.cache.DiyGiftCache
import app.gift.diy.cache.DiyGiftCardLocalInfo
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.message2.PluginInfo
import com.bytedance.common.utility.Lists
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

/**
 * 赠送指令，和本地缓存进行数据同步
 */
internal class PluginSyncPlugin : BaseGiftInterceptor() {

    override fun resume(
        context: PluginContext,
        response: PluginResponse,
        handlers: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ): PluginResponse {
        // An empty plugin list skips every cache action.
        if (Lists.isEmpty(context.state.pluginInfo)) {
            return response
        }
        // The third removeCard argument is true only for error code 4006067; any other API error
        // passes false.
        if (response is PluginResponse.Intercept.Failure.ApiFailed) {
            // 接口失败，根据错误码移除本地缓存
            DiyGiftCache.getInstance().removeCard(
                context.state.pluginInfo,
                context.state.roomId,
                response.originException.errorCode == 4006067
            )
        } else if (response is PluginResponse.Pass) {
            val pluginInfos = context.state.pluginInfo
            val diyGiftCache = DiyGiftCache.getInstance()
            val roomId = context.state.roomId
            // When the PatchProxy call reports isSupported, the whole local sync is skipped.
            if (pluginInfos != null && !PatchProxy.proxy(
                    arrayOf(
                        pluginInfos,
                        roomId
                    ), diyGiftCache, DiyGiftCache.changeQuickRedirect, false,
                    63659
                ).isSupported
            ) {
                // Cards are keyed by roomId as a string. The loop keeps the first card whose
                // plugins match, and a missing list gives size 0 and no match.
                val list = diyGiftCache.cardsByKey[roomId.toString()]
                var diyGiftCardLocalInfo: DiyGiftCardLocalInfo? = null
                val size = if (list != null) list.size else 0
                for (i in 0 until size) {
                    val cardLocalInfo1 = if (list != null) list[i] else null
                    if (PluginInfo.helper.isSameList(
                            cardLocalInfo1?.plugins,
                            pluginInfos
                        )
                    ) {
                        diyGiftCardLocalInfo = if (list != null) list[i] else null
                        break
                    }
                }
                // On a match, CardUpdateSubscriber is scheduled on io, the card leaves the
                // in-memory list, and the plugin list is stored for the room.
                if (diyGiftCardLocalInfo != null) {
                    // 如果找到了，更新本地数据
                    val singleLocal = Single.create(
                        CardUpdateSubscriber<Any>(
                            diyGiftCache,
                            roomId,
                            diyGiftCardLocalInfo
                        )
                    )
                    LiveUtils.subscribeSingle(singleLocal.subscribeOn(Schedulers.io()))
                    list?.remove(diyGiftCardLocalInfo)
                    val key = roomId.toString()
                    diyGiftCache.pluginsByKey[key] = pluginInfos
                } else if (!PluginInfo.helper.isSameList(
                        pluginInfos, diyGiftCache.pluginsByKey[
                            roomId.toString()]
                    )
                ) {
                    // 找不到，该资源没有缓存记录，需要缓存到本地
                    val single2 = Single.create(
                        CardListSubscriber<Any>(
                            diyGiftCache,
                            roomId,
                            pluginInfos
                        )
                    )
                    // Reached only when no card matched and the room's stored plugin list differs,
                    // so sending the same list twice writes it once.
                    LiveUtils.subscribeSingle(single2.subscribeOn(Schedulers.io()))
                    val key2 = roomId.toString()
                    diyGiftCache.pluginsByKey[key2] = pluginInfos
                }
            }
        } else {
            // Responses other than an API failure or Pass, such as Hold, remove the card with the
            // flag false.
            DiyGiftCache.getInstance()
                .removeCard(context.state.pluginInfo, context.state.roomId, false)
        }
        return response
    }

}
