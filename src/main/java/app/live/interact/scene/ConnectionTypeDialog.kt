/*
 * Bottom dialog where the anchor picks a connection mode: radio, KTV or the short-video "watch"
 * mode. The chosen mode is started on the LinkControlPresenter. Every option first sends an
 * analytics event tagged with its function type. Then, only if the inherited attached flag is
 * true, it starts the link on the presenter and dismisses. KTV also logs its own open event and
 * stops if the KTV service's conflict check fails. Watch stops when ShortVideoGuard.checkKtvState
 * returns true, and on first use it shows a guide dialog whose click starts the link.
 */
package app.live.interact.scene

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.interact.pk.presenter.LinkControlPresenter
import app.live.stats.EventTracker
import app.live.ui.SceneType
import app.live.ui2.BaseBottomDialog
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.renberex.shortvideo.linker.ShortVideoGuard
import live.search.params.EventParams
import live.util2.LiveUtils

class ConnectionTypeDialog(ctx: Context, @JvmField val presenter: LinkControlPresenter) : BaseBottomDialog(ctx) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static form taking the dialog explicitly; the anonymous click listeners below report
         * through it.
         */
        @JvmStatic
        fun reportFunctionType(dialog:ConnectionTypeDialog,functionType: String) {
            if (PatchProxy.proxy(arrayOf(dialog,functionType),null, changeQuickRedirect,true,24667).isSupported) return
            dialog.reportFunctionType(functionType)
        }
    }

    override fun getLayoutId() = R.layout.garvinia_voice_chatroom_confirm_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState),this, changeQuickRedirect,false,24666).isSupported) return
        super.onCreate(savedInstanceState)
        // The dialog can also be closed with back or an outside touch, without choosing any mode.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val chatRoomBg = findViewById<View>(R.id.chat_room_bg)
        chatRoomBg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view),this, changeQuickRedirect,false,24662).isSupported) return
                // The report is sent before the attached check, so the click is logged even if no
                // link starts.
                ConnectionTypeDialog.reportFunctionType(this@ConnectionTypeDialog, "radio")
                if (attached) {
                    presenter.startAudioTalkLink()
                    dismiss()
                }
            }
        })
        val ktvRoomBg = findViewById<View>(R.id.ktv_room_bg)
        ktvRoomBg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view),this, changeQuickRedirect,false,24663).isSupported) return
                ConnectionTypeDialog.reportFunctionType(this@ConnectionTypeDialog, "ktv")
                // Sent before the conflict check, so the KTV open event is logged even when the
                // check blocks the start.
                EventTracker.getInstance().sendLog("anchor_ktv_open",null,
                        Room::class.java, EventParams::class.java)
                // A false result returns without dismissing, leaving the dialog open.
                if (!ServiceLocator.getService(IKtvService::class.java).requestConflictCheck(SceneType.SCENE_KTV)) {
                    return
                }

                if (attached) {
                    presenter.startKtvLink()
                    dismiss()
                }
            }
        })

        val shortVideoRoomBg = findViewById<ConstraintLayout>(R.id.short_video_room_bg)
        // The short-video entry is set to GONE here.
        shortVideoRoomBg?.visibility = View.GONE
        val shortVideoNewDot = findViewById<TextView>(R.id.short_video_new_dot)
        // The dot shows only when the entry is visible and the shown flag is still false. Example:
        // with the entry GONE from the line above, the first condition holds, so the dot is GONE.
        shortVideoNewDot?.visibility = if (shortVideoRoomBg?.visibility != View.VISIBLE ||
            LivePluginProperties.SHORT_VIDEO_ROOM_OPEN_NEW_DOT_SHOWN.value) View.GONE else View.VISIBLE

        shortVideoRoomBg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view),this, changeQuickRedirect,false,24665).isSupported) return
                ConnectionTypeDialog.reportFunctionType(this@ConnectionTypeDialog, "watch")
                // A true result returns before the attached check, so nothing starts and the
                // dialog stays open.
                if (ShortVideoGuard.checkKtvState()) return

                if (attached) {
                    // The guide flag is set before the guide is shown, so the guide appears at
                    // most once. The party link then starts only from the guide's click, while
                    // this dialog is dismissed right away.
                    if (!LiveSettingKeys2.HAS_SHOW_SHORT_VIDEO_LIVE_OPEN_GUIDE.value) {
                        LiveSettingKeys2.HAS_SHOW_SHORT_VIDEO_LIVE_OPEN_GUIDE.value = true
                        val dialog = VoiceShortVideoGuideDialog(context, object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                if (PatchProxy.proxy(arrayOf(view),this, changeQuickRedirect,false,24664).isSupported) return
                                presenter.startPartyLink()
                            }
                        })
                        dialog.show()
                        dismiss()
                    } else {
                        presenter.startPartyLink()
                        dismiss()
                    }
                    // Set after either branch, but only when attached, so the new dot stays hidden
                    // from then on.
                    LivePluginProperties.SHORT_VIDEO_ROOM_OPEN_NEW_DOT_SHOWN.value = true
                }
            }
        })

    }
    private fun reportFunctionType(functionType: String) {
        if (PatchProxy.proxy(arrayOf(functionType),this, changeQuickRedirect,false,24668).isSupported) return
        // The cast lets function_type be added to the map built by mapOfTwo. Example: a KTV click
        // adds function_type "ktv" next to the pairs passed to mapOfTwo.
        val params: MutableMap<String, String> = LiveUtils.mapOfTwo("room_type", "radio", "live_type", "voice_live") as MutableMap<String, String>
        params["function_type"] = functionType
        val eventParams = EventParams()
        // Page, module and action are fixed for every mode; only function_type varies between
        // clicks.
        eventParams.page = "live_detail"
        eventParams.eventModule = "live"
        eventParams.action = "click"
        EventTracker.getInstance().sendLog("anchor_audience_connection_open", params,
                eventParams, Room::class.java)
    }
}
