// The room's emoji service (IEmojiService, which nothing implemented): the emoji codes of the app's
// list (EmojiManager: "[smile]" → im_e1) shown as images in a text, the emoji edit text and the emoji picker.
package com.bytedance.android.live.emoji.api

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoji.EmojiHelper
import app.emoji.EmojiManager
import app.emoji.panel2.EmojiEditText
import app.live.core.module.emoji.panel.EmojiPanelAdapter
import app.common.util.ScreenUtils2
import emoji.span.listener.EmojiCallback
import emoji.span.model.EmojiSpan
import live.app.sdk.common.widget.emoji.panel.EmojiSelectPanelCallback
import live.emoji.EmojiItem

class EmojiService : IEmojiService {
    override fun parseEmoji(text: CharSequence?, size: Int): Spannable = parseEmojiV2(SpannableString(text ?: ""), size)

    /** Each known code of the text becomes its image, size px square. */
    override fun parseEmojiV2(text: Spannable, size: Int): Spannable {
        for (emoji in parseEmojiIndexList(text)) {
            val drawable = emoji.drawable ?: continue
            drawable.setBounds(0, 0, size, size)
            text.setSpan(ImageSpan(drawable), emoji.start, emoji.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun parseEmojiWithFontSize(context: Context?, text: CharSequence?, size: Int, alignBaseline: Boolean): Spannable =
        parseEmoji(text, size)

    override fun parseEmojiWithFontSize(context: Context?, text: CharSequence?, size: Float, alignBaseline: Boolean): Spannable =
        parseEmoji(text, size.toInt())

    /** The known emoji codes of the text with their offsets and images, in text order. */
    override fun parseEmojiIndexList(text: CharSequence?): List<EmojiSpan> {
        val found = ArrayList<EmojiSpan>()
        val context = ScreenUtils2.getContext() ?: return found
        val matcher = EmojiHelper.EMOJI_PATTERN.matcher(text ?: return found)
        while (matcher.find()) {
            val id = EmojiManager.getInstance(context).getEmojiCode(matcher.group())
            if (id != 0) found.add(EmojiSpan(context.resources.getDrawable(id, null), matcher.start(), matcher.end()))
        }
        return found
    }

    override fun createEmojiEditText(context: Context, emojiSize: Int): EditText =
        EmojiEditText(context).apply { textEmojiSize = emojiSize }

    override fun createVSEmojiSelectPanel(context: Context, isVs: Boolean, panelWidth: Int, hideColorRoleTip: Boolean,
                                          panelFlags: Int, callback: EmojiCallback?): View =
        panel(context, panelWidth) { item ->
            if (item.type == EmojiItem.EmojiType.DeleteEmoji) callback?.onDeleteClick() else callback?.onEmojiSelected(item)
        }

    override fun createNewEmojiSelectPanel(context: Context, isExpanded: Boolean, panelWidth: Int,
                                           callback: EmojiSelectPanelCallback?): View =
        panel(context, panelWidth) { item -> callback?.sendMessage(item, item.emojiCode) }

    /** A grid of the app's emojis (with a delete key); a tap goes to onPick. */
    private fun panel(context: Context, panelWidth: Int, onPick: (EmojiItem) -> Unit): View {
        val columns = 7
        val names = context.resources.getStringArray(com.bytedance.android.livesdk.R.array.im_emoji_index_name)
        val width = if (panelWidth > 0) panelWidth else context.resources.displayMetrics.widthPixels
        val adapter = EmojiPanelAdapter(context, 3, columns, false, width, true)
        adapter.setItems(EmojiManager.getInstance(context).getEmojis(names.size, 0))
        adapter.clickListener = emoji.click.EmojiClickListener { onPick(it) }
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, columns)
            this.adapter = adapter
        }
    }
}
