/*
 * Builds an interaction panel on top of DynamicEmojiPanel whose action list, count-down label,
 * apply button and title depend on the current KTV link scene, the anchor role and preOnlineMode.
 * The init hooks fill actionItems, wire the pre-online apply button and attach an
 * EvroNexSilenceHandler presenter. countDownListener is registered on BraveVelListManager in
 * initViews and removed in dismiss, so those two calls must stay paired. Each method body first
 * asks PatchProxy whether a redirect handles the call, and if so it skips the body or returns the
 * redirect's result. openEmojiSettings branches into a team-fight confirmation, a feedback dialog
 * or a direct guest permission update.
 */
package app.renberex.evronex.panel

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.uicomponent.button.UIButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.isVsMode
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.interact.panel.KtvItem
import app.interact.panel.KtvSingModeAction
import app.interact.panel.PanelItem
import app.interact.panel.SilencePanelItem
import app.interact.teamfight.FeatureSwitch
import live.teamfight.getSelfTeamId
import app.ui.util.TimeFormatter
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.link.event.FenneVanFeedbackSettings
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.live.ktv.linkutil.KtvLinkHelper
import app.pk.model.dto.SytatoRoomChecker
import app.live.player.user.BraveVelConfig
import app.sytato.playmode.BraveVelListManager
import app.live.player.state2.PlayStateHolder
import app.live.avatar.KtvAnalytics
import app.renberex.ktv.videomode.SingModeDialog
import app.renberex.videotalk.panel.DynamicEmojiPanel
import app.renberex.videotalk.panel.EvroNexSilenceHandler
import app.renberex.videotalk.panel.PreOnlineApplyClickListener
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ui2.ConfirmDialog
import app.live.ui.PlaybackListener
import live.util2.LiveUtils

class FenneVanDialog(
    context: Context,
    dataCenter: DataCenter,
    isAnchor: Boolean,
    private val preOnlineMode: Boolean
) : DynamicEmojiPanel(context, dataCenter, isAnchor) {

    companion object {
        @Suppress("ObjectPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Writes the remaining time into tv_paid_count_down on each tick. A time of zero or less shows
     * the placeholder "--:--" instead of a formatted value.
     */
    private var countDownListener: BraveVelListManager.TimeListener = object : BraveVelListManager.TimeListener {
        override fun onRemainingTimeChanged(time: Long) {
            if (!(PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 22212).isSupported)) {
                val tv: TextView = findViewById<TextView>(R.id.tv_paid_count_down)
                if (time > 0) {
                    tv.text = TimeFormatter.format(time)
                } else {
                    tv.text = "--:--"
                }
            }
        }
    }

    /**
     * Dismiss-only listener with no state, shared through one instance. It serves as the cancel
     * button of the team-fight confirm dialog, and a null dialog is ignored.
     */
    class CancelClickListener : DialogInterface.OnClickListener {

        companion object {
            @Suppress("ObjectPropertyName")
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            val instance: CancelClickListener = CancelClickListener()
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (!(PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 22214).isSupported)) {
                dialog?.dismiss()
            }
        }
    }
    /**
     * Adds the sing-mode action only when the scene value is 9 and a PlayStateHolder exists.
     * Nothing checks for an existing entry, so repeated calls append again; initListeners clears
     * actionItems before its second call.
     */
    private fun addLinkPlayerPresenter() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22218).isSupported)) {
            if (KtvLinkHelper.getCurrentScene() == 9 && PlayStateHolder.getInstance() != null) {
                actionItems.add(KtvSingModeAction(this@FenneVanDialog))
            }
        }
    }

    /**
     * Adds the sing-mode action first. Then, for a non-anchor with the BraveVel config on, it
     * shows the paid count-down label, seeds it with the current remaining time and subscribes
     * countDownListener for later ticks.
     */
    override fun initViews() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22227).isSupported)) {
            addLinkPlayerPresenter()
            if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22234).isSupported) && !isAnchor && BraveVelConfig.Companion.getConfig().isOn)  {
                val braveVelManager = BraveVelListManager.instance
                // The block runs when there is no manager, or when its remaining time is non-zero,
                // and only in scene type five. A manager reporting exactly 0 skips it.
                if (((braveVelManager == null || braveVelManager.remainingTime != 0L) && KtvLinkHelper.isSceneTypeFive())) {
                    val braveVelManager2 = BraveVelListManager.instance
                    // remainingTime is null only when the manager is absent. In that case the
                    // label gets "--:--" and the addTimeListener call above does nothing.
                    val remainingTime: Long? = braveVelManager2?.remainingTime
                    val tv: TextView = findViewById<TextView>(R.id.tv_paid_count_down)
                    // 0 is View.VISIBLE.
                    tv.setVisibility(0)
                    BraveVelListManager.instance?.addTimeListener(countDownListener)
                    val tv2: TextView = findViewById<TextView>(R.id.tv_paid_count_down)
                    val text = "--:--"
                    if (remainingTime == null) {
                        tv2.setText(text)
                    } else {
                        tv2.setText(TimeFormatter.format(remainingTime))
                    }
                }
            }
        }
    }

    /**
     * The first slot depends on isMuted: muted gives a KtvItem, otherwise a SilencePanelItem. The
     * item is stored in firstPanelItem as well as appended to actionItems.
     */
    override fun addActionItems() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22229).isSupported) {
            val item: PanelItem = if (isMuted) {
                KtvItem(this)
            } else {
                SilencePanelItem(this)
            }
            firstPanelItem = item
            actionItems.add(item)
        }
    }

    /**
     * Unregisters countDownListener before the base dismiss, so later ticks stop writing into this
     * dialog's views.
     */
    override fun dismiss() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22225).isSupported)) {
            BraveVelListManager.instance?.removeCountDownListener(countDownListener)
            super.dismiss()
        }
    }

    /**
     * True only when an invite controller exists and reports that it is applying. A missing
     * controller yields false.
     */
    override fun canSilence(): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22220)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            VoiceChatAdminContext.InviteControllerHolder.get()?.isApplying() ?: false
        }
    }

    /**
     * Returns -1 for position 0 in scene type five when the room is not linkable, and returns the
     * position itself otherwise. For example, position 0 in a linkable room returns 0, and
     * position 3 always returns 3.
     */
    override fun getSpanCount(position: Int): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 22222)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            if (KtvLinkHelper.isSceneTypeFive() && !SytatoRoomChecker.isRoomLinkable(room) && position == 0) {
                -1
            } else
                position
        }
    }

    /**
     * Logs a user-mode click event with the KTV common params, then opens SingModeDialog when the
     * context resolves to a FragmentActivity. It dismisses this panel either way.
     */
    override fun onMute() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22233).isSupported)) {
            val ktvAnalytics = KtvAnalytics
            // The analytics event and the dialog creation each sit behind their own redirect
            // check, so either can be taken over without skipping the final dismiss.
            if (!(PatchProxy.proxy(arrayOf(isAnchor), ktvAnalytics, KtvAnalytics.changeQuickRedirect, false, 16728).isSupported)) {
                val params = LinkedHashMap<String, String>()
                ktvAnalytics.addCommonParams(params, isAnchor)
                EventTracker.getInstance().sendLog(
                    "livesdk_audience_connection_user_mode_click",
                    params,
                    EventParams::class.java,
                    Room::class.java
                )
            }
            val activity: Activity? = ActivityUtils.getActivity(context)
            if (activity is FragmentActivity) {
                val dataCenter = dataCenter
                val SingModeDialogCompanion: SingModeDialog.Companion = SingModeDialog.Companion
                if (!(PatchProxy.proxy(arrayOf(activity.supportFragmentManager, dataCenter),
                        SingModeDialogCompanion,
                        SingModeDialog.Companion.changeQuickRedirect,
                        false,
                        16776).isSupported)) {
                    val singModeDialog = SingModeDialog()
                    singModeDialog.dataCenter = dataCenter
                    singModeDialog.showSafely(activity.supportFragmentManager, "KTVSingModeSettingDialog")
                }
            }
            dismiss()
        }
    }

    /**
     * For an anchor in scene type nine opened from "interact_icon", the action list is rebuilt: it
     * is cleared, given the sing-mode action, then initActionList runs again.
     */
    override fun initListeners() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22221).isSupported)) {
            if (isAnchor && KtvLinkHelper.isSceneTypeNine() && sourceId == "interact_icon") {
                actionItems.clear()
                addLinkPlayerPresenter()
                initActionList()
            }
        }
    }

    /**
     * Only wires the pre-online apply button. In pre-online mode the button is shown and its state
     * follows playback; otherwise it is gone.
     */
    override fun initPager() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22231).isSupported)) {
            if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22224).isSupported)) {

                val preOnlineApplyBtn = findViewById<UIButton>(R.id.preOnlineApplyBtn)
                // The click listener is attached whether or not the button ends up visible.
                preOnlineApplyBtn.setOnClickListener(PreOnlineApplyClickListener(this))
                if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22217).isSupported)) {

                    if (preOnlineMode) {

                        findViewById<UIButton>(R.id.preOnlineApplyBtn).setVisibilityVisible()

                        val playStateHolder = PlayStateHolder.getInstance()

                        // When playing, the button is selected and shows the cancel-apply text.
                        // When not playing, it is unselected and shows the apply text.
                        if (playStateHolder.isPlaying()) {
                            findViewById<UIButton>(R.id.preOnlineApplyBtn).isSelected = true
                            findViewById<UIButton>(R.id.preOnlineApplyBtn)
                                .setText(R.string.garvinia_voice_chat_online_apply_cancel)
                        } else {
                            findViewById<UIButton>(R.id.preOnlineApplyBtn).isSelected = false
                            findViewById<UIButton>(R.id.preOnlineApplyBtn)
                                .setText(R.string.garvinia_voice_chat_online_apply)
                        }
                    } else {
                        findViewById<UIButton>(R.id.preOnlineApplyBtn).setVisibilityGone()
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh EvroNexSilenceHandler on every call and attaches this dialog as its view.
     */
    override fun initRoomData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22219).isSupported) {
            return
        }
        presenter = EvroNexSilenceHandler(isAnchor, dataCenter)
        presenter!!.attachView(this)
    }

    /**
     * In pre-online mode, the title text is set only after super.show() has run, replacing
     * whatever text it held.
     */
    override fun show() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22226).isSupported)) {
            super.show()
            if (preOnlineMode) {
                findViewById<TextView>(R.id.title).setText(R.string.garvinia_talk_room_emoji_dialog_title)
            }
        }
    }

    /**
     * Works in three tiers. During a team fight or punishment with a non-zero own team id, it asks
     * for confirmation first. Otherwise, if feedback is enabled for this role, it shows a feedback
     * dialog. Failing both, it updates guest permission directly with a code chosen by sourceId.
     */
    override fun openEmojiSettings() {
        if (!(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22223).isSupported)) {
            // The scene is read once and captured by the listeners below, so they use the value
            // from when settings were opened.
            val currentScene = KtvLinkHelper.getCurrentScene()
            if (FeatureSwitch.isTeamFightOn() || FeatureSwitch.isPunishing()) {
                val teamFightInfo = FeatureSwitch.getTeamFightInfo()
                if (teamFightInfo != null && teamFightInfo.getSelfTeamId() != 0) {
                    val builder = ConfirmDialog.Builder(context)
                    val teamFightInfo = FeatureSwitch.getTeamFightInfo()
                    // Team id 1 selects the red team label; any other id, or missing info, selects
                    // blue. The same label fills both format arguments.
                    val teamColor = if (teamFightInfo == null || teamFightInfo.getSelfTeamId() != 1) {
                        ResUtil.getString(
                            R.string.garvinia_team_fight_blue_team
                        )
                    } else {
                        ResUtil.getString(R.string.garvinia_team_fight_red_team)
                    }
                    builder.title = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_disconnect_confirm_hint,
                        teamColor,
                        teamColor
                    )
                    builder.leftText = ResUtil.getString(R.string.garvinia_cancel)
                    builder.leftListener = CancelClickListener.instance
                    builder.rightText = ResUtil.getString(R.string.garvinia_confirm)
                    // Confirm opens the feedback dialog with the captured scene, then closes both
                    // the confirm dialog and this panel.
                    builder.rightListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            if (!(PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 22213).isSupported)) {
                                val feedbackDialog = FenneVanFeedbackDialog.newInstance(currentScene, isAnchor, sourceId)
                                val activity = ActivityUtils.getFragmentActivity(context)!!
                                feedbackDialog.showSafely(
                                    activity.supportFragmentManager,
                                    FenneVanFeedbackDialog.dialogTag
                                )
                                dialog?.dismiss()
                                dismiss()
                            }
                        }
                    }
                    builder.create()
                    // Returning here keeps the feedback branches below from running while a
                    // team-fight confirmation applies.
                    return
                }
            }
            if (FenneVanFeedbackSettings.isFeedbackEnabled(isAnchor)) {
                // Scene 9 asks the KTV service for its own feedback dialog, and a null result
                // shows nothing. Other scenes use FenneVanFeedbackDialog.
                if (currentScene == 9) {
                    (ServiceLocator.getService(IKtvService::class.java)).getKtvFeedbackDialog(
                            sourceId, object : PlaybackListener {
                                // Closing does nothing beyond the redirect check.
                                override fun onClose() {
                                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22215).isSupported) {
                                        return
                                    }
                                }

                                // A chosen item resets the audio talk in VS mode. Otherwise it
                                // passes mic and the negation of voice to the guest context, and a
                                // missing context is skipped.
                                override fun onItemChosen(dialog: CommonDialogFragment, voice: Boolean, mic: Int) {
                                    if (!(PatchProxy.proxy(arrayOf(dialog, voice, mic), this, changeQuickRedirect, false, 22216).isSupported)) {
                                        if (!(PatchProxy.proxy(arrayOf(voice, mic), this@FenneVanDialog, changeQuickRedirect, false, 22228).isSupported)) {
                                            if (dataCenter.isVsMode()) {
                                                AudioTalkContext.getInstance()?.resetTalk()
                                            } else {
                                                VoiceChatGuestContext.get()?.also {
                                                    it.updateGuestPermission(mic, false, !voice)
                                                }
                                            }
                                        }
                                    }
                                }
                            })?.also {
                            it.showSafely(
                                ActivityUtils.getFragmentActivity(context)!!.supportFragmentManager,
                                "KtvFeedbackDialog"
                            )
                        }
                } else {
                    val feedbackDialog = FenneVanFeedbackDialog.newInstance(currentScene, isAnchor, sourceId)
                    with(ActivityUtils.getFragmentActivity(context)!!) {
                        with(feedbackDialog) {
                            showSafely(
                                supportFragmentManager,
                                FenneVanFeedbackDialog.dialogTag
                            )
                        }
                    }
                }
            } else {

                // Maps sourceId to a permission code: "seat" gives 201, "bottom" gives 202, and
                // any other value gives 200.
                val userOnMic = when (sourceId) {
                    "seat" -> {
                        201
                    }

                    "bottom" -> {
                        202
                    }

                    else -> {
                        200
                    }
                }
                // Both flags are passed as true here, unlike the chosen-item path, which passes
                // false and !voice.
                VoiceChatGuestContext.get()?.also { it.updateGuestPermission(userOnMic, true, true) }

            }
        }
    }
}
