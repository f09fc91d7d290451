package com.bytedance.android.livesdk.chatroom.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.rx.RxTransformers
import app.kickout.KickOutPresenter
import app.kickout.KickOutView
import app.kickout.response.KickedOutResponse
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.admin.api.AdminApi2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.mute.MuteController
import live.mute.MuteListener
import live.util2.LiveUtils

/**
 * The manage panel's first page for the user of a card: mute, kick out and make admin (each sent
 * with that user's and the room's ids), and the room's muted, kicked-out and admin lists; [status] tells
 * the outcome of the last action.
 */
@SuppressLint("ViewConstructor")
class ManageHomePage(context: Context, val room: Room?, val user: User?) : LinearLayout(context) {

    /** The manage panel's pager, which holds this page. */
    private val pager: LiveProfileManageViewPager? get() = parent as? LiveProfileManageViewPager

    val status = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        action("Mute") { mute() }
        action("Kick out") { kickOut() }
        action("Make admin") { makeAdmin() }
        // The room's lists, opened through the panel's page callback (ManagePagerActionHandler):
        // 5 the muted list, 6 the kicked-out list, 0 the admin list.
        action("Muted list") { pager?.manageAdapter?.listener?.onPageSelected(5) }
        action("Kicked-out list") { pager?.manageAdapter?.listener?.onPageSelected(6) }
        action("Admin list") { pager?.manageAdapter?.listener?.onPageSelected(0) }
        addView(status)
    }

    private fun action(label: String, onClick: () -> Unit) {
        addView(TextView(context).apply {
            text = label
            setPadding(24, 16, 24, 16)
            setOnClickListener { onClick() }
        })
    }

    private fun mute() {
        val room = room ?: return
        val user = user ?: return
        MuteController().also {
            it.listener = object : MuteListener {
                override fun onSilenceChanged(silence: Boolean) = show("Muted")
                override fun onSilenceFailed(silence: Boolean, e: Exception) = show("Could not mute")
            }
        }.setSilenced(true, room.id, user.id, user.secUid)
    }

    private fun kickOut() {
        val room = room ?: return
        val user = user ?: return
        KickOutPresenter().also {
            it.view = object : KickOutView {
                override fun onLoadStart() {}
                override fun onLoadFinished() {}
                override fun onListLoaded(response: KickedOutResponse?, e: Exception?) {}
                override fun onActionSuccess(isKickOut: Boolean) = show("Kicked out")
                override fun onActionError(isKickOut: Boolean, e: Exception?) = show("Could not kick out")
            }
        }.setKickOut(true, room.id, user.id, user.secUid)
    }

    private fun makeAdmin() {
        val room = room ?: return
        val user = user ?: return
        LiveUtils.createApi(AdminApi2::class.java)
            .updateAdmin(1, user.id, user.secUid, room.ownerUserId, room.owner?.secUid, room.id)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ show("Made admin") }, { show("Could not make admin") })
    }

    private fun show(text: String) {
        status.text = text
    }
}
