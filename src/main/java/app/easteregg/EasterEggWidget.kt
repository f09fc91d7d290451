/*
 * Runs the toolbar entry for the easter egg feature in a live room, including its ring progress,
 * halo, animated icon and web panel. onLoad binds the views, listens for egg messages and the
 * "cmd_widget_loaded" key, and builds an EasterEggController from an initial stage. Incoming
 * messages feed the controller's stageSubject, and the controller calls back into showReachStage,
 * showReachProgress, onGuideStart, onGuideEnd and onReachAnimEnd to drive the views. A click logs
 * an event, may show a delivery tip or start login, and otherwise opens the panel URL with extra
 * query parameters. onUnload disposes the subscriptions and removes the listeners that onLoad set
 * up, so the two must be kept in step.
 */
package app.easteregg

import app.live.broadcast.toolbar.ToolbarManager3
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.core.ServiceManager
import app.common.util.ResUtil
import app.common.util.dpToPx
import app.monitor.util.ActivityUtils.findActivity
import app.common.util.initializedWith
import app.common.util.isPortrait
import app.common.util.room
import app.common.util.rx.RxUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.live.drawer.api.FeedDrawerHost
import app.live.listeners.HostService
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.message.EasterEggMessage
import app.live.room.LiveRoomViewModel
import app.easteregg.EasterEggController.EggAction
import app.easteregg.EasterEggController.EggState
import live.shoot.effect.ShootEffectEvent
import app.common.image.ImageLoader
import app.live.ticketsale.PaidLiveUtils
import app.live.broadcast.toolbar.ToolbarManager2
import app.user.model.GiftViewModelManager
import app.overlay.ui.ImageLoadCallback
import message.type.MessageType
import live.util2.LiveUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.easteregg.IEasterEggApi
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdk.widget.CircleProgressViewV3
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import kotlin.math.min

/**
 * Acts as toolbar listener, message listener, image callback, animation target for
 * EasterEggController and observer of DataCenter keys.
 */
class EasterEggWidget : ToolbarManager3.ToolbarListener, OnMessageListener, ImageLoadCallback, EasterEggController.EggAnimateController, Observer<KVData> {
    /**
     * The one running ring animation; showReachStage and onGuideEnd cancel it before replacing it,
     * and onUnload cancels it.
     */
    var progressAnimation: AnimatorBuilder.AnimatorController? = null
    /**
     * Held only so onUnload can dispose the login request.
     */
    var loginDisposable: Disposable? = null
    /**
     * Held only so onUnload can dispose the useProps request.
     */
    var useEggDisposable: Disposable? = null
    var rootView: View? = null
    var dataCenter: DataCenter? = null
    var viewModel: LiveRoomViewModel? = null
    /**
     * Subscription from registering EggJsbModule with the browser service; disposed in onUnload.
     */
    var serviceDisposable: Disposable? = null
    var staticIcon: View? = null
    var animatedIcon: HSImageView? = null
    var progressView: CircleProgressViewV3? = null
    var haloView: View? = null
    /**
     * Created in onLoad and null before it, so every caller checks for null.
     */
    var presenter: EasterEggController? = null
    /**
     * Returns a JSON object with a single "code" entry, for example {"code": 3}.
     */
    fun createCodeJson(code: Int): JSONObject {
        return LiveUtils.jsonOf("code", code)
    }

    /**
     * Draws the loaded image as the static icon's background; it is dropped if onLoad has not
     * bound the view yet.
     */
    override fun onDrawableLoaded(drawable: Drawable) {
        val view = this.staticIcon
        if (view != null) {
            view.setBackgroundDrawable(drawable)
        }
    }

    /**
     * Cancels any running ring animation, hides the halo and shows the ring. If not animated, or
     * if the target angle is 0 or less, the ring jumps straight to that angle.
     */
    override fun showReachStage(stageData: EasterEggStage, animated: Boolean) {
        val animController = this.progressAnimation
        if (animController != null) {
            animController.cancel()
        }
        this.progressAnimation = null
        haloView?.setVisibilityGone()
        progressView?.setVisibilityVisible()
        if (!animated || stageData.getProgressAngle() <= 0) {
            progressView?.setProgress(stageData.getProgressAngle())
            return
        }

        // The tween starts from the ring's current value, so a ring at 90 moving to a 180 angle
        // animates 90 to 180 over 500 ms; without a view it starts at 0.
        val startProgress = this.progressView?.getProgress() ?: 0.0f
        val endProgress = stageData.getProgressAngle()
        this.progressAnimation = animateProgress(startProgress, endProgress).restart()
    }

    /**
     * Only "cmd_widget_loaded" is handled, and only when isPortrait reports true. Pending rights
     * of type 1 open the reward drawer and type 2 fires the props effect. Any other type does
     * nothing.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) {
            return
        }
        val key = kvData.key
        if (key != "cmd_widget_loaded") {
            return
        }
        val dataCenter = this.dataCenter ?: return
        if (isPortrait(dataCenter, true)) {
            val eggRewardData = this.viewModel?.waitShowEasterEggRights?.value ?: return
            when (eggRewardData.type) {
                1 -> openRewardDialog(eggRewardData.assetId)
                2 -> useEasterEggProps(eggRewardData.posterId)
            }
            // Cleared whatever its type, so the same pending rights are never handled twice.
            this.viewModel?.waitShowEasterEggRights?.value = null
        }
    }

    override fun onMessage(iMessage: IMessage?) {
        if (iMessage is EasterEggMessage) {
            // The view model's stage is updated for every egg message, even one the stage check
            // below rejects.
            this.viewModel?.easterEggStage?.value = EasterEggStage.fromMessage(iMessage.easterEggData)
            val presenter = this.presenter
            if (presenter != null) {
                val easterEggData = iMessage.easterEggData
                if (easterEggData != null) {
                    val lastData = presenter.stageSubject.value
                    // The baseline is the last data pushed to the controller, or the initial stage
                    // from onLoad when nothing has been pushed yet.
                    val currentStage = lastData?.let { EasterEggStage.fromMessage(it) } ?: presenter.initialStage
                    // Ignore messages that report an older stage than the one already known.
                    if (easterEggData.stage >= currentStage.stage) {
                        // An equal stage passes too. If the known stage is 2, a message at stage 2
                        // is emitted and one at stage 1 is dropped.
                        presenter.stageSubject.onNext(easterEggData)
                        // The controller is told the old and new stage only while the guide is
                        // running.
                        if (presenter.isGuideActive()) {
                            presenter.updateStage(currentStage, EasterEggStage.fromMessage(easterEggData))
                        }
                    }
                }
            }
        }
    }

    /**
     * Steps run in order: click log, delivery tip, login check, then the panel. Each of the
     * earlier steps can end the click.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val presenter = this.presenter
        // Reports code 0 when the presenter has not been created yet.
        val computeStateCode = if (presenter != null) presenter.computeStateCode(presenter.stateMachine.state) else 0
        EventTracker.getInstance().sendLog("livesdk_paidlive_privilege_bag_entrance_click", LiveUtils.singletonMap("eggs_bag_status", computeStateCode.toString()) as Map<String, String?>, Room::class.java, EventParams::class.java)
        if (PaidLiveUtils.shouldShowDeliveryTip(this.viewModel)) {
            PaidLiveUtils.showDeliveryTips()
            return
        }

        // When the user is not logged in, a login flow labelled "easter_egg" starts. Its result
        // and error are both ignored and the panel is not opened, so the user has to tap again.
        if (!LiveUtils.isHostLoggedIn(GarviNiaSDKContext.getHostService() as HostService, "GarviNiaSDKContext.getHostService().user()")) {
            val userCenter = (GarviNiaSDKContext.getHostService() as HostService).user()
            val request = GiftViewModelManager.newBuilder()
            request.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
            request.label = "easter_egg"
            request.level = -1
            loginDisposable = userCenter.loadCurrentUser(view.context, request.build())
                .subscribe({}, {})
            return
        }
        EggLogger.log("open easter egg panel")
        val easterEggData = this.viewModel?.currentRoom?.value?.easterEggData
        val panelUrl = easterEggData?.panelUrl
        // The panel needs room egg data and a non-empty panelUrl, otherwise the click ends here.
        if (easterEggData == null || panelUrl.isNullOrEmpty()) {
            return
        }
        val roomFilter = EventTracker.getInstance().getFilter(Room::class.java)
        var parse = Uri.parse(easterEggData.panelUrl)
        // The link is rebuilt only when it carries a nested "url" parameter. Otherwise panelUrl is
        // opened unchanged.
        val queryParameter = parse.getQueryParameter("url")
        if (!queryParameter.isNullOrEmpty()) {
            // is_hor is "0" when isPortraitInteraction2 is true and "1" otherwise.
            // to_be_viewed_stage falls back to "0". The author and content ids come from the Room
            // event filter and are empty when missing.
            val targetUrl = Uri.parse(queryParameter).buildUpon()
                .appendQueryParameter("is_hor",
                    if (this.viewModel?.isPortraitInteraction2?.value == true) "0" else "1")
                .appendQueryParameter("paid",
                    if (PaidLiveUtils.isCenterRoomPurchased(this.dataCenter)) "1" else "0")
                .appendQueryParameter("to_be_viewed_stage",
                    (this.presenter?.getStageToReach() ?: "0").toString())
                .appendQueryParameter("ticket_id",
                    PaidLiveUtils.getTicketId(this.viewModel).toString())
                .appendQueryParameter("from_author_id",
                    roomFilter?.getParams()?.get("anchor_id") as String? ?: "")
                .appendQueryParameter("from_content_id",
                    roomFilter?.getParams()?.get("room_id") as String? ?: "")
                .appendQueryParameter("from_content_type", "live").build().toString()
            // Replace the "url" query parameter of the panel link with the decorated target url.
            val buildUpon = parse.buildUpon().clearQuery()
            // The other parameters are copied first and url is appended last. Because
            // queryParameterNames is a set and getQueryParameter returns the first value, a
            // repeated name keeps only its first value. For example, "?url=X&a=1" becomes
            // "?a=1&url=<encoded X with its new params>".
            for (name in parse.queryParameterNames) {
                if (name != "url") {
                    buildUpon.appendQueryParameter(name, parse.getQueryParameter(name))
                }
            }
            buildUpon.appendQueryParameter("url", targetUrl)
            parse = buildUpon.build()
        }
        // The link goes to ILiveActionHandler with EggDismissListener as callback; nothing opens
        // if that service is not found.
        ServiceLocator.getService(ILiveActionHandler::class.java)?.handleWithCallback(view.context, parse, EggDismissListener(this))
    }

    /**
     * Builds, but does not start, a 500 ms float animation that writes each value into the ring.
     * Callers start it with restart() and keep the returned controller so it can be cancelled.
     */
    fun animateProgress(from: Float, to: Float, animatorFinished: (() -> Unit)? = null): AnimatorBuilder.AnimatorController {
        return AnimationDsl.build {
            animate {
                ofFloat(floatArrayOf(from, to)) { _, progress -> progressView?.setProgress(progress) }
                onEnd = { animatorFinished?.invoke() }
                duration = 500L
            }
        }
    }

    /**
     * Puts the static icon back, stops the toolbar animation and detaches the Fresco controller
     * from the animated icon.
     */
    override fun onReachAnimEnd() {
        this.viewModel?.toolbarEasterEggAnimController?.observe { item -> item.stop() }
        staticIcon?.visibility = View.VISIBLE
        animatedIcon?.controller = null
    }

    /**
     * The guide animation plays once per view model. When hasShowEasterEggGuide is false, the
     * toolbar animation starts and the flag is set to true. Otherwise, including when the flag is
     * null, the guide ends at once through endGuide(true).
     */
    override fun onGuideStart() {
        val showEggGuide = this.viewModel?.hasShowEasterEggGuide
        if (showEggGuide != null && showEggGuide.value == false) {
            this.viewModel?.toolbarEasterEggAnimController?.observe { item -> item.start() }
            showEggGuide.value = true
            return
        }
        presenter?.endGuide(true)
    }

    /**
     * When animated, the ring sweeps 0 to 360 over 500 ms and then resetUi hides it, zeroes it and
     * shows the halo. When not animated, that reset happens at once.
     */
    override fun onGuideEnd(animated: Boolean) {
        val resetUi = {
            progressView?.setVisibilityGone()
            progressView?.setProgress(0.0f)
            haloView?.setVisibilityVisible()
        }
        if (animated) {
            val animController = this.progressAnimation
            if (animController != null) {
                animController.cancel()
            }
            this.progressAnimation = null
            haloView?.setVisibilityGone()
            progressView?.setVisibilityVisible()
            this.progressAnimation = animateProgress(0.0f, 360f) { resetUi() }.restart()
            return
        }
        resetUi()
    }

    /**
     * Views are bound and the presenter created before the animated controller is observed, since
     * StartGuideAction can call back into this widget.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        rootView = view
        this.dataCenter = dataCenter
        viewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        staticIcon = view.findViewById(R.id.static_icon)
        animatedIcon = view.findViewById(R.id.animated_icon)
        progressView = view.findViewById(R.id.progress)
        haloView = view.findViewById(R.id.easter_egg_halo)
        progressView?.setBorderColor(ResUtil.getColor(R.color.garvinia_easter_egg_progress_color))
        progressView?.setBorderWidth(1.5f.dpToPx())
        progressView?.setCounterClockWise(false)
        // Listens once the message manager is available; onUnload removes the listener the same
        // way.
        viewModel?.getMessageManager()?.observe { manager -> manager.addMessageListener(MessageType.EASTER_EGG_MESSAGE.intType, this) }
        val data = viewModel?.currentRoom?.value?.easterEggData
        // The button is shown only when the room has an egg and a non-empty panelUrl.
        if (data != null && data.hasEasterEgg && !data.panelUrl.isNullOrEmpty()) {
            ToolbarManager2.getInstance().show(ToolbarButton.EASTER_EGG.extended())
        } else {
            ToolbarManager2.getInstance().hide(ToolbarButton.EASTER_EGG.extended())
        }
        // A stage already kept in the view model wins. Otherwise it is read from room data with
        // the stage capped at totalStage, so stage 5 of 3 becomes 3; with no data it is stage 1
        // with zero counts.
        val initialStage = viewModel?.easterEggStage?.value
                ?: if (data == null) EasterEggStage(1, 0, 0, 0, 0) else EasterEggStage(min(data.stage, data.totalStage), data.count, data.startCount, data.endCount, data.totalStage)
        presenter = EasterEggController(dataCenter, initialStage, this)
        // Any subscription is stored so onUnload can dispose it.
        ServiceLocator.getService(IBrowserService::class.java)?.registerExternalMethodFactory(EggJsbModule(this))?.subscribe()?.let { serviceDisposable = it }
        val animControllerProvider = viewModel?.toolbarEasterEggAnimController
        if (animControllerProvider != null) {
            // The toolbar animation controller is built with tag, level, icon and timeout. When it
            // is observed, this widget becomes its model and the state machine gets
            // StartGuideAction.
            animControllerProvider.initializedWith {
                val toolbarItem = ServiceLocator.getService(IRoomService::class.java).getAnimatedButtonController(0L, 60L)
                toolbarItem?.setTag("easter_egg")
                toolbarItem?.setLevel(1)
                toolbarItem?.setIcon(ResUtil.getDrawable(R.drawable.garvinia_ic_easter_egg_toolbar))
                // The listener sets the entrance icon from the egg data captured at load, not from
                // later room updates.
                toolbarItem?.setListener { _, _ -> toolbarItem?.setImage(data?.entranceIcon) }
                toolbarItem?.setTimeout(viewModel?.currentRoom?.value?.id ?: 0L)
                toolbarItem
            }?.observe { controller ->
                controller.setModel(this)
                presenter?.let { presenter ->
                    presenter.stateMachine.transition(EggAction.StartGuideAction)
                }
            }
        }
        // Observed last; onUnload removes this observer.
        dataCenter.observe("cmd_widget_loaded", this)
    }

    /**
     * Resets the ring without animation, then starts the toolbar animation once its controller is
     * available.
     */
    override fun showReachProgress(stageData: EasterEggStage) {
        this.viewModel?.toolbarEasterEggAnimController?.observe { item ->
            onGuideEnd(false)
            item.start()
        }
    }

    /**
     * Loads the animated image through Fresco using the first available request. The first lambda
     * hides the static icon; the second restores it, stops the toolbar animation and advances the
     * state machine.
     */
    override fun onImageModelLoaded(imageModel: ImageModel) {
        val view = animatedIcon ?: return
        val newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        newDraweeControllerBuilder.setFirstAvailableImageRequests(ImageLoader.buildRequests(imageModel))
        newDraweeControllerBuilder.setControllerListener(EggAnimationListener({
            staticIcon?.visibility = View.INVISIBLE }) { staticIcon?.visibility = View.VISIBLE
            animatedIcon?.controller = null
            viewModel?.toolbarEasterEggAnimController?.observe { item -> item.stop() }
            val presenter = presenter
            if (presenter != null) {
                val currentState = presenter.stateMachine.state
                when (currentState) {
                    is EggState.GuideAnimatingState -> presenter.endGuide(false)
                    is EggState.ReachAnimatingState -> {
                        // In the reach state each finished play takes one from effectsNum. At 2 it
                        // drops to 1 and plays again; at 1 it drops to 0 and the reach animation
                        // ends.
                        val stage = currentState.stage
                        // This changes the stage object held by the current state, not a copy made
                        // here.
                        stage.effectsNum = stage.effectsNum - 1
                        if (stage.effectsNum <= 0) {
                            presenter.endReachAnim()
                        } else {
                            presenter.animateController.showReachProgress(stage)
                        }
                    }
                    else -> Unit
                }
            }
        })
        view.controller = newDraweeControllerBuilder.build()
    }

    /**
     * Opens the reward drawer with the asset id; nothing happens when the drawer host or an
     * Activity from the root view's context is missing.
     */
    fun openRewardDialog(assetId: Long) {
        val feedDrawerHost = ServiceManager.getService(FeedDrawerHost::class.java) as FeedDrawerHost?
        if (feedDrawerHost != null) {
            val activity = findActivity(this.rootView?.context) ?: return
            // The activity is passed as LifecycleOwner only if it is one, otherwise as null.
            feedDrawerHost.openDrawer(activity as? LifecycleOwner, 0, this.viewModel?.user?.value, this.viewModel?.currentRoom?.value, activity, dataCenter, assetId, null)
        }
    }

    /**
     * A posterId of 0 or less is ignored. The props request goes out only when the data center has
     * a room, but the shoot effect event is sent with or without a room and whatever the request's
     * result.
     */
    fun useEasterEggProps(posterId: Long) {
        if (posterId <= 0) {
            return
        }
        val dataCenter = this.dataCenter ?: return
        val room = dataCenter.room()
        if (room != null) {
            useEggDisposable = RxUtils.applySchedulers(NetworkManager.getInstance().getService(IEasterEggApi::class.java).useProps(room.id, 2L)).subscribe(ShootSuccessConsumer, ShootFailureConsumer)
        }
        LiveUtils.dispatcherFor(dataCenter).dispatch(ShootEffectEvent(posterId))
    }

    /**
     * Undoes onLoad: stops the toolbar animation, disposes all three subscriptions, cancels the
     * ring animation and removes both listeners.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        viewModel?.toolbarEasterEggAnimController?.observe { item -> item.stop() }
        serviceDisposable?.dispose()
        serviceDisposable = null
        loginDisposable?.dispose()
        loginDisposable = null
        useEggDisposable?.dispose()
        useEggDisposable = null
        progressAnimation?.cancel()
        progressAnimation = null
        viewModel?.getMessageManager()?.observe { manager -> manager.removeMessageListener(this) }
        // After this, "cmd_widget_loaded" no longer reaches onChanged.
        dataCenter.removeObserver(this)
    }
}
