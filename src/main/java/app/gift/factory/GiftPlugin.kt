/*
 * Defines one gift feature plugin and the factory that builds it. GiftServiceImpl.initAllPlugin
 * calls the factory's create, then init, and keeps getWidgetConfig's result when it is non-null.
 * It later calls pause from pauseAll and onDestroy from destroyAll or on re-initialisation.
 */
package app.gift.factory

import android.content.Context
import android.view.LayoutInflater
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.ies.sdk.widgets.DataCenter
import app.gift.banner.GiftPanelAdapter
import app.gift.effect.GiftPanelView
import app.gift.item.ItemBase
import app.gift.message2.GiftInfo
import app.live.gift.panel.GiftViewHolder2

/**
 * 礼物插件接口，定义单个礼物功能模块的初始化、绑定和生命周期管理。
 */
interface GiftPlugin {
    fun createBannerItem(info: GiftInfo): ItemBase<*>?

    fun getObserver(): GiftPanelAdapter<*>?

    fun createViewHolder(inflater: LayoutInflater): GiftViewHolder2<ItemBase<*>>?

    fun init(context: Context)

    fun pause()

    fun getWidgetConfig(): GiftPanelView?

    fun bindGiftPage(page: GiftPage)

    fun onDestroy()

    interface GiftPluginFactory {
        fun create(dataCenter: DataCenter, context: Context): GiftPlugin
    }
}
