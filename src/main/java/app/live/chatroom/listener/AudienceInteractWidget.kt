/*
 * Drives the audience-interaction toolbar button in a live room. It shows a static icon, an
 * animated WebP or a Lottie animation, a number badge, and one-off tip popups, and it forwards
 * clicks to the link-control widget. onViewCreated binds the views and registers the widget with
 * DataCenter keys, PlayStateHolder and, in video mode, EventBus; onViewDestroyed removes those
 * registrations. Data changes enter through onChanged and the mode observer and end in
 * setNumberDot, refreshIcon or setIcon. Toolbar commands enter through onInteractCommand and end
 * in updateVisibility, which either shows the button in the toolbar or folds it into the "more"
 * panel. onViewCreated must run before anything else, because the context, DataCenter and views
 * stay null until then.
 */
package app.live.chatroom.listener

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.common.util.ContextUtil
import app.common.util.ResUtil
import app.common.util.common
import app.common.util.isAudioLive
import app.common.util.isVideoLive
import app.common.util.liveMode
import app.common.util.setVisibleOrGone
import app.common.util.rx.DisposableHolder
import app.common.util.rx.RxTransformers
import app.common.util.rx.autodispose.AutoDispose
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import live.base.robust.LinkInRoomDataHolder
import app.live.callback.BitFlags
import app.live.player.state2.PlayStateHolder
import app.live.interact.dialog.LinkDialog
import app.interact.guest.AudienceLinkProvider
import app.live.guest.connection.log.GuestConnectionLogger
import g.a.a.b.a.r.callback.LinkInternalService
import g.a.a.b.a.r.callback.LinkServiceLocator
import app.link.event.AnimationLoader
import app.link.event.LinkLogger
import app.network.api.NetworkManager
import app.core.ServiceManager
import app.live.popup.CountDownFactory
import app.events.EventBus
import app.link.state.ChangeListener
import app.live.model.state.CountState
import app.live.model.state.LandscapeVisibilityCommand
import app.live.model.state.MoveButtonCommand
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.events.IdEvent
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.skin.ActivityRoomSkinHelper
import app.live.stats.EventTracker
import app.live.model3.LiveMode

/**
 * Listens to toolbar events and to KVData changes. The constructor's click listener is cast to
 * LinkControlWidget in refreshIcon and onClick, so passing any other implementation throws a
 * ClassCastException there.
 */
class AudienceInteractWidget(
    private val mOnInteractClickListener: OnInteractClickListener,
    private var mLifecycleOwner: LifecycleOwner
) : ToolbarManager3.ToolbarListener,
    Observer<KVData> {
    /**
     * Static helpers that take the widget as an explicit argument. Each one first asks PatchProxy
     * about a static form of the call and then about an instance form, and it skips its body when
     * either reports isSupported.
     */
    companion object {
        private fun showPopupTip(widget: AudienceInteractWidget, text: String) {
            if (PatchProxy.proxy(
                    arrayOf(widget, text),
                    null,
                    changeQuickRedirect,
                    true,
                    13810
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(arrayOf(text), widget, changeQuickRedirect, false, 13801).isSupported
            ) {
                return
            }
            // Dismisses any tip that is still showing before building a new one, so that tipPopup
            // refers to at most one visible popup.
            widget.dismissPopup()
            val view = LayoutInflater.from(widget.mContext)
                .inflate(R.layout.garvinia_view_popup_pk_tip, null)
            val interactTipTv = view.findViewById<TextView>(R.id.tv_interact_tip)
            val interactTipArrow = view.findViewById<View>(R.id.iv_interact_tip_arrow)
            interactTipTv.text = text
            widget.tipPopup = CountDownFactory.create(widget.mContext).setView(view).setCancelable(true).build()
            // The popup is shown only once the button view is bound. The arrow offsets are 1 dp
            // and -4 dp, converted to pixels.
            widget.view?.let { _view ->
                widget.tipPopup?.show(
                    _view, 1,
                    0, ResUtil.dpToPxInt(widget.arrowOffsetX),
                    ResUtil.dpToPxInt(widget.arrowOffsetY)
                )
                // For the anchor, the arrow's first margin is set to the button's horizontal
                // centre in its parent's coordinates. For example, x = 200 and width = 40 give
                // 220.
                if (widget.isAnchor) {
                    UIUtils.updateLayoutMargin(
                        interactTipArrow,
                        (_view.x + _view.width / 2).toInt(),
                        -3,
                        -3,
                        -3
                    )
                } else {
                    // For the audience, the arrow is centred, but only when its layout params are
                    // LinearLayout params; otherwise they are left untouched.
                    val argumentsarrow = interactTipArrow.layoutParams
                    if (argumentsarrow != null && argumentsarrow is LinearLayout.LayoutParams) {
                        argumentsarrow.gravity = Gravity.CENTER
                        interactTipArrow.layoutParams = argumentsarrow
                    }
                }
            }
            // After 5 seconds, CountdownConsumer receives the widget on the main thread. The timer
            // goes through autoDisposeScope, which binds it to mLifecycleOwner, and it is also
            // held in autoDisposeHelper.
            widget.autoDisposeHelper.add(
                Single.timer(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(widget.autoDisposeScope<Long>())
                    .subscribe(CountdownConsumer<Long>(widget))
            )
        }

        /**
         * Shows the video-live animation. When the optimize setting is enabled, it uses WebP: the
         * Lottie view is hidden and Fresco auto-plays videoLiveIconUrl in webpView, with the
         * background on webpBgView. Otherwise WebP is hidden and the Lottie animation is loaded by
         * id. Either way, exactly one of the two views ends up visible.
         */
        private fun showVideoLiveAnim(widget: AudienceInteractWidget) {
            if (PatchProxy.proxy(arrayOf(widget), null, changeQuickRedirect, true, 13805).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(), widget, changeQuickRedirect, false, 13800).isSupported) {
                return
            }
            if ((LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value).enabled) {
                widget.animationView?.visibility = View.GONE
                widget.webpView?.visibility = View.VISIBLE
                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                val uriBuilder = controllerBuilder.setUri(widget.videoLiveIconUrl())
                uriBuilder.setAutoPlayAnimations(true)
                widget.webpView?.setController(uriBuilder.build())
                widget.webpBgView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact)
            } else {
                widget.webpView?.visibility = View.GONE
                widget.animationView?.visibility = View.VISIBLE
                AnimationLoader.load(
                    LiveSettingKeys.ASSET_ANIM_ID_MAP.value.interactVideoAnimId,
                    widget.animationView,
                    widget.mLifecycleOwner
                )
                widget.animationView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact)
            }
        }

        /**
         * Mirrors showVideoLiveAnim, using the audio URL and the audio animation id instead.
         */
        private fun showAudioLiveAnim(widget: AudienceInteractWidget) {
            if (PatchProxy.proxy(arrayOf(widget), null, changeQuickRedirect, true, 13818).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(), widget, changeQuickRedirect, false, 13798).isSupported) {
                return
            }
            if ((LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value).enabled) {
                widget.animationView?.visibility = View.GONE
                widget.webpView?.visibility = View.VISIBLE
                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                val uriBuilder = controllerBuilder.setUri(widget.audioLiveIconUrl())
                uriBuilder.setAutoPlayAnimations(true)
                widget.webpView?.setController(uriBuilder.build())
                widget.webpBgView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact)
            } else {
                widget.webpView?.visibility = View.GONE
                widget.animationView?.visibility = View.VISIBLE
                AnimationLoader.load(
                    LiveSettingKeys.ASSET_ANIM_ID_MAP.value.interactAudioAnimId,
                    widget.animationView,
                    widget.mLifecycleOwner
                )
                widget.animationView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact)
            }
        }

        // Returns false unless a patch overrides it.
        private fun switchChatRoomVideoIcon(widget: AudienceInteractWidget): Boolean {
            val result = PatchProxy.proxy(arrayOf(widget), null, changeQuickRedirect, true, 13791)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return false
        }

        /**
         * Opens the link dialog. It returns silently when mContext cannot be turned into a
         * FragmentActivity. The setting LIVE_INTIMATE_CHAT_USE_NEW_PANEL decides whether the panel
         * or the classic dialog is built. After showing the dialog, it reports a room event and
         * attaches GuidePromptListener only when the broadcast service says the guide bubble
         * should appear.
         */
        private fun showLinkDialog(widget: AudienceInteractWidget) {
            if (PatchProxy.proxy(arrayOf(widget), null, changeQuickRedirect, true, 13814).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any>(), widget, changeQuickRedirect, false, 13808).isSupported) {
                return
            }
            val activity = ContextUtil.contextToFragmentActivity(widget.mContext) ?: return
            val dialog = if (LiveSettingKeys.LIVE_INTIMATE_CHAT_USE_NEW_PANEL.value) {
                LinkDialog.createBuilder(widget.mDataCenter, activity).buildPanel()
            } else {
                LinkDialog.createBuilder(widget.mDataCenter, activity).build()
            }
            dialog.showDialog(activity.supportFragmentManager, "LinkDialog")
            val service = ServiceManager.getService(IBroadcastService::class.java)
            service.justReportRoomEvent(9, 0L, 19, "")
            if (service.shouldShowGuidePromptBubble(19)) {
                dialog.listener = GuidePromptListener(widget, service)
            }
        }

        /**
         * Shared by the companion helpers and the widget's own methods; each anonymous object
         * below declares its own field.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * These three views are looked up in onViewCreated and are null before it. setIcon and the
     * animation helpers use only one of them, chosen by the optimize setting.
     */
    private var animationView     : LottieAnimationView? = null
    private var webpView          : HSImageView? = null
    private var webpBgView        : ImageView? = null
    /**
     * Popup offsets in dp, passed to ResUtil.dpToPxInt when the tip is shown.
     */
    private val arrowOffsetX      = 1
    private val arrowOffsetY      = -4
    private var mContext          : Context? = null
    var tipPopup                  : CountDownFactory? = null
    private var mDataCenter       : DataCenter? = null
    /**
     * autoDisposeHelper holds the tip timers. disposables holds the EventBus subscription and is
     * cleared in onViewDestroyed.
     */
    private var autoDisposeHelper = DisposableHolder()
    private var disposables       = CompositeDisposable()
    private var redDot            : View? = null
    private var numberDot         : TextView? = null
    /**
     * Holds the last badge text, so that refreshIcon can be replayed when the online list changes.
     */
    var numberText                : String = ""
    var isInteractEnabled         : Boolean = true
    var hasGuideShown             = false
    /**
     * True while the button is folded into the "more" panel, as set by MoveButtonCommand.isFold.
     */
    var hasInteractMore           = false
    var isAnchor                  : Boolean = false
    /**
     * Is non-null only while it is registered with ToolbarManager2 for INTERACTION_MORE;
     * updateVisibility adds it and removes it.
     */
    var moreCommandListener       : InteractMoreBehavior? = null
    private var room              : Room? = null
    /**
     * A value of -1 means nothing is saved. Otherwise it holds the view's visibility from before a
     * float-ball fold, so the fold can be undone.
     */
    var savedVisibility           = -1
    /**
     * Read only when interaction is disabled; it is then also required for the button to show.
     */
    private var showMoreFlag      = true
    var view                      : View? = null
    /**
     * Holds the last visibility requested through updateVisibility, which is not necessarily the
     * view's actual state.
     */
    private var visible           = false


    /**
     * wasVisible is captured before updateVisibility overwrites visible. CountState passes its
     * count through as-is, so 0 shows the button and any other value hides it. The other two
     * commands pass 8 when the button was hidden and 0 when it was shown, so they keep the current
     * visible state and only re-run the folding logic.
     */
    override fun onInteractCommand(command: ToolbarEvent) {
        if (PatchProxy.proxy(arrayOf(command), this, changeQuickRedirect, false, 13795).isSupported) {
            return
        }
        val wasVisible = visible
        when(command) {
            is CountState -> {
                val count = command.count
                updateVisibility(count, command)
            }

            is MoveButtonCommand -> {
                // For example, if the button is visible and isFold is true, updateVisibility
                // receives 0 and moves the button into the "more" panel.
                hasInteractMore = command.isFold
                val count = if (!wasVisible) 8 else 0
                updateVisibility(count, command)
                if (hasInteractMore && wasVisible) {
                    // The flag becomes true only when folding happens while the button is visible;
                    // any other combination stores false.
                    mDataCenter?.put("data_more_dialog_is_show_interact_more", true)
                } else {
                    mDataCenter?.put("data_more_dialog_is_show_interact_more", false)
                }
            }

            is LandscapeVisibilityCommand -> {
                // showMoreFlag is true only when the landscape command's visibility is 0.
                this.showMoreFlag = command.visibility == 0
                updateVisibility(if (!wasVisible) 8 else 0, command)
            }

        }
    }

    /**
     * Reacts to play-state values from PlayStateHolder. For the anchor, only value 0 changes
     * anything: it resets the normal icon. For the audience, 1 starts the audio animation, 2
     * starts the video animation, and any other value picks an icon from the link service's state.
     * If that service is null, the icon is left as it is. The room skin is preloaded after every
     * change.
     */
    private var modeObserver : ChangeListener<Int> = object : ChangeListener<Int> {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onChanged(value: Int?) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    13783
                ).isSupported
            ) {
                return
            }
            when (isAnchor) {
                true -> {
                    when(value) {
                        0 -> {
                            setIcon(
                                R.drawable.garvinia_ic_audience_interact_normal,
                                R.drawable.garvinia_ic_audience_interact_normal,
                                1.0f
                            )
                        }
                    }
                }

                false -> {
                    when(value) {
                        1 -> {
                            showAudioLiveAnim(this@AudienceInteractWidget)
                        }

                        2 -> {
                            showVideoLiveAnim(this@AudienceInteractWidget)
                        }

                        else -> {
                            val linkIn: LinkInternalService? =
                                LinkServiceLocator.getLinkInternalService()
                            if (linkIn != null) {
                                if (linkIn.isLinkEnabled()) {
                                    setIcon(
                                        R.drawable.garvinia_ic_interact_opened,
                                        R.drawable.garvinia_ic_interact_opened,
                                        1.0f
                                    )
                                } else {
                                    if (LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value &&
                                        switchChatRoomVideoIcon(this@AudienceInteractWidget)) {
                                        val liveIcon = R.drawable.garvinia_ic_audience_guest
                                        setIcon(liveIcon, liveIcon, 1.0f)
                                    } else {
                                        setIcon(
                                            R.drawable.garvinia_ic_audience_guest,
                                            R.drawable.garvinia_ic_audience_guest,
                                            1.0f
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ActivityRoomSkinHelper.preloadRoomSkin(
                12,
                room,
                animationView
            )
        }
    }

    /**
     * Reads the video icon URL from the LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE setting value; a
     * proxied result takes precedence.
     */
    private fun videoLiveIconUrl(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13817)
        if (result.isSupported) {
            return result.result as String
        }
        val settings = LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value
        return if (LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value) settings.interactVideoLiveIcon else settings.interactVideoLiveIcon
    }

    /**
     * Reads the audio icon URL from the same setting value as videoLiveIconUrl.
     */
    private fun audioLiveIconUrl(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13792)
        if (result.isSupported) {
            return result.result as String
        }
        val settings = LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value
        return if (LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value) settings.interactAudioLiveIcon else settings.interactAudioLiveIcon
    }

    /**
     * Binds a stream to mLifecycleOwner. A proxied result is cast to the requested type without a
     * check.
     */
    private fun <T> autoDisposeScope(): LifecycleConverter<T> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13802)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LifecycleConverter<T>
        }
        return AutoDispose.bind(mLifecycleOwner)
    }

    override fun onViewCreated(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                13803
            ).isSupported
        ) {
            return
        }
        // These fields are assigned before setIcon runs below, because setIcon reads mDataCenter
        // and the views.
        this.view = view
        mContext = view.context
        isAnchor = dataCenter.common().isAnchor
        this.mDataCenter = dataCenter
        isInteractEnabled = dataCenter.common().isInteractEnabled
        animationView = view.findViewById(R.id.iv)
        webpView = view.findViewById(R.id.webp_iv)
        webpBgView = view.findViewById(R.id.webp_bg_iv)
        redDot = view.findViewById(R.id.red_dot)
        numberDot = view.findViewById(R.id.number_dot)
        // Prefers the room from "data_enter_room" and falls back to "data_room"; both may be null.
        room = dataCenter.get<Room?>("data_enter_room", null)
        if (room == null) {
            room = dataCenter.get<Room?>("data_room", null)
        }
        setIcon(
            R.drawable.garvinia_ic_audience_interact_normal,
            R.drawable.garvinia_ic_audience_interact_normal,
            1.0f
        )

        // Every key observed here is dispatched by key in onChanged.
        dataCenter.observe("data_interact_tips_show", this)
        dataCenter.observe("cmd_send_show_apply_popup_success", this)
        dataCenter.observe("data_video_talk_dot_with_number_show", this)
        dataCenter.observe("data_interact_number_dot_show", this)
        dataCenter.observe("data_online_changed_list", this)
        // Only in video mode does an IdEvent with count 1 open the link dialog. The subscription
        // is stored in disposables so that onViewDestroyed can clear it.
        if (dataCenter.liveMode == LiveMode.VIDEO) {
            val disposable =
                EventBus.getInstance().observeMain(IdEvent::class.java).subscribe(object :
                    Consumer<IdEvent> {
                    private var changeQuickRedirect: ChangeQuickRedirect? = null

                    @Throws(Exception::class)
                    override fun accept(event: IdEvent) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(
                                    event
                                ), this, changeQuickRedirect, false, 13786
                            ).isSupported
                        ) {
                            return
                        }
                        if (event.count == 1) {
                            showLinkDialog(this@AudienceInteractWidget)
                        }
                    }
                })
            if (disposable != null) {
                disposables.add(disposable)
            }
        }

        // Guide tips apply only to a known room that is not audio-type.
        if (room != null && !room!!.isLiveTypeAudio) {
            if (TextUtils.equals(
                    LiveSettingKeys2.LIVE_START_SOURCE.value,
                    "1"
                )
            ) {
                // Clears the start source so this guide shows only once, and sets hasGuideShown so
                // the anchor tip below is skipped. The popup is posted to run after the view has
                // been attached and laid out.
                LiveSettingKeys2.LIVE_START_SOURCE.value = ""
                hasGuideShown = true
                view.post(object : Runnable {
                    private var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun run() {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                this,
                                changeQuickRedirect,
                                false,
                                13787
                            ).isSupported
                        ) {
                            return
                        }
                        showPopupTip(
                            this@AudienceInteractWidget,
                            ResUtil.getString(R.string.garvinia_chat_room_guide)
                        )
                    }
                })
            }
            if (!hasGuideShown) {
                // The anchor tip appears at most once: the persisted INTERACT_AUDIENCE_TIPS_SHOW
                // flag is set before the tip is posted.
                if (LiveSettingKeys.LIVE_INTERACT_AUDIENCE_ENABLE.value && isAnchor && !LiveSettingKeys2.INTERACT_AUDIENCE_TIPS_SHOW.value) {
                    LiveSettingKeys2.INTERACT_AUDIENCE_TIPS_SHOW.value = true
                    view.post(object : Runnable {
                        private var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun run() {
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    13788
                                ).isSupported
                            ) {
                                return
                            }
                            showPopupTip(
                                this@AudienceInteractWidget,
                                ResUtil.getString(R.string.garvinia_interact_audience_anchor_tips)
                            )
                        }
                    })
                }
            }
        }
        // Registers the mode observer; it is removed again in onViewDestroyed.
        PlayStateHolder.getInstance().addObserver(modeObserver)
        // Sends a "show" log, but only for an anchor in video or audio mode; live_type records
        // which of the two.
        val playstateholder = dataCenter.get("data_live_mode") as LiveMode?
        if (isAnchor && (playstateholder == LiveMode.VIDEO || playstateholder == LiveMode.AUDIO)) {
            val params = hashMapOf("action_type" to "show")
            val scene = ServiceManager.getService(IInteractService::class.java).currentScene
            LinkLogger.appendSceneParams(params, scene)
            params.put(
                "live_type",
                if (playstateholder == LiveMode.VIDEO) "video_live" else "voice_live"
            )
            EventTracker.getInstance().sendLog("livesdk_guest_connection_anchor", params, Room::class.java)
        }
        // Only audience users track the interact game and the float-ball fold.
        if (!isAnchor) {
            dataCenter.observe("data_audience_interact_game", this)
            dataCenter.observe("DATA_LINK_DISMISS_WHEN_FLOATBALL_SHOW", this)
        }
    }

    /**
     * Updates only the anchor's icon. With empty text, the opened icon is shown only when
     * interactState has flag 2 and the link user list holds more than one user; a null list or a
     * single user gives the normal icon. With non-empty text, such as "3", the opened icon is
     * shown unless flag 32 is set, in which case the icon is left unchanged.
     */
    fun refreshIcon(text: String) {
        if (PatchProxy.proxy(
                arrayOf(text),
                this,
                changeQuickRedirect,
                false,
                13797
            ).isSupported
        ) {
            return
        }
        if (!isAnchor) {
            return
        }
        if (text.isEmpty()) {
            val hasMultiUsers: Boolean? =
                if (BitFlags.hasFlags(
                        (mOnInteractClickListener as LinkControlWidget).interactState,
                        2
                    )
                ) {
                    AudienceLinkProvider.getLinkUserList(isAnchor)?.let { it.size > 1 }
                } else {
                    null
                }
            if (hasMultiUsers == true) {
                setIcon(
                    R.drawable.garvinia_ic_interact_opened,
                    R.drawable.garvinia_ic_interact_opened,
                    1.0f
                )
            } else {
                setIcon(
                    R.drawable.garvinia_ic_audience_interact_normal,
                    R.drawable.garvinia_ic_audience_interact_normal,
                    1.0f
                )
            }
            return
        }
        if (!BitFlags.hasFlags(
                (mOnInteractClickListener as LinkControlWidget).interactState,
                32
            )
        ) {
            setIcon(
                R.drawable.garvinia_ic_interact_opened,
                R.drawable.garvinia_ic_interact_opened,
                1.0f
            )
        }
    }

    /**
     * Empty text hides the badge. Either way, numberText is stored and refreshIcon re-evaluates
     * the anchor icon.
     */
    fun setNumberDot(text: String) {
        if (PatchProxy.proxy(
                arrayOf(text),
                this,
                changeQuickRedirect,
                false,
                13816
            ).isSupported
        ) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            if (numberDot != null) {
                numberDot!!.visibility = View.GONE
            }
            numberText = text
        } else {
            numberText = text
            if (numberDot != null) {
                numberDot!!.text = text
            }
            if (numberDot != null) {
                numberDot!!.visibility = View.VISIBLE
            }
        }
        refreshIcon(text)
    }

    fun dismissPopup() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13804).isSupported) {
            return
        }
        if (tipPopup != null && tipPopup!!.isShowing) {
            tipPopup!!.dismiss()
        }
    }

    /**
     * Fades the whole button view, unlike setIcon, whose alpha applies only to the icon.
     */
    fun setIconAlpha(alpha: Float) {
        if (PatchProxy.proxy(
                arrayOf(alpha),
                this,
                changeQuickRedirect,
                false,
                13799
            ).isSupported
        ) {
            return
        }
        view?.alpha = alpha
    }

    /**
     * Clears the background left by the animation helpers and draws the icon in whichever view the
     * optimize setting selects. In video or audio live, it uses linkIcon and applies alpha;
     * otherwise it uses normalIcon, and any earlier alpha remains. On the Lottie path, the running
     * animation is cleared first.
     */
    fun setIcon(normalIcon: Int, linkIcon: Int, alpha: Float) {
        if (PatchProxy.proxy(
                arrayOf(normalIcon, linkIcon, alpha),
                this,
                changeQuickRedirect,
                false,
                13794
            ).isSupported
        ) {
            return
        }
        if ((LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value).enabled) {
            webpBgView?.setBackgroundResource(0)
            if ((isVideoLive(mDataCenter) || isAudioLive(mDataCenter))) {
                webpView?.setActualImageResource(linkIcon)
                webpView?.alpha = alpha
            } else {
                webpView?.setActualImageResource(normalIcon)
            }
        } else {
            animationView?.clearAnimation()
            animationView?.setBackgroundResource(0)
            if ((isVideoLive(mDataCenter) || isAudioLive(mDataCenter))) {
                animationView?.setImageResource(linkIcon)
                animationView?.alpha = alpha
            } else {
                animationView?.setImageResource(normalIcon)
            }
        }
        // The room skin is preloaded only when one exists for this room.
        if (ActivityRoomSkinHelper.hasSkinImage(
                room,
                12
            )
        ) {
            ActivityRoomSkinHelper.preloadRoomSkin(
                12,
                room,
                animationView
            )
        }
    }

    /**
     * visible is true only when visibility is 0.
     */
    private fun updateVisibility(visibility: Int, command: ToolbarEvent) {
        if (PatchProxy.proxy(
                arrayOf(visibility, command),
                this,
                changeQuickRedirect,
                false,
                13806
            ).isSupported
        ) {
            return
        }
        visible = if (0 != visibility) {
            false
        } else {
            true
        }
        // With interaction disabled, the button shows only when it is both visible and allowed by
        // showMoreFlag. The fold logic and the data_has_interact_more update are skipped entirely.
        if (!isInteractEnabled) {
            view?.setVisibleOrGone(if (visible && showMoreFlag) true else false)
            return
        }
        // When not folded, any "more" registration is dropped and the button is shown or hidden in
        // the toolbar directly. The previous visibility is read first, for the show log below.
        if (!hasInteractMore) {
            if (moreCommandListener != null) {
                ToolbarManager2.getInstance()
                    .unregister(ToolbarButton.INTERACTION_MORE, moreCommandListener)
                moreCommandListener = null
            }
            val previousVisibility = view?.visibility
            view?.setVisibleOrGone(visible)
            if ((command is MoveButtonCommand) && !PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    13807
                ).isSupported &&
                visible
            ) {
                // The show log fires only for audience users, and only when the view reported
                // non-zero visibility before this update.
                if (previousVisibility != 0 && !isAnchor) {
                    LinkInRoomDataHolder.inst().enterSource = "live_room_show"
                    GuestConnectionLogger.logVoiceRoomShow()
                }
            }
        } else {
            // When folded, the button is always gone from the toolbar. A single
            // InteractMoreBehavior is registered while the button is visible, and it is
            // unregistered when the button is hidden.
            view?.visibility = View.GONE
            if (visible) {
                if (moreCommandListener == null) {
                    moreCommandListener = InteractMoreBehavior(this)
                    ToolbarManager2.getInstance()
                        .register(ToolbarButton.INTERACTION_MORE, moreCommandListener)
                }
            } else if (moreCommandListener != null) {
                ToolbarManager2.getInstance()
                    .unregister(ToolbarButton.INTERACTION_MORE, moreCommandListener)
                moreCommandListener = null
            }
        }
        // Publishes true only when the button is both visible and folded.
        mDataCenter?.put("data_has_interact_more", (visible && hasInteractMore))
    }

    /**
     * Dispatches on the changed key. For the two badge keys, null data is ignored.
     */
    override fun onChanged(kVData: KVData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(kVData),
                this,
                changeQuickRedirect,
                false,
                13819
            ).isSupported
        ) {
            return
        }
        var number: String?
        if (kVData?.key == "data_video_talk_dot_with_number_show") {
            number = kVData?.getData<String>()
            if (number != null) {
                setNumberDot(number)
            }
        } else if (kVData?.key == "data_interact_number_dot_show") {
            number = kVData?.getData<String>()
            if (number != null) {
                setNumberDot(number)
            }
        } else if (kVData?.key == "cmd_send_show_apply_popup_success") {
            // Reports a successful apply popup for the current room, if there is one. The results
            // go to ApplyCountLogger and ErrorLogger.
            val room = ServiceManager.getService(IRoomService::class.java).currentRoom
            if (room != null) {
                NetworkManager.getInstance()
                    .getService(LinkAudienceApi::class.java)
                    .showApplyPopupSuccess(room.id, 1L)
                    .compose(RxTransformers.applySchedulers())
                    .`as`(autoDisposeScope<Any>())
                    .subscribe(ApplyCountLogger, ErrorLogger)
            }
        } else if (kVData?.key == "data_audience_interact_game") {
            // When the game data is cleared, the game button is hidden. If the view had been
            // VISIBLE before a float-ball fold, the fold is undone with MoveButtonCommand(false),
            // and savedVisibility is reset to -1.
            if (kVData?.getData<Any>() == null) {
                ToolbarManager2.getInstance().hide(ToolbarButton.GAME_GUESS.extended())
                if (savedVisibility == View.VISIBLE) {
                    savedVisibility = -1
                    ToolbarManager2.getInstance()
                        .send(ToolbarButton.INTERACTION, MoveButtonCommand(false))
                }
            }
        } else if (kVData?.key == "DATA_LINK_DISMISS_WHEN_FLOATBALL_SHOW") {
            // When the float ball shows, the view's current visibility is saved first; for
            // example, VISIBLE (0) is saved as 0. The button is then folded with
            // MoveButtonCommand(true), so that a later clearing of the game data can restore it.
            if (kVData?.getData<Boolean>() == true) {
                val i = view?.visibility
                if (i != null) {
                    savedVisibility = i
                    ToolbarManager2.getInstance()
                        .send(ToolbarButton.INTERACTION, MoveButtonCommand(true))
                } else {
                    throw NullPointerException()
                }
            }
        } else if (kVData?.key == "data_online_changed_list") {
            // Replays the last badge text, so the anchor icon reflects the new link user count.
            refreshIcon(numberText)
        }
    }

    /**
     * An anchor in video or audio mode logs a "click". The enter source records whether the click
     * came from the "more" panel. The click is then forwarded to LinkControlWidget with false.
     */
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 13811).isSupported
        ) {
            return
        }
        val playstateholder =
            if (mDataCenter != null) mDataCenter!!.get("data_live_mode") as LiveMode? else null
        if (isAnchor && (playstateholder === LiveMode.VIDEO || playstateholder === LiveMode.AUDIO)) {
            val params = hashMapOf("action_type" to "click")
            val scene = ServiceManager.getService(IInteractService::class.java).currentScene
            LinkLogger.appendSceneParams(params, scene)
            params.put(
                "live_type",
                if (playstateholder == LiveMode.VIDEO) "video_live" else "voice_live"
            )
            EventTracker.getInstance()
                .sendLog("livesdk_guest_connection_anchor", params, Room::class.java)
        }
        if (hasInteractMore) {
            LinkInRoomDataHolder.inst().enterSource = "more_panel_show"
        } else {
            LinkInRoomDataHolder.inst().enterSource = "live_room_show"
        }
        (mOnInteractClickListener as LinkControlWidget).onInteractClick(false)
    }

    /**
     * Removes this widget as a DataCenter observer, removes the mode observer, and clears the
     * EventBus subscription.
     */
    override fun onViewDestroyed(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                13793
            ).isSupported
        ) {
            return
        }
        if (mDataCenter != null) {
            mDataCenter!!.removeObserver(this)
        }
        PlayStateHolder.getInstance().removeObserver(modeObserver)
        disposables.clear()
    }

    /**
     * Declares no members; the widget relies on the instance being a LinkControlWidget.
     */
    interface OnInteractClickListener {
    }
}
