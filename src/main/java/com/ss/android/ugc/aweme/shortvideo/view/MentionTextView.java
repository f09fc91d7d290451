package com.ss.android.ugc.aweme.shortvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import java.util.List;

/**
 * A video description: the ranges its text extras name (mentions, hashtags) are clickable and
 * drawn in the span style, and a long text can be collapsed to a number of lines and expanded.
 */
public class MentionTextView extends TextView {
    /** Told when a mention or hashtag range of the text is clicked. */
    public interface OnSpanClickListener {
        void onSpanClick(View widget, TextExtraStruct textExtra);
    }

    private OnSpanClickListener onSpanClickListener;
    /** 1: spans bold and white; otherwise the text colour. */
    private int spanStyle;
    private int collapsedMaxLine = Integer.MAX_VALUE;
    private boolean isCollapsed;
    /** -1 not measured yet, 0 fits in the collapsed lines, 1 longer. */
    private int isLongText = -1;
    private CharSequence fullText;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.onSpanClickListener = listener;
    }

    public void setSpanStyle(int spanStyle) {
        this.spanStyle = spanStyle;
    }

    /** Makes the ranges of these extras clickable in the current text; ranges outside it are skipped. */
    public void setTextExtraList(List<TextExtraStruct> extras) {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text) || extras == null || extras.isEmpty()) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (final TextExtraStruct extra : extras) {
            if (extra == null || extra.getStart() < 0 || extra.getEnd() > text.length() || extra.getStart() >= extra.getEnd()) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onSpanClickListener != null) {
                        onSpanClickListener.onSpanClick(widget, extra);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    paint.setUnderlineText(false);
                    if (spanStyle == 1) {
                        paint.setColor(Color.WHITE);
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }, extra.getStart(), extra.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    public int getCollapsedMaxLine() {
        return collapsedMaxLine;
    }

    public void setCollapsedMaxLine(int collapsedMaxLine) {
        this.collapsedMaxLine = collapsedMaxLine;
    }

    public boolean getIsCollapsed() {
        return isCollapsed;
    }

    public int getIsLongText() {
        return isLongText;
    }

    public void setIsLongText(int isLongText) {
        this.isLongText = isLongText;
    }

    /** The whole text, kept while the view shows it collapsed. */
    public void setFullText(CharSequence fullText) {
        this.fullText = fullText;
    }

    public CharSequence getFullText() {
        return fullText;
    }

    /** Shows at most the collapsed lines, ending in an ellipsis. */
    public void collapse() {
        isCollapsed = true;
        setMaxLines(collapsedMaxLine);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the whole text. */
    public void expand() {
        isCollapsed = false;
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
    }

    /** Collapses an expanded long text and expands a collapsed one; a short text stays as it is. */
    public void toggleCollapse() {
        if (isLongText != 1) {
            return;
        }
        if (isCollapsed) {
            expand();
        } else {
            collapse();
        }
    }

    /** Forgets the measurement for a new text: shown whole until measured again. */
    public void resetCollapse() {
        isLongText = -1;
        fullText = null;
        expand();
    }
}
