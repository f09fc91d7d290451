/*
 * Supplies a base for gift panel plugins and banner handlers: every interface method that a
 * subclass does not override forwards to the shared no-op object, so it returns false or null, or
 * does nothing. The only state is a weak reference to the constructor's Context, which getContext
 * reads and onDestroy clears. After onDestroy, or once the Context has been garbage-collected,
 * getContext returns null. The dataCenter passed in is kept as a public property, but none of the
 * base methods use it.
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
import com.bytedance.ies.sdk.widgets.DataCenter
import java.lang.ref.WeakReference

// 礼物插件基类：各方法默认委托给 NoOpGiftPresenter，并以弱引用持有 Context。
abstract class BaseGiftPresenter(
    val dataCenter: DataCenter,
    context: Context
) : GiftBannerHandler, GiftPlugin {

    /**
     * This field and fallbackPresenter both point to the same singleton, so it makes no difference
     * to the result which of them a method forwards to.
     */
    private val defaultPresenter: NoOpGiftPresenter = NoOpGiftPresenter
    private val fallbackPresenter: NoOpGiftPresenter = NoOpGiftPresenter

    // 以弱引用持有的 Context。
    protected val contextRef: WeakReference<Context> = WeakReference(context)

    override fun getWidgetConfig(): GiftPanelView? {
        return defaultPresenter.getWidgetConfig()
    }

    override fun isVisible(item: ItemBase<*>?): Boolean {
        return fallbackPresenter.isVisible(item)
    }

    override fun getObserver(): GiftPanelAdapter<*>? {
        return defaultPresenter.getObserver()
    }

    override fun release() {
        fallbackPresenter.release()
    }

    override fun canShow(item: ItemBase<*>?): Boolean {
        return fallbackPresenter.canShow(item)
    }

    override fun canShowAt(item: ItemBase<*>?, position: Int): Boolean {
        return fallbackPresenter.canShowAt(item, position)
    }

    override fun isUserEligible(user: User?): Boolean {
        return fallbackPresenter.isUserEligible(user)
    }

    override fun bindGiftPage(page: GiftPage) {
        // 委托给默认实现，子类可覆写
        defaultPresenter.bindGiftPage(page)
    }

    /**
     * The no-op target calls the callback with false before this method returns; if the callback
     * is null, nothing is reported.
     */
    override fun checkAsync(item: ItemBase<*>?, callback: OptionalHelpers.ResultCallback<Boolean>?) {
        // 委托给默认实现，子类可覆写
        fallbackPresenter.checkAsync(item, callback)
    }

    override fun canClick(item: ItemBase<*>?): Boolean {
        return fallbackPresenter.canClick(item)
    }

    override fun isPlaying(item: ItemBase<*>?): Boolean {
        return fallbackPresenter.isPlaying(item)
    }

    open override fun createBannerItem(gift: GiftInfo): ItemBase<*>? {
        // 委托给默认实现（返回 null），子类可覆写
        return defaultPresenter.createBannerItem(gift)
    }

    override fun isEnabled(): Boolean {
        return fallbackPresenter.isEnabled()
    }

    open override fun onResult(result: GiftActionResult): Boolean {
        // 委托给默认实现（返回 false），子类可覆写
        return fallbackPresenter.onResult(result)
    }

    /**
     * The Context passed here is not stored in contextRef, so getContext still returns only the
     * Context given to the constructor.
     */
    open override fun init(context: Context) {
        // 委托给默认实现，子类可覆写
        defaultPresenter.init(context)
    }

    /**
     * Unlike the other lifecycle methods, this does not forward to the no-op object; it only drops
     * the Context, so later getContext calls return null.
     */
    override fun onDestroy() {
        contextRef.clear() // 清除上下文引用
    }

    override fun pause() {
        // 委托给默认实现，子类可覆写
        defaultPresenter.pause()
    }

    // 獲取上下文的引用。如果上下文不可用，則返回 null。
    fun getContext(): Context? {
        return contextRef.get()
    }

    override fun createViewHolder(layoutInflater: LayoutInflater): GiftViewHolder2<ItemBase<*>>? {
        // 委托给默认实现（返回 null），子类可覆写
        return defaultPresenter.createViewHolder(layoutInflater)
    }
}
