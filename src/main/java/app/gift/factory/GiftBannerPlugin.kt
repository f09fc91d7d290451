/*
 * Decides whether a gift banner appears in the gift panel, and runs that banner's view, click
 * logging and teardown. canShow resolves the item's data to a GiftInfo, stores its id, binds it
 * into a lazily built banner and pushes true or false on visibilitySubject. getObserver turns each
 * pushed value into attaching or removing the panel cell and logging a show event. getBanner goes
 * through the overridable createBanner, which caches one BannerItem in banner until isEnabled or
 * onDestroy drops it and clears BannerManager. A click on BannerItem opens its scheme URL through
 * the live service and reports back through reportBannerClick.
 */
package app.gift.factory

import android.content.Context
import android.net.Uri
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.ILiveService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.gift.banner.GiftBlindBoxBanner
import app.gift.banner.BannerManager
import app.gift.banner.GiftBannerBase
import app.gift.banner.GiftPanelAdapter
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.feature.pageselect.rules.GiftPanelState
import app.live.room3.LiveServiceProvider
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.monitor.MonitorReporter
import app.core.ServiceLocator
import app.common.util.CoroutineUtils
import io.reactivex.subjects.PublishSubject
import live.search.params.EventParams

/**
 * Base class for gift banner plugins.
 */
abstract class GiftBannerPlugin(dataCenter: DataCenter, context: Context) :
    BaseGiftPresenter(dataCenter, context) {

    /**
     * Carries true when canShow found a usable gift and false otherwise. As a PublishSubject it
     * delivers only to observers already subscribed, so a value pushed before anyone subscribes is
     * not replayed to later subscribers.
     */
    val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Null until the first canShow, then the resolved gift's id, or 0 when no gift was resolved.
     * In log params null becomes an empty string, while 0 is sent as "0".
     */
    var giftId: Long? = null
    /**
     * Last gift resolved by canShow, or null when the item carried no GiftInfo that passed the
     * checks.
     */
    var currentGift: GiftInfo? = null
    /**
     * Cached banner built by createBanner. isEnabled and onDestroy reset it to null, so the next
     * getBanner builds a fresh one.
     */
    @JvmField
    var banner: GiftBannerBase? = null

    /**
     * Filter that canShow applies to GiftInfo data. Returning false makes canShow treat the item
     * as having no gift.
     */
    abstract fun isGiftValid(gift: GiftInfo): Boolean

    override fun canShow(item: ItemBase<*>?): Boolean {
        // When a Robust redirect is installed and reports this method as supported, its result is
        // returned instead of running the body below. The same guard opens each method in this
        // file.
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 62109)
            if (patchResult.isSupported) return patchResult.result as Boolean
        }

        val data = item?.data

        // A second redirect can supply the gift directly, bypassing both the GiftInfo type check
        // and isGiftValid.
        val filterResult: PatchProxyResult? =
            if (changeQuickRedirect != null) PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 62106) else null
        currentGift = if (filterResult != null && filterResult.isSupported) {
            filterResult.result as GiftInfo?
        } else if (data is GiftInfo) {
            // This redirect can replace the isGiftValid decision for this GiftInfo.
            val validResult: PatchProxyResult? =
                if (changeQuickRedirect != null) PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 62107) else null
            if (validResult != null && validResult.isSupported) {
                validResult.result as GiftInfo?
            } else if (isGiftValid(data)) {
                data
            } else {
                null
            }
        } else {
            null
        }

        // Copied to a local so the smart cast to non-null holds, since currentGift is a mutable
        // property.
        val gift = currentGift

        if (gift != null) {
            giftId = gift.giftId
            // getBanner may build the banner here on first use. If createBanner gets a null
            // context and nothing is cached, it returns null and both calls are skipped.
            getBanner()?.payload = gift
            getBanner()?.bindModel(gift.giftBanner)
            visibilitySubject.onNext(true)
        } else {
            // Set to 0 rather than null, so later show and click logs report gift_id "0" until
            // another gift is resolved.
            giftId = 0L
            visibilitySubject.onNext(false)
        }

        // The return value comes from the base class alone. The gift resolution above affects
        // visibility only through visibilitySubject, not through this result.
        return super.canShow(item)
    }

    override fun isEnabled(): Boolean {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62112)
            if (patchResult.isSupported) return patchResult.result as Boolean
        }

        val manager = BannerManager
        // Each call to isEnabled throws away the cached banner and clears BannerManager, so a
        // banner built before the call is not reused.
        manager.clear()
        banner = null

        return super.isEnabled()
    }

    /**
     * The adapter reacts to visibilitySubject. True attaches the cell to the banner's layout if it
     * is not already showing and logs a show event; false removes the cell.
     */
    override fun getObserver(): GiftPanelAdapter<Boolean> {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62110)
            if (patchResult.isSupported) return patchResult.result as GiftPanelAdapter<Boolean>
        }

        return GiftPanelAdapter<Boolean>(visibilitySubject, { showing, cell ->
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf(showing, cell), this, changeQuickRedirect, false, 62105)
                if (patchResult.isSupported) return@GiftPanelAdapter
            }

            if (showing) {
                val dialogManager = getBanner()
                // Attaching is skipped when the cell is already showing or no banner could be
                // built. The show event below is still logged in both cases.
                if (!cell.isShowing() && dialogManager != null) {
                    cell.attach(dialogManager.layoutHelper)
                }

                // The user id is read on every show signal, so each event carries whoever is
                // current at that moment.
                val userId = ServiceLocator.getService(IUserService::class.java)
                    .user().currentUserId

                // A supported redirect here suppresses only the show log; the attach above has
                // already happened.
                if (changeQuickRedirect == null ||
                    !PatchProxy.proxy(arrayOf(userId), this, changeQuickRedirect, false, 62115).isSupported) {
                    EventTracker.getInstance().sendLog(
                        "livesdk_gift_bubble_banner_show",
                        CoroutineUtils.pairsToMap(
                            Pair<String, String>("gift_id", "" + (giftId ?: "")),
                            Pair<String, String>("user_id", "" + (userId ?: ""))
                        ), Room::class.java, EventParams::class.java
                    )
                }
            } else {
                // A false signal removes the cell whether or not it was attached.
                cell.remove()
            }
        })
    }

    /**
     * Forwards the action result to the banner, building it if needed, and answers false unless a
     * redirect takes over.
     */
    override fun onResult(result: GiftActionResult): Boolean {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 62117)
            if (patchResult.isSupported) return patchResult.result as Boolean
        }

        getBanner()?.onResult(result)
        return false
    }

    override fun onDestroy() {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62113)
            if (patchResult.isSupported) return
        }

        // The base teardown runs before BannerManager is cleared and the banner dropped.
        super.onDestroy()

        val manager = BannerManager
        manager.clear()
        banner = null
    }

    /**
     * Routes through createBanner, so a subclass that overrides it decides which banner every
     * caller in this class receives.
     */
    fun getBanner(): GiftBannerBase? {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62111)
            if (patchResult.isSupported) return patchResult.result as GiftBannerBase?
        }

        return createBanner(getContext(), dataCenter)
    }

    open fun createBanner(context: Context?, dataCenter: DataCenter): GiftBannerBase? {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(context, dataCenter), this, changeQuickRedirect, false, 62108)
            if (patchResult.isSupported) return patchResult.result as GiftBannerBase?
        }

        // Builds at most one BannerItem until the cache is reset. With a null context and nothing
        // cached, it returns null.
        if (context != null && banner == null) {
            banner = BannerItem(context, dataCenter, this)
        }

        return banner
    }

    /**
     * Sends a monitor report, a debug log and a click event that carries the gift id and user id,
     * plus one extra event for a single gift id.
     */
    open fun reportBannerClick(uri: String?, userId: Long?) {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(uri, userId), this, changeQuickRedirect, false, 62114)
            if (patchResult.isSupported) return
        }

        // A null uri turns into the text "null", because Kotlin's toString on a nullable value
        // does that.
        val paramsMap = CoroutineUtils.pairsToMap(Pair<String, String>("uri", uri.toString()))

        MonitorReporter.report("garvinia_default_gift_banner_click", 0, paramsMap)
        LogUtils.debug("garvinia_default_banner", "garvinia_default_gift_banner_click " + paramsMap)

        val eventParams = CoroutineUtils.pairsToMap(
            Pair<String, String>("gift_id", "" + (giftId ?: "")),
            Pair<String, String>("user_id", "" + (userId ?: ""))
        )

        EventTracker.getInstance().sendLog(
            "livesdk_gift_bubble_banner_click",
            eventParams, Room::class.java, EventParams::class.java
        )

        // Only gift id 3055 also logs the rank-click event, and it reuses the same params.
        if (giftId == 3055L) {
            EventTracker.getInstance().sendLog(
                "livesdk_monkey_game_rank_click",
                eventParams, Room::class.java, EventParams::class.java
            )
        }
    }

    /**
     * Banner view whose click handling calls back into the owning plugin for the context and for
     * click reporting.
     */
    class BannerItem(context: Context, dataCenter: DataCenter, val plugin: GiftBannerPlugin) :
        GiftBlindBoxBanner(context, dataCenter) {

        override fun onBannerClick() {
            if (changeQuickRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62104)
                if (patchResult.isSupported) return
            }

            // A missing model or scheme URL becomes an empty string, so Uri.parse never receives
            // null.
            val schemeUrl = if (model != null) model!!.schemeUrl else ""
            val url = Uri.parse(if (schemeUrl != null) schemeUrl else "")
            val hidePanel = url?.getQueryParameter("hide_panel")
            // Only hide_panel=1 hides the panel; a non-numeric value is treated as 0.
            if ((hidePanel?.toIntOrNull() ?: 0) == 1) {
                // The hide event is posted before the redirect check below, so it still fires when
                // that redirect takes over the rest of the click.
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.HideDialogEvent())
            }
            val clickedUrl = model?.schemeUrl
            // This check uses the outer plugin's redirect and passes the plugin, not this banner,
            // so this part of the click is redirected together with GiftBannerPlugin's methods.
            if (GiftBannerPlugin.changeQuickRedirect != null &&
                PatchProxy.proxy(arrayOf(clickedUrl), plugin, GiftBannerPlugin.changeQuickRedirect, false, 62116).isSupported
            ) {
                return
            }
            try {
                val service: ILiveService? = LiveServiceProvider.getLiveService()
                // A null URL is opened as an empty URI. With no live service the open is skipped,
                // but the click is still reported.
                service?.handleSchema(plugin.getContext(), Uri.parse(clickedUrl ?: ""))
                plugin.reportBannerClick(
                    clickedUrl,
                    ServiceLocator.getService(IUserService::class.java).user().currentUserId
                )
            } catch (e: Throwable) {
                // Any throwable from opening or reporting is logged and swallowed. A failure
                // inside handleSchema also skips the click report.
                LogUtils.logWithLevel(6, "garvinia_default_banner", "failed to open uri $clickedUrl", e)
            }
        }

        /**
         * Static redirect read only by the opening guard of onBannerClick.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Static redirect shared by all instances. While it is null, every method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
