/*
 * Shows a text chat card in a NoMoreSpaceTextView using a MessageTextRenderer, which returns text
 * at once and can also supply a spannable later through a callback. The bound card is kept as a
 * tag on the text view, and the click, long-click and content-span handlers read it from there and
 * pass it to listener. Both the immediate text and any later text have their CHAT_CONTENT
 * ActionClickSpans routed to onContentClick. Later text is applied only if check still finds the
 * same card tagged. Each method first offers its call to PatchProxy.
 */
package app.gift.chat.view

import android.text.Spannable
import android.view.View
import app.card.CardBase
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.text.PinCommentListener
import app.live.text.SafeLinkMovementMethod
import app.message.render.MessageTextRenderer
import app.message.render.MessageTextType
import app.message.render.ParsedText
import app.text.span.ActionClickSpan
import app.text.span.ClickSpan
import app.text.span.SpanClickDispatcher
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class TextMessageHolder(itemView: View, processor: MessageTextRenderer) : BaseHolder(
    itemView
), PinCommentListener {
    private val textView: NoMoreSpaceTextView
    private val processor: MessageTextRenderer
    /**
     * When this is null, row clicks do nothing, and span clicks and long clicks return false.
     */
    var listener: MessageActionListener? = null



    /**
     * Reads the card back from the text view's tag; anything that is not a CardBase reads as null.
     */
    private val messageGetter: CardBase<*>?
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 69228
            )
            if (result.isSupported) return result.result as CardBase<*>?
            val tag = textView.getTag(R.id.garvinia_tag_abs_text_msg)
            return if (tag is CardBase<*>) tag else null
        }

    private fun setMessageSetter(message: CardBase<*>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                69230
            ).isSupported
        ) return
        textView.setTag(R.id.garvinia_tag_abs_text_msg, message)
    }

    private val clickListener = View.OnClickListener {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    it
                ), this, changeQuickRedirect, false, 69227
            ).isSupported
        ) return@OnClickListener
        // If SpanClickDispatcher reports that a span handled the tap, the row-level click is
        // skipped, so tapping a span does not also fire onMessageClick.
        if (SpanClickDispatcher.dispatchSpanClick(it)) return@OnClickListener
        if (listener != null) {
            listener!!.onMessageClick(messageGetter)
        }
    }

    /**
     * routeChatContentSpans attaches this only to CHAT_CONTENT spans, so only those spans report
     * through onContentClick.
     */
    private val spanClickListener: ClickSpan.ClickListener = object :
        ClickSpan.ClickListener {
        override fun onSpanClick(v: View, clickSpan: ClickSpan): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(v, clickSpan),
                this,
                changeQuickRedirect,
                false,
                69226
            )
            if (result.isSupported) return result.result as Boolean
            return if (listener != null) {
                listener!!.onContentClick(messageGetter, v)
            } else {
                false
            }
        }
    }

    private val longClickListener = View.OnLongClickListener {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                it
            ), this, changeQuickRedirect, false, 69229
        )
        if (result.isSupported) return@OnLongClickListener result.result as Boolean
        if (listener != null) {
            return@OnLongClickListener listener!!.onMessageLongClick(messageGetter)
        } else {
            return@OnLongClickListener false
        }
    }

    init {
        textView = itemView.findViewById(R.id.text)
        this.processor = processor
        textView.setOnClickListener(clickListener)
        textView.setOnLongClickListener(longClickListener)
    }

    override fun bindData(
        message: CardBase<*>?, position: Int, config: TextConfig?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message, position, config),
                this,
                changeQuickRedirect,
                false,
                69231
            ).isSupported
        ) return
        // A null card clears the tag, the text and the constant invalidation, so a recycled row
        // shows nothing stale and stops redrawing.
        if (message == null) {
            setMessageSetter(null)
            textView.setText("")
            textView.setAlwaysInvalidate(false)
            return
        }
        // The tag has to be set before buildText, because the callback's check compares against
        // it.
        setMessageSetter(message)
        // true while this holder still shows the message being bound
        val check: () -> Boolean = check@{
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 69224
            )
            if (result.isSupported) return@check result.result as Boolean
            message == messageGetter
        }
        val parsedText: ParsedText = processor.buildText(
            message, object : MessageTextRenderer.Callback2 {
                override fun onSpannableReady(
                    message: CardBase<*>?, spannable: Spannable?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(message, spannable),
                            this,
                            changeQuickRedirect,
                            false,
                            69225
                        ).isSupported
                    ) return
                    // If the row was rebound to card B before A's spannable arrived, check is
                    // false and A's text is discarded rather than overwriting B's.
                    if (check()) {
                        if (spannable != null) {
                            routeChatContentSpans(spannable)
                        }
                        textView.setText(spannable)
                    }
                }
            })
        // The immediate result can be null; the view then shows empty text until a callback
        // supplies more.
        val spannable: Spannable? = parsedText.spannable
        if (null != spannable) {
            routeChatContentSpans(spannable)
        }
        textView.setText(spannable ?: "")
        // Constant invalidation is enabled only when textConfig is present and animated is true; a
        // null config counts as false.
        textView.setAlwaysInvalidate(parsedText.textConfig?.animated == true)
        // The movement method passes taps on the text through to its clickable spans.
        textView.setMovementMethod(SafeLinkMovementMethod.getInstance())
    }

    /**
     * Scans the whole spannable. Spans with any other action keep the listener they already had.
     */
    private fun routeChatContentSpans(spannable: Spannable) {
        val spans: Array<ActionClickSpan?> =
            spannable.getSpans(0, spannable.length, ActionClickSpan::class.java)
        for (action: ActionClickSpan? in spans) {
            if (action!!.action == MessageTextType.CHAT_CONTENT) {
                action.listener = spanClickListener
            }
        }
    }

    override fun onShow() {
    }

    override fun onDismiss() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
