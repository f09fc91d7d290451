// The room's emoji service (IEmojiService, which nothing implemented): emoji codes ("[smile]") are
// found in a text, shown as they are (no emoji art ships here), and the comment input gets its emoji edit text.
package com.bytedance.android.live.emoji.api

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import app.emoji.EmojiHelper
import app.emoji.panel2.EmojiEditText
import emoji.span.listener.EmojiCallback
import emoji.span.model.EmojiSpan
import live.app.sdk.common.widget.emoji.panel.EmojiSelectPanelCallback

class EmojiService : IEmojiService {
    override fun parseEmoji(text: CharSequence?, size: Int): Spannable = SpannableString(text ?: "")

    override fun parseEmojiV2(text: Spannable, size: Int): Spannable = text

    override fun parseEmojiWithFontSize(context: Context?, text: CharSequence?, size: Int, alignBaseline: Boolean): Spannable =
        parseEmoji(text, size)

    override fun parseEmojiWithFontSize(context: Context?, text: CharSequence?, size: Float, alignBaseline: Boolean): Spannable =
        parseEmoji(text, size.toInt())

    /** The emoji codes of the text with their offsets; no drawable, as no emoji art is at hand. */
    override fun parseEmojiIndexList(text: CharSequence?): List<EmojiSpan> {
        val found = ArrayList<EmojiSpan>()
        val matcher = EmojiHelper.EMOJI_PATTERN.matcher(text ?: return found)
        while (matcher.find()) {
            found.add(EmojiSpan(null, matcher.start(), matcher.end()))
        }
        return found
    }

    override fun createEmojiEditText(context: Context, emojiSize: Int): EditText =
        EmojiEditText(context).apply { textEmojiSize = emojiSize }

    /** No emoji picker art ships here: no panel (the callers take null as "none"). */
    override fun createVSEmojiSelectPanel(context: Context?, isVs: Boolean, panelWidth: Int, hideColorRoleTip: Boolean,
                                          panelFlags: Int, callback: EmojiCallback?): View? = null

    override fun createNewEmojiSelectPanel(context: Context?, isExpanded: Boolean, panelWidth: Int,
                                           callback: EmojiSelectPanelCallback?): View? = null
}
