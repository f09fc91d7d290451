/*
 * Shows a linked anchor on a LinkVoiceView card and turns taps on it into profile requests.
 * bindUser stores the member and copies its avatar and nickname onto the view. A click posts a
 * UserProfileEvent for that stored member to the DataCenter, and setVolume animates the card using
 * the member's gender. bindUser must run before clicks or non-zero volumes have any effect. Every
 * method first asks PatchProxy whether the call is redirected and returns early if so.
 */
package app.renberex.screenlink.anchor

import android.content.Context
import android.view.View
import app.sytato.model.SytatoMember
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.voice.link.LinkVoiceView

class AnchorCardPresenter(context: Context, val dataCenter: DataCenter) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val cardView: LinkVoiceView
    /**
     * Set only by bindUser and read by the click handler and setVolume.
     */
    var anchorUser: SytatoMember? = null
    var pendingText: String? = null
    init {
        cardView = LinkVoiceView(context).apply {

            setOnClickListener(object : View.OnClickListener {

                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v),this, changeQuickRedirect, false, 18633).isSupported) return
                    if (PatchProxy.proxy(arrayOf<Any?>(this@AnchorCardPresenter), null, AnchorCardPresenter.changeQuickRedirect, true, 18635).isSupported) return
                    handleClickUserAvatar()
                }
            })
        }
    }

    /**
     * Passing null clears the stored member and sets both view fields to null.
     */
    fun bindUser(user: SytatoMember?) {
        if (PatchProxy.proxy(arrayOf<Any?>(user),this, changeQuickRedirect, false, 18634).isSupported) {
            return
        }
        anchorUser = user
        cardView.avatarThumb = user?.user?.avatarThumb
        cardView.nickName = user?.user?.nickName
    }

    /**
     * Does nothing until a member with a user is bound; its only output is the DataCenter entry
     * under cmd_show_user_profile, which carries that user's id and fixed position and report
     * tags.
     */
    private fun handleClickUserAvatar() {
        if (PatchProxy.proxy(emptyArray<Any?>(),this, changeQuickRedirect, false, 18636).isSupported) return
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 18638).isSupported) return
        anchorUser?.user?.let {
            val userProfileEvent = UserProfileEvent(it.id)
            userProfileEvent.mClickUserPosition = "screen_live_anchor"
            userProfileEvent.setReportSource("anchor_sytato")
            userProfileEvent.setReportType("data_card_linked_anchor")
            dataCenter.put("cmd_show_user_profile", userProfileEvent)
        }
    }

    /**
     * Negative volumes count as zero, and zero silences the card even with no bound member.
     * Otherwise gender 1 maps to 1, 2 to 2 and anything else to 0. For example, volume 30 with
     * gender 2 gives showVoiceAnim(2, 30), while a null member or gender returns without touching
     * the view.
     */
    fun setVolume(volume: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(volume),this, changeQuickRedirect, false, 18639).isSupported) return
        var vol = volume
        if (vol < 0) {
            vol = 0
        }
        if (vol == 0) {
            cardView.voiceSilent()
            return
        }
        var sex = 0
        val gender = anchorUser?.user?.gender ?: return
        if (gender == 1) {
            sex = 1
        } else if (gender == 2) {
            sex = 2
        }
        cardView.showVoiceAnim(sex, vol)
    }

}
