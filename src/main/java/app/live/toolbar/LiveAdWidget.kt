/*
 * Drives the ad and commerce entry on a live room's audience toolbar. onLoad reads room,
 * orientation and message state from the DataCenter, subscribes to commerce messages, DataCenter
 * keys, EventBus and the page-select RxBus event, then either restores a saved ad item or asks the
 * host ad service for commerce config and components. updateAdCard is the one switch that adds or
 * removes the toolbar anchor view and the floating card window, keeping flags in the DataCenter so
 * a reloaded widget can restore state. Clicks go through handleAdClick to a mini app, an external
 * URL or a landing-page dialog. onLoad must run first, since mDataCenter and mItemView are
 * lateinit.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import live.android.sdk.impl.commerce.AdUtils
import app.ui.util.ActivityTransmission
import app.live.bus.RxBus
import app.live.commerce.ECCommerceRoomUtils
import app.live.ui2.CommonDialog as LiveDialog
import app.live.hostapi.ad.ICommerceComponentCallback
import app.live.hostapi.ad.ILiveAdAnchorView
import app.live.hostapi.ad.ILiveAdCardWindow
import app.live.hostapi.ad.ILiveAdItem
import app.live.hostapi.ad.ILiveAdLandingPage
import app.live.hostapi.ad.LiveAdEvent
import app.live.hostapi.ad.LiveAdMessageEvent
import app.live.hostapi.ad.model.LiveAdLiteItem
import app.live.hostapi.log.ILiveAdLogService
import app.live.locallife.LocalLifeGoodsLoader
import message.type.MessageType
import app.live.message.CommerceMessage
import app.live.prefs.SharedPrefHelper
import app.live.room.LiveRoomViewModel
import app.live.room.util.MiniAppParamsBuilder
import app.core.ServiceManager
import app.live.toolbar.base.PanelHost
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.toolbar.liveads.LiveAdRoomChecker
import app.live.toolbar.liveads.LiveAdToolbarHelper
import app.live.toolbar.panel.CommercePanel
import app.live.ui.ToolbarFadeHelper
import app.common.util.ActivityUtils
import app.live.utils.RoomDataUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.event.OnLivePageSelectEvent
import app.live.stats.EventTracker
import app.live.stats.params.MapEventParams
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Serves as the toolbar listener (load, unload, click), the listener for commerce messages and the
 * observer of DataCenter keys; all of these share the fields below.
 */
class LiveAdWidget : ToolbarManager3.ToolbarListener, OnMessageListener, Observer<KVData> {
    /**
     * Set in onLoad and cast to ViewGroup when the anchor view is added, so the toolbar item view
     * must be a ViewGroup.
     */
    lateinit var mItemView: View

    /**
     * The context is cast to Activity when the card window is built in updateAdCard, so it must be
     * an Activity.
     */
    constructor(context: Context) {
        this.context = context
    }

    lateinit var mDataCenter: DataCenter
    /**
     * Read from the room state on each onLoad; while null, onClick returns early and every
     * commerce flag stays false.
     */
    var room: Room? = null
    /**
     * Built lazily by updateAdCard. Its view is added to mItemView and also serves as the anchor
     * the card window is shown against; set back to null whenever the entry is hidden.
     */
    var liveAdAnchor: ILiveAdAnchorView? = null
    /**
     * True only for rooms with businessLive == 1 whose commerceCard auth status is 0 or 1; for
     * example, commerceCard 2 gives false.
     */
    var isCommerceCard = false
    /**
     * Set by onUnload; once true, updateAdCard returns at once, and onLoad clears it again.
     */
    var isDetached = false
    var messageManager: IMessageManager? = null
    var hasCommerceLottery = false
    /**
     * True when the room owner has commerce config ids and commerceCard is not 2; a null or empty
     * id list gives false.
     */
    var hasCommerceConfig = false
    var cardContainer: ViewGroup? = null
    val context: Context
    var liveItem: ILiveAdItem? = null
    var isPortrait : Boolean = true
    /**
     * Overwritten with the hasCardShown argument on every updateAdCard call and passed to the host
     * as "card_shown".
     */
    var cardShown : Boolean = false
    /**
     * Starts each updateAdCard call equal to hasCardShown, then takes the DataCenter value when
     * the anchor is about to be built.
     */
    var iconShown = false
    /**
     * True for rooms that are not star rooms and are either third-party or screenshot rooms.
     */
    var isLandscapeRoom = false
    /**
     * Resolved on the first getHostLiveAd call and cached from then on, a null service included.
     */
    val hostAdLazy = lazy(HostLiveAdProvider)
    /**
     * Logging entry parameters that onChanged fills from log_enter_params and log_action_type;
     * copied field by field into every bundle sent to the host. Replaced by an empty object on
     * each onLoad.
     */
    var enterParams: JSONObject? = null
    /**
     * The last show value passed to updateAdCard while the replace-ecommerce setting is on;
     * replayed when data_audience_interact_game changes.
     */
    var isTransformMore = false
    private var pageSelectDisposable: Disposable? = null

    /**
     * Order matters: the button is hidden first, state is read, listeners are registered, and only
     * then does it choose between restoring a saved item and requesting commerce data.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.isDetached = false
        mDataCenter = dataCenter
        mItemView = view
        // Starts hidden so that the button appears only if updateAdCard later decides to show it.
        ToolbarManager2.getInstance().hide(ToolbarButton.COMMERCE_LIVE_AD.extended())
        room = RoomDataUtils.getRoomState(mDataCenter).room
        if (room != null) {
            isLandscapeRoom = !room!!.isStar && (room!!.isThirdParty || room!!.isScreenshot)
        }
        this.isPortrait = mDataCenter.get("data_is_portrait", true)
        messageManager = mDataCenter.get<IMessageManager?>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.COMMERCE_MESSAGE.intType, this)
        // Created before the observers are registered, so onChanged always writes into a non-null
        // object.
        enterParams = JSONObject()
        dataCenter.observe("log_action_type", this, true)
        dataCenter.observe("log_enter_params", this, true)
        dataCenter.observe("data_promotion_card_container_show", this, true)
        dataCenter.observe("data_keyboard_status", this, true)
        dataCenter.observe("cmd_live_clear_screen_notify", this)
        // When the room state asks to skip commerce, the check below hides the entry even if the
        // room qualifies.
        skipCommerce = RoomDataUtils.getRoomState(dataCenter).skipCommerce
        isCommerceCard = if (room != null && room!!.businessLive == 1) {
            val roomAuthStatus = room!!.getRoomAuthStatus()
            roomAuthStatus != null && (roomAuthStatus.commerceCard == 0L || roomAuthStatus.commerceCard == 1L)
        } else {
            false
        }
        hasCommerceLottery = room?.shortTouchAuth?.hasCommerceLottery() ?: false
        hasCommerceConfig = !room?.owner?.commerceConfigIds.isNullOrEmpty() && (room?.roomAuthStatus?.commerceCard != 2L)
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // restore the ad item kept in the data center
        var item = mDataCenter.get<ILiveAdItem?>("data_live_ad_lite_item", liveItem)
        // Local values that shadow the fields: the card counts as showing unless unload stored
        // false, and as never shown unless a card was shown earlier.
        var cardShown: Boolean = mDataCenter.get("data_live_ad_card_show", true)
        var hasCardShow: Boolean = mDataCenter.get("has_live_ad_card_shown", false)

        // Restore path: with a saved item, no config or component requests are made and no
        // page-select subscription is added.
        if (item != null) {
            // Example: the card was shown earlier (hasCardShow true) but was closed at unload
            // (cardShown false), so cardDismissed is true and the new card window is dismissed as
            // soon as it is created.
            var cardDismissed = hasCardShow && !cardShown
            // Commerce ads and items of ad type 1 are not shown in landscape; the entry is hidden
            // and the saved item is not adopted.
            if ((item.isCommerceAd() || item.getAdType() == 1) && !isPortrait) {
                updateAdCard(false)
                return
            }
            liveItem = item
            // An item without an icon is kept in liveItem but not shown.
            if (liveItem != null && liveItem!!.getIcon() != null) {
                updateAdCard(true, false, hasCardShow, cardDismissed)
            }
            return
        }

        isCommerceCard = if (room != null && room!!.businessLive == 1) {
            val roomAuthStatus = room!!.getRoomAuthStatus()
            roomAuthStatus != null && (roomAuthStatus.commerceCard == 0L || roomAuthStatus.commerceCard == 1L)
        } else {
            false
        }
        hasCommerceConfig = if (room != null && room!!.owner?.commerceConfigIds != null && !room!!.owner?.commerceConfigIds!!.isEmpty()) {
            (room!!.roomAuthStatus?.commerceCard != 2L)
        } else {
            false
        }
        // add transform widget
        if (LiveSettingKeys.LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE.getValue()) {
            // Only audiences get the transform widget and the game observer; anchors skip it.
            if (mDataCenter.get("data_is_anchor", false) != true) {
                mDataCenter.observe("data_audience_interact_game", this)
                ToolbarManager2.getInstance().register(ToolbarButton.TRANSFORM_WIDGET_AUDIENCE_MORE, AudienceMoreClickListener(this))
            }
        }

        // No card, config or lottery qualifies, or commerce is skipped, so the entry is hidden and
        // no requests are sent.
        if ((!isCommerceCard && !hasCommerceConfig && !hasCommerceLottery) || skipCommerce) {
            updateAdCard(false)
            return
        }

        // Asks the host for the owner's config using the room id string, the owner's secUid and
        // the config ids; the reply goes to ShowcaseCallback.
        if (hasCommerceConfig) {
            val user = room?.owner
            val roomId = room?.getIdStr()
            val hostLiveAd = getHostLiveAd()
            hostLiveAd?.requestCommerceConfig(
                roomId,
                user?.secUid,
                user?.commerceConfigIds,
                ShowcaseCallback(this)
            )
        }
        // Asks for the commerce component with event type "enter" and no extra content.
        if (isCommerceCard || hasCommerceLottery) {
            requestCommerceComponent("enter", null, false)
        }
        // disposables lives in the companion object, so every instance shares it; clear() disposes
        // all subscriptions it holds before the page-select one is added.
        disposables.clear()
        // The page-select event resets this room's ad flags in the DataCenter through onEvent.
        pageSelectDisposable = RxBus.getInstance().register(OnLivePageSelectEvent::class.java).subscribe(this::onEvent)
        disposables.add(pageSelectDisposable!!)
    }

    /**
     * Saves whether the card is showing so the next onLoad can restore it, then tears down views,
     * listeners and subscriptions.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        // A widget that is already detached keeps the saved card flags as they are.
        if (!isDetached) {
            if (liveAdCardWindow?.isShowing() == true) {
                mDataCenter.put("data_live_ad_card_show", true)
            } else {
                mDataCenter.put("data_live_ad_card_show", false)
            }
            val hasCardShow: Boolean = mDataCenter.get("has_live_ad_card_shown", false)
            // If a saved item exists but its card was never shown, the card is marked to show, so
            // the next restore does not treat it as dismissed.
            if (liveAdCardWindow?.isShowing() != true && !hasCardShow) {
                val item = mDataCenter.get<ILiveAdItem?>("data_live_ad_lite_item", liveItem)
                if (item != null) {
                    mDataCenter.put("data_live_ad_card_show", true)
                }
            }
        }
        // Must run before isDetached is set below, since updateAdCard does nothing once detached.
        updateAdCard(false, false, false)
        liveAdAnchor = null
        liveAdCardWindow?.dismiss()
        liveAdCardWindow = null
        landingDialog?.dismiss()
        landingDialog = null
        messageManager?.removeMessageListener(this)
        mDataCenter.removeObserver(this)
        // CompositeDisposable.remove also disposes the subscription it removes.
        pageSelectDisposable?.let { disposables.remove(it) }
        pageSelectDisposable = null
        liveItem = null
        this.isDetached = true
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * keepShowCommand leaves cmd_commerce_ad_show untouched when hiding; hasCardShown shows the
     * card at once with no delay; dismissCard drops the card window right after creating it;
     * refresh skips the local-life load, forces icon_shown false and uses the full show time as
     * the delay.
     */
    fun updateAdCard(
        show: Boolean, keepShowCommand: Boolean = false, hasCardShown: Boolean = false,
        dismissCard: Boolean = false, refresh: Boolean = false
    ) {
        if (isDetached) return
        var realShow = show

        // Both flags start from hasCardShown; iconShown may be replaced below from the DataCenter.
        cardShown = hasCardShown
        iconShown = hasCardShown
        // the transform widget may take the place of the commerce entry
        if (LiveSettingKeys.LIVE_GAME_FLOATING_REPLACE_ECOMMERCE_ENABLE.getValue() && !skipCommerce) {
            isTransformMore = show
            if (show) {
                // Example: show is true and the transform widget can replace ecommerce, so its
                // "more" flag is published and realShow becomes false; the hide branch below then
                // runs for this widget's own entry.
                if (ECCommerceRoomUtils.canReplaceEcommerce(mDataCenter)) {
                    mDataCenter.put("DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW", show)
                    realShow = false
                } else {
                    mDataCenter.put("DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW", false)
                }
            } else {
                mDataCenter.put("DATA_AUDIENCE_TRANSFORM_WIDGET_MORE_SHOW", false)
            }
        }

        // Even when showing is asked for, LiveAdRoomChecker can veto the entry for this item and
        // room.
        if (realShow && !LiveAdRoomChecker.shouldHideEntry(liveItem, room)) {
            val commerceButton = ToolbarButton.COMMERCE_LIVE_AD.extended()
            LiveAdToolbarHelper.bindButton(commerceButton, mDataCenter)

            if (!TextUtils.isEmpty(liveItem?.getMiniAppSchema())) {
                getHostLiveAd()?.preloadMiniApp(liveItem?.getMiniAppSchema(), "", 0)
            }
            // Anchor creation, the local-life load and the icon-show log happen only while the
            // button is not yet visible, so repeated calls do not log again.
            if (!isCommerceIconShown()) {
                iconShown = mDataCenter.get("has_live_ad_icon_show", false)
                if (refresh) {
                    iconShown = false
                }
                // The anchor is built only once; its bundle carries the icon URLs, log extra,
                // entry params and layout flags.
                if (liveAdAnchor == null) {
                    val bundle = Bundle()
                    liveItem?.getIcon()?.let { icon ->
                        icon.urls?.let { bundle.putStringArrayList("url_list", ArrayList(it)) }
                    }
                    bundle.putString("log_extra", liveItem?.logExtra)
                    // Writes the item id into enterParams; with no item this stores the text
                    // "null".
                    enterParams?.putOpt("value", liveItem?.id.toString())
                    bundle.putString("mob_params", enterParams.toString())
                    bundle.putBoolean(
                        "is_portrait",
                        this.isPortrait
                    )
                    bundle.putBoolean(
                        "is_landscape_room",
                        this.isLandscapeRoom
                    )
                    bundle.putBoolean(
                        "card_shown",
                        this.cardShown
                    )
                    bundle.putBoolean(
                        "icon_shown",
                        this.iconShown
                    )

                    var anchorView: View? = null
                    val instance = getHostLiveAd()
                    val view: ILiveAdAnchorView? = if (instance != null) {
                        val anchor = instance.getLiveAdAnchorView(context, bundle)
                        if (anchor != null) {
                            anchorView = anchor.getView()
                            (mItemView as ViewGroup).addView(anchorView)
                            anchor
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    liveAdAnchor = view
                    liveAdAnchor?.setEventListener(LiveAdAnchorListener(this))
                    // The anchor starts fully transparent and ToolbarFadeHelper fades it in.
                    if (ToolbarFadeHelper.needFadeIn(room, 7)) {
                        anchorView?.setAlpha(0f)
                        ToolbarFadeHelper.fadeIn(7, room, mItemView)
                    }
                }
                // Local-life params are read once and then cleared, so a later call does not load
                // them again.
                if (!refresh) {
                    val localLifeParams: String = mDataCenter.get("data_enter_locallife_live_params", "")
                    LocalLifeGoodsLoader.load(localLifeParams, LocalLifeGoodsCallback(this), LocalLifeGoodsErrorCallback(this))
                    mDataCenter.put("data_enter_locallife_live_params", null)
                }

                // Shown only after the anchor view has been added.
                ToolbarManager2.getInstance().show(ToolbarButton.COMMERCE_LIVE_AD.extended())
                val params: HashMap<String, String> = LinkedHashMap()
                params["program_type"] = "little_windmill"
                params["source"] = "bottom_toolbar"
                appendPageSource(params, "enter_from_merge", "enter_method")
                EventTracker.getInstance().sendLog("livesdk_small_program_audience_icon_show", params, Room::class.java)

                // Marks the icon as shown for this room; onEvent resets it when another page is
                // selected.
                mDataCenter.put("has_live_ad_icon_show", true)
            }
            // The card window is created once per show cycle, and its view goes into the root
            // view's parent_view container.
            if (liveAdCardWindow == null) {
                var instance = getHostLiveAd()
                var view: View? = null
                if (instance != null) {
                    val activity = context as Activity
                    val bundle = Bundle()
                    bundle.putLong("room_id", room?.id ?: 0L)
                    enterParams?.putOpt("value", liveItem?.id.toString())
                    bundle.putString("mob_params", enterParams.toString())
                    bundle.putBoolean(
                        "is_portrait",
                        this.isPortrait
                    )
                    bundle.putBoolean(
                        "is_landscape_room",
                        this.isLandscapeRoom
                    )
                    bundle.putBoolean(
                        "card_shown",
                        this.cardShown
                    )

                    bundle.putString("enter_from_merge",
                        enterParams?.optString("enter_from_merge"))
                    bundle.putString("enter_method", enterParams?.optString("enter_method"))
                    bundle.putString("action_type", enterParams?.optString("action_type"))
                    bundle.putString("request_id", enterParams?.optString("request_id"))
                    bundle.putString("is_other_channel",
                        enterParams?.optString("is_other_channel"))

                    // commerceComponent 2 tells the host to hide the commerce component card.
                    val hideCommerceCard: Boolean =
                        room?.mRoomAuthStatus?.commerceComponent == 2
                    bundle.putBoolean("hide_commerce_component_card", hideCommerceCard)
                    val cardLoadFailed: Boolean =
                        mDataCenter.get("live_ad_card_load_failed", false)
                    bundle.putBoolean("card_has_load_fail", cardLoadFailed)

                    liveAdCardWindow = instance.getLiveAdCardWindow(activity, bundle)
                    if (liveAdCardWindow != null) {
                        view = liveAdCardWindow!!.getCardView()
                        if (view != null) {
                            cardContainer =
                                mItemView.rootView.findViewById<ViewGroup>(R.id.parent_view)
                            cardContainer?.addView(view)
                        }
                    }
                }
                cardView = view
            }
            // Used on restore when the user had closed the card: the window is dropped right after
            // being created.
            if (dismissCard) {
                liveAdCardWindow?.dismiss()
                cardView = null
                liveAdCardWindow = null
            }
            var reliefShowTime = 0L
            // On refresh the full show time is used as the delay.
            if (refresh) {
                liveAdCardWindow?.let {
                    reliefShowTime = it.getShowTime()
                }
            } else {
                // delay the card by what is left of its show time since it was first shown
                val firstShow: Boolean = mDataCenter.get("live_ad_card_first_show", true)
                // The first-show time is stored only once per room; onEvent sets
                // live_ad_card_first_show back to true.
                if (firstShow) {
                    val now = System.currentTimeMillis()
                    mDataCenter.put("live_ad_card_first_show", false)
                    mDataCenter.put("live_ad_card_first_time", now)
                }
                val firstShowTime: Long = mDataCenter.get(
                        "live_ad_card_first_time",
                        System.currentTimeMillis()
                    )
                val now = System.currentTimeMillis()
                val passSeconds = now - firstShowTime
                val showTime = liveAdCardWindow?.getShowTime()
                // Both times come from currentTimeMillis, so the difference is in milliseconds.
                // Example: showTime 5000 and first shown 2000 ms ago gives a delay of 3000; at
                // 6000 ms ago the result is negative and the delay stays 0.
                val relief = if (showTime != null) showTime - passSeconds else null
                if (relief != null && relief >= 0L) {
                    reliefShowTime = relief
                }
            }
            val refContainer = liveAdAnchor
            val anchor = refContainer?.getView()
            val cardLoadFailed: Boolean = mDataCenter.get("live_ad_card_load_failed", false)
            // A card shown before is shown again at once with no delay; otherwise it waits for the
            // delay computed above. Without an anchor view, no card is shown.
            if (hasCardShown) {
                if (anchor != null) {
                    liveAdCardWindow?.showCard(anchor, 48, 0L, loadFailed = cardLoadFailed)
                }
            } else {
                if (anchor != null) {
                    liveAdCardWindow?.showCard(anchor, delay = reliefShowTime, loadFailed = cardLoadFailed)
                }
            }
            // Tells other parts of the room that a commerce ad is showing.
            if (liveAdCardWindow != null || (liveItem?.isCommerceAd() == true)) {
                mDataCenter.put("cmd_commerce_ad_show", true)
            }
            // Closes any commerce panel that this widget had opened.
            clearCommerceAd()
        } else {
            // Hide branch: dismisses the card, hides the button, removes the anchor view and
            // releases the window.
            if (liveAdCardWindow?.isShowing() == true) {
                liveAdCardWindow?.dismiss()
                cardView = null
            }
            ToolbarManager2.getInstance().hide(ToolbarButton.COMMERCE_LIVE_AD.extended())
            val container = liveAdAnchor
            val anchor = container?.getView()
            if (anchor != null) {
                (mItemView as? ViewGroup)?.let {
                    // The anchor view is removed only if it is still a child of the item view.
                    val index = it.indexOfChild(anchor)
                    if (index >= 0) {
                        it.removeView(anchor)
                    }
                }
            }
            liveAdAnchor = null
            liveAdCardWindow?.release()
            liveAdCardWindow?.dismiss()
            liveAdCardWindow = null
            LiveRoomViewModel.getOrCreate(mDataCenter)?.getToolbarPanel()?.update(HideCommercePanelAction)
            // A hide caused by a push message (keepShowCommand) leaves the show command set.
            if (!keepShowCommand) {
                mDataCenter.put("cmd_commerce_ad_show", false)
            }
        }

        // In clean mode the card view is hidden whichever branch ran.
        if (LiveRoomViewModel.getOrCreate(mDataCenter)?.isCleanMode2?.value == true) {
            cardView?.setVisibility(View.GONE)
        }
    }

    /**
     * Copies the listed keys from the EventParams filter's extras into params, skipping keys that
     * are missing or have null values.
     */
    fun appendPageSource(
        params: MutableMap<String, String>,
        vararg fields: String
    ) {
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java) as MapEventParams
        if (fields.isEmpty()) {
            return
        }
        val ext = filter.extras
        fields.forEach {
            if (ext.containsKey(it)) {
                (ext[it] as String?)?.let { it1 ->
                    params[it] = it1
                }
            }
        }
    }

    /**
     * The click is logged whenever a view and a room exist, even if there is no ad item to open.
     */
    override fun onClick(v: View?) {
        if (v == null || room == null) {
            return
        }
        logAudienceIconClick(true)
        if (liveItem == null) {
            return
        }
        handleAdClick()
    }

    @Subscribe
    fun onLiveAdEvent(event: LiveAdEvent) {
        throw NullPointerException()
    }

    /**
     * Builds a landing-page dialog from the given lynx and plain URLs and keeps it in
     * landingDialog, so onUnload can dismiss it.
     */
    internal fun openLandingPage(lynxUrl: String?, url: String?) {
        if (liveItem == null) {
            return
        }
        val cardShown = liveAdCardWindow?.isShowing()
        var l: ILiveAdLandingPage? = null
        val item = getHostLiveAd()
        if (item != null) {
            val bundle = Bundle()
            bundle.putLong("room_id", room?.id ?: 0L)
            bundle.putLong("anchor_id", room?.ownerUserId ?: 0L)
            bundle.putString("lynx_url", lynxUrl)
            bundle.putString("url", url)
            bundle.putBoolean(
                "is_portrait",
                this.isPortrait
            )
            bundle.putBoolean(
                "is_landscape_room",
                this.isLandscapeRoom
            )

            bundle.putString(
                "enter_from_merge",
                enterParams?.optString("enter_from_merge")
            )
            bundle.putString("action_type", enterParams?.optString("action_type"))
            bundle.putString("request_id", enterParams?.optString("request_id"))
            bundle.putString("is_other_channel",
                enterParams?.optString("is_other_channel"))
            bundle.putString("enter_method", enterParams?.optString("enter_method"))
            // is_card_showing is sent only when a card window exists.
            if (cardShown != null) {
                bundle.putBoolean("is_card_showing", cardShown)
            }
            val fm = ActivityUtils.getActivity(context) as? AppCompatActivity
            l = item.getLiveAdLandingPageDialogFragment(context, bundle, fm?.supportFragmentManager)
        }
        landingDialog = l
        landingDialog?.show()
    }

    /**
     * Three paths: no open URL opens the item itself; a URL with an rn_schema query parameter
     * opens a landing dialog; any other URL goes to the host's handleOpenUrl, possibly behind a
     * confirmation dialog.
     */
    fun handleAdClick() {
        val item = liveItem ?: return
        if (item.openUrl.isNullOrEmpty()) {
            openLiveAdItem(item)
            return
        }
        // URLs carrying rn_schema open the landing dialog directly, with no confirmation and no
        // prefs lookup.
        if (!Uri.parse(item.openUrl).getQueryParameter("rn_schema").isNullOrEmpty()) {
            val h = getHostLiveAd()
            if (h != null) {
                val bundle = Bundle()
                bundle.putLong("room_id", room?.id ?: 0L)
                bundle.putString("url", item.openUrl)
                bundle.putString("title", item.getTitle())
                bundle.putBoolean(
                    "is_portrait",
                    this.isPortrait
                )
                bundle.putBoolean(
                    "is_landscape_room",
                    this.isLandscapeRoom
                )
                bundle.putBoolean("card_shown", this.cardShown)
                val h2 = ActivityUtils.getActivity(context) as? AppCompatActivity
                h.getLiveAdLandingPageDialogFragment(context, bundle, h2?.supportFragmentManager)?.show()
            }
            return
        }
        val roomId = room?.id
        var userId = 0L
        if(ServiceManager.getService(IUserService::class.java).user().isLogin()) {
            userId = ServiceManager.getService(IUserService::class.java).user().currentUser.id
        }
        val openUrl = liveItem?.openUrl
        val jumpPrefs = getJumpConfigPrefs()
        // The key joins room id, user id and URL with no separator; for example, room 12, user 34
        // and URL "x" give "1234x". The user id is 0 when not logged in. The prompt is skipped
        // once OpenUrlClickListener has stored true for that key.
        val confirm = !jumpPrefs.getBoolean("$roomId$userId$openUrl", false)
        val opOpenUrl = getHostLiveAd()!!.handleOpenUrl(item.openUrl, confirm, context)
        // handleOpenUrl returns a pair: first a success flag, second a label; on failure the item
        // is opened instead.
        val suc = opOpenUrl.first as Boolean
        if (!suc) {
            openLiveAdItem(item)
            return
        }
        // A label of "NoDialog" means no confirmation is shown.
        if (TextUtils.equals("NoDialog", opOpenUrl.second as CharSequence?)) {
            return
        }
        if (!confirm) {
            return
        }
        sendLiveAdEvent("live_toast_show")
        val builder = LiveDialog.Builder(context, 4)
        // The pair's second value is formatted into the confirmation message.
        val title = context.resources.getString(R.string.garvinia_live_open_other_app, opOpenUrl.second)
        builder.params.message = title
        // Open stores the confirm key and opens the URL through OpenUrlClickListener; Cancel only
        // logs and closes.
        builder.setButton(0, R.string.garvinia_live_open, OpenUrlClickListener(item, this))
            .setButton(1, R.string.garvinia_button_cancel,
                DialogInterface.OnClickListener { dialog, which ->
                    sendLiveAdEvent("live_toast_click_cancel")
                    dialog.dismiss()
                })
            .show()
    }

    /**
     * Handles only CommerceMessage instances of the commerce type. Every one is forwarded to the
     * host's JS bridge and posted on EventBus before the type-specific handling.
     */
    override fun onMessage(message: IMessage) {
        val data = (if (message.intType == MessageType.COMMERCE_MESSAGE.intType && message is CommerceMessage) message else null)
            as CommerceMessage? ?: return
        getHostLiveAd()!!.sendMsgContentToJS(data.messageType, data.content)
        EventBus.getDefault().post(LiveAdMessageEvent(data.messageType, data.content))
        // Type 1: unless commerceCard is 2, the shown icon is hidden while the show command is
        // kept, and a realtime "push" component request is sent.
        if (data.messageType == 1L) {
            if (room?.getRoomAuthStatus()?.commerceCard == 2L) {
                return
            }
            if (isCommerceIconShown()) {
                updateAdCard(false, true)
            }
            requestCommerceComponent("push", data.content, true)
        } else if (data.messageType == 2L) {
            if (!TextUtils.isEmpty(data.content)) {
                val adItems: List<ILiveAdItem>? = getHostLiveAd()?.constructLiveItems(data.content)
                if (adItems == null || adItems.isEmpty()) {
                    if (getHostLiveAd()?.constructLiveAdItems(data.content) != null) {
                        updateAdCard(false)
                    }
                } else {
                    for (ad in adItems) {
                        if (ad.id == liveItem?.id) {
                            updateAdCard(false)
                            break
                        }
                    }
                }
                // The saved item is cleared whether or not an id matched.
                mDataCenter.put("data_live_ad_lite_item", null)
            }
        } else if (data.messageType == 4L) {
            if (!TextUtils.isEmpty(data.content)) {
                val json = JSONObject(data.content)
                val businessLive = json.optInt("business_live")
                room?.businessLive = businessLive
            }
        } else if (data.messageType == 6L) {
            if (!TextUtils.isEmpty(data.content)) {
                val content = data.content
                getHostLiveAd()?.requestCommerceComponent("push", room?.id ?: 0L, content, PushComponentCallback(this), LiveAdRoomChecker.isRestrictedRoom(room))
            }
        }
    }

    /**
     * Routes each observed DataCenter key to its own handler; a null update is ignored.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) {
            return
        }
        when (kvData.key) {
            "log_action_type" -> {
                val actionType = kvData.getData<String>()
                enterParams?.put("action_type", actionType)
            }
            "data_promotion_card_container_show" -> {
                val show = kvData.getData<Boolean>()
                if (show == true) {
                    clearCommerceAd()
                    mDataCenter.put("cmd_dismiss_apply_popup", true)
                    updateAdCard(false)
                }
            }
            "log_enter_params" -> {
                val params = kvData.getData<String>()
                val opt = JSONObject(params)
                val optString = opt.optString("enter_from_merge")
                val isRoomLiveAd = (AdUtils.isFromAd(mDataCenter)
                    || ActivityTransmission.isAdSource(mDataCenter))
                // isAd is only ever added to enterParams here, never removed.
                if (isRoomLiveAd) {
                    enterParams?.putOpt("isAd", true)
                }

                enterParams?.putOpt("enter_from_merge", optString)
                enterParams?.putOpt("enter_method", opt.optString("enter_method"))
                enterParams?.putOpt("request_id", opt.optString("request_id"))
                enterParams?.putOpt("is_other_channel", opt.optString("is_other_channel"))
                enterParams?.putOpt("value", opt.optString("value"))
                enterParams?.putOpt("video_id", opt.optString("video_id"))
            } "data_keyboard_status" -> {  // hide the card while the soft keyboard is showing
                val keyBoardShowing = kvData.getData<Boolean>()
                val hasCardShow: Boolean = mDataCenter.get("has_live_ad_card_shown", false)

                // Only a card that has been shown is toggled; INVISIBLE keeps its layout space.
                if (hasCardShow) {
                    if (keyBoardShowing == true) {
                        liveAdCardWindow?.getCardView()?.setVisibility(View.INVISIBLE)
                    } else {
                        liveAdCardWindow?.getCardView()?.setVisibility(View.VISIBLE)
                    }
                }
            }
            "cmd_live_clear_screen_notify" -> {
                // The clear-screen toggle takes effect only when this setting is enabled.
                if(LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.getValue()) {
                    var clear = kvData.getData<Boolean>()
                    liveAdCardWindow?.getCardView()?.setVisibility(if (clear == true) View.GONE else View.VISIBLE)
                }
            }
            "data_audience_interact_game" -> {
                val dataList = kvData.getData<Any>()

                // Null game data hides the guess-game button.
                if(dataList==null) {
                    ToolbarManager2.getInstance().hide(ToolbarButton.GAME_GUESS.extended())
                }
                // Replays the last show request so that the choice between the transform widget
                // and the commerce entry is made again.
                if(isTransformMore) {
                    updateAdCard(isTransformMore)
                }
            }
        }
    }

    /**
     * Holds the confirmed-jump keys written by OpenUrlClickListener and read in handleAdClick.
     */
    fun getJumpConfigPrefs(): SharedPrefHelper {
        return SharedPrefHelper.from(context, "live_ad_jump_config")
    }

    /**
     * Checks the plain COMMERCE_LIVE_AD button, while show and hide use its extended() form.
     */
    fun isCommerceIconShown(): Boolean {
        return ToolbarManager2.getInstance().isVisible(ToolbarButton.COMMERCE_LIVE_AD)
    }

    /**
     * Uses the room id (0 when there is no room) and the restricted-room check; the callback
     * passed overrides nothing.
     */
    fun requestCommerceComponent(
        eventType: String,
        ext: String?,
        realtime: Boolean
    ) {
        getHostLiveAd()?.requestCommerceComponent(
            eventType,
            room?.id ?: 0L,
            ext,
            object : ICommerceComponentCallback {},
            LiveAdRoomChecker.isRestrictedRoom(room)
        )
    }

    /**
     * Hands ClearAdEventAction to the toolbar panel host, if the view model and panel exist.
     */
    fun clearCommerceAd() {
        LiveRoomViewModel.getOrCreate(mDataCenter)?.getToolbarPanel()?.update(ClearAdEventAction)
    }

    fun logAudienceIconClick(audiencePanel: Boolean) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["program_type"] = "little_windmill"
        // source is "more" when the click came from the audience panel, otherwise
        // "bottom_toolbar".
        params["source"] = if (audiencePanel) "more" else "bottom_toolbar"
        appendPageSource(params, "enter_from_merge", "enter_method")
        EventTracker.getInstance().sendLog("livesdk_small_program_audience_icon_click", params, Room::class.java)
    }

    var landingDialog: ILiveAdLandingPage? = null
    /**
     * Set from the room state in onLoad; also stops updateAdCard from touching the
     * transform-widget flag.
     */
    var skipCommerce = false

    /**
     * Logs a toast event for the live ad with the room, the anchor, the time since the room start
     * time stored in settings, and the item's log extra (empty when there is no item).
     */
    fun sendLiveAdEvent(label: String) {
        val extra: JSONObject = JSONObject()
        extra.put("anchor_id", room?.ownerUserId)
        extra.put("room_id", room?.id)
        extra.put(
            "live_time",
            SystemClock.elapsedRealtime() - LiveSettingKeys2.CURRENT_ROOM_START_TIME.value
        )
        val logExtra = liveItem?.logExtra ?: ""

        val mapData = mapOf(
            Pair("tag", "live_ad"),
            Pair("refer", "toast"),
            Pair("ad_extra_data", extra.toString()),
            Pair("log_extra", logExtra)
        )
        ServiceManager.getService(ILiveAdLogService::class.java).logEvent(label, mapData)
    }

    /**
     * The card window's view as added to the container; cleared on dismiss, and hidden in clean
     * mode.
     */
    var cardView: View? = null
    var liveAdCardWindow: ILiveAdCardWindow? = null

    /**
     * Closes the commerce panel only when this widget class opened it, then removes the panel.
     */
    internal object ClearAdEventAction : (PanelHost<CommercePanel>) -> Unit {
        override fun invoke(it: PanelHost<CommercePanel>) {
            it.closeBy(LiveAdWidget::class.java)
            it.setPanel(null)
        }
    }

    /**
     * Looks up IHostLiveAd from ServiceManager; used as the initializer for hostAdLazy.
     */
    internal object HostLiveAdProvider : () -> IHostLiveAd? {
        override fun invoke(): IHostLiveAd? {
            return ServiceManager.getService(IHostLiveAd::class.java)
        }
    }

    fun getHostLiveAd(): IHostLiveAd? {
        return hostAdLazy.value
    }

    /**
     * Stores true under the same room, user and URL key used by handleAdClick, so later clicks
     * skip the prompt, then opens the captured item's URL with confirmation off.
     */
    class OpenUrlClickListener(private val liveAd: ILiveAdItem,
                               private val parent: LiveAdWidget) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            parent.sendLiveAdEvent("live_toast_click_open")
            val roomId = parent.room?.id
            var userId = 0L
            if(ServiceManager.getService(IUserService::class.java).user().isLogin()) {
                userId = ServiceManager.getService(IUserService::class.java).user().currentUser.id
            }
            val openUrl = parent.liveItem?.openUrl
            val jumpPrefs = parent.getJumpConfigPrefs()
            jumpPrefs.put("$roomId$userId$openUrl", true)
            dialog.dismiss()
            parent.getHostLiveAd()!!.handleOpenUrl(liveAd.openUrl, false, parent.context)
        }
    }

    /**
     * Tries the item's mini-app schema first and returns if the host reports success; otherwise it
     * opens a landing-page dialog built from the item's lynx scheme, URL and title.
     */
    fun openLiveAdItem(item: ILiveAdItem) {
        val adItem = item as? LiveAdLiteItem
        var map: HashMap<String, String>
        map = MiniAppParamsBuilder.buildParams(room)
        map["scene"] = "025001"
        map["enterFrom"] = "ad"
        if(!TextUtils.isEmpty(item.getMiniAppSchema())) {
            if(getHostLiveAd()?.openMiniApp(context, item.getMiniAppSchema(), true, map) == true) {
                // 拉起成功后直接返回
                return
            }
        }
        val cardShown = liveAdCardWindow?.isShowing()
        val h = getHostLiveAd()
        var l: ILiveAdLandingPage? = null
        if (h != null) {
            val bundle = Bundle()
            bundle.putLong("room_id", room?.id ?: 0L)
            bundle.putLong("anchor_id", room?.ownerUserId ?: 0L)
            bundle.putString("icon_type", "windmill")
            // The lynx URL is empty unless the item is a LiveAdLiteItem with a lynx config that
            // has a scheme.
            val lynxUrl: String = if (adItem?.lynxConfig == null) {
                ""
            } else {
                adItem.lynxConfig?.getLynxScheme()
            } ?: ""
            bundle.putString("lynx_url", lynxUrl)
            bundle.putString("url", item.getUrl())
            bundle.putString("title", item.getTitle())
            bundle.putBoolean(
                "is_portrait",
                this.isPortrait
            )
            bundle.putBoolean(
                "is_landscape_room",
                this.isLandscapeRoom
            )

            bundle.putString("enter_from_merge", enterParams?.optString("enter_from_merge"))
            bundle.putString("action_type", enterParams?.optString("action_type"))
            bundle.putString("request_id", enterParams?.optString("request_id"))
            bundle.putString("is_other_channel", enterParams?.optString("is_other_channel"))
            bundle.putString("enter_method", enterParams?.optString("enter_method"))
            if (cardShown != null) {
                bundle.putBoolean("is_card_showing", cardShown)
            }
            val fm = ActivityUtils.getActivity(context) as? AppCompatActivity
            l = h.getLiveAdLandingPageDialogFragment(context, bundle, fm?.supportFragmentManager)
        }
        landingDialog = l
        landingDialog?.show()
    }

    /**
     * Resets the per-room ad flags when another live page is selected, so the next room logs the
     * icon again, restarts the card's first-show timer and drops the saved item.
     */
    private fun onEvent(event: OnLivePageSelectEvent) {
        mDataCenter.put("has_live_ad_icon_show", false)
        mDataCenter.put("has_live_ad_card_shown", false)
        mDataCenter.put("has_commerce_lottery", false)
        mDataCenter.put("data_live_ad_lite_item", null)
        mDataCenter.put("live_ad_card_first_show", true)
        mDataCenter.put("live_ad_card_load_failed", false)
    }

    /**
     * Shared by every instance; see the clear() in onLoad.
     */
    companion object {
        val disposables = CompositeDisposable()
    }
}
