/*
 * Builds a bottom-sheet settings panel for audio link-mic rooms. onCreate seeds its switches from
 * local settings keys. It picks which rows to show from feature settings, the interact scene and
 * the viewer's role, and wires each switch or row to a LinkApi.updateSetting request. The inline
 * success handlers write the confirmed value back to a settings key or a DataCenter entry. All
 * subscriptions go into one CompositeDisposable, which onDetachedFromWindow disposes. The layout
 * picker checks the current mode with isInThreeByThreeMode and sends any change through
 * confirmPlayModeSwitch's confirmation dialog.
 */
package app.live.interact.scene

import android.content.Context
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.chatroom.proto.InteractListResponse
import app.live.degrade.VoiceChatAdminContext
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import live.interact.scene.RoomSceneProvider
import live.interact.scene.isKtvRoom
import app.pk.model.dto.SytatoRoomChecker
import app.interact.teamfight.FeatureSwitch
import app.live.ui2.BaseBottomDialog
import app.live.ui2.CommonDialog
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ktv.linkutil.KtvLinkHelper
import app.renberex.invite.AudienceAlertDialog
import app.interact.link.LinkPlayMethodDialog
import app.interact.link.PermissionSettingDialog
import app.battle.flow.BattleManager
import app.link.event.LinkLogger
import app.live.player.user.BraveVelConfig
import app.common.util.request.LoadRequest
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import app.core.ServiceLocator
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.ui.util.debounceClick

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes the room and an optional view model and DataCenter. When the view model is null, the
 * play-mode picker stays hidden. When the DataCenter is null, play-mode writes and the
 * more-methods button do nothing.
 */
class AudioTalkSettingDialog(
    val room: Room,
    val roomViewModel: LiveRoomViewModel?,
    val dataCenter: DataCenter?,
    context: Context
) : BaseBottomDialog(context) {


    companion object {
        /**
         * Patch redirect slot shared by every PatchProxy.proxy guard in this class; while it is
         * null, no guard skips its body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Simple class name, usable as a log tag.
         */
        val TAG: String = AudioTalkSettingDialog::class.java.simpleName

        /**
         * Static entry point that applies a chosen layout. It stores the mode under the same
         * DataCenter key that isInThreeByThreeMode reads as a fallback, then closes the panel with
         * the exit animation rather than at once.
         */
        @JvmStatic
        fun switchPlayMode(dialog: AudioTalkSettingDialog, playMode: Int) {
            dialog.dataCenter?.put("data_room_audio_chat_play_mode", playMode)
            dialog.dismissWithAnimation()
        }
    }

    /**
     * Interact items for the play-method panel. They come from the room view model's cached list
     * or from the interactList request, and updatePlayMethodList renders them.
     */
    var playMethods: List<InteractListResponse.InteractItem>? = null
    /**
     * Holds every updateSetting and interactList subscription made here, so one dispose call in
     * onDetachedFromWindow cancels them all.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Backdrop fade-in and fade-out, played on the outside view together with the content slide
     * animations.
     */
    val bgInAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.garvinia_video_talk_setting_bg_in)
    val bgOutAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.garvinia_video_talk_setting_bg_out)

    /**
     * Slide-in and slide-out for the setting_content block. Both get a 250 ms duration before they
     * start, so opening and closing take equal time.
     */
    val settingInAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.garvinia_video_talk_setting_in)
    val settingOutAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.garvinia_video_talk_setting_out)
    /**
     * Layout inflated by BaseBottomDialog; onCreate looks up every view by id from it after
     * super.onCreate.
     */
    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_interact_audio_talk_setting
    }

    /**
     * Fills the shared analytics keys for a layout-change event. The click handlers pass "party"
     * or "radio" for the current layout as functionType and the tapped option as selection. A null
     * selection leaves the key absent rather than empty.
     */
    fun fillAnalyticsParams(params: MutableMap<String, String>, functionType: String, selection: String?) {
        // Guard used throughout this class: when PatchProxy reports the call as supported, the
        // original body is skipped, and methods with a return value hand back the patch result
        // instead.
        if (PatchProxy.proxy(arrayOf(params, functionType, selection), this, changeQuickRedirect, false, 24532).isSupported) {
            return
        }
        params["live_type"] = "voice_live"
        params["anchor_id"] = room.ownerUserId.toString()
        params["room_id"] = room.idStr
        params["function_type"] = functionType
        if (selection != null) {
            params["selection"] = selection
        }
    }

    // 24: 1v8 mode, 26: 3x3 mode
    private fun confirmPlayModeSwitch(playMode: Int) {
        // Returns without showing any dialog when the patch proxy takes over.
        if (PatchProxy.proxy(arrayOf(playMode), this, changeQuickRedirect, false, 24529).isSupported) {
            return
        }
        // An active team fight blocks any layout change; only a toast is shown and no confirmation
        // dialog opens.
        if (FeatureSwitch.instance.isTeamFightActive()) {
            ToastUtils.showResToast(R.string.garvinia_team_fight_layout_switch_conflict)
        } else {
            // Picks the title from the target mode and the battle state. Example: target 26 while
            // a battle is running gives the 3x3 battle-specific title; target 26 with no battle
            // gives the plain 3x3 confirm text.
            val titleRes = if (playMode == 24) {
                if (BattleManager.ViewerState.isInBattle()) {
                    R.string.garvinia_audio_talk_room_switch_to_1v8_confirm_title
                } else {
                    R.string.garvinia_audio_chat_play_mode_classic_switch_confrim
                }
            } else {
                if (BattleManager.ViewerState.isInBattle()) {
                    R.string.garvinia_audio_talk_room_switch_to_3x3_confirm_title
                } else {
                    R.string.garvinia_audio_chat_play_mode_3x3_switch_confrim
                }
            }
            // Button slot 0 confirms with the target mode and slot 1 cancels; both listeners get
            // this dialog so they can act on it.
            val builder = CommonDialog.Builder(context, 4).setTitle(titleRes)
                .setButton(0, R.string.garvinia_audio_chat_play_mode_switch_confrim, PlayModeConfirmListener(this, playMode))
                .setButton(1, R.string.garvinia_audio_chat_play_mode_switch_cancel, PlayModeCancelListener(this))
            // Show and dismiss listeners are set on the builder's params, not through builder
            // methods, before show() is called.
            val showListener = PlayModeShowListener(this)
            val params = builder.params
            params.showListener = showListener
            params.dismissListener = PlayModeDismissListener
            builder.show()
        }
    }

    /**
     * Closes with the slide-out and fade-out instead of an instant dismiss. It is used by back
     * press, outside taps and switchPlayMode.
     */
    private fun dismissWithAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24525).isSupported) {
            return
        }
        // Sets the duration before starting, so a 250 ms slide-out applies on every close.
        settingOutAnim?.duration = 250
        settingOutAnim?.also {
            findViewById<LinearLayout>(R.id.setting_content)!!.startAnimation(it)
        }
        // Adding the listener right after startAnimation still catches the end, because a view
        // animation only runs on later frames. dismiss() happens only when the slide-out finishes.
        settingOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24483).isSupported) {
                    return
                }
                // The dialog is actually dismissed here, after the content has slid out.
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // The backdrop fade-out runs alongside the slide-out; only the slide-out's end triggers
        // dismiss.
        bgOutAnim?.also {
            findViewById<View>(R.id.outside)!!.startAnimation(it)
        }
    }

    /**
     * Decides whether the room is in the 3x3 layout. A non-empty playModes list from the link init
     * result wins: [26] gives true and [24, 26] gives false. Without that list, it falls back to
     * the DataCenter play mode checked by SytatoRoomChecker.isValidMode. With neither source, it
     * returns false, so the 1v8 option is marked selected.
     */
    fun isInThreeByThreeMode(): Boolean {
        val _patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24518)
        if (_patch.isSupported) return _patch.result as Boolean
        val currentModes = room.linkInitResult?.playModes
        if (currentModes != null && currentModes.isNotEmpty()) {
            return !currentModes.contains(24)
        }
        val dataCenter = dataCenter
        // The has() check comes first, so the default of 24 passed to get is only a type fallback.
        if (dataCenter != null && dataCenter.has("data_room_audio_chat_play_mode")) {
            val playMode = dataCenter.get("data_room_audio_chat_play_mode", 24)
            return SytatoRoomChecker.isValidMode((playMode as Number).toInt())
        }
        return false
    }

    /**
     * Renders at most the first two play methods. A null or empty list hides the whole panel. Each
     * shown slot becomes visible, gets its name, its first icon URL and a click listener, and logs
     * an impression.
     */
    fun updatePlayMethodList() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24519).isSupported) {
            return
        }
        // CollectionUtils.isEmpty covers both a null list and an empty one.
        if (CollectionUtils.isEmpty(playMethods)) {
            findViewById<LinearLayout>(R.id.ll_play_method_panel_integration)!!.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the more label's space when there are one or two
            // items. Example: 3 items make it visible, 2 items make it invisible.
            findViewById<TextView>(R.id.tv_play_method_setting_more_integration)!!.visibility = playMethods?.let {
                // 超过两个才展示更多
                if (it.size > 2) View.VISIBLE else View.INVISIBLE
            } ?: throw NullPointerException()
            // getOrNull leaves the first slot untouched when the list is shorter, so its layout
            // keeps its default visibility.
            playMethods?.getOrNull(0)?.let {
                findViewById<LinearLayout>(R.id.ll_item_play_method_first)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_item_play_method_first)!!.text = it.name.toString()
                // Only the first icon URL is used. An icon whose url list is empty loads no cover.
                it.icon?.urls?.getOrNull(0)?.let { coverUrl ->
                    LoadRequest.with(context).load(coverUrl).into(findViewById<HSImageView>(R.id.iv_item_play_method_first))
                }
                // The listener holds the item and this dialog so the tap can act on that specific
                // method.
                findViewById<LinearLayout>(R.id.ll_item_play_method_first)!!.setOnClickListener(
                    FirstPlayMethodClickListener(it, this)
                )
                // An impression is logged once per render for each shown item, tagged with its
                // type and the link setting panel source.
                LinkLogger.logLinkPlaymodePanelItemShow(
                    it.type,
                    "Link_panel",
                    "link_setting_panel"
                )
            }
            // The second slot follows the same steps as the first and is skipped when the list has
            // only one item.
            playMethods?.getOrNull(1)?.let {
                findViewById<LinearLayout>(R.id.ll_item_play_method_second)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_item_play_method_second)!!.text = it.name.toString()
                it.icon?.urls?.getOrNull(0)?.let { coverUrl ->
                    LoadRequest.with(context).load(coverUrl).into(findViewById<HSImageView>(R.id.iv_item_play_method_second))
                }
                findViewById<LinearLayout>(R.id.ll_item_play_method_second)!!.setOnClickListener(
                    SecondPlayMethodClickListener(it, this)
                )
                LinkLogger.logLinkPlaymodePanelItemShow(
                    it.type,
                    "Link_panel",
                    "link_setting_panel"
                )
            }
        }
    }


    /**
     * Back press goes through the exit animation instead of closing at once.
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24530).isSupported) {
            return
        }
        dismissWithAnimation()
    }

    /**
     * Runs super.onCreate first so the layout exists before any findViewById call. The steps below
     * set up, in order, the permission rows, gift, title, admin, KTV camera, play mode, play
     * methods, entry animation, reminder and admin-v2 rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 24515).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // With the permission dialog enabled, the two inline rows are hidden and a single entry
        // shows a summary of the current verify setting.
        if (LiveSettingKeys.LIVE_ENABLE_APPLY_PERMISSION_DIALOG.value == true) {
            findViewById<FrameLayout>(R.id.no_apply)!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.no_fans)!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_link_permission)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_is_need_apply)!!.text =
                if (LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value == true) {
                    ResUtil.getString(R.string.garvinia_interact_link_need_apply)
                } else {
                    ResUtil.getString(R.string.garvinia_interact_link_no_need_apply)
                }
            // Opens the separate permission dialog for scene 3 and then dismisses this panel at
            // once, without the exit animation.
            findViewById<FrameLayout>(R.id.fl_link_permission)!!.setOnClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 24485).isSupported) {
                    return@setOnClickListener
                }
                PermissionSettingDialog.factory.show(
                    context,
                    room,
                    3
                )
                dismiss()
            }
        } else {
            findViewById<FrameLayout>(R.id.no_apply)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.no_fans)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_link_permission)!!.visibility = View.GONE
        }
        // Hidden by default; it is shown again only in the 3x3 play-mode case further down.
        findViewById<FrameLayout>(R.id.enable_pre_online_layout)!!.setVisibilityGone()
        // Seeds from the stored value, so setting isChecked here happens before the listener is
        // attached and sends no request.
        findViewById<Switch>(R.id.switch_need_verify)!!.isChecked = LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value
        findViewById<Switch>(R.id.switch_need_verify)!!.setOnCheckedChangeListener { button, isChecked ->
            if (PatchProxy.proxy(arrayOf(button, isChecked), this, changeQuickRedirect, false, 24491).isSupported) {
                return@setOnCheckedChangeListener
            }
            // Sends both apply flags in one request. The other switch's current state is read so
            // the follower flag is sent alongside the new verify value.
            val map = hashMapOf<String, Any>()
            map["scene"] = 3
            map["audio_chat_accept_need_verified"] = isChecked
            map["audio_chat_only_accept_follower_apply"] =
                findViewById<Switch>(R.id.switch_only_accept_follower)!!.isChecked

            // The result is observed through applySchedulers and handled by
            // NeedVerifyUpdateConsumer with the same map and value.
            val subscribe =
                NetworkManager.getInstance().getService(LinkApi::class.java).updateSetting(
                    room.id, map
                ).compose(RxTransformers.applySchedulers()).subscribe(NeedVerifyUpdateConsumer(map, isChecked), ErrorIgnoringConsumer)
            // Kept so that closing the dialog cancels a request still in flight.
            disposables.add(subscribe)
        }
        // Seeded before its listener is set, like the verify switch, so opening the panel sends
        // nothing.
        findViewById<Switch>(R.id.switch_only_accept_follower)!!.isChecked =
            LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.value
        findViewById<Switch>(R.id.switch_only_accept_follower)!!.setOnCheckedChangeListener { button, isChecked ->
            if (PatchProxy.proxy(arrayOf(button, isChecked), this, changeQuickRedirect, false, 24493).isSupported) {
                return@setOnCheckedChangeListener
            }
            // Mirror of the verify handler: the changed follower flag plus the verify switch's
            // current state, both sent with scene 3.
            val map = mutableMapOf<String, Any>()
            map["scene"] = 3
            map["audio_chat_only_accept_follower_apply"] = isChecked
            map["audio_chat_accept_need_verified"] =
                findViewById<Switch>(R.id.switch_need_verify)!!.isChecked
            val disposable =
                NetworkManager.getInstance().getService(LinkApi::class.java).updateSetting(
                    room.id, map
                ).compose(RxTransformers.applySchedulers()).subscribe(FollowerUpdateConsumer(map, isChecked), ErrorIgnoringConsumer)
            // Tracked with the others for disposal on detach.
            disposables.add(disposable)
        }


        // Shows the stored gift setting. The value only changes after the server accepts an update
        // below.
        findViewById<Switch>(R.id.switch_send_gift)!!.isChecked =
            LiveSettingKeys2.AUDIO_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.value

        // 并且不是短视频场景下
        if (LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.value.enable && LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.value.enableSwitch &&
            ServiceLocator.getService(IInteractService::class.java).currentScene != 10
        ) {
            // The gift row is shown only when the gift setting is enabled, its switch is allowed,
            // and the current scene is not 10, the scene that also selects the short-video title
            // below.
            findViewById<RelativeLayout?>(R.id.allow_send_gift)?.visibility = View.VISIBLE

            LiveSettingKeys.LIVE_SWITCH_GUEST_SEND_GIFT.value

            // The switch cannot be toggled by touch; taps go to the container, so its checked
            // state changes only after a successful request.
            findViewById<Switch?>(R.id.switch_send_gift)?.isClickable = false
            // debounceClick wraps the handler so rapid taps are collapsed before any request goes
            // out.
            findViewById<FrameLayout>(R.id.send_gift_switch_container)!!
                .setOnClickListener(debounceClick {
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 24496).isSupported) {
                        return@debounceClick
                    }
                    // Battle and team-fight checks come first, so during either one the request is
                    // never sent and a toast explains why.
                    if (BattleManager.ViewerState.isInBattle()) {
                        ToastUtils.showResToast(R.string.garvinia_guest_battle_cannot_change_setting_toast)
                        return@debounceClick
                    }
                    if (FeatureSwitch.instance.isTeamFightActive()) {
                        ToastUtils.showResToast(R.string.garvinia_team_fight_gift_switch_conflict)
                        return@debounceClick
                    }
                    // close is the shown state and element is the requested one. Example: a
                    // checked switch gives element false, so key 18 is sent with value 2; an
                    // unchecked one sends value 1.
                    val close = findViewById<Switch>(R.id.switch_send_gift)!!.isChecked
                    val element = !close
                    val params = hashMapOf<String, Any>()
                    // Scene 4 requests carry a JSON array of key/value objects under
                    // incremental_update instead of named fields; the admin, camera and pre-online
                    // switches use the same shape.
                    params["scene"] = 4
                    (JSONArray()).apply {
                        JSONObject().apply {
                            put("key", 18)
                            if (!element) {
                                put("value", 2)
                            } else {
                                put("value", 1)
                            }
                        }.also { obj -> put(obj) }
                    }.also {
                        params["incremental_update"] = it
                    }
                    val disposable =
                        NetworkManager.getInstance().getService(LinkApi::class.java).updateSetting(
                            room.id, params
                        ).compose(RxTransformers.applySchedulers()).subscribe(object : Consumer<ApiResponse3<Void>> {
                            override fun accept(response: ApiResponse3<Void>?) {
                                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 24495).isSupported) {
                                    return
                                }
                                // Only after success does the switch flip and the new value get
                                // saved, keeping the UI and the stored setting in step.
                                findViewById<Switch>(R.id.switch_send_gift)!!.isChecked = element
                                LiveSettingKeys2.AUDIO_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.setValue(element)
                                val eventParams = hashMapOf<String, String>()
                                eventParams["anchor_id"] = room.ownerUserId.toString()
                                room.let { eventParams["room_id"] = it.idStr }
                                // A missing display counts as rotation 0. Rotations 0 and 180 log
                                // "0", and 90 or 270 log "1".
                                val rotation =
                                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay?.rotation ?: 0
                                eventParams["room_orientation"] =
                                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) "0" else "1"
                                eventParams["gift_guest_switch_type"] = if (element) "on" else "off"
                                // The scene label comes from the interact service's
                                // changeMode2String for mode 8.
                                val giftScene: String =
                                    ServiceLocator.getService(IInteractService::class.java)
                                        .changeMode2String(8)
                                eventParams["send_gift_scene"] = giftScene
                                EventTracker.getInstance().sendLog(
                                    "gift_guest_switch",
                                    eventParams,
                                    EventParams::class.java,
                                    Room::class.java
                                )
                            }

                        }, SendGiftErrorConsumer)
                    // On failure, SendGiftErrorConsumer handles the error and the switch keeps its
                    // old state.
                    disposables.add(disposable)
                })
        } else {
            // Without all three conditions, the gift row is removed from the layout.
            findViewById<RelativeLayout?>(R.id.allow_send_gift)?.visibility = View.GONE
        }
        // The title picks KTV first when the sub-scene is a KTV room, then the short-video title
        // for scene 10, and the talk-room title otherwise. A view model that is null or of another
        // type skips the KTV case.
        val subScene = roomViewModel?.voiceFenneVanSubScene?.value as? RoomSceneProvider
        if (subScene != null && subScene.isKtvRoom()) {
            findViewById<TextView>(R.id.room_setting_dialog_title)!!.text =
                ResUtil.getString(R.string.garvinia_interact_audio_ktv_setting_title)
        } else {
            if (ServiceLocator.getService(IInteractService::class.java).currentScene == 10) {
                findViewById<TextView>(R.id.room_setting_dialog_title)!!.text =
                    ResUtil.getString(R.string.garvinia_interact_short_video_setting_title)
            } else {
                findViewById<TextView>(R.id.room_setting_dialog_title)!!.text =
                    ResUtil.getString(R.string.garvinia_interact_audio_talk_room_setting_title)
            }
        }
        // 房管权限
        if (LiveSettingKeys.LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE.value == true &&
            LiveSettingKeys.LIVE_ALLOW_ADMIN_OPERATE_AUDIENCE_FOR_ANCHOR.value == true &&
            !RefinePermissionState.isRefinePermissionEnabled()
        ) {
            // The admin row is shown only when both admin settings are on and refined permissions
            // are off.
            findViewById<FrameLayout>(R.id.support_admin_operate)!!.visibility = View.VISIBLE
            // Seeded before the listener, so no request is sent on open.
            findViewById<Switch>(R.id.switch_support_admin_operate)!!.isChecked =
                LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value
            findViewById<Switch>(R.id.switch_support_admin_operate)!!.setOnCheckedChangeListener { button, isChecked ->
                if (PatchProxy.proxy(arrayOf(button, isChecked), this, changeQuickRedirect, false, 24498).isSupported) {
                    return@setOnCheckedChangeListener
                }
                // Key 24 takes 1 when enabled and 2 when disabled. Unlike the gift row, the switch
                // shows the new state before the server answers.
                val params = hashMapOf<String, Any>()
                params["scene"] = 4
                (JSONArray()).apply {
                    JSONObject().apply {
                        put("key", 24)
                        put("value", if (isChecked) 1 else 2)
                    }.also { obj -> put(obj) }
                }.also {
                    params["incremental_update"] = it
                }
                val disposable = NetworkManager.getInstance().getService(LinkApi::class.java).updateSetting(
                    room.id, params
                ).compose(RxTransformers.applySchedulers()).subscribe(AdminOperateUpdateConsumer(isChecked), ErrorIgnoringConsumer)
                // AdminOperateUpdateConsumer receives the requested value. Errors go to
                // ErrorIgnoringConsumer.
                disposables.add(disposable)
            }
        } else {
            findViewById<FrameLayout>(R.id.support_admin_operate)!!.visibility = View.GONE
        }
        // KTV 相关的管理权限
        val inviteService = VoiceChatAdminContext.InviteControllerHolder.get()
        // A null invite controller counts as not in voice chat, so the KTV admin text and camera
        // row stay unchanged.
        if (inviteService?.isInVoiceChat() == true) {
            findViewById<TextView>(R.id.admin_operation_text)!!.text =
                ResUtil.getString(R.string.garvinia_interact_ktv_room_support_admin_operate)
            // The camera row appears only when KtvLinkHelper allows the KTV camera for this room.
            if (KtvLinkHelper.isKtvCameraEnabled(true, room, 1)) {
                findViewById<FrameLayout>(R.id.support_ktv_open_camera)!!.setVisibilityVisible()
                findViewById<Switch>(R.id.switch_ktv_camera)!!.isChecked =
                    LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.value
                findViewById<Switch>(R.id.switch_ktv_camera)!!.setOnCheckedChangeListener { button, isChecked ->
                    if (PatchProxy.proxy(arrayOf(button, isChecked), this, changeQuickRedirect, false, 24500).isSupported) {
                        return@setOnCheckedChangeListener
                    }
                    // Key 34 is sent with 1 for on and 2 for off; KtvCameraUpdateConsumer receives
                    // the requested value on success.
                    val params = hashMapOf<String, Any>()
                    params["scene"] = 4
                    (JSONArray()).apply {
                        JSONObject().apply {
                            put("key", 34)
                            put("value", if (isChecked) 1 else 2)
                        }.also { obj -> put(obj) }
                    }.also {
                        params["incremental_update"] = it
                    }
                    val disposable = NetworkManager.getInstance().getService(LinkApi::class.java).updateSetting(
                        room.id, params
                    ).compose(RxTransformers.applySchedulers()).subscribe(KtvCameraUpdateConsumer(isChecked), ErrorIgnoringConsumer)
                    disposables.add(disposable)
                }
            }
        }
        // The patch can decide the visibility directly. Otherwise the play-mode rows appear only
        // for the anchor in sub-scene 5.
        val showPlayModePatch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24517)
        val showPreOnlineLayout = if (showPlayModePatch.isSupported) {
            showPlayModePatch.result as Boolean
        } else {
            roomViewModel != null && roomViewModel.isAnchor2.value == true &&
                    (roomViewModel.voiceFenneVanSubScene.value as? RoomSceneProvider)?.currentScene?.sceneId == 5
        }

        // The play-mode picker and its permission label are shown only in that case; otherwise
        // they keep the layout's default visibility.
        if (showPreOnlineLayout) {
            findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.permission_setting_text)!!.visibility = View.VISIBLE

            // set select style
            if (isInThreeByThreeMode()) {
                // Only the current layout's option gets the selected background; the other keeps
                // the layout default.
                findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_3x3)!!.background =
                    ResUtil.getDrawable(R.drawable.garvinia_bg_chat_play_mode_select)
            } else {
                findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_1v8)!!.background =
                    ResUtil.getDrawable(R.drawable.garvinia_bg_chat_play_mode_select)
            }

            findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_1v8)!!.setOnClickListener(object : View.OnClickListener {
                // Logs the layout-change event on every tap. It asks to switch to 24 only when the
                // room is in 3x3, so tapping the current layout only logs.
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 24501).isSupported) {
                        return
                    }
                    val params = hashMapOf<String, String>()
                    this@AudioTalkSettingDialog.fillAnalyticsParams(
                        params,
                        if (isInThreeByThreeMode()) "party" else "radio",
                        "radio"
                    )
                    EventTracker.getInstance().sendLog(
                        "livesdk_anchor_audience_connection_layout_change",
                        params,
                        EventParams::class.java,
                        Room::class.java
                    )
                    // isInThreeByThreeMode is evaluated again on each click, so a mode change made
                    // while the panel is open is reflected.
                    if (isInThreeByThreeMode()) {
                        confirmPlayModeSwitch(24)
                    }
                }
            })

            findViewById<LinearLayout>(R.id.layout_audio_talk_play_mode_3x3)!!.setOnClickListener(object : View.OnClickListener {
                // Mirror of the 1v8 handler: it always logs with selection "party" and asks to
                // switch to 26 only when not already in 3x3.
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 24502).isSupported) {
                        return
                    }
                    val params = hashMapOf<String, String>()
                    this@AudioTalkSettingDialog.fillAnalyticsParams(
                        params,
                        if (isInThreeByThreeMode()) "party" else "radio",
                        "party"
                    )
                    EventTracker.getInstance().sendLog(
                        "livesdk_anchor_audience_connection_layout_change",
                        params,
                        EventParams::class.java,
                        Room::class.java
                    )
                    if (!isInThreeByThreeMode()) {
                        confirmPlayModeSwitch(26)
                    }
                }
            })

            // The pre-online row is shown only in 3x3 with its setting on, and its shown state is
            // logged. The listener below is attached either way.
            if (LiveSettingKeys.LIVE_VOICE_CHAT_PRE_ONLINE_SWITCH_ENABLE.value == true && isInThreeByThreeMode()) {
                findViewById<FrameLayout>(R.id.enable_pre_online_layout)!!.setVisibilityVisible()
                findViewById<Switch>(R.id.enable_pre_online_switch)!!.isChecked =
                    LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value
                LinkLogger.logEmptyShowSetting(LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value, true)
            }
            // Key 47 is sent with 1 or 2. The switch moves at once, but the stored setting changes
            // only on success.
            findViewById<Switch>(R.id.enable_pre_online_switch)!!.setOnCheckedChangeListener { button, isChecked ->
                if (PatchProxy.proxy(arrayOf(button, isChecked), this, changeQuickRedirect, false, 24487).isSupported) {
                    return@setOnCheckedChangeListener
                }
                val params = hashMapOf<String, Any>()
                params["scene"] = 4
                (JSONArray()).apply {
                    JSONObject().apply {
                        put("key", 47)
                        put("value", if (isChecked) 1 else 2)
                    }.also { obj -> put(obj) }
                }.also {
                    params["incremental_update"] = it
                }
                val disposable = NetworkManager.getInstance().getService(LinkApi::class.java).updateSetting(
                    room.id, params
                ).compose(RxTransformers.applySchedulers()).subscribe(object : Consumer<ApiResponse3<Void>> {
                    override fun accept(response: ApiResponse3<Void>?) {
                        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 24486).isSupported) {
                            return
                        }
                        // Success updates both the persisted setting and the DataCenter flag, so
                        // other readers of data_voice_chat_pre_online_on see the change.
                        LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.setValue(isChecked)
                        dataCenter?.put("data_voice_chat_pre_online_on", isChecked)
                    }
                }, ErrorIgnoringConsumer)
                disposables.add(disposable)
            }
        }

        // The play-method panel exists only when BraveVelConfig is on and the current scene is 5;
        // every other case hides it.
        if (BraveVelConfig.isEnabled()) {
            if (ServiceLocator.getService(IInteractService::class.java).currentScene == 5) {
                findViewById<LinearLayout>(R.id.ll_play_method_panel_integration)!!.visibility = View.VISIBLE
                // The more button opens the full play-method dialog with the current list, which
                // may still be null if loading has not finished. It then dismisses this panel.
                // Nothing happens without a DataCenter.
                findViewById<TextView>(R.id.tv_play_method_setting_more_integration)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 24488).isSupported) {
                            return
                        }
                        dataCenter?.let {
                            LinkPlayMethodDialog(context, room, it, playMethods, null, 2).show()
                            dismiss()
                        }
                    }
                })
                // Uses the room view model's cached list when present and renders at once.
                // Otherwise it requests interactList, and PlayMethodListConsumer receives the
                // result.
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24533).isSupported) {
                    val viewModel = LiveRoomViewModel.getOrCreate(dataCenter, room.roomId)
                    val interactItems = viewModel?.evroNexRoomPlayMethodList?.value
                    if (interactItems != null) {
                        playMethods = interactItems
                        updatePlayMethodList()
                    } else {
                        val disposable = NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                            .interactList(room.id)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(PlayMethodListConsumer(this), PlayMethodListErrorConsumer)
                        // The request is tracked so that closing the panel before the list arrives
                        // cancels it.
                        disposables.add(disposable)
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_play_method_panel_integration)!!.visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_play_method_panel_integration)!!.visibility = View.GONE
        }

        // The entry animations run unless the patch takes over.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24522).isSupported) {
            settingInAnim?.duration = 250
            settingInAnim?.also {
                findViewById<LinearLayout>(R.id.setting_content)!!.startAnimation(it)
            }
            bgInAnim?.also {
                findViewById<View>(R.id.outside)!!.startAnimation(it)
            }
            // Fill-after keeps the backdrop at the fade-in's final state once it ends.
            bgInAnim?.setFillAfter(true)
        }
        // Tapping outside the content closes the panel with the exit animation.
        findViewById<View>(R.id.outside)!!.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 24489).isSupported) {
                return@setOnClickListener
            }
            dismissWithAnimation()
        }

        // The strong-reminder row appears only when its setting is on and KtvLinkHelper reports
        // scene 5; otherwise it is hidden.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24528).isSupported) {
            if (LiveSettingKeys.LIVE_CHAT_ROOM_STRONG_REMINDER_ENABLE.value && KtvLinkHelper.getCurrentScene() == 5) {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24526).isSupported) {
                    findViewById<FrameLayout>(R.id.alert_container)!!.visibility = View.VISIBLE
                    // The row's text comes from the selection currently shown by
                    // AudienceAlertDialog.
                    findViewById<TextView>(R.id.alert_state)!!.text = AudienceAlertDialog.getSelectionText()

                    // The flag is cleared as soon as the red dot is shown, so the dot appears only
                    // on the first open where the flag was still true.
                    if (LiveSettingKeys2.CHAT_ROOM_LINK_MIC_ALERT_FIRST_SHOW.value == true) {
                        LiveSettingKeys2.CHAT_ROOM_LINK_MIC_ALERT_FIRST_SHOW.setValue(false)
                        findViewById<ImageView>(R.id.strong_reminder_red_dot)!!.visibility = View.VISIBLE
                    }
                    // ShortcutDialogClickListener holds this dialog.
                    findViewById<FrameLayout>(R.id.alert_container)!!.setOnClickListener(ShortcutDialogClickListener(this))
                }
            } else {
                findViewById<FrameLayout>(R.id.alert_container)!!.visibility = View.GONE
            }
        }

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24524).isSupported) {
            // The admin v2 row gets ProfileManagerClickListener with this dialog. Its visibility
            // is not changed here.
            findViewById<FrameLayout>(R.id.support_admin_operate_v2)!!.setOnClickListener(ProfileManagerClickListener(this))
        }
    }

    /**
     * Disposing on detach cancels pending requests, so no success handler touches this dialog's
     * views after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24534).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // A disposed CompositeDisposable disposes anything added later right away, so a request
        // started after detach is cancelled as soon as it is added.
        disposables.dispose()
    }
}
