/*
 * Builds the displayed spannable for a chat card. For VSChatMessage cards it wraps the message in
 * an InteractAudienceView whose popup is a VsMessageHandlePopup. Each overridden step first asks
 * PatchProxy with a redirect and returns the patched result when it is supported; otherwise it
 * runs the local body. The popup returned by the wrapper is also stored in this holder's popup
 * field, so that field is only initialized after showPopup has run.
 */
package app.chat.spanholder

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import app.banner.PopupScene
import app.banner.VsMessageHandlePopup
import app.card.CardBase
import app.chat.event.VSCommentClickEvent
import app.chat.message.span.DeselectedOnDismissListener
import app.chat.message.span.InteractAudienceView
import app.chat.message.span.PopupActionListener
import app.chat.message.span.SelectedOnShowListener
import app.events.EventBus
import app.live.message.VSChatMessage
import app.live.torlarex.text.source.PinnedSourceProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Message消息的显示holder
 * 注入了 [app.banner.VsMessageHandlePopup] 的popup显示
 */
class MessageSpanHolder(
    itemView: View,
    roomGetter: PinnedSourceProvider
) : PinnedMessageViewHolder(itemView, roomGetter) {

    /**
     * Assigned only inside the wrapper's showPopup; reading it before any popup was requested
     * throws, because the lateinit property is still uninitialized.
     */
    lateinit var popup: VsMessageHandlePopup

    override fun getMessageSpannable(card: CardBase<*>): Spannable {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(card),
                this,
                changeQuickRedirect,
                false,
                71116
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Spannable
        }
        val spannable: Spannable
        val message = card.message
        if (message != null) {
            if (message is VSChatMessage) {
                // The anonymous subclass overrides showPopup so that whatever popup it returns is
                // also kept on the enclosing holder.
                val messageWrap: CardBase<*> =
                    object : InteractAudienceView(
                        message,
                        card.scene
                    ) {
                        override fun showPopup(anchor: View): VsMessageHandlePopup {
                            val patchProxyResult =
                                PatchProxy.proxy(
                                    arrayOf<Any>(anchor),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    71115
                                )
                            if (patchProxyResult.isSupported) {
                                return patchProxyResult.result as VsMessageHandlePopup
                            }
                            var popup: VsMessageHandlePopup
                            // This second check uses InteractAudienceView's own redirect, so a
                            // patch there replaces both building and showing the popup.
                            val patchProxyResult2 =
                                PatchProxy.proxy(
                                    arrayOf<Any>(anchor),
                                    this,
                                    InteractAudienceView.changeQuickRedirect,
                                    false,
                                    72024
                                )
                            if (patchProxyResult2.isSupported) {
                                popup = patchProxyResult2.result as VsMessageHandlePopup
                            } else {
                                // The listeners receive this wrapper and the anchor, and the popup
                                // is created for the portrait public-screen scene.
                                popup = VsMessageHandlePopup(
                                    anchor.getContext(),
                                    SelectedOnShowListener(this, anchor),
                                    DeselectedOnDismissListener(this, anchor),
                                    PopupActionListener(this),
                                    PopupScene.PORTRAIT_PUBLIC_SCREEN
                                )
                                popup.showAbove(anchor)
                                // The click event is posted only when the popup is built here, not
                                // when a patched popup is returned.
                                EventBus.getInstance().post(VSCommentClickEvent(this.message))
                            }
                            // Both branches reach this assignment, so a patched popup is kept on
                            // the holder as well.
                            this@MessageSpanHolder.popup = popup
                            return this@MessageSpanHolder.popup
                        }
                    }
                messageWrap.fallbackMessageId = 31000L
                spannable = messageWrap.getSpannableText()
            } else {
                // Messages of any other type use the card's own text directly.
                spannable = card.getSpannableText()
            }
        } else {
            // A card without a message yields an empty SpannableString rather than null.
            spannable = SpannableString("")
        }
        return spannable
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
