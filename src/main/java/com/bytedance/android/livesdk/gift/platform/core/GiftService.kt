package com.bytedance.android.livesdk.gift.platform.core

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.ServiceLocator
import app.logging.LogUtils
import app.gift.config.ConfigRegistryFactory
import app.gift.effect.ComboCounter
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.helper.getGiftExtraInfo
import app.gift.info.SendGiftParams
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.gift.send.GiftSessionManager
import app.gift.tray2.MessageConverter
import app.gift.view2.GiftDialogFactory
import app.gift.view2.PanelFactory
import app.gift.view2.ViewFactory
import app.gift.view2.ViewModelFactory
import app.gift.view2.WidgetClassProvider
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.feature.pageselect.rules.GiftListViewModel
import app.feature.pageselect.rules.GiftListViewModel2
import app.feature.pageselect.rules.GiftDialogPresenter
import app.feature.pageselect.rules.GiftEventRouter
import app.feature.pageselect.rules.GiftPanelViewModel
import app.feature.pageselect.rules.GiftReceiverViewModel
import app.feature.pageselect.rules.GiftSendHandler
import app.feature.pageselect.rules.GiftTabViewModel
import app.gift.factory.GiftServiceImpl
import app.gift.effect.LiveGiftViewModel
import app.live.assets.AssetsManager2
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.assets.AssetsManagerRegistry
import app.live.events.CountToggle
import app.live.interact.GiftFrames
import app.live.room.callback.gift.GiftPlayControllerManager
import app.live.widget.GuideView
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdk.log.model.WishComboDataLog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import androidx.fragment.app.FragmentActivity
import app.core.ServiceManager
import app.gift.grouplive.anchorlist.GroupLiveAnchorDialog
import app.gift.helper.getDataCenter
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable
import k.o.f0
import live.gift.effect.GiftToolbarButton

/**
 * The gift module's service (IGiftService), made by LiveService$$livegiftimpl while the SDK
 * initializes; it registers itself with the ServiceLocator, where its callers find it. The factories below are filled by the gift component (injectGiftService); the gift
 * list and its lookups are GiftManager's, sends go through the room's gift send sessions, and the
 * gift play resources are the "effects" asset manager's.
 */
class GiftService : IGiftService {
    @JvmField
    var mGiftConfigFactory: ConfigRegistryFactory? = null

    @JvmField
    var mViewFactoryMap: Map<String, ViewFactory> = emptyMap()

    @JvmField
    var mGuideDialogFactory: GiftDialogFactory? = null

    @JvmField
    var mGuidePresenterFactory: ViewModelFactory? = null

    @JvmField
    var mCommentGiftGuideViewFactory: PanelFactory? = null

    @JvmField
    var mMultiPlayerFactory: WidgetClassProvider? = null

    /** The activities that play gift videos, and their players. */
    private val playControllerManager = GiftPlayControllerManager()

    /** The wish gift combos of the sends made through the hybrid send method. */
    private val wishComboDataLog = WishComboDataLog()

    /** The frames of the DIY gift card last captured by the page. */
    @Volatile
    private var diyGiftFrames: GiftFrames? = null

    /** When the gift module was last set up for a room (ms). */
    @Volatile
    private var lastEnterRoomTime = 0L

    /** The gifts sent through this service in the current room, and their value in diamonds. */
    @Volatile
    private var sendGiftTime = 0L

    @Volatile
    private var sendGiftMoney = 0L

    /** The panel's lazy-event router and banner presenter of the last set-up (interceptors on its gift context). */
    private var giftEventRouter: GiftEventRouter? = null
    private var giftDialogPresenter: GiftDialogPresenter? = null

    init {
        GiftServiceImpl.injector.injectGiftService(this)
        ServiceLocator.register(IGiftService::class.java, this)
    }

    /**
     * Sets the gift module up for the room of the data center: the room's gift context (as
     * provided by provideGiftContext) gets the room, the config registry, the send sessions,
     * the combo counter, the tray message converter and the room's gift plugins (a GiftServiceImpl
     * with all its plugins set up, replacing those of an earlier set-up) and the gift panel's view
     * models (disposing earlier ones), and the toolbar's gift button; the per-room send counts
     * start over.
     */
    override fun initGiftModule(context: Context, fragment: Fragment, dataCenter: DataCenter) {
        lastEnterRoomTime = System.currentTimeMillis()
        sendGiftTime = 0L
        sendGiftMoney = 0L
        val giftViewModel = GiftViewModels.getGiftViewModel() ?: return
        val room = dataCenter.get<Room?>("data_room", null)
        giftViewModel.room.value = room
        mGiftConfigFactory?.let { giftViewModel.giftConfigStore2.value = it.create() }
        giftViewModel.giftSendViewModel2.value = GiftSessionManager(dataCenter)
        giftViewModel.dialogContext2.value = ComboCounter()
        giftViewModel.messageDispatcher2.value = MessageConverter()
        val roomGiftViewModel = RoomGiftViewModel()
        roomGiftViewModel.dataCenter = dataCenter
        roomGiftViewModel.room = room
        val internalService = GiftServiceImpl(roomGiftViewModel, context)
        internalService.initAllPlugin(context, dataCenter)
        giftViewModel.giftInternalService2.value?.destroyAll()
        giftViewModel.giftInternalService2.value = internalService
        // The gift panel's view models, under the tags its widgets and GiftHelper read them by.
        giftViewModel.giftViewModelMap2.value.values.forEach { it.dispose() }
        giftViewModel.giftViewModelMap2.value.putAll(mapOf(
            "GiftListViewModel" to GiftListViewModel2(dataCenter, roomGiftViewModel, fragment),
            "GiftExtraViewModel" to GiftListViewModel(roomGiftViewModel, fragment),
            "GiftTabViewModel" to GiftTabViewModel(fragment),
            "GiftDialogViewModel" to GiftPanelViewModel(dataCenter, roomGiftViewModel, fragment),
            "GiftReceiverViewModel" to GiftReceiverViewModel(fragment, dataCenter),
            "GiftSendHandler" to GiftSendHandler(dataCenter, fragment)))
        // The router (holds LazyEvents until the state they wait for) and the banner presenter
        // intercept the panel's events; they observe the view models above, so they come after them.
        giftEventRouter?.let { giftViewModel.giftActionManager2.interceptors.removeInterceptor(it) }
        giftDialogPresenter?.let { giftViewModel.giftActionManager2.interceptors.removeInterceptor(it) }
        giftEventRouter = GiftEventRouter()
        giftDialogPresenter = GiftDialogPresenter(giftViewModel)
        // The room's toolbar gift button (its tap opens the panel), replacing an earlier room's.
        ToolbarManager2.getInstance().setButtonListener(ToolbarButton.GIFT, GiftToolbarButton(context))
    }

    /** Loads the list of gift play resources (the "effects" assets) once the SDK is up. */
    override fun initGiftResourceManager(context: Context) {
        getAssetsManager().setSelected(0, false)
    }

    /** A fresh gift data context for a room; the room keeps it in its giftContext. */
    override fun provideGiftContext(): f0 {
        val giftViewModel = LiveGiftViewModel()
        mGiftConfigFactory?.let { giftViewModel.giftConfigStore2.value = it.create() }
        return giftViewModel
    }

    /** Loads the gift list of the current room for the given source type (scene). */
    override fun syncGiftList(scene: Int) {
        val room = ServiceLocator.getService(IRoomService::class.java)?.getCurrentRoom() ?: return
        GiftManager.inst().syncGiftList(null, room.id, scene, false, room.owner?.secUid ?: "", null, 0L)
    }

    /** Asks the open gift panel to reload its list. */
    override fun syncGiftPanel() {
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SyncListEvent(false, true, 3, true))
    }

    override fun findGiftById(giftId: Long): GiftInfo? = GiftManager.inst().findGiftById(giftId)

    override fun findGiftExtraInfo(giftId: Long): GiftExtraInfo? = getGiftExtraInfo(giftId)

    /**
     * Sends count of the gift in a send session of the room; a successful send adds to the
     * room's send count and value.
     */
    override fun sendGift(params: SendGiftParams, count: Int): Observable<ApiResponse<GiftActionResult>> {
        return GiftSendHelper.createGiftObservable(params, count).doOnNext {
            sendGiftTime += count
            sendGiftMoney += (findGiftById(params.id)?.diamondCount ?: 0).toLong() * count
        }
    }

    override fun getWishComboDataMap(): WishComboDataLog = wishComboDataLog

    override fun getSendGiftTime(): Long = sendGiftTime

    override fun getSendGiftMoney(): Long = sendGiftMoney

    override fun getLastEnterRoomTime(): Long = lastEnterRoomTime

    /** Drops the fast gift kept for a room that is left. */
    override fun removeFastGiftFromMap(roomId: Long) {
        GiftManager.inst().temporaryFastGiftPresent = false
    }

    override fun updateGiftTrayPosition(position: CountToggle) {
        GiftViewModels.getGiftViewModel()?.updateGiftTrayPosition2?.send(position)
    }

    override fun toggleVideoGiftView(show: Boolean) {
        GiftViewModels.getGiftViewModel()?.videoGiftVisibleEvent?.send(show)
    }

    /**
     * Opens the group live anchor list (GroupLiveAnchorDialog) over the top activity, with the data
     * center of the room's gift panel; without a fragment activity on top nothing opens.
     */
    override fun openGroupLiveDialog(source: String) {
        LogUtils.info("GiftService", "openGroupLiveDialog: $source")
        val activity = ServiceManager.getService(IHostApp::class.java)?.getTopActivity() as? FragmentActivity ?: return
        val dialog = GroupLiveAnchorDialog()
        dialog.ownerContext = activity
        dialog.hostActivity = activity
        dialog.dataCenter = getDataCenter()
        dialog.source = source
        dialog.showSafely(activity.supportFragmentManager, "GroupLiveAnchorDialog")
    }

    override fun getCommentGiftGuideView(context: Context): GuideView? =
        mCommentGiftGuideViewFactory?.createPanel(context)

    /** The VS room's gift layer widget: its gift tray. */
    override fun getGiftWidgetClass(): Class<out Widget>? = com.bytedance.android.livesdk.gift.vs.tray.view.VSGiftTrayWidget::class.java

    override fun getAnchorTicketWidgetClass(): Class<out Widget>? = GiftAnchorTicketWidget::class.java

    override fun getMultiPlayerClass(): Class<out Widget>? = mMultiPlayerFactory?.getWidgetClass()

    override fun giftPlayControllerManager(): GiftPlayControllerManager = playControllerManager

    /** Removes the cached gift resources that the current asset list no longer names. */
    override fun clearOverdueResource(): Bundle {
        val manager = getAssetsManager()
        if (manager is app.live.assets.AssetsManager) {
            manager.deleteUselessResources(manager.assetsList, null)
        }
        return Bundle()
    }

    override fun getAssetsManager(): AssetsManager2 = AssetsManagerRegistry.getManager("effects")

    override fun addDIYGiftCache(frames: GiftFrames) {
        diyGiftFrames = frames
    }
}
