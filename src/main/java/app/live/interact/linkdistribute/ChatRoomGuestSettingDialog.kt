/*
 * Bottom dialog for guest link settings. On creation it lays out the shake fast-match row and one
 * of two distribution layouts picked by SytaToConfig.getMode(), wires the listeners, then fetches
 * audience settings from the network. The response updates cached LiveSettingKeys2 values and the
 * switches, and can lock the shake switch when fast match is forbidden. The fetch is held in
 * disposables, which is disposed when the dialog leaves the window. SettingsButtonClickListener
 * reads the public constructor fields to open the next panel.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.ui2.BaseBottomDialog
import app.live.ui.SongOrder
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.chatroom.proto.SwitchSetting
import app.live.chatroom.proto.SwitchSettingsResponse
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.report.SytaToConfig
import app.link.event.LinkLogger
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.core.ServiceManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import app.live.player.state2.LinkPlayerState
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.json.JSONArray

/**
 * 连麦设置弹窗
 * */
class ChatRoomGuestSettingDialog(
    context: Context,
    val dataCenter: DataCenter,
    val isAnchorRoom: Boolean,
    val requestPage: String,
    val source: Int
) : BaseBottomDialog(context) {

    override fun getLayoutId() = R.layout.garvinia_dialog_chat_room_guest_setting

    /**
     * Holds the settings request so onDetachedFromWindow can cancel it. A disposed
     * CompositeDisposable disposes anything added later at once, so a reattached dialog would not
     * fetch again.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(true)
        // Views start from cached preference values, and the network response refines them when it
        // arrives.
        initView()
        loadLinkSettings()
    }

    private fun initView() {
        switchShakeSettings()
        // Mode 1 gets the friend-delegation switch layout and mode 2 the distribution-range row.
        // Any other value leaves the layout defaults as they are.
        when (SytaToConfig.getMode()) {
            1 -> updateFriendMode()
            2 -> updateEveryoneMode()
        }
        initEvent()
    }

    private fun switchShakeSettings() {
        // In the multi-mode scene the shake row needs three things: the big-party fast-match flag,
        // the entrance flag equal to 1, and a current scene other than 13. Otherwise only the
        // entrance flag counts. When the row is shown, the switch starts from the cached
        // ENABLE_SHAKE_FAST_MATCH value.
        if (KtvLinkHelper.isSceneTypeMultiMode()) {
            if (LiveSettingKeys.LIVE_BIG_PARTY_ENABLE_FAST_MATCH.getValue() && LiveSettingKeys.LIVE_FAST_MATCH_SETTINGS.getValue()
                    .enableShakeSettingsEntrance == 1 && KtvLinkHelper.getCurrentScene() != 13
            ) {
                findViewById<ConstraintLayout>(R.id.shake_ctrl_container)!!.visibility = View.VISIBLE
                findViewById<Switch>(R.id.switch_shake)!!.isChecked = LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value
            } else {
                //大场景关闭摇一摇配置，隐藏
                findViewById<ConstraintLayout>(R.id.shake_ctrl_container)!!.visibility = View.GONE
            }
        } else {
            if (LiveSettingKeys.LIVE_FAST_MATCH_SETTINGS.getValue().enableShakeSettingsEntrance == 1) {
                findViewById<ConstraintLayout>(R.id.shake_ctrl_container)!!.visibility = View.VISIBLE
                findViewById<Switch>(R.id.switch_shake)!!.isChecked = LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value
            } else {
                findViewById<ConstraintLayout>(R.id.shake_ctrl_container)!!.visibility = View.GONE
            }
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(SettingsButtonClickListener(this))
        findViewById<Switch>(R.id.switch_shake)!!.setOnCheckedChangeListener(FastMatchShakeListener(this))
        // The overlay over the shake switch gets its own click handler. updateShakeForbiddenState
        // makes it visible only when fast match is forbidden.
        findViewById<View>(R.id.switch_shake_fake)!!.setOnClickListener(ForbidShakeClickListener.instance)
        // Only the control for the current mode gets a listener, matching the layout chosen in
        // initView.
        when (SytaToConfig.getMode()) {
            1 ->
                findViewById<Switch>(R.id.switch_distribute_to_friend)!!.setOnCheckedChangeListener(DelegateToFriendsSwitchListener(this))
            2 ->
                findViewById<ConstraintLayout>(R.id.ct_link_distribute_container)!!.setOnClickListener(DistributeRangeClickListener(this))
        }

    }

    private fun updateEveryoneMode() {
        findViewById<LinearLayout>(R.id.ll_link_distribute_more)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.placeholder)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_link_distribute_tips)!!.text = ResUtil.getString(R.string.garvinia_chatroom_distribute_tips_new)
        findViewById<TextView>(R.id.tv_tips)!!.visibility = View.GONE
        findViewById<Switch>(R.id.switch_distribute_to_friend)!!.visibility = View.GONE
        // Shows the last cached distribution range until onDistributeStatusChanged passes a new
        // status.
        updateDistributeStatusText(LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value.value)
    }

    private fun updateFriendMode() {
        findViewById<TextView>(R.id.tv_tips)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_link_distribute_tips)!!.text = ResUtil.getString(R.string.garvinia_chatroom_distribute_tips)
        findViewById<Switch>(R.id.switch_distribute_to_friend)!!.visibility = View.VISIBLE
        // This runs before initEvent attaches the change listener, so setting the cached value
        // here does not fire it.
        findViewById<Switch>(R.id.switch_distribute_to_friend)!!.isChecked = LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value
        findViewById<LinearLayout>(R.id.ll_link_distribute_more)!!.visibility = View.GONE
        findViewById<View>(R.id.placeholder)!!.visibility = View.GONE
    }


    private fun loadLinkSettings() {
        disposables.add(
            NetworkManager.getInstance()
                .getService(LinkAudienceApi::class.java)
                .getAudienceSettings(JSONArray().toString(), LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.id ?: 0L)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ response: ApiResponse3<SwitchSettingsResponse> ->
                    response.data?.settings?.apply {
                        forEach {
                            if (it.key == SwitchSetting.SwitchKey.ENABLE_FASTMATCH_SHAKE.value) {
                                // A missing value or status counts as 1, so the switch defaults to
                                // on; for example, status 2 turns it off. The cached flag is
                                // stored before the switch reads it.
                                LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value = (it.value?.status ?: 1) == 1
                                // The change listener is already attached, so this fires
                                // FastMatchShakeListener whenever the server value differs from
                                // the switch's current state.
                                findViewById<Switch>(R.id.switch_shake)!!.isChecked = LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value
                            }
                            if (it.key == SwitchSetting.SwitchKey.LIVE_ROOM_FORBIDDEN_SHAKE.value) {
                                // Forbidden only when the status is exactly 2. A missing value
                                // counts as 1 and leaves fast match allowed.
                                LiveSettingKeys2.LIVE_ROOM_FORBID_FAST_MATCH.value = ((it.value?.status ?: 1) == 2)
                            }
                            // The else pairs only with this check, so updateShakeForbiddenState
                            // runs for every other entry. That includes the forbid entry itself,
                            // right after its value is stored.
                            if (it.key == SwitchSetting.SwitchKey.ENABLE_DELEGATED_TO_FRIENDS.value && SytaToConfig.getMode() == 1) {
                                it.value?.extra?.let {
                                    findViewById<TextView>(R.id.tv_tips)!!.text = it
                                }
                            } else {
                                updateShakeForbiddenState()
                            }
                        }
                    }
                },
                    AudienceSettingsErrorHandler
                    )
        )
    }

    /**
     * Only logs the failure, so the dialog keeps the values it took from cached preferences.
     */
    object AudienceSettingsErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
            LogUtils.error("ChatRoomGuestSettingDialog", "onCreate getAudienceSettings error")
        }
    }

    /**
     * Maps the three known SettingStatus values to their labels. Any other status leaves the
     * current text unchanged.
     */
    private fun updateDistributeStatusText(status: Int) {
        if (status == SwitchSetting.SettingStatus.SETTING_OPEN.value) {
            findViewById<TextView>(R.id.tv_link_distribute_status)!!.setText(ResUtil.getString(R.string.garvinia_live_link_distribute_item_friends))
        } else if (status == SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE.value) {
            findViewById<TextView>(R.id.tv_link_distribute_status)!!.setText(ResUtil.getString(R.string.garvinia_live_link_distribute_item_every))
        } else if (status == SwitchSetting.SettingStatus.SETTING_OFF.value) {
            findViewById<TextView>(R.id.tv_link_distribute_status)!!.setText(ResUtil.getString(R.string.garvinia_live_link_distribute_item_off))
        }
    }

    // Shows the fake switch and greys out the shake switch when fast match is forbidden
    private fun updateShakeForbiddenState() {
        // The lock only goes one way: nothing here re-enables the switch or hides the overlay if a
        // later check returns false.
        if (isFastMatchForbidden()) {
            findViewById<View>(R.id.switch_shake_fake)!!.visibility = View.VISIBLE
            findViewById<Switch>(R.id.switch_shake)!!.isEnabled = false
            // Unchecking still fires the shake listener if the switch was on, even though it is
            // now disabled.
            findViewById<Switch>(R.id.switch_shake)!!.isChecked = false
            findViewById<TextView>(R.id.shake_ctrl_tips)!!.setTextColor(ResUtil.getColor(R.color.garvinia_common_disable_text_color))
        }
    }

    /**
     * Forbidden when the room flag is set or a logged-in user is in a link. Otherwise the KTV
     * label of the view model's user (id 0 when absent) decides, and only SINGER forbids.
     */
    fun isFastMatchForbidden(): Boolean {
        val viewModel = LiveRoomViewModel.getOrCreate()
        var isForbidden = LiveSettingKeys2.LIVE_ROOM_FORBID_FAST_MATCH.value || (ServiceManager.getService(IUserService::class.java).user().isLogin() && LinkPlayerState.inst()
            .isInLink)
        if (!isForbidden) {
            val ktvService: IKtvService = ServiceManager.getService(IKtvService::class.java)
            val role = ktvService.getUserKtvRoomLabel(viewModel?.user?.value?.id ?: 0L)
            isForbidden = (role == SongOrder.SINGER)
        }
        return isForbidden
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
    }

    companion object {
        @JvmStatic
        fun onDistributeStatusChanged(dialog: ChatRoomGuestSettingDialog, status: Int) {
            dialog.updateDistributeStatusText(status)
        }

        /**
         * Adds the scene function type and live type of the current interact scene, then sends the
         * link-setting click event.
         */
        fun reportLinkSettingClick() {
            val params = mutableMapOf<String, String>()
            val sceneState = ServiceManager.getService(IInteractService::class.java).getCurrentScene()
            LinkLogger.putSceneFunctionType(params, sceneState)
            LinkLogger.putLiveType(params, sceneState)
            EventTracker.getInstance().sendLog("livesdk_link_setting_click", params, Room::class.java, EventParams::class.java)
        }

        /**
         * Same parameters as reportLinkSettingClick, sent under the distribute-range event name.
         */
        fun reportDistributeRangeClick() {
            val params = mutableMapOf<String, String>()
            val sceneState = ServiceManager.getService(IInteractService::class.java).getCurrentScene()
            LinkLogger.putSceneFunctionType(params, sceneState)
            LinkLogger.putLiveType(params, sceneState)
            EventTracker.getInstance().sendLog("livesdk_guest_link_distribute_range_click", params, Room::class.java, EventParams::class.java)
        }
    }

}
