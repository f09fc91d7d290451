package app.renberex.evronex.panel

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.uicomponent.button.UIButton
import com.bytedance.ies.sdk.widgets.DataCenter

import app.interact.panel.BeautyItem
import app.interact.panel.CameraAction
import app.interact.panel.AvatarRecgAction
import app.interact.panel.VideoShowExtra
import app.interact.panel.KtvItem
import app.interact.panel.PairPanelItem
import app.interact.panel.PanelItem
import app.interact.panel.VideoShowModeAction
import app.interact.panel.SilencePanelItem
import app.interact.panel.SwitchCameraPanelItem
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.teamfight.FeatureSwitch
import live.teamfight.getSelfTeamId
import app.logging.LogUtils
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.link.event.FenneVanFeedbackSettings
import app.link.event.SytaToReporter
import app.live.callback.BitFlags
import app.sytato.platform.model.GuestInvestorPair
import app.sytato.playmode.BraveVelTimer
import app.live.avatar.AuditStatus
import app.live.avatar.AvatarRecognitionDialog
import app.live.avatar.AvatarTypeProvider
import app.live.avatar.AvatarViewModel
import app.live.avatar.InteractType
import app.live.avatar.KtvAnalytics
import app.live.player.state2.LinkPlayerState
import live.digitavatar.AvatarType
import app.live.interact.camera.CameraSwitchManager
import app.live.interact.camera.SwitchCallback
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.interact.linkdistribute.PairDialog
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.live.sytato.report.SytaToConfig
import app.live.player.api.PlayerSurface
import app.live.room.LiveRoomViewModel
import live.base.robust.LinkInRoomDataHolder
import app.prefs.LiveSettingKeys2
import app.live.ui2.ConfirmDialog
import app.renberex.videotalk.panel.DynamicEmojiPanel
import app.ui.util.TimeFormatter
import live.lannolor.LannoLorService
import g.a.a.b.a.r.callback.GuestEvroNexService
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.AnchorEvroNexService
import app.live.player.user.BraveVelConfig
import live.interact.scene.SceneProvider
import app.interaction.landscape.LinkSession
import linkcheck.permission.SimpleLinkRequester
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.sytato.request.OperateType

/**
 * Video talk emoji panel dialog.
 */
class EvroNexEmojiDialog(context: Context, dataCenter: DataCenter, isFullPanel: Boolean, val isGuestMode: Boolean) :
    DynamicEmojiPanel(context, dataCenter, isFullPanel) {

    /**
     * Lazily created SwitchCameraPanelItem, cached so updateShowModeItems removes and re-inserts
     * the same instance instead of stacking new ones on every show-mode change.
     */
    var primaryPanelItem: PanelItem? = null
    /**
     * Cached BeautyItem paired with primaryPanelItem; both are placed in the action list only for
     * non-anchors in VIDEO mode.
     */
    var secondaryPanelItem: BeautyItem? = null
    /**
     * Cached AvatarRecgAction, inserted by updateShowModeItems only while the show mode is
     * DIGIT_AVATAR.
     */
    var avatarPanelItem: AvatarRecgAction? = null
    /**
     * Bound in initViews and written by timeRemainingListener; null until initViews runs, and the
     * safe calls make updates before then no-ops.
     */
    var countDownView: TextView? = null
    var connectType: String? = null

    /**
     * Registered on the shared BraveVelTimer in initViews only under the paid-countdown
     * conditions, and removed in dismiss so the timer stops writing into a closed panel.
     */
    private val timeRemainingListener = object : BraveVelTimer.Listener {
        override fun onSelfTimeChanged(time: Long) {
            // Negative remaining time is clamped to 0, and the rest is integer-divided by 1000,
            // e.g. 65400 becomes 65 and -500 becomes 0.
            val timeInSeconds = if (time >= 0) {
                time / 1000
            } else {
                0L
            }

            countDownView?.text = TimeFormatter.formatDuration(timeInSeconds)
        }

        override fun onRemainingTimesChanged(guestTimeRemaining: Map<String, Long>) {
            // do nothing
        }
    }

    /**
     * Builds a bit set: the base is 1, non-guests with digit avatars enabled get 3, and the
     * gift-score flag ORs in 4, e.g. 3 or 4 gives 7 and a guest with gift score gets 1 or 4, which
     * is 5.
     */
    override fun getEmojiListType(): Int {
        var type = 1
        if (!isGuestMode) {
            val digitAvatarEnabled = AvatarViewModel.getInstance()?.digitAvatarEnabled
            // The LiveData-style value is read only after a null check on the holder; an absent
            // AvatarViewModel leaves the type at 1.
            if (digitAvatarEnabled != null && digitAvatarEnabled.value) {
                type = 3
            }
        }
        return if (LannoLorService.isGiftScoreEnabled()) type or 4 else type
    }

    /**
     * Anchors hand off to the anchor service's beauty panel; other users get the beauty preview
     * dialog, which needs a FragmentActivity behind the data center's lifecycle owner.
     */
    override fun onRefresh() {
        if (isAnchor) {
            AnchorEvroNexService.getService()?.openBeautyPanel()
        } else {
            val lifecycleOwner = dataCenter.lifecycleOwner
            // A Fragment owner is resolved through its context, and anything else yields null.
            val activity = when (lifecycleOwner) {
                is Fragment -> lifecycleOwner.context as? FragmentActivity
                is FragmentActivity -> lifecycleOwner
                else -> null
            }

            if (activity == null) {
                LogUtils.error("", "fragmentActivity is null context:${dataCenter.lifecycleOwner.javaClass}")
                // Returns before dismiss, so the panel stays open when no activity can be found.
                return
            }

            // The panel is dismissed before the preview is shown; if the context lookup below
            // returns no activity, the panel is closed with nothing shown in its place.
            dismiss()

            val previewDialog = InteractBeautyPreviewDialog.FACTORY.create(PreviewCallback())
            ActivityUtils.getFragmentActivity(context)?.let {
                previewDialog.showSafely(it.supportFragmentManager, "InteractBeautyPreviewDialog")
            }
        }
    }

    override fun onReset() {
        KtvAnalytics.reportModelReset(isAnchor, "emoji_panel")

        // Both the mode dialog and the dismissal depend on finding an activity, so without one the
        // reset is reported but the panel stays open.
        ActivityUtils.getFragmentActivity(context)?.let {
            AvatarRecognitionDialog.showModeDialog(
                context, it.supportFragmentManager, dataCenter, true, InteractType.VIDEO_TALK)
            dismiss()
        }
    }

    override fun onStart2() {}

    fun isAudienceVideoAllowed() = true

    /**
     * Does nothing unless a link is active, and dismisses only when a room is present; both roles
     * send the current user's video state through the admin service.
     */
    override fun setInteractEnabled(isEnabled: Boolean) {
        if (!LinkPlayerState.inst().isLinking()) {
            return
        }

        room?.let {
            val roomId = it.id
            when (isAnchor) {
                true -> {
                    AdminEvroNexService.getService()?.updateVideoState(roomId, KtvLinkHelper.getCurrentUserId(), isEnabled)
                }

                else -> {
                    AdminEvroNexService.getService()?.updateVideoState(roomId, KtvLinkHelper.getCurrentUserId(), isEnabled)
                }
            }

            dismiss()
        }
    }

    /**
     * The source id and the current panel mode are passed through, and choosing a pair closes this
     * panel.
     */
    override fun onPair() {
        PairDialog(context, dataCenter, isFullPanel, sourceId, 1,
            object : PairDialog.PairSelectListener {
                override fun onPairSelected(pairUser: GuestInvestorPair) {
                    dismiss()
                }
            }).show()
    }

    /**
     * Chooses how a show mode change is applied: the avatar setup dialog when no digit avatar is
     * set yet, a link request when video needs one, or a direct assignment otherwise. A no-op
     * selection just dismisses.
     */
    override fun onItemSelected(panelItem: PanelItem, selectMode: AvatarType) {
        KtvAnalytics.reportAvatarSelection(isAnchor, false, selectMode.name)

        // Selecting DIGIT_AVATAR while the not-yet-set preference is true opens the recognition
        // mode dialog instead of switching modes.
        when (selectMode == AvatarType.DIGIT_AVATAR && LiveSettingKeys2.KTV_DIGIT_AVATAR_NO_YET_SET.value) {
            true -> {
                val activity = ActivityUtils.getFragmentActivity(context) ?: return
                // This shadows the property with a local; a missing activity or data center
                // returns before the final dismiss, leaving the panel open.
                val dataCenter = dataCenter ?: return
                AvatarRecognitionDialog.showModeDialog(
                    activity, activity.supportFragmentManager, dataCenter, false, InteractType.VIDEO_TALK)
            }
            else -> {
                val showMode = AvatarViewModel.getInstance()?.showMode
                if (showMode != null && showMode.value != selectMode) {
                    // A non-anchor cannot pick VIDEO while the camera switch manager reports the
                    // camera disabled; the toast text depends on the front-camera check, and the
                    // early return keeps the panel open.
                    if (selectMode == AvatarType.VIDEO && !isAnchor &&
                        CameraSwitchManager.getInstance()?.isEnabled == false
                    ) {
                        ToastUtils.showResToast(
                            if (CameraSwitchManager.getInstance()?.isFrontCamera()?.not() == true) {
                                R.string.garvinia_interact_camera_beclosed_toast
                            } else {
                                R.string.garvinia_interact_anchor_close_camera
                            }
                        )

                        return
                    }

                    val scene = KtvLinkHelper.getCurrentScene()
                    // Switching to VIDEO from anything other than DIGIT_AVATAR in a scene listed
                    // by SceneProvider goes through an asynchronous apply request instead of
                    // setting the mode at once.
                    if (selectMode == AvatarType.VIDEO &&
                        showMode.value != AvatarType.DIGIT_AVATAR &&
                        GuestEvroNexService.getService() != null &&
                        SceneProvider.sceneCodes.contains(scene)
                    ) {
                        // A missing room is replaced by an empty Room so the request can still be
                        // built.
                        val request = SytaToRequest(context, 16, OperateType.APPLY, 1, room ?: Room(),
                            KtvLinkHelper.getCurrentUserId())
                        SimpleLinkRequester(false).request(request, object : LinkCallback<Any> {
                            override fun onSuccess(params: SytaToRequest, result: Any?) {
                                // Because the request is asynchronous, the link is checked again
                                // on success, and the mode switches only if the player state or
                                // the guest service still reports linking.
                                if (!LinkPlayerState.inst().isLinking()
                                    && GuestEvroNexService.getService()?.isLinking() != true
                                ) {
                                    return
                                }

                                switchShowMode(selectMode)
                            }

                            override fun onError(exception: PermissionException) {
                            }
                        })
                    } else {
                        // For all other changes the shared show mode is set directly, and
                        // observers of AvatarViewModel react to it.
                        showMode.value = selectMode
                    }
                }
            }
        }

        // Runs right after a request is sent, so the panel closes before the asynchronous result
        // arrives.
        dismiss()
    }

    private fun switchShowMode(showMode: AvatarType) {
        // Without a surface from the guest service nothing is switched; the confirm callback gets
        // both the target mode and that surface.
        val surface = GuestEvroNexService.getService()?.videoStat ?: return
        GuestEvroNexService.getService()?.setState(showMode.type, EmojiConfirmDialogCallback(showMode, surface))
    }

    override fun setCameraEnabled(enabled: Boolean) {
        // The base class is updated first, then a loading state covers the asynchronous switch.
        super.setCameraEnabled(enabled)
        showLoading(R.string.load_status_loading)
        CameraSwitchManager.getInstance()?.requestSwitch(enabled, false, false, false,
            object : SwitchCallback {
                override fun onSuccess() {
                    dismissLoading()
                    dismiss()
                }

                // On failure only the loading state is cleared, so the panel stays open for a
                // retry.
                override fun onError(error: Exception) {
                    dismissLoading()
                }
            })
    }

    override fun initRoomData() {
        // The presenter is created and attached here, so it depends on isAnchor and dataCenter
        // already being set.
        presenter = SilenceStateHandler(isAnchor, dataCenter)
        presenter.attachView(this)
    }

    override fun initPager() {
        // The apply button is hidden whenever the pager is set up.
        val onlineApplyBtn: UIButton = findViewById(R.id.preOnlineApplyBtn)
        onlineApplyBtn?.setVisibilityGone()
    }

    /**
     * Only non-anchors with the feature enabled see settings, and a mode of 1 in scene 10 hides
     * them, e.g. mode 1 in scene 3 shows them and mode 2 in scene 10 shows them.
     */
    override fun canShowSettings(): Boolean {
        return !isAnchor && SytaToConfig.isEnabled() && (
                SytaToConfig.getMode() != 1 ||
                        KtvLinkHelper.getCurrentScene() != 10
        )
    }

    override fun openEmojiSettings() {
        // During a team fight or punishment, a user on a team (id not 0) must confirm leaving
        // their team before any disconnect or feedback flow.
        if (FeatureSwitch.isTeamFightOn() || FeatureSwitch.isPunishing()) {
            val info = FeatureSwitch.getTeamFightInfo()
            info.let {
                if (it != null && it.getSelfTeamId() != 0) {
                    ConfirmDialog.Builder(context).run {
                        // Team id 1 maps to the red-team label and any other non-zero id to blue;
                        // the label fills both placeholders of the confirm text.
                        val team = if (FeatureSwitch.getTeamFightInfo()?.let { info ->
                                info.getSelfTeamId()
                            } == 1) {
                            ResUtil.getString(R.string.garvinia_team_fight_red_team)
                        } else {
                            ResUtil.getString(R.string.garvinia_team_fight_blue_team)
                        }
                        title = ResUtil.getFormattedString(R.string.garvinia_team_fight_disconnect_confirm_hint, team, team)

                        leftText = ResUtil.getString(R.string.garvinia_cancel)
                        leftListener = DismissClickListener

                        rightText = ResUtil.getString(R.string.garvinia_confirm)
                        // Confirming opens the feedback dialog when an activity is found, then
                        // closes the confirm dialog and this panel.
                        rightListener = DialogInterface.OnClickListener { dialog, _ ->
                            ActivityUtils.getFragmentActivity(context)?.let { activity ->
                                FenneVanFeedbackDialog.newInstance(KtvLinkHelper.getCurrentScene(), isAnchor, sourceId)
                                    .showSafely(activity.supportFragmentManager, "FenneVanFeedbackDialog")
                            }

                            dialog?.dismiss()
                            dismiss()
                        }

                        create()
                    }

                    // The return skips the normal disconnect path below, whichever button the user
                    // later picks.
                    return
                }
            }
        }

        // A guest service that is busy counts as applying; a missing service counts as not
        // applying.
        val isApplying = GuestEvroNexService.getService()?.isBusy == true
        if (FenneVanFeedbackSettings.isFeedbackEnabled(isAnchor) && !isApplying) {
            // The activity lookup is force-unwrapped here, so this branch requires the context to
            // resolve to a FragmentActivity.
            FenneVanFeedbackDialog.newInstance(KtvLinkHelper.getCurrentScene(), isAnchor, sourceId)
                .showSafely(ActivityUtils.getFragmentActivity(context)!!.supportFragmentManager, "FenneVanFeedbackDialog")
        } else {
            // The panel's source id picks the code passed to DisconnectClickListener: "bottom"
            // gives 202, "seat" gives 201, and anything else gives 200.
            val scene = when (sourceId) {
                "bottom" -> {
                    202
                }

                "seat" -> {
                    201
                }

                else -> {
                    200
                }
            }

            ConfirmDialog.Builder(context).run {
                title = ResUtil.getString(R.string.garvinia_live_radio_interact_audience_disconnect_confirm)

                setRightButton(
                    ResUtil.getString(R.string.garvinia_live_interact_confirm_kick_out), DisconnectClickListener(scene)
                ).setLeftButton(ResUtil.getString(R.string.garvinia_cancel), FenneVanDialog.CancelClickListener.instance).create()
            }
        }
    }

    /**
     * Adds the countdown, pair, show-mode and camera items to actionItems in that order, each
     * under its own conditions; an early return in the camera section skips only the camera item.
     */
    override fun initViews() {
        countDownView = findViewById(R.id.tv_paid_count_down)
        val timer = BraveVelTimer.instance

        // The countdown appears only for non-anchors with the paid config on and a timer whose
        // total time is positive; its first value uses the same clamp as the listener.
        if (!isAnchor && BraveVelConfig.getConfig().isOn && timer != null && timer.totalTime > 0) {
            val time = timer.selfRemainingTime / 1000

            countDownView?.text = TimeFormatter.formatDuration(if (time >= 0) time else 0)
            countDownView?.visibility = View.VISIBLE
            timer.addListener(timeRemainingListener)
        }

        // pair and multi-anchor btn
        if (isAnchor && (KtvLinkHelper.isPairEnabled() || KtvLinkHelper.isMultiGuestEnabled()) &&
            !FeatureSwitch.isFighting()) {
            // Anchors get the pair entry only outside a fight and only when pairing or multi-guest
            // is enabled.
            actionItems.add(PairPanelItem(this@EvroNexEmojiDialog))
        }

        // show mode
        if (LinkPlayerState.inst().isLinking()) {
            // Show modes are listed only while linking; the list is always reported, but the
            // selector appears only when there are at least two modes.
            val showModeTypes = AvatarTypeProvider.listStickerTypes(isAnchor, room, true)
            SytaToReporter.reportEvent("supported_show_modes", mapOf("show_modes" to showModeTypes.map { it.name }))
            if (showModeTypes.size > 1) {
                // Without a view model or value, the current mode is treated as AUDIO.
                val currentType = AvatarViewModel.getInstance()?.showMode?.value
                    ?: AvatarType.AUDIO

                // Audit state comes from three flags: not passed and not audited gives AUDITING,
                // and not passed, audited and unavailable gives NOT_PASS. Every other combination,
                // and a missing state, gives PASS.
                val currentState = AvatarViewModel.getInstance()?.avatarState?.value?.run {
                    if (!passed && !audited) {
                        AuditStatus.AUDITING
                    } else if (!passed && audited && !available) {
                        AuditStatus.NOT_PASS
                    } else {
                        AuditStatus.PASS
                    }
                } ?: AuditStatus.PASS

                val showModePanelItem = VideoShowModeAction(this@EvroNexEmojiDialog,
                    VideoShowExtra(showModeTypes.toTypedArray(), currentType, currentState))
                // The selector is placed first, and then the items that depend on the mode are
                // inserted after it.
                actionItems.add(0, showModePanelItem)
                updateShowModeItems(showModePanelItem, currentType)
            }
        }

        // camera btn
        val linkState: Int = dataCenter.get("data_link_state", 0)
        // The camera item needs the linked-audience bit in the data center's link state, an active
        // link, no fight, and the KTV camera enabled for this scene.
        val isLinkedAudience = BitFlags.hasFlags(linkState, 32)
        val linkType = LinkInRoomDataHolder.inst().currentSytaTo?.linkType
        val ownerUserId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.ownerUserId
        if (isLinkedAudience &&
            LinkPlayerState.inst().isLinking() &&
            !FeatureSwitch.isFighting() &&
            KtvLinkHelper.isKtvCameraEnabled(isAnchor, room, KtvLinkHelper.getCurrentScene())) {
            // For link types 13 or 8, the room owner gets no camera item, and this return ends
            // initViews.
            if ((linkType == 13 || linkType == 8) && KtvLinkHelper.getCurrentUserId() == ownerUserId) {
                return
            }
            // The closed check uses the anchor or guest service by role; a missing service counts
            // as open, so the item starts enabled.
            val cameraClosed = if (isAnchor) {
                AnchorEvroNexService.getService()?.isCameraClosed(KtvLinkHelper.getCurrentUserId()) ?: false
            } else {
                GuestEvroNexService.getService()?.isCameraClosed(KtvLinkHelper.getCurrentUserId()) ?: false
            }
            val beautyItemCamera = CameraAction(this, !cameraClosed)
            actionItems.add(beautyItemCamera)
        }
    }

    // Rebuilds the camera, beauty and avatar items that follow the selected show mode
    private fun updateShowModeItems(showModePanelItem: PanelItem, showMode: AvatarType) {
        (showModePanelItem.getPayload() as VideoShowExtra).selectMode = showMode

        // Earlier instances are removed first, so repeated calls with different modes never leave
        // duplicates.
        primaryPanelItem?.let { actionItems.remove(it) }
        secondaryPanelItem?.let { actionItems.remove(it) }
        avatarPanelItem?.let { actionItems.remove(it) }

        when (showMode) {
            AvatarType.VIDEO -> {
                if (!isAnchor) {
                    if (primaryPanelItem == null) {
                        primaryPanelItem = SwitchCameraPanelItem(this@EvroNexEmojiDialog)
                    }
                    if (secondaryPanelItem == null) {
                        secondaryPanelItem = BeautyItem(this@EvroNexEmojiDialog)
                    }

                    // Items go right after firstPanelItem, or after the selector when there is
                    // none. If the chosen item is not in the list, indexOf returns -1 and
                    // insertion starts at 0.
                    val index = actionItems.indexOf(firstPanelItem ?: showModePanelItem) + 1
                    actionItems.add(index, secondaryPanelItem!!)
                    // Adding the beauty item and then the switch item at the same index puts the
                    // switch item first, e.g. [selector, silence] becomes [selector, silence,
                    // switch camera, beauty].
                    actionItems.add(index, primaryPanelItem!!)
                }
            }

            AvatarType.DIGIT_AVATAR -> {
                if (avatarPanelItem == null) {
                    avatarPanelItem = AvatarRecgAction(this@EvroNexEmojiDialog)
                }

                val index = actionItems.indexOf(firstPanelItem ?: showModePanelItem) + 1
                actionItems.add(index, avatarPanelItem!!)
            }

            else -> {
            }
        }

        // A single full refresh covers all removals and insertions; modes other than VIDEO and
        // DIGIT_AVATAR only lose the removed items.
        actionAdapter?.notifyDataSetChanged()
    }

    override fun initListeners() {}

    /**
     * Silencing is offered only while a link is active.
     */
    override fun canSilence(): Boolean = LinkPlayerState.inst().isLinking()

    override fun addActionItems() {
        // Anchors under the paid config get no mute entry; everyone else gets one, and a muted
        // user sees KtvItem instead of SilencePanelItem.
        if (!BraveVelConfig.getConfig().isOn || !isAnchor) {
            val panelItem = if (isMuted) {
                KtvItem(this@EvroNexEmojiDialog)
            } else {
                SilencePanelItem(this@EvroNexEmojiDialog)
            }
            // Recorded as the anchor point after which updateShowModeItems inserts the items that
            // depend on the mode.
            firstPanelItem = panelItem

            actionItems.add(panelItem)
        }
    }

    override fun dismiss() {
        // The listener is removed before the base dismissal on every close path, including
        // internal ones like onItemSelected.
        BraveVelTimer.instance?.removeListener(timeRemainingListener)
        super.dismiss()
    }

    /**
     * Stateless singleton used as the cancel button of the team-fight confirm; it closes only that
     * dialog, not the panel.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Configures the beauty preview opened from onRefresh: confirm only with the OK label, cancel
     * hidden with empty text, and both actions do nothing.
     */
    class PreviewCallback : InteractBeautyPreviewDialog.PreviewCallback {
        fun onShow() {
        }

        fun enableBeauty() = true

        override fun getConfirmText(): String = ResUtil.getString(R.string.garvinia_ok)

        fun isFullScreen() = false

        fun getTitle() = ""

        fun enableSticker() = false

        override fun getCancelText(): String = ""

        override fun hasLinkView() = true

        override fun isSurfaceAttached() = false

        override fun isCancelVisible() = false

        override fun onConfirm() {
        }

        /**
         * The preview draws on the guest service's video surface and gets null when that service
         * is absent.
         */
        override fun getSurfaceView(): LinkSession? = GuestEvroNexService.getService()?.videoStat

        override fun onCancel() {
        }
    }

    companion object
}
