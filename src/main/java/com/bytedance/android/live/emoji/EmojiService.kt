// The room's emoji service (IEmojiService, which the barrage and message texts call and nothing implemented):
// bracketed emoji codes in a text become image spans of the host's emoji drawables, through EmojiParser.
package com.bytedance.android.live.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import com.bytedance.android.live.emoji.api.IEmojiService
import emoji.parser.EmojiParser
import emoji.span.listener.EmojiCallback
import emoji.span.model.EmojiSpan
import live.app.sdk.common.widget.emoji.panel.EmojiSelectPanelCallback

class EmojiService : IEmojiService {
    private val parser = EmojiParser()

    override fun parseEmoji(text: CharSequence?, size: Int): Spannable = parseEmojiWithFontSize(null, text, size, false)

    override fun parseEmojiV2(text: Spannable?, size: Int): Spannable = parseEmojiWithFontSize(null, text, size, false)

    /** The text with each known emoji code drawn as its image, [size] pixels square. */
    override fun parseEmojiWithFontSize(context: Context?, text: CharSequence?, size: Int, alignBaseline: Boolean): Spannable {
        val spannable = text as? Spannable ?: SpannableString(text ?: "")
        for (span in parseEmojiIndexList(spannable)) {
            parser.addEmojiSpan(spannable, span.drawable, span.start, span.end, size, size, spannable.substring(span.start, span.end))
        }
        return spannable
    }

    override fun parseEmojiWithFontSize(context: Context?, text: CharSequence?, size: Float, alignBaseline: Boolean): Spannable =
        parseEmojiWithFontSize(context, text, size.toInt(), alignBaseline)

    override fun parseEmojiIndexList(text: CharSequence?): List<EmojiSpan> = if (text.isNullOrEmpty()) emptyList() else parser.findEmojiSpans(text)

    override fun createEmojiEditText(context: Context, emojiSize: Int): EditText = EditText(context)

    override fun createVSEmojiSelectPanel(context: Context, isVs: Boolean, panelWidth: Int, hideColorRoleTip: Boolean, panelFlags: Int, callback: EmojiCallback?): View =
        throw UnsupportedOperationException("the emoji select panel is not written")

    override fun createNewEmojiSelectPanel(context: Context, isExpanded: Boolean, panelWidth: Int, callback: EmojiSelectPanelCallback?): View =
        throw UnsupportedOperationException("the emoji select panel is not written")
}
