package com.bytedance.android.live.emoji.api;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import app.live.Marker;
import emoji.span.listener.EmojiCallback;
import emoji.span.model.EmojiSpan;
import live.app.sdk.common.widget.emoji.panel.EmojiSelectPanelCallback;

/**
 * The live room's emoji support, looked up through ServiceLocator: turns the emoji codes in a text
 * into image spans of the given size (in px), lists where the emojis stand in a text, and makes the
 * input field that shows them.
 */
public interface IEmojiService extends Marker {
    Spannable parseEmoji(CharSequence text, int size);

    /** Puts the emoji spans into the given spannable and hands it back. */
    Spannable parseEmojiV2(Spannable text, int size);

    Spannable parseEmojiWithFontSize(Context context, CharSequence text, int size, boolean alignBaseline);

    Spannable parseEmojiWithFontSize(Context context, CharSequence text, float size, boolean alignBaseline);

    /** The emojis of the text with their start and end offsets, in text order. */
    List<EmojiSpan> parseEmojiIndexList(CharSequence text);

    EditText createEmojiEditText(Context context, int emojiSize);

    /**
     * Emoji picker panel of the VS danmaku input; picks and deletes go to the callback. Null when
     * no panel can be made.
     */
    View createVSEmojiSelectPanel(Context context, boolean isVs, int panelWidth, boolean hideColorRoleTip, int panelFlags, EmojiCallback callback);

    /**
     * Emoji picker panel of the live comment input; picks, resets and search closing go to the
     * callback. Null when no panel can be made.
     */
    View createNewEmojiSelectPanel(Context context, boolean isExpanded, int panelWidth, EmojiSelectPanelCallback callback);
}
