/*
 * Shows a bottom dialog with two switches for a live room's audio comments, one allowing them to
 * be sent and one for auto-play, and also defines two SwitchItem subclasses that offer the same
 * toggles in a settings list. Both paths read their starting states from the DataCenter keys
 * data_room_audio_comment_enable and data_room_audio_comment_auto_play, with true as the default.
 * When a toggle changes, they send updateAudioChatSwitch with a flag for the room, write the new
 * value back to the DataCenter, and log an event or show a toast. The dialog needs setDataCenter
 * before it is attached, and onCreate must inflate the content before onAttachedToWindow wires the
 * switches.
 */
package app.live.comment.audio

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.interactivity.comment.audio.AudioCommentApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.room
import app.common.util.rx.RxTransformers
import app.comment.binding.DataCenterBinder
import app.live.host.HostControl
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils
import app.network.api.NetworkManager

/**
 * 语音评论配置
 */
class AudioCommentSettingDialog(context: Context) :
        AppCompatDialog(context, R.style.garvinia_common_bottom_dialog_normal), DataCenterBinder, LiveSwitchButton.OnCheckedChangeListener {

    /**
     * Set in onCreate; onAttachedToWindow only looks up and wires the switches when this is
     * non-null.
     */
    private var contentView: View? = null
    /**
     * Stays null until setDataCenter is called; while it is null, initSwitchCtrl returns before
     * adding listeners, and the change handler skips its writes.
     */
    private var dataCenter: DataCenter? = null
    private var canSendAudioSwitch: LiveSwitchButton? = null
    private var audioAutoPlaySwitch: LiveSwitchButton? = null
    private var audioAutoPlayArea: View? = null

    override fun setDataCenter(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
    }

    /**
     * Runs after onCreate has inflated the content; the !! casts throw if the layout lacks either
     * switch id.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        contentView?.let {
            audioAutoPlayArea = it.findViewById(R.id.audio_auto_play_area)
            canSendAudioSwitch = it.findViewById(R.id.can_send_audio_switch)
            audioAutoPlaySwitch =
                    it.findViewById<LiveSwitchButton>(R.id.broadcast_audio_auto_play_switch)

            initSwitchCtrl(canSendAudioSwitch!!, audioAutoPlaySwitch!!)
        }
    }

    /**
     * Showing the dialog is what later triggers onCreate and then onAttachedToWindow.
     */
    override fun attach() {
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = window
        params?.setGravity(Gravity.BOTTOM)
        // Inflated without a parent; the setLayout call after setContentView makes the sheet full
        // width and as tall as its content.
        contentView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_audio_comment_setting, null)
        contentView?.let {
            delegate.setContentView(it)

            val window = window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun initSwitchCtrl(canSendAudioSwitch: LiveSwitchButton, audioAutoPlaySwitch: LiveSwitchButton) {
        val dataCenter = dataCenter ?: return
        canSendAudioSwitch.setOnCheckedChangeListener(this)
        // A missing key counts as enabled, the same default the SwitchItem subclasses use.
        canSendAudioSwitch.isChecked = dataCenter["data_room_audio_comment_enable", true]
        audioAutoPlaySwitch.setOnCheckedChangeListener(this)
        audioAutoPlaySwitch.isChecked = dataCenter["data_room_audio_comment_auto_play", true]

        val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        // Auto-play only matters when sending is on and the room is not third-party; a null room
        // counts as not third-party. INVISIBLE keeps the row's space, so the dialog's height does
        // not change.
        if ((room?.isThirdParty == true) || !canSendAudioSwitch.isChecked) {
            UIUtils.setViewVisibility(audioAutoPlayArea, View.INVISIBLE)
        } else {
            UIUtils.setViewVisibility(audioAutoPlayArea, View.VISIBLE)
        }
    }


    // 仅用来处理语音开关状态的接口
    override fun onCheckedChanged(button: LiveSwitchButton?, check: Boolean) {
        // Without a current room, nothing is sent, stored or shown for this toggle.
        val room = LiveRoomViewModel.getOrCreate()?.currentRoom
                ?.value ?: return

        when (button?.id) {
            R.id.can_send_audio_switch // 打开或关闭语音开关
            -> {
                val flag: Int
                if (check) {
                    flag = 26 // 开启语音评论
                    EventTracker.getInstance().sendLog("livesdk_open_vocal_message", null, EventParams(), Room::class.java)
                    ToastUtils.showResToast(R.string.garvinia_audio_comment_enable_broadcast)
                } else {
                    flag = 27 // 关闭语音评论
                    ToastUtils.showResToast(R.string.garvinia_audio_comment_disable_broadcast)
                }

                // Fire-and-forget: the response is not inspected, and the DataCenter is updated
                // straight away, whatever the request's outcome.
                LiveUtils.subscribeEmpty(NetworkManager.getInstance()
                        .getService(AudioCommentApi::class.java)
                        .updateAudioChatSwitch(room.id, flag)
                        .compose(RxTransformers.applySchedulers()))
                // Same visibility rule as initSwitchCtrl; for example, switching on in a
                // third-party room still sends flag 26 but leaves the auto-play row hidden.
                if (check && !room.isThirdParty) {
                    UIUtils.setViewVisibility(audioAutoPlayArea, View.VISIBLE)
                } else {
                    UIUtils.setViewVisibility(audioAutoPlayArea, View.INVISIBLE)
                }
                dataCenter?.put("data_room_audio_comment_enable", check)
            }

            R.id.broadcast_audio_auto_play_switch// 打开或关闭语音自动播放
            -> {
                // 28: 开启自动播放, 29: 关闭自动播放
                val flag = if (check) 28 else
                        29

                LiveUtils.subscribeEmpty(NetworkManager.getInstance()
                        .getService(AudioCommentApi::class.java)
                        .updateAudioChatSwitch(room.id, flag)
                        .compose(RxTransformers.applySchedulers()))

                // Only enabling auto-play is logged; disabling sends flag 29 with no log and no
                // toast.
                if (check) {
                    EventTracker.getInstance().sendLog("livesdk_open_vocal_message_autoplay", null, EventParams(), Room::class.java)
                }
                dataCenter?.put("data_room_audio_comment_auto_play", check)
            }
        }
    }


    /**
     * Settings-list form of the can-send switch; its checked state is read from the DataCenter
     * once, when the item is constructed.
     */
    class CommentEnableItem(
        private val dataCenter: DataCenter,
        private val dialogAbility: HostControl,
    )
        : SwitchItem(
        ResUtil.getString(R.string.garvinia_audio_comment_can_send),
        checked = dataCenter["data_room_audio_comment_enable", true]
    ) {
        /**
         * Calls super first, then repeats the dialog's can-send flow, but it neither checks for
         * third-party rooms nor touches any auto-play row.
         */
        override fun setChecked(holder: SettingViewHolder, isChecked: Boolean) {
            super.setChecked(holder, isChecked)
            val room = dataCenter.room()
            val flag: Int
            if (isChecked) {
                flag = 26 // 开启语音评论
                EventTracker.getInstance().sendLog("livesdk_open_vocal_message", null, EventParams(), Room::class.java)
                ToastUtils.showResToast(R.string.garvinia_audio_comment_enable_broadcast)
            } else {
                flag = 27 // 关闭语音评论
                ToastUtils.showResToast(R.string.garvinia_audio_comment_disable_broadcast)
            }

            LiveUtils.subscribeEmpty(NetworkManager.getInstance()
                    .getService(AudioCommentApi::class.java)
                    .updateAudioChatSwitch(room.id, flag)
                    .compose(RxTransformers.applySchedulers()))

            dataCenter.put("data_room_audio_comment_enable", isChecked)

            // Called for both on and off, after the new state has been stored.
            dialogAbility.show()
        }
    }


    /**
     * Settings-list form of the auto-play switch; unlike the can-send item, it shows no toast and
     * has no HostControl to call.
     */
    class AutoPlayItem(private val dataCenter: DataCenter)
        : SwitchItem(
            ResUtil.getString(R.string.garvinia_audio_comment_auto_play),
            checked = dataCenter["data_room_audio_comment_auto_play", true]
    ) {
        override fun setChecked(holder: SettingViewHolder, isChecked: Boolean) {
            super.setChecked(holder, isChecked)
            // The request's result is not inspected; the DataCenter write below happens right
            // away.
            val room = dataCenter.room()
            // 28: 开启自动播放, 29: 关闭自动播放
            LiveUtils.subscribeEmpty(NetworkManager.getInstance()
                    .getService(AudioCommentApi::class.java)
                    .updateAudioChatSwitch(room.id, if (isChecked) 28
                    else 29).compose(RxTransformers.applySchedulers()))

            if (isChecked) {
                EventTracker.getInstance().sendLog("livesdk_open_vocal_message_autoplay", null, EventParams(), Room::class.java)
            }
            dataCenter.put("data_room_audio_comment_auto_play", isChecked)
        }
    }
}
