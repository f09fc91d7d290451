/*
 * Bottom dialog that shows and edits a room's link-request settings: whether joining needs
 * approval and whether only followers may apply. On creation it reads the stored values for the
 * given scene into a switch and a pair of need-apply and no-need-apply icons, and it attaches
 * click and change listeners. saveSettings sends the chosen values to the server through LinkApi
 * and adds that request to the dialog's disposable set, which is cleared when the dialog leaves
 * the window.
 */
package app.interact.link

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch

import app.common.util.rx.RxTransformers
import app.live.ui2.BaseBottomDialog
import app.prefs.LivePluginProperties
import app.network.api.NetworkManager

import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.HashMap
import kotlin.jvm.internal.Ref

class PermissionSettingDialog(
        var room: Room,
        var scene: Int,
        context: Context
) : BaseBottomDialog(context) {

    /**
     * Public so that saveSettings in the companion can add its request subscription here.
     */
    val disposables = CompositeDisposable()

    class PermissionDialogLauncher {
        fun show(context: Context, room: Room, scene: Int) {
            PermissionSettingDialog(room, scene, context).show()
        }
    }

    companion object {
        val factory = PermissionDialogLauncher()

        /**
         * Always sends "scene". Scene 3 adds the audio_chat keys and scene 1 adds the big_party
         * keys; any other scene sends only the scene value.
         */
        fun saveSettings(dialog: PermissionSettingDialog, needVerify: Boolean) {
            val params = HashMap<String, Any>()

            params["scene"] = dialog.scene

            if (dialog.scene == 3) {
                params["audio_chat_accept_need_verified"] = needVerify
                params["audio_chat_only_accept_follower_apply"] =
                        dialog.findViewById<Switch>(R.id.switch_only_accept_follower)!!.isChecked

            } else if (dialog.scene == 1) {
                params["big_party_accept_need_verified"] = needVerify
                params["big_party_only_accept_follower_apply"] =
                        dialog.findViewById<Switch>(R.id.switch_only_accept_follower)!!.isChecked

            }

            // Posts the params for this room id. A success goes to ApplyUpdateConsumer along with
            // the same params and needVerify, and errors are ignored by the empty consumer.
            dialog.disposables.add(NetworkManager.getInstance().getService(LinkApi::class.java)
                    .updateSetting(dialog.room.id, params)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(ApplyUpdateConsumer<Any>(dialog, Ref.ObjectRef<HashMap<String, Any>>().also { it.element = params }, needVerify),
                            Consumer<Throwable> { })
            )

        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_interact_permission_setting

    override fun onCreate(savedInstanceStanse: Bundle?) {
        super.onCreate(savedInstanceStanse)
        // Scene 1 reads the VIDEO_TALK keys. Scene 3 reads LivePluginProperties for the follower
        // switch and AUDIO_TALK for the verify flag. For other scenes, the switch and icons keep
        // their layout defaults.
        if (scene == 1) {
            findViewById<Switch>(R.id.switch_only_accept_follower)!!.isChecked =
                    LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY.value

            // Exactly one of the two icons is made visible, reflecting the stored verify flag.
            if (LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.value) {
                //显示“需要申请”
                findViewById<ImageView>(R.id.iv_need_apply)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_no_need_apply)!!.visibility = View.GONE

            } else {
                //显示“不需要申请”
                findViewById<ImageView>(R.id.iv_need_apply)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_no_need_apply)!!.visibility = View.VISIBLE
            }
        } else if (scene == 3) {
            findViewById<Switch>(R.id.switch_only_accept_follower)!!.isChecked = LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.value
            if (LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.value) {
                //显示“需要申请”
                findViewById<ImageView>(R.id.iv_need_apply)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_no_need_apply)!!.visibility = View.GONE

            } else {
                //显示“不需要申请”
                findViewById<ImageView>(R.id.iv_need_apply)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_no_need_apply)!!.visibility = View.VISIBLE
            }
        }
        // The listeners are attached for every scene, after the initial state is set, so setting
        // isChecked above does not trigger them.
        findViewById<Switch>(R.id.switch_only_accept_follower)!!
                .setOnCheckedChangeListener(ApplySwitchListener(this))
        findViewById<FrameLayout>(R.id.fl_no_need_apply)!!.setOnClickListener(TalkOffClickListener(this))
        findViewById<FrameLayout>(R.id.fl_need_apply)!!.setOnClickListener(TalkOnClickListener(this))

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending save so its consumer does not run after the dialog is gone.
        disposables.dispose()
    }
}
