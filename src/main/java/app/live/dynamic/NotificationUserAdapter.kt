/*
 * Renders one anchor row per NotificationUserItem in a RecyclerView. c inflates the row layout and
 * builds a NotificationUserViewHolder that carries the adapter's theme, anchor ids and
 * own-announcement flag, and a casts and binds each item. The holder's init applies light or dark
 * colours once, since lightTheme is fixed for its life. bindData then sets the name, avatar and
 * push-reminder entry on each bind. After binding, a decides the report entry and bottom margin
 * from the item's announceId, and attaches click listeners that receive the item and, for
 * reporting, the current user.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginBottom
import app.core.ServiceLocator
import app.dynamic.model.BaseModel
import app.dorradex.feed.TrendListBuilder.NotifyListener
import app.ui.util.DisplayUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import u.a.a.c

// 主播信息 Item
class NotificationUserAdapter(
    private val isOwnAnnouncement: Boolean,
    private val lightTheme: Boolean,
    private val secAnchorId: String,
    private val anchorId: String,
) : c<Any, RecyclerView.ViewHolder>() {

    /**
     * Both casts throw ClassCastException if the holder was not created by c or the item is not a
     * NotificationUserItem. bindData runs first, so the listeners below are attached to a row that
     * is already filled.
     */
    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as NotificationUserViewHolder
        val pushState = (item as NotificationUserItem)
        viewHolder.bindData(pushState)

        // A new listener is attached on every bind and replaces the one from the row's previous
        // item, so a tap acts on the item now shown.
        viewHolder.settingLayout.setOnClickListener(NotificationToggleListener(pushState))
        // user is null when the locator returns no IUserService, and that null is passed to the
        // report listener unchanged.
        val user = ServiceLocator.getService(IUserService::class.java)?.user()
        // 公告卡片添加举报
        viewHolder.itemView.setLayoutMarginBottom(
            DisplayUtils.dpToPx(
                viewHolder.itemView.context,
                if (!viewHolder.isOwnAnnouncement && item.announceId == null) 32F else 16F
            ).toInt()
        )
        // Only other people's cards with an announcement id show the report entry. For example,
        // isOwnAnnouncement false with announceId 42 gives VISIBLE and the 16dp margin above,
        // while announceId null gives GONE and 32dp.
        viewHolder.reportView.visibility = if (!viewHolder.isOwnAnnouncement && item.announceId != null) View.VISIBLE else View.GONE
        // The listener is set even when the entry is GONE; a hidden view receives no taps.
        viewHolder.reportView.setOnClickListener(
            AnnounceReportClickListener(
                viewHolder,
                user,
                item
            )
        )
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false, so the view takes its layout params from the parent while the
        // RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.garvinia_dynamic_item_history_user, parent, false)
        return NotificationUserViewHolder(view, lightTheme, secAnchorId, anchorId, isOwnAnnouncement)
    }

    /**
     * 主播信息项
     *
     * @property userName 用户名
     * @property avatar 头像
     * @property pushState 推送状态
     */
    class NotificationUserItem(
        val userName: String?,
        val avatar: ImageModel?,
        val announceId: Long?,
        var pushState: Long,
        val callback: NotifyListener
    ) : BaseModel()

    /**
     * 主播信息项持有者，包含更多详情
     *
     * @property nameView 头像旁用户名的view
     * @property avatarView 头像的view
     * @property notifyIconView 开播提醒icon view
     * @property notifyTextView 开播提醒文本 view
     */
    class NotificationUserViewHolder(
        itemView: View,
        private val lightTheme: Boolean,
        val secAnchorId: String,
        val anchorId: String,
        val isOwnAnnouncement: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
        val avatarView: HSImageView = itemView.findViewById(R.id.iv_avatar)
        val reportView: TextView = itemView.findViewById(R.id.mIvAnnouncementCardReport)
        val notifyIconView: ImageView = itemView.findViewById(R.id.dynamic_notification_image)
        val notifyTextView: TextView = itemView.findViewById(R.id.dynamic_notification_desc)
        /**
         * This layout is the tap target for the toggle listener and is hidden as a whole when the
         * reminder entry should not appear.
         */
        val settingLayout: ConstraintLayout = itemView.findViewById(R.id.notification_setting_layout)
        // 昵称的最大宽度
        private val maxNameWidth = 153F

        /**
         * The colours and background depend only on lightTheme, so they are set once per holder
         * rather than on each bind.
         */
        init {
            // 适配深浅
            nameView.setTextColor(ScreenUtils2.getColor3(
                if (lightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary
            ))
            reportView.setTextColor(ScreenUtils2.getColor3(
                if (lightTheme) R.color.garvinia_douyin_light_TextQuaternary2 else R.color.garvinia_douyin_dark_TextQuaternary2
            ))
            // Fake bold draws the name heavier through the paint, without needing a bold typeface.
            nameView.paint.isFakeBoldText = true
            notifyTextView.setTextColor(ScreenUtils2.getColor3(
                if (lightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary
            ))
            settingLayout.setBackgroundResource(
                if (lightTheme) R.drawable.garvinia_bg_dynamic_notification_setting_light else R.drawable.garvinia_bg_dynamic_notification_setting
            )
        }

        /**
         * Text, avatar and visibility are rewritten for each item because holders are reused
         * across rows.
         */
        fun bindData(pushState: NotificationUserItem) {
            // 用户名
            pushState.userName?.let {
                nameView.text = it
            }
            // 头像
            pushState.avatar?.let { ImageLoader.showModelHSFixed(avatarView, it, R.drawable.garvinia_img_avatar_empty) }
            // 是否展示开播提醒
            if (!LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION.value) {
                // Visibility is reset on every bind, so a recycled holder reflects the current item.
                settingLayout.visibility = View.GONE
            } else {
                settingLayout.visibility = View.VISIBLE
            }
            // 推送时机文案
            when (pushState.pushState) {
                // This when runs after the feature-flag check above, so state 0 hides the entry
                // even when the flag is on.
                0L -> {
                    // 不展示开播提醒入口
                    settingLayout.visibility = View.GONE
                }
                1L -> {
                    // 总是推送
                    notifyTextView.text = ScreenUtils2.getString(R.string.garvinia_notification_push_on_in_dynamic)
                    // The 153dp cap is converted to pixels with the screen density; for example,
                    // it becomes 459px at density 3.
                    nameView.maxWidth = DisplayUtils.dpToPx(nameView.context, maxNameWidth).toInt()
                    notifyIconView.setImageResource(
                        // 推送图标，取决于浅/深色模式
                        if (lightTheme) R.drawable.garvinia_notification_setting_push_all_push_icon_light else R.drawable.garvinia_notification_setting_push_all_push_icon
                    )
                }
                // This state uses the same text as state 1, and only the icon differs, marking
                // personalised push.
                2L -> {
                    // 开启个性化推送
                    notifyTextView.text = ScreenUtils2.getString(R.string.garvinia_notification_push_on_in_dynamic)
                    nameView.maxWidth = DisplayUtils.dpToPx(nameView.context, maxNameWidth).toInt()
                    notifyIconView.setImageResource(
                        // 推送图标，取决于浅/深色模式
                        if (lightTheme) R.drawable.garvinia_notification_setting_personalise_push_icon_light else R.drawable.garvinia_notification_setting_personalise_push_icon
                    )
                }
                // This is the only state that shows the "off" text, with its own icon.
                3L -> {
                    // 未推送
                    notifyTextView.text = ScreenUtils2.getString(R.string.garvinia_notification_push_off_in_dynamic)
                    nameView.maxWidth = DisplayUtils.dpToPx(nameView.context, maxNameWidth).toInt()
                    notifyIconView.setImageResource(
                        // 未推送图标，取决于浅/深色模式
                        if (lightTheme) R.drawable.garvinia_notification_setting_push_no_push_icon_light else R.drawable.garvinia_notification_setting_push_no_push_icon
                    )
                }
                else -> {
                    // default
                    notifyTextView.text = ScreenUtils2.getString(R.string.garvinia_notification_push_on_in_dynamic)
                    // Unknown states fall back to the same text and icon as state 2.
                    nameView.maxWidth = DisplayUtils.dpToPx(nameView.context, maxNameWidth).toInt()
                    notifyIconView.setImageResource(
                        // 推送图标，取决于浅/深色模式
                        if (lightTheme) R.drawable.garvinia_notification_setting_personalise_push_icon_light else R.drawable.garvinia_notification_setting_personalise_push_icon
                    )
                }
            }
        }
    }
}
