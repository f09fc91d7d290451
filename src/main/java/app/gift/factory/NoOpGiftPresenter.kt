/*
 * Provides a stateless singleton that meets both the GiftPlugin and GiftBannerHandler contracts by
 * doing nothing: each check returns false, each factory or getter returns null, and each lifecycle
 * call returns at once. BaseGiftPresenter forwards its default behaviour here, so a subclass that
 * overrides nothing reports itself as not visible, not enabled and not eligible.
 */
package app.gift.factory

import android.content.Context
import android.view.LayoutInflater
import app.common.util.OptionalHelpers
import app.gift.banner.GiftPanelAdapter
import app.gift.effect.GiftPanelView
import app.gift.item.ItemBase
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.live.gift.panel.GiftViewHolder2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.model.GiftPage

// 空实现：所有方法不做任何操作，并返回 false 或 null。
internal object NoOpGiftPresenter : GiftPlugin, GiftBannerHandler {
    override fun getWidgetConfig(): GiftPanelView? = null
    /**
     * All the predicates below return false whatever their argument is, including a null item or
     * user.
     */
    override fun isVisible(item: ItemBase<*>?): Boolean = false
    override fun getObserver(): GiftPanelAdapter<*>? = null
    override fun release() = Unit
    override fun canShow(item: ItemBase<*>?): Boolean = false
    override fun canShowAt(item: ItemBase<*>?, position: Int): Boolean = false
    override fun isUserEligible(user: User?): Boolean = false
    override fun bindGiftPage(page: GiftPage) = Unit
    /**
     * When callback is null, the elvis fallback keeps the return type Unit; otherwise the callback
     * receives false synchronously.
     */
    override fun checkAsync(
        item: ItemBase<*>?,
        callback: OptionalHelpers.ResultCallback<Boolean>?,
    ) = callback?.accept(false) ?: Unit
    override fun canClick(item: ItemBase<*>?): Boolean = false
    override fun isPlaying(item: ItemBase<*>?): Boolean = false
    override fun init(context: Context) = Unit
    override fun onDestroy() = Unit
    override fun pause() = Unit
    override fun isEnabled(): Boolean = false
    override fun createBannerItem(gift: GiftInfo): ItemBase<*>? = null
    override fun onResult(result: GiftActionResult): Boolean = false
    override fun createViewHolder(layoutInflater: LayoutInflater): GiftViewHolder2<ItemBase<*>>? = null
}
