/*
 * Declares the banner hooks a gift plugin may also implement. GiftServiceImpl.initAllPlugin adds
 * every created plugin that implements this interface to bannerPlugins, and getBannerPlugins hands
 * that list out.
 */
package app.gift.factory

import com.bytedance.android.live.base.model.user.User
import app.common.util.OptionalHelpers.ResultCallback
import app.gift.item.ItemBase
import app.gift.message2.GiftActionResult

/**
 * 礼物横幅插件接口，定义礼物横幅的显示、点击处理和生命周期管理。
 * 实现此接口的插件由 [GiftServiceImpl] 在初始化插件时收集。
 */
interface GiftBannerHandler {
    fun canShow(item: ItemBase<*>?): Boolean
    fun isUserEligible(user: User?): Boolean
    fun isEnabled(): Boolean
    fun canClick(item: ItemBase<*>?): Boolean
    fun checkAsync(item: ItemBase<*>?, callback: ResultCallback<Boolean>?)
    fun isVisible(item: ItemBase<*>?): Boolean
    fun release()
    fun onResult(result: GiftActionResult): Boolean
    fun isPlaying(item: ItemBase<*>?): Boolean
    fun canShowAt(item: ItemBase<*>?, position: Int): Boolean
}
