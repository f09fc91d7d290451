/*
 * Drives the danmaku input bar of a VS room. It styles the bar for portrait or landscape, loads a
 * background image, and opens a danmaku input dialog whose send callback hands text to
 * CommentSendPresenter. The switch button flips a persisted block setting with a Lottie animation
 * and an alpha/width animation. The setting button opens a settings dialog and clears its red dot.
 * onBind wires click listeners and EventBus subscriptions; onReleaseData disposes them. Sent
 * messages go back through onCommentSent into the seek and/or realtime message managers, depending
 * on flags read from VsPlayerContext.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku

import app.prefs.LiveSettingKeys2
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.ui.RedDotView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ss.android.videoshop.context.VideoContext
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager
import app.common.image.WindowFlagHelper
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.ui.util.debounceClick
import app.events.EventBus
import app.live.events.ToggleEvent
import app.live.room.VsPlayerContext
import app.live.events.MessageInfo
import app.common.image.ImageLoader
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import android.app.Activity
import app.danmaku.vs.ui.InputHintUpdater
import app.danmaku.vs.ui.DanmakuInputHolder
import app.danmaku.vs.ui.MentionInsertTask
import app.danmaku.vs.ui.RoundedBarDrawable
import app.vs.danmaku.panel.dialog.DanmakuInputDialog
import app.vs.danmaku.panel.dialog.DanmakuInputState
import live.vs.barrage.filter.BarrageSettingDialog2
import live.danmu.reddot.presenter.FilterReddotPresenter
import live.danmu.reddot.presenter.FilterReddotPresenterImpl
import barrage.reddot.RedDotHelper
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import app.live.danmaku.gift.toColorInt
import app.live.danmaku.report.CommentSendPresenter
import app.live.sdk.core.chatroom.vs.danmaku.report.DanmakuEventLogger
import app.live.vsplayer.util.VsProgressHelper
import app.live.banner.WidgetUtils
import app.comment.monitor.CommentMonitor
import app.live.sdk.core.comment.common.input.panel.InputAttrs
import app.panel.MessagePanel
import app.live.seat.UserFollowEvent
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livehostapi.foundation.IHostApp
import app.live.message.VSChatMessage
import app.prefs.LivePluginProperties
import app.prefs.VSPluginProperties
import app.room.menu.MenuItems
import app.reddot.RedDotDelegate
import app.user.model.FeatureFlags
import app.user.model.GiftViewModelManager
import app.chat.event.EventSubject
import app.chat.event.OpenCommentPanelEvent
import app.chat.event.VsSendEvent
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.vsCompatRoomSafety
import live.privilege.chat.service.DialogManager
import app.loading.ApiException
import app.core.ServiceLocator
import app.ui.toast.ToastHelper
import app.webview.BindPhoneCallback
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import androidx.fragment.app.FragmentActivity as m_2

/**
 * It is also the key predicate passed to the player's widget-control service, and the view for
 * both presenters, which call back through onSendError, onCommentSent, refreshChatInput and the
 * red-dot methods.
 */
class VSDanmakuInputWidget : RoomRecyclableWidget(), CommentSendPresenter.CommentView, KeyPredicate, FilterReddotPresenter.FilterReddotView {

    private var rootView: View? = null
    internal var hintView: TextView? = null
    private var dividerView: View? = null
    private var switchView: LottieAnimationView? = null
    private var settingView: ImageView? = null
    private var redDotView: RedDotView? = null

    /**
     * Stays null when the widget context is not a FragmentActivity. onBind then does nothing, and
     * showInputDialog returns false.
     */
    private var activity: m_2? = null
    /**
     * Mirrors LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE. While it is true, showInputDialog refuses
     * to open and the hint bar is faded out.
     */
    private var landscapeBlockEnabled = false
    private var presenter: CommentSendPresenter? = null
    private var sendPresenter: FilterReddotPresenter? = null
    private var commentDialog: MessagePanel? = null

    private var enterLiveSource: String = ""
    /**
     * Holds per-widget input state between dialog openings. It keeps pending text (consumed by the
     * next dialog), the banned flag set by onSendError, the welcome flag, and whether emojis are
     * shown.
     */
    internal var inputAttrs: InputAttrs = InputAttrs()

    private var disposables: CompositeDisposable? = null

    private val maskColor: Int = Color.parseColor("#4D000000")

    /**
     * One shared drawable, put on either rootView or hintView in onBind. The switch animation
     * resizes and fades it.
     */
    private val hintBackground = RoundedBarDrawable(maskColor)

    /**
     * Kept so the switch click handler can ignore taps while either animation is still running.
     */
    private var showAnimation: AnimatorBuilder.AnimatorController? = null
    private var hideAnimation: AnimatorBuilder.AnimatorController? = null

    /**
     * Last MessageInfo handled by onEvent. It is compared by identity so the same instance is not
     * handled twice.
     */
    private var lastEvent: MessageInfo? = null
    private var inputDialog: BarrageSettingDialog2? = null
    /**
     * Callback from the latest OpenCommentPanelEvent whose dialog actually opened.
     * takePendingCallback hands it out at most once.
     */
    private var pendingCallback: OpenCommentPanelEvent.CommentCallback? = null
    /**
     * Copied from fullWidthInput in onBind. When true, the setting views stay hidden and the
     * switch animation also fades rootView's background and the divider.
     */
    private var rightsEnabled = false

    override fun onInit(os: Array<Any?>?) {
        rootView = findViewById(R.id.root_view)
        hintView = findViewById(R.id.tv_hint) as TextView?
        dividerView = findViewById(R.id.vertical_divider)
        switchView = findViewById(R.id.iv_danmaku_switch) as LottieAnimationView?
        settingView = findViewById(R.id.iv_danmaku_setting) as ImageView?
        redDotView = findViewById(R.id.red_dot_danmu_setting) as RedDotView?
        activity = context as? m_2
        presenter = CommentSendPresenter()
        sendPresenter = FilterReddotPresenterImpl()
        enterLiveSource = dataCenter.get("log_enter_live_source", "")
        // Lottie looks up images referenced by the switch's JSON animations in this assets folder.
        switchView?.setImageAssetsFolder("vs_danmaku/images")
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_layout_danmaku_input

    override fun onBind(os: Array<Any?>?) {
        // Without a FragmentActivity, none of the listeners, subscriptions or styling below are
        // set up.
        if (activity == null) {
            return
        }
        presenter?.attachView(this)
        sendPresenter?.attachView(this)
        // On non-pad layouts, the bar registers with the player as a bottom widget, with this
        // widget as predicate. Whether it may show is then decided by isKeyAllowed.
        if (!LiveFeatureFlags.isPadLayoutEnabled()) {
            ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(this.dataCenter)?.let { service ->
                service
                    .showWidget(
                    WidgetKey.LandscapeDanmakuSend,
                    AttachPosition.BOTTOM,
                    DisplayStyle.HIDE,
                    this.containerView,
                    predicate = this
                )
            }
        }
        // In full-width mode the shared background covers the whole root and the divider shows.
        // Otherwise only the hint text gets the background and the divider is gone.
        val playerContext = VsPlayerContext.findByCenter(this.dataCenter)
        if (playerContext?.fullWidthInput?.value == true) {
            rootView?.background = hintBackground
            hintView?.background = null
            dividerView?.let { UIUtils.setViewVisibility(it, View.VISIBLE) }
        } else {
            hintView?.background = hintBackground
            rootView?.background = null
            dividerView?.let { UIUtils.setViewVisibility(it, View.GONE) }
        }
        // Portrait stretches the hint across the bar with no margins. Landscape wraps its content
        // with 6dp left and 12dp right margins.
        val params = hintView?.layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            if (dataCenter == null || app.common.util.isPortrait(dataCenter)) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.leftMargin = 0
                params.rightMargin = ResUtil.dpToPxInt(0f)
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.leftMargin = ResUtil.dpToPxInt(6f)
                params.rightMargin = ResUtil.dpToPxInt(12f)
            }
        }
        rootView?.layoutParams?.width = if (dataCenter == null || app.common.util.isPortrait(dataCenter)) ViewGroup.LayoutParams.MATCH_PARENT else
            ViewGroup.LayoutParams.WRAP_CONTENT
        // Read before animateDanmakuSwitch below, so the bar starts in the persisted state without
        // animating.
        landscapeBlockEnabled = LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value
        // Tapping the hint opens the dialog with inputType 1, which sets the dialog's anonymous
        // flag.
        hintView?.setOnClickListener {
            showInputDialog(1)
        }

        val t = VsPlayerContext.findByCenter(this.dataCenter)
        rightsEnabled = t?.fullWidthInput?.value == true
        if (rightsEnabled) {
            hideSettingViews()
        } else {
            settingView?.let { UIUtils.setViewVisibility(it, View.VISIBLE) }

            DanmakuEventLogger.logSettingShow(dataCenter)
            settingView?.setOnClickListener {
                DanmakuEventLogger.logSettingClick(this.dataCenter)
                // The settings dialog is created once and reused across taps. It is released in
                // onReleaseData.
                if (inputDialog == null) {
                    inputDialog = BarrageSettingDialog2(context, dataCenter)
                }
                if (inputDialog?.isShowing != true) {
                    inputDialog?.show()
                }
                // The red dot counts as read only if it was visible when the setting button was
                // tapped.
                if (redDotView?.visibility == View.VISIBLE) {
                    dataCenter.put("vsDanmuSettingReddotClicked", true)
                    RedDotHelper.instance.markRedDotsRead(dataCenter)
                }
            }
        }

        animateDanmakuSwitch(landscapeBlockEnabled, false)

        // The background image needs episode data. If none is present yet, loading waits for the
        // episode observer to fire.
        val t2 = VsPlayerContext.findByCenter(dataCenter)
        if (t2 != null) {
            if (t2.episode.value != null) {
                loadHintImage()
            } else {
                t2.episode
                    .observe { loadHintImage() }
            }
        }
        switchView?.setOnClickListener(
            debounceClick {
                // Taps during a running show or hide animation are dropped, so the flag and the
                // animation cannot get out of step.
                if (showAnimation?.isRunning() != true && hideAnimation?.isRunning() != true) {
                    landscapeBlockEnabled = !landscapeBlockEnabled
                    animateDanmakuSwitch(landscapeBlockEnabled, true)
                    LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(landscapeBlockEnabled)
                    // Source 1 marks the event as coming from this switch. This widget's own
                    // ToggleEvent subscriber skips it, because the state was already applied here.
                    EventBus.getInstance().post(ToggleEvent(landscapeBlockEnabled, 1))
                    dataCenter?.let { dc ->
                        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dc)?.resetWidgets()
                    }
                    if (landscapeBlockEnabled) {
                        DanmakuEventLogger.logDanmakuClose(this.dataCenter)
                    } else {
                        DanmakuEventLogger.logDanmakuOpen(dataCenter)
                    }
                }
            })
        activity?.let { m ->
            val isRightsOK = DialogManager.getInstance()?.isClubActive ?: false
            // The rights hint text is shown only once: the preference is set right away. After 3
            // seconds, InputHintUpdater runs on the main thread.
            if (!VSPluginProperties.VS_SHOW_DANMAKU_RIGHTS_HINT.value && isRightsOK) {
                hintView?.text = m.getString(R.string.garvinia_vs_danmaku_input_rights_hint)
                VSPluginProperties.VS_SHOW_DANMAKU_RIGHTS_HINT.setValue(true)
                AndroidSchedulers.mainThread()
                    .scheduleDirect(InputHintUpdater(this, m), 3L, TimeUnit.SECONDS)
            } else {
                hintView?.text = "发个弹幕一起聊"
            }
        }

        // A fresh container on each bind. onReleaseData disposes it and sets it to null.
        disposables = CompositeDisposable()

        disposables?.add(
            EventBus.getInstance()
                .observe(ToggleEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { event ->
                    // Events posted by this widget's own switch (source 1) are ignored
                    if (event.duration != 1) {
                        landscapeBlockEnabled = LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value
                        animateDanmakuSwitch(landscapeBlockEnabled)
                    }
                })
        )

        // Mention and open-input requests arrive via MessageInfo only in full-width mode.
        val t4 = VsPlayerContext.findByCenter(dataCenter)
        if (t4?.fullWidthInput?.value == true) {
            disposables?.add(
                EventBus.getInstance()
                    .observe(MessageInfo::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<MessageInfo> { event -> onEvent(event) })
            )
        }
        // External requests to open the comment panel prefill text and the welcome flag. They open
        // the dialog with inputType 0.
        val d = EventBus.getInstance().observe(OpenCommentPanelEvent::class.java).subscribe(
            Consumer<OpenCommentPanelEvent> { event ->
                if (event != null) {
                    event.content?.let { inputAttrs.input = it }
                    inputAttrs.welcome = TextUtils.equals("vs_welcome_comment", event.requestPage)
                    // The event's emoji setting applies only to this opening. The previous value
                    // is restored right after showInputDialog has read it into the dialog config.
                    val emojiDisplay = inputAttrs.emojiDisplay
                    inputAttrs.emojiDisplay = event.emojiDisplay
                    val shown = showInputDialog(0)
                    inputAttrs.emojiDisplay = emojiDisplay
                    // The callback is stored only after a successful show. The dialog's callbacks
                    // read it lazily through takePendingCallback, so storing it after show still
                    // reaches them.
                    if (shown) {
                        pendingCallback = event.commentCallback
                    }
                }
            })
        disposables?.add(d)

        // 监听关注成功
        EventBus.getInstance().observeMain(UserFollowEvent::class.java)
            .`as`(autoDispose()).subscribe(Consumer { followInfo ->
                var episode: Episode? = null
                // Follow events update the cached episode owner in place when the followed id
                // matches: 1 for follow, 0 for unfollow. This subscription is tied to
                // autoDispose(), not to disposables.
                if (this.dataCenter != null) {
                    episode = dataCenter
                        .get("data_vs_episode_data") as Episode?
                }
                val followedUserId = followInfo.userId
                var user: User? = null
                if (episode != null && episode!!.getOwner() != null) {
                    user = episode!!.getOwner()
                }
                if (user != null && followedUserId == user!!.getId()) {
                    // 设置关注状态
                    user!!.setFollowStatus(if (followInfo.follow) 1 else 0)
                }

            })
        // Applies the current comment permission to the bar's visibility once at bind time.
        refreshChatInput()
        DanmakuEventLogger.logWidgetShow(dataCenter)
        DanmakuEventLogger.logSwitchShow(dataCenter)
    }

    /**
     * On a successful background load, it clears the view's padding. Failures leave the view
     * unchanged.
     */
    internal class PaddingResetListener(private val view: View?) : ImageLoader.BitmapCallback {
        override fun onSuccess(bitmap: android.graphics.Bitmap) {
            view?.setPadding(0, 0, 0, 0)
        }

        override fun onFailure(e: Exception?) {
        }
    }

    /**
     * Scans the room's content items for type 6. The last matching item wins, because the loop
     * does not break. Its portrait or landscape image is loaded into whichever view carries the
     * shared background.
     */
    private fun loadHintImage() {
        if (this.dataCenter == null) {
            return
        }
        val d = this.dataCenter.vsCompatRoomSafety()
        if (d?.contentItems == null) {
            return
        }
        val list = d.contentItems!!
        var img: ImageModel? = null
        for (item in list) {
            if (item.type == 6) {
                img = if (dataCenter != null && app.common.util.isPortrait(dataCenter)) item.portraitImage else item.image
            }
        }
        // The target view follows the same full-width rule as onBind, so the image replaces the
        // background drawable that was set there.
        img?.let {
            val playerContext = VsPlayerContext.findByCenter(this.dataCenter)
            val view = if (playerContext?.fullWidthInput?.value == true) rootView else hintView
            view?.let { v -> ImageLoader.loadBackground(v, it, false, PaddingResetListener(v)) }
        }
    }

    /**
     * Handles send failures from the presenter. ApiException codes choose between a banned state,
     * clearing the input, or a bind-phone dialog; other codes just show the prompt. Anything else
     * shows a generic failure toast. The error is then logged and reported, and exceptions from
     * reporting are swallowed.
     */
    override fun onSendError(e1: Exception) {
        var errorCode = -1
        if (e1 is ApiException) {
            errorCode = e1.errorCode
            // If no comment dialog exists, the banned state is stored in inputAttrs. The next
            // showInputDialog call then refuses with a banned toast.
            if (50001 == errorCode) {
                if (isViewValid) {
                    if (commentDialog != null) {
                        commentDialog?.setVisible(true)
                    } else {
                        inputAttrs.banned = true
                    }
                }
                ToastHelper.showToast(activity, e1.prompt)
            } else if (50004 == errorCode) {
                clearInputText()
                hideKeyboard()
                ToastHelper.showToast(activity, e1.prompt)
            } else if (errorCode == 50019) {
                hideKeyboard()
                ServiceLocator.getService(IHostApp::class.java).startBindPhoneDialogFragment(
                    activity,
                    "send_message",
                    "send_message",
                    object : BindPhoneCallback {}
                )
            } else {
                ToastHelper.showToast(activity, e1.prompt)
            }
            // Checked after the code-specific branch. A bind-phone error can open this second
            // dialog in addition to any code-specific handling above.
            if (ErrorToaster.needBindPhone(e1) && LiveSettingKeys.ENABLE_COMMENT_BIND_PHONE.value) {
                ServiceLocator.getService(IHostApp::class.java)
                    .startBindPhoneDialogFragment(activity, "live_detail", "live_detail", DanmakuInputHolder(this))
            }
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_chat_send_failed)
            Logger.e("VSVideoDanmakuSend", "unknown exception $e1")
        }
        try {
            VsMessageLogger.logDanmaku("send danmaku failed with error code: $errorCode")
            CommentMonitor.reportError(e1, "send comment message", errorCode)
        } catch (ignore: Exception) {
            // ignore
        }
    }

    /**
     * Rebinds the red dot to the landscape danmu setting menu item before applying the visibility
     * the presenter asked for.
     */
    override fun setReddotVisibility(i: Int) {
        redDotView?.let { it.bind(RedDotDelegate(MenuItems.landscapeDanmuSetting), false) }
        redDotView?.visibility = i
    }

    override fun hideReddotView() {
        redDotView?.visibility = View.GONE
    }

    /**
     * Undoes onBind: disposes subscriptions, detaches both presenters and releases the dialogs.
     * The follow-event subscription is left to autoDispose.
     */
    override fun onReleaseData() {
        disposables?.dispose()
        disposables = null
        presenter?.detachView()
        sendPresenter?.detachView()
        if (inputDialog?.isShowing == true) {
            inputDialog?.dismiss()
        }
        inputDialog?.release()
        inputDialog = null
        commentDialog?.let {
            it.release()
            commentDialog = null
        }
    }

    /**
     * Shows or hides the whole widget from the room's enableChat flag and publishes the flag to
     * the DataCenter. If room data or its auth status is missing, visibility is left as it was.
     */
    override fun refreshChatInput() {
        val info = if (this.dataCenter != null) this.dataCenter.vsCompatRoomSafety() else null
        info?.let {
            val enableChat = it.getRoomAuthStatus()?.enableChat ?: return@let
            UIUtils.setViewVisibility(contentView, if (enableChat) View.VISIBLE else View.GONE)
            VsMessageLogger.logDanmaku("VSDanmakuLandscapeInputWidget canCommentStatusChanged: $enableChat")
            dataCenter.put("data_room_comment_status", enableChat)
        }
    }

    /**
     * Consulted by the player's widget control. In full-width mode the bar is allowed only while
     * inputBarVisible is true. In any other mode it is always allowed.
     */
    override fun isKeyAllowed(key: WidgetKey): Boolean {
        val playerContext = VsPlayerContext.findByCenter(this.dataCenter)
        if (playerContext?.fullWidthInput?.value == true) {
            return VsPlayerContext.findByCenter(this.dataCenter)?.inputBarVisible?.value == true
        }
        return true
    }

    /**
     * True only in portrait with full-width input. showInputDialog copies the result into the
     * dialog's sendEnabled.
     */
    fun isLiveRightsGranted(): Boolean {
        return isPortrait() && VsPlayerContext.findByCenter(this.dataCenter)?.fullWidthInput?.value == true
    }

    /**
     * Routes a sent message by player flags. seekOnly is checked first and feeds only the seek
     * manager. seekWithRealtime feeds both managers, realtime first. Otherwise only the realtime
     * manager is fed. Nothing is inserted when no player context exists.
     */
    override fun onCommentSent(e: VsSendEvent, msg: VSChatMessage) {
        clearInputText()
        val t = VsPlayerContext.findByCenter(dataCenter)
        if (t != null) {
            if (t.seekOnly.value as Boolean) {
                insertSeekMessageManager(msg)
            } else if (t.seekWithRealtime.value as Boolean) {
                insertRealtimeMessageManager(msg)
                insertSeekMessageManager(msg)
            } else {
                insertRealtimeMessageManager(msg)
            }
        }
    }

    /**
     * Inserts into the seek message manager held by the player context, if one is set.
     */
    private fun insertSeekMessageManager(msg: VSChatMessage?) {
        VsMessageLogger.logDanmaku("insert seek message manager")
        val t = VsPlayerContext.findByCenter(dataCenter)
        val mm = t?.seekMessageManager?.value as ISeekMessageManager?
        mm?.insertMessage(msg, true)
    }

    /**
     * Inserts into the realtime message manager stored under data_message_manager in the
     * DataCenter.
     */
    private fun insertRealtimeMessageManager(msg: VSChatMessage?) {
        VsMessageLogger.logDanmaku("insert realtime message manager")
        val mm = dataCenter.get<IMessageManager>("data_message_manager")
        mm?.insertMessage(msg, true)
    }

    /**
     * Builds and shows the danmaku input dialog and returns whether it opened. The click is logged
     * even when it refuses. It refuses when there is no activity, when danmaku is blocked, when
     * the user is banned, or when there is no room data.
     */
    internal fun showInputDialog(inputType: Int): Boolean {
        DanmakuEventLogger.logInputClick(dataCenter)
        val m = activity ?: return false
        if (landscapeBlockEnabled) {
            return false
        }
        if (inputAttrs.banned) {
            VsMessageLogger.logDanmaku("show input dialog failed due to banned")
            ToastHelper.showToast(m, R.string.garvinia_live_user_text_banned)
            return false
        } else {
            val data = dataCenter.vsCompatRoomSafety() ?: return false
            val dialog = DanmakuInputDialog()
            val config = DanmakuInputState(
                inputType,
                data, dataCenter
            )
            // Prefilled text is used once: it is copied into the config and cleared so the next
            // opening starts empty.
            if (!TextUtils.isEmpty(inputAttrs.input)) {
                config.content = inputAttrs.input
                inputAttrs.input = ""
            }
            if (inputType == 1) {
                config.anonymous = true
            }

            // With colour-role danmu, the dialog opens with the keyboard up and a fixed hint.
            // Otherwise it uses the landscape layout with white text, white hint and a dark fill.
            if (isColorRoleDanmuEnabled) {
                config.keyboardOpen = true
                config.hint = ("来条弹幕，让世界多点爱~")
            } else {
                config.layoutId = R.layout.garvinia_dialog_vs_danmu_input_landscape
                config.textColor = "FFFFFF".toColorInt()
                config.rightsIcons = Pair(
                        R.drawable.garvinia_vs_danmaku_rights_normal_white,
                        R.drawable.garvinia_vs_danmaku_rights_yellow)
                config.emojiRightsIcons = Pair(
                        R.drawable.garvinia_vs_danmaku_emoji_normal,
                        R.drawable.garvinia_vs_danmaku_emoji_highlight)
                config.hintColor = "FFFFFF".toColorInt()
                config.fillColor = "19191B".toColorInt()
            }
            config.sendEnabled = isLiveRightsGranted()
            config.visible = inputAttrs.emojiDisplay

            // Playback seek progress is paused when the dialog shows and resumed here on dismiss.
            // Any pending callback not already used by a send gets onDismiss.
            config.onDismissCallback = {
                if (inputAttrs.welcome) {
                    inputAttrs.welcome = false
                }
                VsProgressHelper.resumeSeekProgress(dataCenter)
                takePendingCallback()?.onDismiss()
            }

            // The send callback carries the text, the effect type and the role chosen in the
            // dialog.
            config.panelContext = presenter?.danmakuRights
            config.onStyleChanged = onSendCallback@{ text, t, role ->
                if (!GarviNiaSDKContext.getHostService().user().isLogin()) {

                    // A logged-out user is taken out of fullscreen and shown the login flow
                    // instead of sending. Playback is marked paused with autoResume turned off.
                    val context = VideoContext.getVideoContext(this@VSDanmakuInputWidget.context)
                    context?.let {
                        if (it.isFullScreen()) {
                            it
                        } else {
                            null
                        }
                    }?.exitFullScreen()
                    LiveFeatureFlags.markPaused()
                    LiveFeatureFlags.autoResume = false
                    val builder = GiftViewModelManager.newBuilder()
                    builder.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
                    builder.label = "comment_live"
                    builder.level = -1
                    GarviNiaSDKContext.getHostService().user()
                        .loadCurrentUser(
                            this@VSDanmakuInputWidget.context,
                            builder.build()
                        )
                        .`as`(autoDispose())
                        .subscribe()
                } else if (!GarviNiaSDKContext.getHostService().user().interceptOperation(FeatureFlags.COMMENT)) {
                    // Sends only when the host does not intercept the COMMENT operation. The
                    // extras carry the enter-live source, the welcome flag and the role.
                    presenter?.let {
                        it.sendComment(
                            VsSendEvent(
                            text,
                            EventSubject.Sender.CommentWidget,
                            hashMapOf<String, Any?>(
                                "live.intent.extra.ENTER_LIVE_SOURCE" to enterLiveSource
                            ).apply {
                                // With an effect chosen, its colour values are joined with commas.
                                // For example, values A and B become "A,B". The effect itself is
                                // stored under vs_danmu_effect_type.
                                t?.let {
                                    this["color_values"] = TextUtils.join(",", it.colorValue)
                                    this["vs_danmu_effect_type"] = t
                                }
                                this["vs_welcome_comment"] = inputAttrs.welcome
                                this["vs_danmu_role"] = role
                            } as Map<String, Any>)
                        )
                    }
                }
                // Called for every submit, even when the user is logged out or the send was
                // intercepted. It takes the callback, so the later dismiss finds none.
                takePendingCallback()?.onCommentEntered(text)
            }
            dialog.dialogParam = config
            dialog.show(m.getSupportFragmentManager(), "VSDanmakuInputDialog")
            // Paired with resumeSeekProgress in onDismissCallback.
            VsProgressHelper.pauseSeekProgress(dataCenter)
            DanmakuEventLogger.logInputShow(dataCenter)
            VsMessageLogger.logDanmaku("show input dialog success")
            return true
        }
    }

    /**
     * Returns the stored callback and clears it, so each callback fires at most once across send
     * and dismiss.
     */
    private fun takePendingCallback(): OpenCommentPanelEvent.CommentCallback? {
        return (pendingCallback).also { pendingCallback = null }
    }

    /**
     * Hides the comment panel only if one exists and the view is valid. It also records that the
     * keyboard should not be pre-shown.
     */
    fun hideKeyboard() {
        if (commentDialog == null || !isViewValid) {
            return
        }
        commentDialog?.hide()
        dataCenter.put("data_pre_show_keyboard", false)
    }

    /**
     * Type 1 events hand off to MentionInsertTask after 500 ms on the widget's view. Any other
     * type opens the dialog directly.
     */
    fun onEvent(event: MessageInfo?) {
        if (event != null && lastEvent !== event) {
            lastEvent = event
            if (event.type == 1) {
                contentView.postDelayed(MentionInsertTask(this, event), 500)
            } else {
                showInputDialog(0)
            }
        }
    }

    /**
     * Re-hides the navigation bar on the settings dialog's window when returning while it is open.
     */
    override fun onResume() {
        super.onResume()
        if (inputDialog != null && inputDialog?.isShowing == true) {
            inputDialog?.let { WindowFlagHelper.hideNavigationBar(it.window) }
        }
    }

    /**
     * Hides the setting button together with its red dot.
     */
    private fun hideSettingViews() {
        settingView?.let { UIUtils.setViewVisibility(it, View.GONE) }
        redDotView?.let { UIUtils.setViewVisibility(it, View.GONE) }
    }

    /**
     * Clears text in the comment panel if one exists. Otherwise it clears the pending text kept in
     * inputAttrs.
     */
    private fun clearInputText() {
        if (commentDialog != null) {
            commentDialog?.setTitle("")
        } else {
            inputAttrs.input = ""
        }
    }


    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(e1: Throwable?) {
        WidgetUtils.logError(this, e1)
    }

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    /**
     * A shared instance that opens the host's bind-phone dialog from the clicked view's context,
     * with empty source strings.
     */
    private class HintClickListener private constructor() : View.OnClickListener {
        override fun onClick(view: View) {
            ServiceLocator.getService(IHostApp::class.java).startBindPhoneDialogFragment(view.context as? Activity, "", "", null)
        }

        companion object {
            val INSTANCE = HintClickListener()
        }
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * Puts the bar in the blocked (opened true) or unblocked state and then plays the matching
     * Lottie switch asset. Without animation, alphas and visibilities jump to their final values.
     * With animation, it runs a width change and a fade together.
     */
    private fun animateDanmakuSwitch(opened: Boolean, animated: Boolean = false) {
        // The hint width is read once here as the full width for both animations.
        val hint = this.hintView ?: return
        val width = hint.width
        if (opened) {
            switchView?.setAnimation("vs_danmaku/vs_danmaku_close.json")
            if (!animated) {
                if (rightsEnabled) {
                    rootView?.background?.alpha = 0
                    dividerView?.alpha = 0.0f
                }
                hint.alpha = 0.0f
                settingView?.alpha = 0.0f
                hideSettingViews()
            } else {
                // The background starts from its full width before shrinking by 100dp over 500 ms.
                // For example, a 600 px hint on a screen where 100dp is 300 px narrows from 600 to
                // 300.
                hintBackground.resetWidth()
                showAnimation = AnimationDsl.build {
                    together {
                        animate {
                            duration = 500L
                            ofInt(*intArrayOf(width, width - ResUtil.dpToPxInt(100f))) { _, value -> hintBackground.setWidth(value) }
                        }
                        animate {
                            duration = 300L
                            // v runs from 255 to 0 over 300 ms. The background alpha is 30% of v,
                            // so 76 at the start. Views get v/255, so v = 128 gives about 0.50.
                            ofInt(*intArrayOf(255, 0)) { _, v ->
                                hintBackground.alpha = (v * 0.3f).toInt()
                                val alpha = v.toFloat() / 255
                                hint.alpha = alpha
                                settingView?.alpha = alpha
                                if (rightsEnabled) {
                                    rootView?.background?.setAlpha(v)
                                    dividerView?.alpha = alpha
                                }
                            }
                        }
                        // Setting views are hidden only after the fade ends, so they stay visible
                        // while fading out.
                        onEnd = { hideSettingViews() }
                    }
                }.restart()
            }
        } else {
            switchView?.setAnimation("vs_danmaku/vs_danmaku_open.json")
            // Restoring without animation shows the setting button only outside full-width mode,
            // matching onBind.
            if (!animated) {
                hint.alpha = 1.0f
                settingView?.alpha = 1.0f
                if (rightsEnabled) {
                    rootView?.background?.setAlpha(255)
                    dividerView?.alpha = 1.0f
                } else {
                    settingView?.let { UIUtils.setViewVisibility(it, View.VISIBLE) }
                }
            } else {
                // The reverse run widens from 100dp short back to full over 500 ms. The fade-in
                // waits 150 ms and then takes 300 ms, so it finishes at 450 ms.
                hideAnimation = AnimationDsl.build {
                    together {
                        animate {
                            duration = 500L
                            ofInt(*intArrayOf(width - ResUtil.dpToPxInt(100f), width)) { _, value -> hintBackground.setWidth(value) }
                        }
                        animate {
                            duration = 300L
                            startDelay = 150L
                            ofInt(*intArrayOf(0, 255)) { _, v ->
                                hintBackground.alpha = (v * 0.3f).toInt()
                                val alpha = v.toFloat() / 255
                                hint.alpha = alpha
                                settingView?.alpha = alpha
                                if (rightsEnabled) {
                                    rootView?.background?.setAlpha(v)
                                    dividerView?.alpha = alpha
                                }
                            }
                        }
                        // Once the width run ends, the background goes back to its natural width.
                        onEnd = { hintBackground.resetWidth() }
                        // Outside full-width mode, the setting button is made visible as the
                        // animation starts, so it can fade in.
                        if (!rightsEnabled) {
                            onStart = { settingView?.let { UIUtils.setViewVisibility(it, View.VISIBLE) } }
                        }
                    }
                }.restart()
            }
        }
        // Plays whichever Lottie asset was set above, in both the animated and the immediate case.
        switchView?.playAnimation()
    }
}
