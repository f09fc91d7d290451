/*
 * Supplies default bodies for the three PluginExecutor callbacks, so a subclass overrides only
 * what it needs; none of them calls nextPlugin or reads listener.
 */
package app.gift.info

import app.gift.message2.GiftActionResult

/**
 * 礼物拦截器专用的基类，避免强制重写
 */
abstract class BaseGiftInterceptor : PluginExecutor {

    override fun execute(
        info: PluginContext,
        listener: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ): PluginResponse {
        // Default result is Pass, whatever info holds.
        return PluginResponse.Pass
    }

    override fun resume(
        info: PluginContext,
        response: PluginResponse,
        listener: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ): PluginResponse {
        // Returns the incoming response unchanged.
        return response
    }

    /**
     * No-op; giftActionResult may be null.
     */
    override fun dispatch(
        info: PluginContext,
        giftActionResult: GiftActionResult?,
        listener: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ) {}
}
