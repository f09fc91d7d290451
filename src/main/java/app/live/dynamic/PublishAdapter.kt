/*
 * Binds publish-guide cards built from PreviewGuide items, each with a themed container and title,
 * a content text and a publish button. The bind override colours the content by item type and
 * passes the button to PublishButtonListener. For protocol-type items it also appends a tappable
 * strategy text that opens the item's schema through the host action service. PublishViewHolder
 * holds the theme-dependent colours, the lazily loaded strategy string and the banned-notice
 * dialog that the button listener asks for, and it sends the show and notice tracking events.
 */
package app.live.dynamic

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.interaction.ColorClickableSpan
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.dynamic.model.PreviewGuide
import app.live.stats.EventTracker
import app.ui.dialog.DialogAction
import app.ui.dialog.CommonAlertDialog
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import u.a.a.c

// 内容后追加可点击协议文本的类型
private const val PUBLISH_TYPE_PROTOCOL = 1L

class PublishAdapter(private val lightTheme: Boolean) : c<Any, RecyclerView.ViewHolder>() {
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.garvinia_dynamic_item_publish_detail, parent, false)
        return PublishViewHolder(view, lightTheme)
    }

    /**
     * The casts assume holders from the inflate override and PreviewGuide items; any other type
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as PublishViewHolder
        val viewItem = item as PreviewGuide
        viewHolder.contentView.setTextColor(viewHolder.getContentColor(viewItem))
        viewHolder.buttonView.setOnClickListener(PublishButtonListener(viewHolder, viewItem))
        // 点按协议文本
        if (viewItem.type == PUBLISH_TYPE_PROTOCOL) {
            // The span covers only the appended strategy text. For example, with content of 20
            // characters and a strategy text of 6, start is 14 and the span runs from 14 to 20. It
            // is exclusive at both ends, so text inserted next to it does not join the link.
            val content = SpannableStringBuilder(viewItem.text).append(viewHolder.getStrategyText())
            val start = content.length - viewHolder.getStrategyText().length
            content.setSpan(
                ColorClickableSpan(
                    viewHolder.getClickableColor(),
                    {
                        ServiceLocator.getService(IHostAction::class.java)
                            .handleSchema(viewHolder.itemView.context, viewItem.itemSchema, Bundle())
                    }
                ),
                start,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewHolder.contentView.text = content
            // Clickable spans in a TextView only respond to taps when a LinkMovementMethod is set.
            viewHolder.contentView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            viewHolder.contentView.text = viewItem.text
        }
        // The show event is sent on every bind, so a card that scrolls back into view logs it
        // again.
        viewHolder.traceShow()
    }

    /**
     * 发布视图持有者
     *
     * @property container 容器
     * @property titleView 标题
     * @property contentView 内容
     * @property buttonView 作品发布按钮
     */
    class PublishViewHolder(itemView: View, private val lightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        val container: ViewGroup = itemView.findViewById(R.id.publish_container)
        val titleView: TextView = itemView.findViewById(R.id.publish_title)
        val contentView: TextView = itemView.findViewById(R.id.publish_content)
        val buttonView: TextView = itemView.findViewById(R.id.publish_btn)

        /**
         * Renaming the generated getter stops it from clashing on the JVM with the
         * getStrategyText() function below. The lazy string is resolved once per holder, the first
         * time it is read.
         */
        @get:JvmName("strategyTextLazy")
        private val strategyText: String by lazy {
            itemView.context.getString(R.string.garvinia_dynamic_item_publish_strategy)
        }

        // Toast弹窗
        private var toastDialog: Dialog? = null

        /**
         * Background and title colour depend only on lightTheme, so they are set once per holder.
         * Content colour depends on the item and is set on each bind.
         */
        init {
            // 设置背景图
            val resId = if (lightTheme) R.drawable.garvinia_bg_dynamic_notice_light else R.drawable.garvinia_bg_dynamic_notice
            container.setBackgroundResource(resId)
            // 设置文本颜色
            titleView.setTextColor(getTitleColor())
        }

        // 标题颜色
        fun getTitleColor(): Int = ScreenUtils2.getColor3(
            if (lightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary
        )

        // 内容的颜色
        fun getContentColor(item: PreviewGuide): Int =
            if (item.type == PUBLISH_TYPE_PROTOCOL) {
                ScreenUtils2.getColor3(
                    if (lightTheme) R.color.garvinia_douyin_light_TextSecondary else R.color.garvinia_douyin_dark_TextSecondary
                )
            } else {
                ScreenUtils2.getColor3(
                    if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary
                )
            }

        // 协议文本
        fun getStrategyText(): String = strategyText

        // 点按协议文本颜色
        fun getClickableColor(): Int = ScreenUtils2.getColor3(
            if (lightTheme) R.color.garvinia_douyin_light_Link else R.color.garvinia_douyin_dark_Link
        )

        /**
         * A new dialog is built only when none exists or the existing one is not showing, so calls
         * made while a dialog is up leave that dialog in place.
         */
        fun showBannedToast(toast: String) {
            // 弹窗未在展示时创建新的弹窗
            if (toastDialog == null || !toastDialog!!.isShowing) {
                val action = DialogAction()
                action.text = itemView.context.getString(R.string.garvinia_I_know)
                val builder = CommonAlertDialog.Builder(itemView.context)
                builder.content = toast
                builder.actions = listOf(action)
                toastDialog = builder.build()
            }
        }

        /**
         * Both tracking events send the same shoot_way value that appears in the publish schema
         * used by PublishButtonListener.
         */
        fun traceShow() {
            EventTracker.getInstance().sendLog(
                "shoot_button_show",
                hashMapOf("shoot_way" to "personal_homepage")
            )
        }

        fun traceToastShow() {
            EventTracker.getInstance().sendLog(
                "livesdk_live_announce_toast",
                hashMapOf("shoot_way" to "personal_homepage")
            )
        }
    }
}
