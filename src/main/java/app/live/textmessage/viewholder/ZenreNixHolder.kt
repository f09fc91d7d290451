/*
 * Binds a room-intro message into a chat row and reports how long it is seen. bindData hands the
 * message to a shared ZenreNixHelper, which fills the avatar, tag chips, intro text and anchor
 * name. bindData then stores a HotMsgState in itemView.tag holding the pinned flag, the bind time
 * and a pin duration in milliseconds. onRecycled restamps that state's start time, remembers the
 * stamp in lastShownTime and sends a show event, and onUnbind sends the time elapsed since that
 * stamp as a duration event. The companion exposes the same helper statically, so code outside the
 * holder can bind a matching layout or report a stay duration.
 */
package app.live.textmessage.viewholder

import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.card.CardBase
import app.chat.message.monitor.HotMsgState
import app.chat.message.span.ZenreNixMessageComponent
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityVisible
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.message.ZenreNixMessage
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.view.SimpleDraweeView
import live.search.params.EventParams
import app.live.stats.EventTracker

/**
 * 房间简介消息
 */
class ZenreNixHolder(itemView: View, val showAnchorName:Boolean) : BaseHolder(itemView) {
    /**
     * Views are looked up once in the constructor and passed to the helper, so the helper skips
     * its own findViewById fallbacks.
     */
    val avatarView: SimpleDraweeView =
            itemView.findViewById(R.id.garvinia_avatar_view)
    val tagsLayout: WrapLineFlowLayout = itemView.findViewById(R.id.tags_layout)
    val contentView: NoMoreSpaceTextView =
            itemView.findViewById(R.id.text_view)
    val anchorView: NoMoreSpaceTextView =
            itemView.findViewById(R.id.text_anchor)

    /**
     * Elapsed-realtime stamp set in onRecycled; onUnbind measures the duration from it.
     */
    var lastShownTime: Long = 0

    override fun bindData(data: CardBase<*>, position: Int, config: TextConfig?) {
        if (data is ZenreNixMessageComponent) {
            val message = data.message as ZenreNixMessage?
            if (message != null) {
                bindZenreNix(message, itemView, avatarView, tagsLayout, contentView, anchorView, config, showAnchorName)
                //置顶状态
                val isPinned = if (1 == message.style) {
                    true
                } else {
                    val value = LiveSettingKeys.LIVE_ROOM_INTRO_MESSAGE_STYLE.value
                    null != value && 1 == value
                }
                val starTime = SystemClock.elapsedRealtime()
                itemView.tag = HotMsgState(
                    isPinned,
                    starTime,
                    0,
                    LiveConfigSettingKeys.LIVE_ROOM_INTRO_MESSAGE_PINNED_DURATION.value.toLong() * 1000
                )
            }
        }
    }

    override fun onRecycled() {
        lastShownTime = SystemClock.elapsedRealtime()

        (itemView.tag as? HotMsgState)?.startTime = lastShownTime
        // 埋点
        sendLiveSdkRoomDetailAudienceShowEvent()
    }

    override fun onUnbind() {
        helper.sendDurationEvent(SystemClock.elapsedRealtime() - lastShownTime)
    }

    // 埋点
    private fun sendLiveSdkRoomDetailAudienceShowEvent() {
        val params = LinkedHashMap<String, String>()
        params["action_type"] = "click"
        EventTracker.getInstance().sendLog("livesdk_room_detail_audience_show", params, Room::class.java, EventParams::class.java)
    }

    companion object {
        /**
         * A single helper instance is shared by every holder and by static callers; it has no
         * fields of its own.
         */
        @JvmStatic
        val helper = ZenreNixHelper()

        /**
         * Computed once when the companion is initialized: 20dp in pixels, used as both the width
         * and the height of the avatar request.
         */
        val avatarSize = ScreenUtils2.dpToPx(20f).toInt()

        @JvmStatic
        @JvmOverloads
        fun bindZenreNix(
                message: ZenreNixMessage,
                itemView: View,
                avatarView: SimpleDraweeView? = null,
                tagsLayout: WrapLineFlowLayout? = null,
                contentView: TextView? = null,
                anchorNameTextView: TextView? = null,
                config: TextConfig? = null,
                showAnchorName: Boolean) {
            helper.bindView(message, itemView, avatarView, tagsLayout, contentView, anchorNameTextView,
                    config, showAnchorName)
        }

        @JvmStatic
        fun reportStayDuration(stayTime: Long) {
            helper.sendDurationEvent(stayTime)
        }
    }

    class ZenreNixHelper {
        @JvmOverloads
        fun bindView(
                message: ZenreNixMessage,
                itemView: View,
                avatarView: SimpleDraweeView? = null,
                tagsLayout: WrapLineFlowLayout? = null,
                contentView: TextView? = null,
                anchorNameTextView: TextView? = null,
                config: TextConfig? = null,
                showAnchorName: Boolean) {
            // Each view falls back to a lookup by id in itemView when the caller passes null. The
            // ids are the same ones the holder's constructor uses.
            val avatarView2 = avatarView ?: itemView.findViewById<SimpleDraweeView>(R.id.garvinia_avatar_view)
            val tags_layout = tagsLayout ?: itemView.findViewById<WrapLineFlowLayout>(R.id.tags_layout)
            val contentView2 = contentView ?: itemView.findViewById<NoMoreSpaceTextView>(R.id.text_view)
            val anchorNameTextView2 =
                anchorNameTextView ?: itemView.findViewById<NoMoreSpaceTextView>(R.id.text_anchor)

            val avatarModel = message.user?.avatarThumb

            if (avatarModel != null) {
                // With no avatar model the view is not touched, so it keeps whatever image it
                // already showed.
                ImageLoader.showModelSizedCorner(avatarView2, avatarModel, avatarSize, avatarSize, 0)
            }

            val labels = message.label
            // Old tag views are cleared on every bind, before any new labels are added.
            tags_layout.removeAllViews()
            if (labels != null && labels.isNotEmpty()) {
                for (label in labels) {
                    // One chip is built per label and styled in code: 12dp text, 19dp height, 4dp
                    // side padding, centered.
                    val tv = TextView(itemView.context)
                    tv.setBackgroundResource(R.drawable.garvinia_room_bg_tag_room_intro)
                    tv.setTextColor(Color.parseColor("#E6FFFFFF"))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.dpToPxInt(19f))
                    tv.setPadding(ScreenUtils2.dpToPxInt(4f), 0, ScreenUtils2.dpToPxInt(4f), 0)
                    tv.gravity = Gravity.CENTER
                    tv.text = label
                    tags_layout.addView(tv)
                }
            } else {
                // Runs only when there are no labels and the row root is a ConstraintLayout; in
                // any other case the constraints stay as they are.
                if (itemView is androidx.constraintlayout.widget.ConstraintLayout) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(itemView)

                    // 无标签时文字起点对齐标签区域起点，终点对齐根布局
                    constraintSet.connect(R.id.text_view, ConstraintSet.START, R.id.tags_layout, ConstraintSet.START)
                    constraintSet.connect(R.id.text_view, ConstraintSet.END, R.id.root_layout, ConstraintSet.END)
                    constraintSet.applyTo(itemView)
                    itemView.setConstraintSet(null)
                    // The cast requires the content view's parent to be a ConstraintLayout. The
                    // params are reassigned after zeroing the top margin so the new margin is
                    // applied.
                    val params = contentView2.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    params.topMargin = 0
                    contentView2.layoutParams = params
                }
            }

            // Styling from config is applied before the intro text is set. With a null config the
            // view keeps its current styling.
            config?.apply(contentView2)

            contentView2.text = message.intro

            if (showAnchorName) {
                // The anchor name view is only made visible here; it is never hidden or given
                // text.
                anchorNameTextView2.setVisibilityVisible()
            }
        }

        fun sendDurationEvent(duration: Long) {
            val dataMap = LinkedHashMap<String, String>()
            dataMap["action_type"] = "click"
            // Milliseconds are truncated to whole seconds, so 2500 becomes "2" and anything under
            // 1000 becomes "0".
            dataMap["duration"] = (duration / 1000).toString()
            EventTracker.getInstance().sendLog(
                    "livesdk_room_detail_audience_show_duration", dataMap, Room::class.java, EventParams::class.java
            )
        }
    }
}
