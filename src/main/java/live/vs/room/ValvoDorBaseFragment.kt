/*
 * Hosts a full-screen, non-cancelable VS room dialog and links its lifecycle to an external room
 * controller, a widget manager and a shared DataCenter. attach() must run first: it sets the
 * lateinit dataCenter and the episode that dispatchToController uses to find the controller.
 * onCreate subscribes to profile and follow-guide events. onActivityCreated configures the
 * controller and then calls oldOnViewCreated, which builds the widget manager, banners and
 * DataCenter entries and starts observing "cmd_widget_loaded". When that key arrives, loadRoomData
 * starts the message stream and the self-user query. isAttached is true from onViewCreated until
 * onDestroyView and gates every asynchronous callback.
 */
package live.vs.room

import app.prefs.LiveSettingKeys2
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractSourceManager
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.core.tetris.layer.view.LayerManager
import com.bytedance.android.live.room.IExternalFunctionInjector
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.FollowGuideWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.session.room.VSVideoEngine
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.vs.manager.VSBannerManager
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.common.util.NetworkUtils
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import app.loading.ApiException
import app.user.model2.UserInfo
import app.user.model2.RoomAdmin
import app.ui.constraint.LayerChainBuilder
import app.layer.element.ElementFactoryMap
import layer.element.widget.WidgetElementBuilder
import app.layer.core.WidgetLayerSpec
import app.chat.event.ShowFollowGuideEvent
import app.perf.WidgetEventTracker
import garvinia.android.live.base.core.track.report.WidgetEventReporter
import app.core.ServiceManager
import app.common.util.room
import app.common.util.vsCompatRoom
import app.common.util.rx.AutoDisposeHelper
import live.preload.interaction.InteractionOpt
import live.preload.interaction.ChallengeManager
import live.preload.interaction.PooledWidgetFactory
import app.viewpool.ViewPoolManager
import app.live.message.BaseMessage
import valvodor.model.ValvoDorInfo
import live.player.option.PlayerOptionA
import live.room.params.LiveRoomParams
import live.player.state.PlayerState
import live.vs.room.task.TaskCallback
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.overlay.Callback2
import app.live.events.ToggleState
import app.live.overlay.Listener
import app.live.sdk.core.chatroom.event.RoomStateEvent
import app.live.datacenter.util.ChildWidgetHost
import app.live.datacenter.util.ChildWidgetHost.ChildWidgetListener
import app.live.message.presenter.RoomMessageListener
import app.live.message.presenter.ControlMessagePresenter
import live.room.init.initializeInVideo
import app.live.interaction.ProfileDialog
import app.dialog.keys.WeakKeyListener
import live.android.sdk.impl.room.util.EnterRoomParams
import app.common.image.messageManagerFromCenter
import app.events.EventBus
import garvinia.android.live.sdk.util.DensityUtil
import app.ui.util.MessageUtils
import app.ui.util.NetworkChangeReceiver
import live.config.defaults.ServerClock
import g.a.a.a.bubble.RoomStateBuilder
import app.live.listeners.HostService
import app.logging.LogUtils
import app.live.stats.EventTracker
import app.live.analytics.AnalyticsParams
import app.live.analytics.EpisodeParams
import app.live.message.FollowGuideMessage
import app.live.message.ChatMessage3
import app.prefs.LivePluginProperties
import live.sdk.roomapi.EnterRoomParamsFactory
import app.controller.PanelEventListener
import app.room.presenter.DataCenterBinder
import widget.rightcard.RightCardWidgetContract
import app.room.presenter.PlaceholderController
import app.feature.icon.presenter.PresenterRegistry
import app.user.model.UserService2
import garvinia.android.live.base.core.interaction.layer.element.event.LayerEventHelper
import live.vs.floatwindow.FloatWindowGuideManager
import live.vs.floatwindow.FloatWindowState
import app.indicator.shortterm.ShortTermIndicatorManager
import app.sti.indicator.animation.PresenterHost
import app.live.vs.layer.LayerContext
import vs.layer.delegates.LayerDelegateResolver
import app.live.gift.layer.ProfileClickReporter
import app.widget.host.WidgetLayerController
import app.live.usercard.UserCardDialog
import app.live.vsprofile.NewProfileDialogLauncher
import app.live.userinfo.follow.UserResponseMapper
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply isPortrait, initWidgets and initRoomViews. attach calls initWidgets before
 * episode is assigned, so on the first attach a subclass sees episode as null there.
 * oldOnViewCreated calls initRoomViews after the widget manager, the banner manager and the
 * DataCenter entries exist.
 */
abstract class ValvoDorBaseFragment : DialogFragment(), VSPlayerCallback, Listener,
    Callback2, ChildWidgetListener, WeakHandler.IHandler, Observer<KVData> {
    /**
     * Set in onViewCreated and cleared in onDestroyView. While false, queryObserver.onSuccess,
     * onNotify, handleMsg, onChanged and handleUserProfileEvent return without acting.
     */
    var isAttached: Boolean = false
    /**
     * Cleared on every onResume. While true, handleUserProfileEvent ignores profile clicks.
     * Nothing in this class sets it to true.
     */
    var floatGuidePending: Boolean = false
    /**
     * Written only by setMuted and returned unchanged by isVideoReady, so both calls share one
     * flag.
     */
    var deferredFlag: Boolean = false
    /**
     * Backing state for the setShown and isInteractionShown pair.
     */
    var interactionShown: Boolean = false

    /**
     * Created and bound to this fragment in loadRoomData and released in onDestroy. Each
     * loadRoomData call replaces the previous instance.
     */
    var roomStateHelper: ControlMessagePresenter? = null
    /**
     * Bound with roomContext in loadRoomData and unbound in onDestroy.
     */
    var messageHelper: RoomMessageListener? = null

    /**
     * The signed-in viewer as returned by queryUserInRoom. It stays null until that query
     * succeeds, and it is passed to the profile card and the user card dialog.
     */
    var roomUser: User? = null
    /**
     * Created lazily, and at most once per fragment, by whichever follow-guide path runs first. It
     * is handed to widgetManager only if the manager already exists at that moment.
     */
    var followGuideWidget: FollowGuideWidget? = null
    /**
     * Assigned in attach. Any lifecycle method that reads it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataCenter: DataCenter
    /**
     * Built in oldOnViewCreated and null before that, or if ChallengeManager.create returns null.
     * getLayerComponent dereferences it with !!.
     */
    var widgetManager: ChallengeManager? = null
    var userService: UserService2? = null
    /**
     * Read from "data_vs_episode_data" in attach. While null, dispatchToController does nothing
     * and buildRoomEnterParams returns null.
     */
    var episode: Episode? = null
    var bannerManager: VSBannerManager? = null
    var videoEngine: VSVideoEngine? = null
    var profileDialog: UserCardDialog? = null
    var profileCardHelper: NewProfileDialogLauncher? = null
    var roomContext: LiveRoomViewModel? = null
    /**
     * Run once on the next onResume and then cleared. This class never assigns it.
     */
    var pendingEnterRunnable: Runnable? = null
    var layerManager: LayerManager? = null
    var rootLayout: FrameLayout? = null
    /**
     * Cache for getLayerComponent, so the chain is built only once per fragment.
     */
    @JvmField
    var layerComponent: LayerChainBuilder? = null
    /**
     * Holds the self-user query subscription and the profile card disposable. onDestroyView clears
     * it, which cancels any of them still pending.
     */
    val disposables = CompositeDisposable()
    /**
     * Delivers posted messages to handleMsg. onDestroy removes all pending callbacks and messages.
     */
    var handler = WeakHandler(this)

    val eventTag = ""

    // Swallows the back key release that follows a key press
    val backKeyListener: DialogInterface.OnKeyListener = object : DialogInterface.OnKeyListener {
        private var backKeyDown = false

        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                backKeyDown = true
                return false
            }
            if (KeyEvent.KEYCODE_BACK == keyCode && (this.backKeyDown)) {
                backKeyDown = false
                return true
            }
            return false
        }
    }

    /**
     * The dialog receives only a weak reference to backKeyListener. That listener stays reachable
     * because this field keeps a strong reference for the fragment's lifetime.
     */
    val weakKeyListener = WeakKeyListener(WeakReference(backKeyListener))

    /**
     * Registered in onCreate when a context is present, and unregistered together with its
     * listener in onDestroy.
     */
    val networkMonitor = NetworkChangeReceiver()
    val networkCallback = object : NetworkChangeReceiver.NetworkChangeListener {
        override fun onNetworkChanged(type: NetworkUtils.NetworkType?) {
        }
    }
    /**
     * Receives the queryUserInRoom result on the main thread. onSubscribe puts the subscription
     * into disposables, so onDestroyView cancels a query that has not finished. onError forwards
     * to handleError.
     */
    val queryObserver = object : SingleObserver<UserInfo> {
        override fun onError(e: Throwable) {
            handleQueryError(this@ValvoDorBaseFragment, e)
        }

        override fun onSubscribe(disposable: Disposable) {
            disposables.add(disposable)
        }

        override fun onSuccess(iUser: UserInfo) {
            if (isAttached) {
                // The response is assumed to be a User. Any other UserInfo implementation throws
                // ClassCastException here.
                roomUser = iUser as User
                // handleUserProfileEvent reads this key back to find the viewer id for click
                // reporting.
                dataCenter.put("data_user_in_room", roomUser)
                val userCenter: UserService2 = ServiceManager.getService(IUserService::class.java).user()
                // Copies the viewer's room attributes into the user service, the auto-gift-thanks
                // setting and the current user's userAttr. The current user receives userAttr even
                // when it is null.
                userCenter.updateUserAttr(roomUser!!.userAttr)
                LiveSettingKeys2.ROOM_AUTO_GIFT_THANKS.setValue(roomUser!!.roomAutoGiftThanks)
                val userAttr: RoomAdmin? = roomUser!!.userAttr
                if (userAttr != null) {
                    LogUtils.debug("garvinia_room", "Query self user info success, is admin: ${userAttr.admin}")
                }
                ServiceManager.getService(IUserService::class.java).user().currentUser.userAttr = userAttr
            }
        }
    }

    /**
     * Follow-guide path for messages from the platform message stream. The widget is created and
     * loaded if needed, and the message is queued in ChildWidgetHost. The as? cast passes null
     * when the message is not a FollowGuideMessage.
     */
    override fun onNotify(message: BaseMessage?) {
        if (!isAttached || message == null) {
            return
        }
        val messageType = message.messageType
        // ordinal 94 is the message type that feeds the follow guide
        if (messageType != null && messageType.ordinal == 94) {
            if (followGuideWidget == null) {
                followGuideWidget = FollowGuideWidget(isPortrait())
                followGuideWidget?.autoShow = true
                if (widgetManager != null) {
                    widgetManager!!.load(followGuideWidget)
                }
            }
            ChildWidgetHost.addFollowGuideMessage(dataCenter.room(), message as? FollowGuideMessage)
        }
    }

    /**
     * Runs from onChanged each time "cmd_widget_loaded" carries non-null data while attached. It
     * starts the message manager, creates the control and message presenters, queries the viewer
     * if logged in, records the first-widget stages, and finally gives the controller fresh room
     * params followed by onWidgetsLoaded.
     */
    open fun loadRoomData() {
        val t = VsPlayerContext.findByCenter(dataCenter)
        if (t != null) {
            val isFromCache = t.isFromCache
            // Stops early, before any presenter is created, when the player context reports data
            // served from cache and the network is unavailable.
            if (isFromCache != null && isFromCache.value as Boolean && !(NetworkUtils.isNetworkAvailable(context))) {
                return
            }
        }

        val manager: IMessageManager? = messageManagerFromCenter(dataCenter)
        if (manager != null) {
            try {
                VsPlayerContext.findByCenter(dataCenter)?.let { veVm ->
                    (veVm.episode.value as Episode?)?.let { episode ->
                        episode.episodeMod?.let {
                            // The custom params are set only when the episode has an episodeMod.
                            // For example, episode id 123 becomes "episode_id" = "123", and
                            // room_tag is always "format".
                            val params = HashMap<String, String>()
                            params["episode_id"] = episode.id.toString()
                            params["episode_stage"] = episode.episodeMod.episodeStage.toString()

                            params["room_tag"] = "format"

                            MessageUtils.setCustomParams(manager, params)
                        }
                    }
                }
                // startMessage runs even when there is no player context or episode.
                manager.startMessage()
                LogUtils.info("garvinia_msg", "start query message, isMain=${Looper.myLooper() == Looper.getMainLooper()}, name=${Thread.currentThread().name}")
            } catch (e: Exception) {
                // Any failure while starting messages is swallowed, except when the host context
                // reports a local test, where it is rethrown.
                val hostContext = ServiceManager.getService(IHostContext::class.java) as IHostContext
                if (hostContext.isLocalTest) throw e
            }
        }

        // Runs after the message manager has started, regardless of whether the start succeeded.
        roomStateHelper = ControlMessagePresenter(dataCenter)
        roomStateHelper!!.bindView(this)
        messageHelper = RoomMessageListener()
        messageHelper!!.bind(this, roomContext)
        ChildWidgetHost.start(this)

        val userCenter: UserService2 = (GarviNiaSDKContext.getHostService() as HostService).user()
        // Only a logged-in user is queried, so roomUser stays null for guests.
        if (userCenter.isLogin) {
            queryUserInRoom()
        }
        WidgetEventTracker.track(WidgetEventTracker.Stage.ShowBInteractionFirstWidget)
        WidgetEventReporter.report(WidgetEventTracker.Stage.ShowBInteractionFirstWidget.name)
        WidgetEventTracker.track(WidgetEventTracker.Stage.ShowCInteractionFirstWidget)
        WidgetEventReporter.report(WidgetEventTracker.Stage.ShowCInteractionFirstWidget.name)

        InteractionOpt.logInfo("continueAfterWidgetLoaded")
        // Room params are built again here, even though onActivityCreated already sent them. The
        // controller therefore receives values that reflect the DataCenter state after widgets
        // loaded.
        val params = buildRoomEnterParams()
        if (params != null) {
            dispatchToController { controller -> controller?.setRoomParams(params) }
        }
        dispatchToController { controller -> controller?.onWidgetsLoaded() }
    }

    /**
     * The request is sent only when the host user service, its current user and that user's secUid
     * are all non-null. It subscribes on the io scheduler, maps the response through
     * UserResponseMapper on the main thread, and delivers the result to queryObserver.
     */
    private fun queryUserInRoom() {
        if ((GarviNiaSDKContext.getHostService() as HostService).user() != null) {
            val userCenter: UserService2 = (GarviNiaSDKContext.getHostService() as HostService).user()
            if (userCenter.currentUser != null) {
                val currentUser = (GarviNiaSDKContext.getHostService() as HostService).user().currentUser
                if (currentUser.secUid != null) {
                    val map = HashMap<String, String>()
                    map["target_uid"] = (GarviNiaSDKContext.getHostService() as HostService).user().currentUserId.toString()
                    map["sec_target_uid"] = (GarviNiaSDKContext.getHostService() as HostService).user().currentUser.secUid
                    map["packed_level"] = 2.toString()
                    map["request_from"] = "admin"
                    (GarviNiaSDKContext.getHostService() as HostService).user().queryUser(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(UserResponseMapper)
                            .subscribe(queryObserver)
                }
            }
        }
    }

    /**
     * The controller is looked up again on every call, using the episode's attachRoomId. The call
     * does nothing when episode or the injector is missing. The controller passed in may itself be
     * null, which is why every caller uses ?.
     */
    open fun dispatchToController(call: PanelEventListener) {
        val injector: IExternalFunctionInjector? = ServiceManager.getService(IExternalFunctionInjector::class.java)
        val episode = episode
        if (episode != null && injector != null) {
            call.onPanelEvent(injector.getLiveRoomController(episode.attachRoomId))
        }
    }

    /**
     * The default is empty. Subclasses override it to add widget slots per PlayerState, and
     * providePlaceholderController consumes the result.
     */
    open fun createExtraWidgetMap(): Map<PlayerState, RightCardWidgetContract> {
        return HashMap()
    }

    /**
     * The placeholder controller that ComponentRegistrar hands the room controller: the extra
     * widget slots of this room and the VS player context's short-term icon framework.
     */
    fun providePlaceholderController(): PlaceholderController {
        // registry is null when there is no player context or its icon framework holds no value.
        val registry = VsPlayerContext.findByCenter(dataCenter)?.shortTermIconFramework?.value as PresenterRegistry?
        return PlaceholderController(createExtraWidgetMap(), registry, dataCenter)
    }

    /**
     * Returns null, and logs, when episode is null. Otherwise it combines the owner's commerce
     * permission, the tracking params, the enter-room source values and the flattened ecom JSON
     * into LiveRoomParams.
     */
    fun buildRoomEnterParams(): LiveRoomParams? {
        val bundle = Bundle()
        val episode = episode
        if (episode == null) {
            InteractionOpt.logInfo("episode is null")
            return null
        }
        val user: User? = episode.owner
        bundle.putBoolean("EXTRA_BOOL_ANCHOR_HAS_COMMERCE_PERMISSION", user?.isWithCommercePermission ?: false)
        val roomParams = RoomStateBuilder(dataCenter.room())

        // EpisodeParams are merged first and AnalyticsParams second, so an analytics value
        // replaces an episode value under the same key.
        val datas1 = EventTracker.of(dataCenter).get(EpisodeParams::class.java)
        if (datas1 != null) {
            val params1 = datas1.getParams()
            if (params1 != null) {
                roomParams.params.putAll(params1)
            }
        }
        val datas2 = EventTracker.of(dataCenter).get(AnalyticsParams::class.java)
        if (datas2 != null) {
            val params2 = datas2.getParams()
            if (params2 != null) {
                roomParams.params.putAll(params2)
            }
        }
        roomParams.setEnterFrom(EnterRoomParams.getEnterFrom())
        roomParams.setEnterMethod(EnterRoomParams.getEnterMethod())
        roomParams.setRequestId(EnterRoomParams.getRequestId())

        val map = HashMap<String, String>()
        // pop_type is written before the JSON keys, so a "pop_type" key in the JSON overwrites it.
        // For example, {"pop_type":"a","n":1} yields pop_type "a" and n "1", because optString
        // turns the number into text.
        map["pop_type"] = dataCenter.get("data_enter_room_pop_type", "")
        val json = dataCenter.get("data_enter_ecom_live_params", "")
        try {
            // A null or empty string gives an empty object. Malformed JSON throws inside the
            // JSONObject constructor before any key is copied, so the map keeps only pop_type.
            val jsObject = if (json.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(json)
            }

            jsObject.keys().forEach { key ->
                val value = jsObject.optString(key)

                map[key] = value
            }
        } catch (e: JSONException) {
            LogUtils.errorThrowable("[build_room_state]", e)
        }

        val params: LiveRoomParams? = EnterRoomParamsFactory.create(false, isPortrait(), bundle, episode,
                roomParams.params, map, RenderHeightProvider(this))
        return params
    }

    /**
     * Building the chain requires widgetManager and context to be non-null, or the !! throws. The
     * event hub is keyed by dataCenter.hashCode(), so elements built for the same DataCenter share
     * one hub.
     */
    fun getLayerComponent(): LayerChainBuilder {
        val component = layerComponent
        if (component != null) {
            return component
        }
        val producerMap = ElementFactoryMap()
        producerMap.put(WidgetLayerSpec::class.java, WidgetElementBuilder(widgetManager!!))
        val createBuilder = LayerChainBuilder()
                .setLayerContext(LayerContext(context!!, dataCenter))
                .setDelegateResolver(LayerDelegateResolver())
                .setEventHub(LayerEventHelper.getEventHub(dataCenter.hashCode()))
                .setViewModelProvider(ViewModelProviders.of(this))
                .setElementFactories(producerMap)
        layerComponent = createBuilder
        return createBuilder!!
    }

    /**
     * Only an ApiException with code 50002 has an effect: it posts a room state event carrying 10.
     * Codes 30003 and 50001 are matched with no action, and every other throwable, including null,
     * is ignored.
     */
    fun handleError(e1: Throwable?) {
        if (e1 is ApiException && e1.errorCode == 30003) {
        } else if (e1 is ApiException && e1.errorCode == 50001) {
        } else if (e1 is ApiException && e1.errorCode == 50002) {
            sendFatalError(10)
        }
    }

    /**
     * Posts to the global EventBus, so any room-state subscriber sees it, not just this fragment.
     */
    fun sendFatalError(errorCode: Int) {
        EventBus.getInstance().post(RoomStateEvent(errorCode))
    }

    /**
     * The subscription is bound through AutoDisposeHelper to this fragment, so it ends with the
     * fragment's lifecycle and is not tracked in disposables.
     */
    @SuppressLint("CheckResult")
    open fun <T> subscribeEvent(eventClass: Class<T>, consumer: Consumer<in T>) {
        EventBus.getInstance().observeMain(eventClass).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDisposeHelper.bind(this)).subscribe(consumer)
    }

    override fun bindRoomInfo(roomContext: LiveRoomViewModel) {
        this.roomContext = roomContext
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * A null message marks the end of the message flow and only notifies ChildWidgetHost. A
     * FollowGuideMessage is dropped while the common popup toggle is enabled. Otherwise it is
     * bound to the widget directly instead of being queued as in onNotify.
     */
    override fun onPlatformMessage(message: BaseMessage?) {
        if (message == null) {
            ChildWidgetHost.onMessageFinish()
            return
        }
        if (message is FollowGuideMessage) {
            val h01 = roomContext
            if (h01 != null) {
                val blocker = h01.commonPopupModel
                if (blocker != null) {
                    val value = blocker.value as ToggleState?
                    if (value != null && value.enabled) {
                        return
                    }
                }
            }

            if (followGuideWidget == null) {
                followGuideWidget = FollowGuideWidget(isPortrait())
                followGuideWidget?.autoShow = true
                if (widgetManager != null) {
                    widgetManager!!.load(followGuideWidget)
                }
            }
            followGuideWidget?.bindFollowGuide(dataCenter.room(), message, dataCenter)
        }
    }

    /**
     * Returns the value last passed to setMuted.
     */
    override fun isVideoReady(): Boolean {
        return deferredFlag
    }

    /**
     * Only messages whose obj is an ApiException reach handleError. Other exceptions are
     * dropped, and messages are ignored when not attached.
     */
    override fun handleMsg(message: Message) {
        if (!isAttached) {
            return
        }
        val obj = message.obj
        if (obj is ApiException) {
            handleError(obj as Exception)
            return
        }
        if (obj is Exception) {
            val e1: Exception = obj as Exception
            return
        }
    }

    override fun onUpdate(message: ChatMessage3?) {
    }

    /**
     * Never runs the runnable, and always reports that it was not posted.
     */
    override fun postIfReady(runnable: Runnable): Boolean {
        return false
    }

    override fun isInteractionShown(): Boolean {
        return interactionShown
    }

    override fun setShown(shown: Boolean) {
        interactionShown = shown
    }


    override fun setMuted(z: Boolean) {
        deferredFlag = z
    }

    /**
     * The order of steps matters. The controller first receives the context, the player option,
     * the room params and the video event hub, and then prepare. prepare runs before
     * oldOnViewCreated, so the widget manager does not exist yet when the controller prepares.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        InteractionOpt.logInfo("onActivityCreated")
        dispatchToController { controller -> controller?.bindContext(context) }
        // Registers factories on the player context: the short-term indicator factory always, and
        // the icon presenter factory only when a context is also available.
        VsPlayerContext.findByCenter(dataCenter)?.shortTermIndicatorManager?.setFactory { ShortTermIndicatorManager() }
        val veVm = VsPlayerContext.findByCenter(dataCenter)
        val context = this.context
        if (veVm != null && context != null) {
            veVm.shortTermIconFramework.setFactory { PresenterHost(context, veVm) }
        }
        dispatchToController { controller -> controller?.setPlayerOptionA(createRoomProvider(this)) }

        val params = buildRoomEnterParams()
        if (params != null) {
            dispatchToController { controller -> controller?.setRoomParams(params) }
        }

        val engine: VSVideoEngine? = videoEngine
        if (engine != null) {
            dispatchToController { controller -> controller?.setVideoEventHub(engine.eventHub) }
        }
        dispatchToController { controller -> controller?.prepare() }

        oldOnViewCreated(bundle)
    }

    /**
     * The saved-state bundle is not passed to super.onCreate, so the DialogFragment restores no
     * saved state. Because isCancelable is false, back and outside touches do not dismiss the
     * dialog.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(null)
        InteractionOpt.logInfo("onCreate")
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_full_screen_dialog)
        isCancelable = false
        DensityUtil.attach(activity)

        onRoomCreate()
        if (GarviNiaSDKContext.getHostService() != null) {
            userService = (GarviNiaSDKContext.getHostService() as HostService).user()
        }
        // requireContext throws IllegalStateException if the fragment is not attached at this
        // point.
        ServerClock.sync(requireContext())

        // The controller's onCreate runs after the event subscriptions and the user service
        // lookup.
        dispatchToController { controller -> controller?.onCreate(context, null) }
        val context = context
        if (context != null) {
            networkMonitor.register(context)
            networkMonitor.addListener(networkCallback)
        }
    }

    /**
     * Both subscriptions go through subscribeEvent, so they end automatically with the fragment.
     */
    fun onRoomCreate() {
        subscribeEvent(UserProfileEvent::class.java, ProfileEventHandler<UserProfileEvent>(this))
        subscribeEvent(ShowFollowGuideEvent::class.java, VSEventForwarder<ShowFollowGuideEvent>(this))
    }

    /**
     * The root is a bare FrameLayout, and the LayerManager is built on it. context!! throws if the
     * fragment is detached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootLayout = FrameLayout(context!!)
        layerManager = LayerManager(rootLayout!!, this)
        return rootLayout
    }


    /**
     * Tears down the profile card, the presenters, the handler queue and the network monitor. It
     * blocks the host player controller and calls super.onDestroy. The controller's onDestroy runs
     * last.
     */
    override fun onDestroy() {
        InteractionOpt.logInfo("onDestroy")

        if (profileCardHelper != null) {
            profileCardHelper!!.dismiss()
            profileCardHelper = null
        }
        messageHelper?.unbind()
        roomStateHelper?.release()
        handler.removeCallbacksAndMessages(null)
        (GarviNiaSDKContext.getHostService() as HostService).getPlayerController().setBlocked(true)
        networkMonitor.unregister()
        networkMonitor.removeListener(networkCallback)
        super.onDestroy()
        dispatchToController { controller -> controller?.onDestroy() }
    }

    /**
     * Runs before onDestroy. It stops ChildWidgetHost, cancels the tracked subscriptions, stops
     * observing the DataCenter and clears isAttached so late callbacks are ignored. It then clears
     * the interact source's DataCenter, tells the controller the room was exited and calls the
     * releaseResources hook.
     */
    override fun onDestroyView() {
        InteractionOpt.logInfo("onDestroyView")
        ChildWidgetHost.stop()
        disposables.clear()
        dataCenter.removeObserver(this)
        isAttached = false
        super.onDestroyView()
        if (ServiceManager.getService(IInteractSourceManager::class.java) != null) {
            (ServiceManager.getService(IInteractSourceManager::class.java) as IInteractSourceManager).setDataCenter(null)
        }
        dispatchToController { controller -> controller?.onExitRoom() }
        releaseResources()
    }

    /**
     * Same lazy widget creation as onNotify, but it queues the message carried by the event. A
     * null event is ignored.
     */
    fun onEvent(event: ShowFollowGuideEvent?) {
        if (event == null) {
            return
        }
        if (followGuideWidget == null) {
            followGuideWidget = FollowGuideWidget(isPortrait())
            followGuideWidget?.autoShow = true
            if (widgetManager != null) {
                widgetManager!!.load(followGuideWidget)
            }
        }
        ChildWidgetHost.addFollowGuideMessage(dataCenter.room(), event.message)
    }

    open override fun onPause() {
        super.onPause()
        InteractionOpt.logInfo("onPause")
    }

    /**
     * The pending enter runnable runs at most once. The float-window guide's enter(false) result
     * decides whether the bubble show count is increased for this episode. getInstance()!! throws
     * if the manager returns null.
     */
    override fun onResume() {
        super.onResume()
        InteractionOpt.logInfo("onResume")
        if (pendingEnterRunnable != null) {
            InteractionOpt.logInfo("continue room enter on resume")
            pendingEnterRunnable?.run()
            pendingEnterRunnable = null
        }
        val openVsFloatWindow: Boolean = FloatWindowGuideManager.getInstance()!!.enter(false)
        if (openVsFloatWindow) {
            activity?.let { FloatWindowGuideManager.getInstance()!!.addPopGuideBubbleShowCount(it, context, episode?.id, false) }
        }
        floatGuidePending = false
    }

    override fun onStart() {
        super.onStart()
        dispatchToController { controller -> controller?.onStart() }
    }

    override fun onStop() {
        super.onStop()
        dispatchToController { controller -> controller?.onStop() }
    }

    /**
     * isAttached becomes true before the onRoomViewCreated hook, so callbacks triggered from the
     * hook are already accepted.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        InteractionOpt.logInfo("onViewCreated")
        isAttached = true
        dataCenter.get("data_is_anchor", false)

        view.fitsSystemWindows = true
        onRoomViewCreated(view)
    }

    open fun onRoomViewCreated(view: View?) {
    }

    /**
     * Dismisses every web dialog, but only while the fragment has an activity.
     */
    override fun pause() {
        if (activity != null) {
            val service: IBrowserService? = ServiceManager.getService(IBrowserService::class.java)
            service?.dismissAllWebDialogs()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    abstract fun isPortrait(): Boolean

    /**
     * Forwards the event to each loaded widget that implements TaskCallback. Other widgets and
     * null entries are skipped.
     */
    override fun handleEvent(event: Any) {
        if (widgetManager != null && widgetManager!!.widgets != null) {
            for (widget in widgetManager!!.widgets) {
                if (widget != null && widget is TaskCallback) {
                    (widget as TaskCallback).onResult(event)
                }
            }
        }
    }

    /**
     * Must be called before the lifecycle methods that read dataCenter. initWidgets runs before
     * episode is read from the DataCenter, and a missing key yields a new empty Episode.
     */
    override fun attach(dataCenter: DataCenter, videoEngine: VSVideoEngine) {
        this.dataCenter = dataCenter
        this.videoEngine = videoEngine
        initWidgets()
        episode = dataCenter.get("data_vs_episode_data", Episode())
    }

    abstract fun initWidgets()

    override fun release() {
    }

    abstract fun initRoomViews(view: View, bundle: Bundle?)

    /**
     * Returns early when there is no view. It also returns when the room was opened from a float
     * window whose positive episode id differs from the room id. For example, 5 against room 7
     * clears the flag and skips everything after it, so widgetManager stays null, while 0
     * continues.
     */
    protected fun oldOnViewCreated(bundle: Bundle?) {
        InteractionOpt.logInfo("oldOnViewCreated started")
        val view: View? = view
        if (view == null) {
            InteractionOpt.logInfo("oldOnViewCreated return due to getView is null")
            return
        }
        if (FloatWindowState.isFromFloatWindow) {
            val floatEpisodeId = FloatWindowState.floatEpisodeId
            if (floatEpisodeId > 0L && floatEpisodeId != dataCenter.room().id) {
                FloatWindowState.isFromFloatWindow = false
                return
            }
        }

        // Registered before the widget manager is built, and removed in onDestroyView.
        dataCenter.observeForever("cmd_widget_loaded", this)
        val context = context
        if (context != null) {
            val h01 = roomContext
            if (h01 != null) {
                h01.initializeInVideo(context, dataCenter)
            }
            InteractionOpt.logInfo("RoomContextInitHelper init")
        }

        // The pooled widget factory is set only when create returns a manager. The view pool is
        // set only when the context is an AppCompatActivity.
        val manager = ChallengeManager.create(this, view)
        widgetManager = manager
        if (manager != null) {
            manager.widgetFactory = PooledWidgetFactory.getInstance()
        }
        widgetManager?.setDataCenter(dataCenter)
        if (getContext() is AppCompatActivity) {
            widgetManager?.viewPool = ViewPoolManager.getViewPool(getContext() as AppCompatActivity)
        }
        widgetManager?.setBridgeSupportWidgetClass(ServiceManager.getService(IBrowserService::class.java).provideBridgeSupportWidgetClass())
        // The room's widget area is offered to the profit widgets (ProfitEventProvider's
        // LotteryWidgetLoader loads the lottery helper widget through it) when the room has a profit context.
        widgetManager?.let { wm -> roomContext?.profitContext?.value?.eventSource?.post(app.lottery.widget.WidgetHost { widget, async, _ -> wm.load(null as ViewGroup?, widget, async) }) }
        // Created before the DataCenter writes below, so "data_in_vs_banner_manager" receives this
        // manager.
        doCreateBannerManager()
        dataCenter.put("data_is_portrait", isPortrait()).put("data_user_center", userService)
                .put("data_is_anchor", false).put("data_in_vs_banner_manager", bannerManager)

        // Gives the widget manager to the player view control service resolved for the manager's
        // own DataCenter. This is skipped when the service or the control service is null.
        val playerManager = widgetManager
        if (playerManager != null) {
            val service: IVSPlayerService? = ServiceManager.getService(IVSPlayerService::class.java)
            if (service != null) {
                val controlService: WidgetLayerController? = service.provideVSPlayerViewControlService(playerManager.dataCenter)
                if (controlService != null) {
                    controlService.setWidgetManager(playerManager)
                }
            }
        }
        // The registrars run only after the widget manager and the DataCenter entries are in
        // place.
        dispatchToController(ComponentRegistrar(this))
        dispatchToController(MessageManagerRegistrar(this))

        // Subclass views are built first. Then the dialog window gets a transparent background, a
        // soft input mode that neither resizes nor shows the keyboard, and the weak back-key
        // listener.
        initRoomViews(view, bundle)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN))
            }
            dialog.setOnKeyListener(weakKeyListener)
        }
        InteractionOpt.logInfo("oldOnViewCreated end")
    }

    /**
     * Does nothing without an episode. Otherwise it creates a new VSBannerManager and queries
     * banners by episode id.
     */
    protected fun doCreateBannerManager() {
        if (episode != null) {
            bannerManager = VSBannerManager(this)
            val episode = episode
            if (episode != null) {
                val longValue = episode.id
                val manager = bannerManager
                if (manager != null) {
                    manager.queryBanner(longValue)
                }
            }
        }
    }

    /**
     * Hook called last in onDestroyView. The default does nothing.
     */
    open fun releaseResources() {
    }

    /**
     * Reacts only to "cmd_widget_loaded" with non-null data while attached. Every such change
     * calls loadRoomData again.
     */
    override fun onChanged(o1: KVData?) {
        val data1 = o1 ?: return
        if (!isAttached) return
        when (data1.key) {
            "cmd_widget_loaded" -> {
                if (data1.data != null) {
                    loadRoomData()
                }
            }
        }
    }

    companion object {
        private fun createRoomProvider(fragment: ValvoDorBaseFragment): PlayerOptionA {
            // The player option is a DataCenterBinder over this fragment's DataCenter.
            return DataCenterBinder(fragment.dataCenter)
        }

        /**
         * Ignored when a profile card or dialog is already showing, when detached, when there is
         * no activity or while floatGuidePending is set. Otherwise the click is reported as a VS
         * event without a send-gift button.
         */
        fun handleUserProfileEvent(fragment: ValvoDorBaseFragment, event: UserProfileEvent?) {
            if (event == null) {
                return
            }
            if (fragment.profileCardHelper != null && fragment.profileCardHelper!!.isDialogShowing() ||
                    !fragment.isAttached || fragment.profileDialog != null && fragment.profileDialog!!.isShowingDialog() || fragment.activity == null || fragment.floatGuidePending) {
                return
            }
            val event1: VSUserProfileEvent = if (event is VSUserProfileEvent) event
            else VSUserProfileEvent.fromUserProfileEvent(event)
            event1.showSendGift = false
            val user: User? = fragment.dataCenter.get("data_user_in_room") as User?
            val dataUserInRoom = user?.id ?: 0L
            var ownerUserId = 0L
            if (fragment.episode != null) {
                val owner: User? = fragment.episode!!.owner
                ownerUserId = owner?.id ?: 0L
            }
            ProfileClickReporter.instance.reportUserProfileClick("user_profile_card_at_click", event1, ownerUserId, dataUserInRoom, EventTracker.of(fragment.dataCenter))
            // When the host context reports a local test, the method stops after reporting the
            // click and shows nothing.
            val newProfileVsPanelEnabled: Boolean = (ServiceManager.getService(IHostContext::class.java) as IHostContext).isLocalTest

            if (!newProfileVsPanelEnabled) {
                val dataCenter: DataCenter = fragment.dataCenter
                val compatRoom: ValvoDorInfo = vsCompatRoom(dataCenter)
                val key: SettingKey<Boolean> = LiveSettingKeys.NEW_PROFILE_VS_PANEL
                val newProfileEnabled: Boolean = key.value
                // NEW_PROFILE_VS_PANEL chooses between the reusable launcher, whose disposable is
                // tracked so onDestroyView cancels it, and a new UserCardDialog shown on the
                // parent fragment manager.
                if (newProfileEnabled) {
                    if (fragment.profileCardHelper == null) {
                        fragment.profileCardHelper = NewProfileDialogLauncher()
                    }
                    var card: Disposable? = null
                    if (fragment.profileCardHelper != null) {
                        card = fragment.profileCardHelper!!.launch(fragment, compatRoom, fragment.dataCenter, fragment.isPortrait(), fragment.roomUser, 0, fragment.eventTag, event1)
                    }
                    if (card != null) {
                        fragment.disposables.add(card)
                    }
                } else {
                    val activity = fragment.activity
                    if (activity != null) {
                        fragment.profileDialog = UserCardDialog.newInstance(activity, fragment.isPortrait(), fragment.roomUser, compatRoom, event1)
                        fragment.profileDialog?.setEnterSource(fragment.eventTag)
                        fragment.profileDialog?.setDataCenter(fragment.dataCenter)
                        (fragment.profileDialog)?.showSafely(fragment.parentFragmentManager, ProfileDialog.TAG)
                    }
                }
            }
        }

        /**
         * Forwards query failures to handleError, so only its ApiException codes have an effect.
         */
        fun handleQueryError(fragment: ValvoDorBaseFragment, e1: Throwable) {
            fragment.handleError(e1)
        }
    }
}
