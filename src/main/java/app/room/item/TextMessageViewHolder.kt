/*
 * Binds a BaseTextItem to a NoMoreSpaceTextView. bind stores the message as a view tag and renders
 * its text, using a cached renderTextConfig or resolving one on the spot. It then applies the
 * spannable and, when async pieces remain, starts image loading. Each applied spannable has its
 * ActionClickSpans wired to this holder, gets emoji parsing if the item has emoji, and gets an
 * accessibility description. Click, span-click and long-click handlers read the message back from
 * the tag, so they act on the message bound most recently.
 */
package app.room.item

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import app.accessibility.widget.setDynamicDescription
import app.core.ServiceLocator
import app.live.list.holder.TextConfig
import app.render.async.AlwaysEnabledPolicy
import app.render.async.AsyncSpannable
import app.render.async.TextRenderer
import app.common.util.ResUtil
import app.text.span.ActionClickSpan
import app.text.span.ClickSpan
import app.text.span.SpanClickDispatcher
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.bytedance.android.livesdk.interactivity.api.R

class TextMessageViewHolder(itemView: View) : TextViewHolder(itemView) {

    companion object {
        /**
         * Emoji draw size: 16dp converted to pixels.
         */
        val EMOJI_SIZE_PX = ResUtil.dpToPx(16).toInt()

        fun applyText(holder: TextMessageViewHolder, textView: TextView) {
            setDynamicDescription(
                textView,
                null,
                TextContentSupplier(textView)
            )
        }

        fun applySpannable(
            holder: TextMessageViewHolder,
            textView: TextView,
            info: BaseTextItem.TextInfo,
            spannable: Spannable
        ) {
            // Points every ActionClickSpan at this holder, so a span click reaches the bound
            // message through spanClickListener.
            val actionClickSpans =
                spannable.getSpans(0, spannable.length, ActionClickSpan::class.java)
            for (span in actionClickSpans) {
                span.listener = holder.spanClickListener
            }

            if (info.hasEmoji) {
                val iEmojiService = ServiceLocator.getService(IEmojiService::class.java)
                // Emoji parsing requires a SpannableString here; the cast fails for any other
                // Spannable type.
                iEmojiService.parseEmojiV2(spannable as SpannableString, EMOJI_SIZE_PX)
            }
            textView.text = spannable
        }
    }

    val textView: NoMoreSpaceTextView = itemView.findViewById(R.id.text)

    /**
     * Reads the message from the view tag, giving null if nothing or something other than a
     * BaseTextItem was stored.
     */
    private val messageGetter =
        { textView.getTag(R.id.garvinia_tag_abs_text_msg) as? BaseTextItem }
    private val tagSetter = { message: BaseTextItem ->
        textView.setTag(R.id.garvinia_tag_abs_text_msg, message)
    }

    fun bind(message: BaseTextItem, adapterPosition: Int, listener: TextConfig?) {
        // The tag is set before rendering so the image callback and the click handlers can compare
        // against this message.
        tagSetter(message)
        textView.setAlwaysInvalidate(message.getInfo().hasAnim)
        val applySpannable: (Spannable) -> Unit = { spannable ->
            applySpannable(this, textView, message.getInfo(), spannable)
            applyText(this, textView)
        }
        val imageSpanListener = { spannable: Spannable ->
            // Images load later; skip if this holder has been rebound to another message.
            if (messageGetter() == message) {
                applySpannable(this, textView, message.getInfo(), spannable)
                applyText(this, textView)
            }
        }
        // Uses the pre-rendered result when present; otherwise it resolves the style synchronously
        // now.
        val asyncSpannable = (message.renderTextConfig
            ?: TextRenderer.resolveStyle(
                message.getInfo().renderText, AlwaysEnabledPolicy, false
            ))
        applySpannable(asyncSpannable.spannable)
        // Image pieces finish later, and the listener reapplies the updated spannable only if the
        // tag still holds this message.
        if (!asyncSpannable.asyncInfos.isEmpty()) {
            TextRenderer.loadImages(
                asyncSpannable,
                SpannableUpdateListener(imageSpanListener),
                AlwaysEnabledPolicy
            )
        }
        listener?.apply(textView)
        // Clears the cached render so that a later bind resolves the text again.
        message.renderTextConfig = null
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        if (!SpanClickDispatcher.dispatchSpanClick(v)) {
            messageGetter()?.onViewAttached(v)
        }
    }

    val spanClickListener = object : ClickSpan.ClickListener {
        override fun onSpanClick(view: View, span: ClickSpan): Boolean {
            // A ClickSpan that is not an ActionClickSpan passes a null action, and with no bound
            // message the click counts as unhandled.
            return messageGetter()?.handleSpanClick(view, (span as? ActionClickSpan)?.action)
                ?: false
        }

    }

    private val longClickListener: View.OnLongClickListener = View.OnLongClickListener { v ->
        messageGetter()?.handleLongClick(v) ?: false
    }

    init {
        textView.setOnClickListener(clickListener)
        textView.setOnLongClickListener(longClickListener)
        textView.setAlpha(1f)
    }
}
