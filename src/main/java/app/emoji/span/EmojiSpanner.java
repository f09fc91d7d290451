/*
 * Turns text into a SpannableString in which each match of EmojiParser.EMOJI_PATTERN that
 * EmojiService can supply a drawable for is covered by an image span, and lists the available
 * emojis. A single shared instance comes from getInstance. Every method except the constructor
 * first asks PatchProxy whether a replacement result is supported for its id, and returns that
 * result instead of running its body. buildSpannable works through the parser held in spanBuilder
 * and sizes each image from the text size through DimenUtils2.
 */
package app.emoji.span;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.sdk.plugin.hostapi.EmojiService;
import live.emoji.EmojiItem;
import emoji.parser.EmojiParser;
import emoji.parser.EmojiParserSource;
import emoji.patch.EmojiPatchHolder;
import app.emoji.panel2.EmojiImageSpan;
import emoji.util.DimenUtils2;
import app.core.ServiceLocator;

import java.util.List;
import java.util.regex.Matcher;

public class EmojiSpanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared as EmojiParserSource, but buildSpannable casts it to EmojiParser, so whatever is
     * stored here must be an EmojiParser.
     */
    public EmojiParserSource spanBuilder;
    /**
     * Used only as the target of the PatchProxy check in getEmojiList; the list itself comes from
     * EmojiService.
     */
    public EmojiPatchHolder emojiSource;
    public static EmojiSpanner instance;

    public EmojiSpanner() {
        this.emojiSource = new EmojiPatchHolder();
        this.spanBuilder = new EmojiParser();
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static EmojiSpanner getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12190);
        if (patchProxyResult.isSupported) {
            return (EmojiSpanner) patchProxyResult.result;
        }
        if (instance == null) {
            instance = new EmojiSpanner();
        }
        return instance;
    }

    public List<EmojiItem> getEmojiList() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12189);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // A supported result from EmojiPatchHolder's redirect takes precedence; otherwise the list
        // is fetched from the EmojiService found through ServiceLocator.
        PatchProxyResult sourceResult = PatchProxy.proxy(new Object[0], this.emojiSource, EmojiPatchHolder.changeQuickRedirect, false, 12238);
        return sourceResult.isSupported ? (List) sourceResult.result : ServiceLocator.getService(EmojiService.class).getEmojis();
    }

    public SpannableString buildSpannable(CharSequence toSpanText, float textSize, boolean forTextView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{toSpanText, new Float(textSize), Byte.valueOf(forTextView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12196);
        if (patchProxyResult.isSupported) {
            return (SpannableString) patchProxyResult.result;
        }
        EmojiParser parser = (EmojiParser) this.spanBuilder;
        // Stays null when toSpanText is null and no proxy result applies, and that null is what
        // the method returns.
        SpannableString spannableString = null;
        PatchProxyResult parserResult = PatchProxy.proxy(new Object[]{toSpanText, new Float(textSize), Byte.valueOf(forTextView ? (byte) 1 : (byte) 0)}, parser, EmojiParser.changeQuickRedirect, false, 12237);
        if (parserResult.isSupported) {
            spannableString = (SpannableString) parserResult.result;
        } else if (toSpanText != null) {
            // drop emoji spans left over from an earlier pass before building new ones
            if (toSpanText instanceof Spannable) {
                // The spans are removed from the caller's own Spannable, so the text passed in is
                // changed as a side effect.
                Spannable oldSpannable = (Spannable) toSpanText;
                EmojiImageSpan[] oldSpans = oldSpannable.getSpans(0, toSpanText.length(), EmojiImageSpan.class);
                if (oldSpans != null && oldSpans.length > 0) {
                    for (EmojiImageSpan oldSpan : oldSpans) {
                        oldSpannable.removeSpan(oldSpan);
                    }
                }
            }
            spannableString = SpannableString.valueOf(toSpanText);
            // Matching runs on toSpanText while spans go onto spannableString; both hold the same
            // characters, so each match's start and end apply directly.
            Matcher matcher = EmojiParser.EMOJI_PATTERN.matcher(toSpanText);
            while (matcher.find()) {
                String emojiText = matcher.group();
                int start = matcher.start();
                int end = matcher.end();
                // A match with no drawable is left as plain text.
                Drawable drawable = ServiceLocator.getService(EmojiService.class).loadDrawable(emojiText);
                if (drawable != null) {
                    PatchProxyResult widthResult = PatchProxy.proxy(new Object[]{new Float(textSize), drawable, Byte.valueOf(forTextView ? (byte) 1 : (byte) 0)}, null, DimenUtils2.changeQuickRedirect, true, 12272);
                    // Height is the emoji size rounded to the nearest pixel, and width keeps the
                    // drawable's aspect ratio. For example, a 64x48 drawable with an emoji size of
                    // 20 gives 64/48*20 = 26.67, which becomes 27 after adding 0.5 and truncating,
                    // with a height of 20. A supported DimenUtils2 proxy result replaces the
                    // computed width, and the matched text is passed along as the span's string.
                    parser.addEmojiSpan(spannableString, drawable, start, end,
                            (int) ((widthResult.isSupported ? ((Float) widthResult.result).floatValue()
                            : drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() + 0.0f) * DimenUtils2.getEmojiSize(textSize, forTextView)) + 0.5f),
                            (int) (DimenUtils2.getEmojiSize(textSize, forTextView) + 0.5f), String.valueOf(toSpanText.subSequence(start, end)));
                }
            }
        }
        return spannableString;
    }
}
