/*
 * Fills an official-channel message row with the avatar, the verification badge, the nickname and
 * a content string that never changes. The single static helper lets callers pass views they
 * already hold. Any view left null is looked up by id in itemView, so the same code serves rows
 * bound with or without cached views.
 */
package app.live.textmessage.viewholder

import android.view.View
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.list.holder.BaseHolder
import app.live.message.OfficialChannelMessage
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Abstract, with a protected constructor and a null view passed to BaseHolder; its only behavior
 * is the static binder in the companion.
 */
abstract class OfficialChannelHolder protected constructor() : BaseHolder(null) {
    companion object {

        @JvmOverloads
        @JvmStatic
        fun bindOfficialChannel(
            data: OfficialChannelMessage,
            itemView: View,
            avatarView: SimpleDraweeView? = null,
            nickNameTv: TextView? = null,
            authView: SimpleDraweeView? = null,
            contentTv: TextView? = null
        ): TextView {
            val avatarIv = avatarView ?: itemView.findViewById<SimpleDraweeView>(R.id.garvinia_avatar_view)
            val nickNameTv2 =
                nickNameTv ?: itemView.findViewById<NoMoreSpaceTextView>(R.id.anchor_nick_name)
            val authView2 = authView ?: itemView.findViewById<SimpleDraweeView>(R.id.authentication_view)
            val contentTv2 = contentTv ?: itemView.findViewById<NoMoreSpaceTextView>(R.id.content)

            // channelUser may be null. In that case the avatar gets a null model, the badge view
            // is cleared and the nickname is set to null.
            val user = data.channelUser
            ImageLoader.showModel(avatarIv, user?.avatarThumb)
            // The badge is bound only for enterprise-verified users; otherwise authView2 is
            // cleared.
            if (user?.isEnterpriseVerify == true) {
                val authenticationBadge = user.mAuthenticationInfo?.authenticationBadge
                ImageLoader.showModel(authView2, authenticationBadge)
            } else {
                authView2?.setImageDrawable(null)
            }

            // put nickname
            nickNameTv2?.text = user?.nickName
            // The content does not depend on the message: it is always the same resource string
            // formatted with 60.
            contentTv2?.text = ScreenUtils2.getFormattedString(R.string.garvinia_official_channel_anchor_time, 60)

            // The returned view is the caller's contentTv when one was given, otherwise the one
            // found by id.
            return contentTv2
        }
    }

}
