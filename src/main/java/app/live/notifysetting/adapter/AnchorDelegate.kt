/*
 * Binds LiveUser items into list rows that show an avatar, a display name and a push-status icon,
 * drawn in a light or dark theme. The delegate inflates the row layout and builds a holder that
 * carries the theme flag and the shared callback. Each bind goes through show, which fills the
 * views, attaches an AnchorClickListener built from the holder and the user, and calls
 * NotificationDialogHelper.trackShow.
 */
package app.live.notifysetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import live.notification.NotificationDialogHelper
import live.notification.model.LiveUser

/**
 * lightTheme is fixed per delegate, so every holder it creates shares one theme, and callback is
 * handed to each holder as it is created.
 */
class AnchorDelegate(val lightTheme: Boolean, val callback: SettingClickCallback) : u.a.a.c<LiveUser, AnchorDelegate.AnchorViewHolder>() {
    class AnchorViewHolder(itemView: View, val lightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        val avatar: HSImageView = itemView.findViewById(R.id.user_avatar)
        val nameView: TextView = itemView.findViewById(R.id.user_name)
        val pushIcon: ImageView = itemView.findViewById(R.id.notification_image)
        /**
         * Stays null until the delegate's creation method assigns it.
         */
        var clickListener: SettingClickCallback? = null

        /**
         * The colour is set once per holder rather than on each bind, because a holder's theme
         * never changes.
         */
        init {
            nameView.setTextColor(ScreenUtils2.getColor3(
                if (lightTheme) R.color.garvinia_douyin_light_TextSecondary else R.color.garvinia_douyin_dark_TextSecondary
            ))
        }

        fun show(user: LiveUser) {
            // The remark name is used only when it is non-empty, so a remark of "" falls back to
            // the nickname.
            nameView.text = user.followInfo?.remarkName.takeIf { !it.isNullOrEmpty() } ?: user.nickname
            // When avatarThumb is null no load happens and the empty avatar placeholder is
            // shown.
            val thumb = user.avatarThumb
            if (thumb != null) {
                ImageLoader.showModelConditional(avatar, thumb, R.drawable.garvinia_img_avatar_empty)
            } else {
                avatar.setImageResource(R.drawable.garvinia_img_avatar_empty)
            }
            // 1: push all, 2: personalised push, 3: no push
            when (user.followInfo?.pushStatus ?: 0L) {
                1L -> {
                    pushIcon.setImageResource(if (lightTheme) R.drawable.garvinia_notification_setting_push_all_push_icon_light else R.drawable.garvinia_notification_setting_push_all_push_icon)
                }
                2L -> {
                    pushIcon.setImageResource(if (lightTheme) R.drawable.garvinia_notification_setting_personalise_push_icon_light else R.drawable.garvinia_notification_setting_personalise_push_icon)
                }
                3L -> {
                    pushIcon.setImageResource(if (lightTheme) R.drawable.garvinia_notification_setting_push_no_push_icon_light else R.drawable.garvinia_notification_setting_push_no_push_icon)
                }
                else -> {
                    // Clearing the icon keeps a recycled row from showing the previous user's
                    // status.
                    pushIcon.setImageDrawable(null)
                }
            }
            // A fresh listener is attached on every bind, so the row always refers to the user
            // currently bound.
            itemView.setOnClickListener(AnchorClickListener(this, user))
            // Runs on every bind, including when a scrolled-away row is bound again, and passes
            // pushStatus through unchanged, even when it is null.
            NotificationDialogHelper.trackShow(
                user.followInfo?.pushStatus, user.userId, "setting", false)
        }
    }

    interface SettingClickCallback {
        fun onSettingClick(uid: Long, pushStatus: Long, nickname: String?, avatarUrl: ImageModel?)
    }

    /**
     * All binding work is done by show.
     */
    override fun a(holder: AnchorViewHolder, item: LiveUser) {
        holder.show(item)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): AnchorViewHolder {
        // Passing false for attachToRoot uses the parent only for layout parameters, so the view
        // is not attached to it here.
        val inflate = inflater.inflate(R.layout.garvinia_notify_setting_anchor, parent, false)
        return AnchorViewHolder(inflate, lightTheme).apply {
            clickListener = callback
        }
    }
}
