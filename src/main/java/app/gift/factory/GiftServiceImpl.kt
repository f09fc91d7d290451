/*
 * Builds, keeps and tears down the gift plugins for a room, along with the panel widgets and
 * banner handlers they expose. initAllPlugin destroys the current plugins, then creates one plugin
 * per entry of pluginFactoryMap, initialises it and records its widget and banner role in widgets
 * and bannerPlugins. pauseAll and destroyAll walk the same plugins map. The getters hand out these
 * live collections, while getDataModel and locateGift delegate to optional factories and return
 * null when those are unset. Each overridden call first defers to a Robust redirect when one is
 * installed.
 */
package app.gift.factory

import android.content.Context
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.component.DaggerGiftComponent
import app.gift.component.GiftServiceInjector
import app.gift.effect.GiftPanelView
import app.gift.helper.GiftViewModels
import app.gift.tray.TrayListener
import app.gift.trace.GiftWidgetTraceHelper
import app.gift.view2.BusinessHolderFactory
import app.gift.view2.LocateGiftWidgetFactory

/**
 * 礼物插件服务实现，负责管理和调度所有礼物功能插件。
 * 通过 [GiftServiceInjector] 注入插件工厂，协调插件初始化和生命周期管理。
 */
class GiftServiceImpl(
    @JvmField val giftViewModelManager: RoomGiftViewModel,
    private val context: Context,
) : GiftService2 {
    /**
     * initAllPlugin reads this. Reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pluginFactoryMap: Map<GiftBannerType, GiftPlugin.GiftPluginFactory>

    /**
     * Optional; when it is null, getDataModel returns null.
     */
    @JvmField
    var businessHolderFactory: BusinessHolderFactory? = null

    /**
     * Optional; when it is null, locateGift returns null and no dialog is created.
     */
    @JvmField
    var locateGiftWidgetFactory: LocateGiftWidgetFactory? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Created once with the class and shared by every instance. Each constructor runs its
         * member injection through it.
         */
        @JvmField
        val injector: GiftServiceInjector = DaggerGiftComponent.create()
    }

    /**
     * Keeps insertion order, so pauseAll and destroyAll visit plugins in the order initAllPlugin
     * created them.
     */
    @JvmField
    val plugins: MutableMap<GiftBannerType, GiftPlugin> = LinkedHashMap()
    /**
     * Widget configs from the plugins that returned one. Rebuilt on each initAllPlugin.
     */
    @JvmField
    val widgets: MutableList<GiftPanelView> = mutableListOf()
    /**
     * Plugins that also implement GiftBannerHandler, in the order they were created.
     */
    @JvmField
    val bannerPlugins: MutableList<GiftBannerHandler> = mutableListOf()

    init {
        // Runs as soon as the instance is constructed, before any other method can read injected
        // fields.
        injector.injectGiftBase(this)
    }

    /**
     * bannerPlugins is cleared here as well, so it holds no destroyed plugins.
     */
    override fun destroyAll() {
        changeQuickRedirect?.let {
            val patchResult = PatchProxy.proxy(emptyArray(), this, it, false, 62126)
            if (patchResult.isSupported) {
                return
            }
        }
        // Every plugin is destroyed before any collection is emptied, so onDestroy runs while the
        // plugin is still listed.
        for ((_, plugin) in plugins) {
            plugin.onDestroy()
        }
        plugins.clear()
        widgets.clear()
        bannerPlugins.clear()
    }

    override fun getDataModel(dataCenter: DataCenter?): TrayListener? {
        changeQuickRedirect?.let { redirect ->
            val patchResult = PatchProxy.proxy(arrayOf(dataCenter), this, redirect, false, 62131)
            if (patchResult.isSupported) {
                return patchResult.result as TrayListener?
            }
        }
        return businessHolderFactory?.createBusinessHolder(dataCenter)
    }

    /**
     * Returns the list itself, not a copy, so later initAllPlugin or destroyAll calls change what
     * the caller holds.
     */
    override fun getBannerPlugins(): MutableList<GiftBannerHandler> {
        return bannerPlugins
    }

    override fun getWidgets(): MutableList<GiftPanelView> {
        return widgets
    }

    override fun pauseAll() {
        changeQuickRedirect?.let {
            val patchResult = PatchProxy.proxy(emptyArray(), this, it, false, 62122)
            if (patchResult.isSupported) {
                return
            }
        }
        for ((_, plugin) in plugins) {
            // Pauses every plugin in creation order and leaves all collections unchanged.
            plugin.pause()
        }
    }

    override fun initAllPlugin(context: Context, dataCenter: DataCenter) {
        changeQuickRedirect?.let {
            val patchResult = PatchProxy.proxy(arrayOf(context, dataCenter), this, it, false, 62120)
            if (patchResult.isSupported) {
                return
            }
        }

        GiftWidgetTraceHelper.logTrace("GiftInternalServiceImpl initAllPlugin")
        // widgets and bannerPlugins are emptied first, so the loop below refills them without
        // duplicates.
        widgets.clear()
        bannerPlugins.clear()
        // Old plugins are destroyed, but the map itself is not cleared. Each factory key
        // overwrites its own entry below.
        plugins.forEach { (_, plugin) -> plugin.onDestroy() }
        pluginFactoryMap.forEach { entry ->
            changeQuickRedirect?.let {
                // A supported redirect skips only this entry, and the loop continues with the next
                // factory.
                val patchResult = PatchProxy.proxy(arrayOf(entry, context, dataCenter), this, it, false, 62124)
                if (patchResult.isSupported) {
                    return@forEach
                }
            }
            val plugin = entry.value.create(dataCenter, context)
            // init runs before the plugin is stored, so its widget and banner roles are read from
            // an initialised plugin.
            plugin.init(context)
            plugins[entry.key] = plugin
            // A null widget config adds nothing to widgets.
            plugin.getWidgetConfig()?.let { widgets.add(it) }
            if (plugin is GiftBannerHandler) {
                bannerPlugins.add(plugin)
            }
        }
    }

    override fun locateGift(
        dataCenter: DataCenter?,
        context: Context,
        viewModel: RoomGiftViewModel?,
        locationInfo: LocateGiftInfo?,
    ): CommonDialogFragment? {
        changeQuickRedirect?.let {
            val patchResult = PatchProxy.proxy(arrayOf(dataCenter, context, viewModel, locationInfo), this, it, false, 62130)
            if (patchResult.isSupported) {
                return patchResult.result as CommonDialogFragment?
            }
        }
        return locateGiftWidgetFactory?.createLocateGiftWidget(context, dataCenter, viewModel, locationInfo)
    }

    override fun getContext(): Context {
        return context
    }

    override fun openGiftPanel() {
        changeQuickRedirect?.let {
            val patchResult = PatchProxy.proxy(emptyArray(), this, it, false, 62129)
            if (patchResult.isSupported) {
                return
            }
        }

        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.HideDialogEvent())
    }

    /**
     * This is the same live map behind a read-only type, so it still reflects later init or
     * destroy calls.
     */
    override fun getPlugins(): Map<GiftBannerType, GiftPlugin> {
        return plugins
    }
}
