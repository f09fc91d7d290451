/*
 * Measures text in an Editable against a limit by display units rather than chars: a pair of
 * adjacent emoji chars counts once, each EmojiSpan counts once however many chars it covers, and
 * any other char counts once. check walks the text with a single cursor, consuming sorted spans in
 * order, and fills an InputCheckResult with the counts plus validEndIndex, the last cursor
 * position at which the running total was still within maxCount.
 */
package app.ui.util;

import android.text.Editable;

import java.util.Arrays;
import java.util.Comparator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.lifecycle.span.EmojiSpan;
import live.util2.LiveUtils;

public class InputChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counts spans; the same as passing countSpans true.
     */
    public static InputCheckResult check(Editable editable, int maxCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editable, new Integer(maxCount)}, null,
                changeQuickRedirect, true, 85830);
        if (result.isSupported) {
            return (InputCheckResult) result.result;
        }
        return check(editable, maxCount, true);
    }

    /**
     * Returns null for a null editable. With countSpans false, spans are ignored and their text is
     * counted like any other chars.
     */
    public static InputCheckResult check(Editable editable, int maxCount, boolean countSpans) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editable, new Integer(maxCount),
                new Byte(countSpans ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 85829);
        if (result.isSupported) {
            return (InputCheckResult) result.result;
        }
        if (editable != null) {
            String text = editable.toString();
            EmojiSpan[] spans;
            if (countSpans) {
                // getSpans gives no ordering guarantee, so spans are sorted by start because the loop
                // below consumes them in array order, expecting each start to lie ahead of the index.
                spans = editable.getSpans(0, text.length(), EmojiSpan.class);
                final Editable source = editable;
                Arrays.sort(spans, new Comparator<EmojiSpan>() {
                    @Override
                    public int compare(EmojiSpan a, EmojiSpan b) {
                        return Integer.compare(source.getSpanStart(a), source.getSpanStart(b));
                    }
                });
            } else {
                spans = null;
            }
            EmojiSpan span;
            int spanStart;
            // Only one span is tracked at a time; span and spanStart move to the next sorted span
            // only after the cursor lands exactly on the current start.
            if (spans != null && spans.length > 0) {
                span = spans[0];
                spanStart = editable.getSpanStart(span);
            } else {
                span = null;
                spanStart = 0;
            }
            char[] chars = text.toCharArray();
            int index = 0;
            int emojiCount = 0;
            int liveEmojiCount = 0;
            int totalCount = 0;
            int validEndIndex = 0;
            int spanIndex = 0;
            while (index < text.length()) {
                // The emoji test runs before the span test, so an emoji char at a span's start is
                // handled as emoji. A lone emoji char without an emoji partner is stepped over
                // without adding to any count.
                if (EmojiCharUtils.isEmojiChar(chars[index])) {
                    // Two emoji chars in a row count as one emoji
                    int next = index + 1;
                    if (next < text.length() && EmojiCharUtils.isEmojiChar(chars[next])) {
                        totalCount++;
                        emojiCount++;
                        index += 2;
                    } else {
                        index = next;
                    }
                } else if (span != null && index == spanStart) {
                    totalCount++;
                    liveEmojiCount++;
                    if (span.getText() != null) {
                        index = span.getText().length() + index;
                    } else {
                        index += 4;
                    }
                    spanIndex++;
                    if (spanIndex < spans.length) {
                        span = spans[spanIndex];
                        spanStart = editable.getSpanStart(span);
                    } else {
                        span = null;
                    }
                } else {
                    totalCount++;
                    index++;
                }
                // validEndIndex follows the cursor only while the total stays within maxCount.
                // Example: "abcd" with maxCount 3 reaches totals 1, 2, 3, 4 at indices 1 to 4, so
                // validEndIndex is 3; with maxCount 0 it stays 0.
                if (totalCount <= maxCount) {
                    validEndIndex = index;
                }
            }
            InputCheckResult inputCheckResult = new InputCheckResult();
            inputCheckResult.emojiCount = emojiCount;
            inputCheckResult.liveEmojiCount = liveEmojiCount;
            // length is the raw UTF-16 char count, which can differ from totalCount when emoji
            // pairs or spans are present.
            inputCheckResult.length = text.length();
            inputCheckResult.totalCount = totalCount;
            inputCheckResult.validEndIndex = validEndIndex;
            return inputCheckResult;
        }
        return null;
    }

    public static class InputCheckResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Cursor position just after the last unit that kept totalCount within maxCount.
         */
        public int validEndIndex;
        public int totalCount;
        public int emojiCount;
        public int liveEmojiCount;
        public int length;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85828);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Produces, for example, InputCheckResult{validEndIndex=3, totalCount=4, emojiCount=0,
            // liveEmojiCount=0, length=4}, with length and the closing brace added by
            // appendAndBuild.
            StringBuilder builder = LiveUtils.builderOf("InputCheckResult{validEndIndex=");
            builder.append(this.validEndIndex);
            builder.append(", totalCount=");
            builder.append(this.totalCount);
            builder.append(", emojiCount=");
            builder.append(this.emojiCount);
            builder.append(", liveEmojiCount=");
            builder.append(this.liveEmojiCount);
            builder.append(", length=");
            return LiveUtils.appendAndBuild(builder, this.length, '}');
        }
    }
}
