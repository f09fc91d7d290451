package app.common.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.ss.android.ugc.aweme.R;

import java.util.List;
import java.util.Locale;

import app.tabs.result.HighlightRange;

/** Texts of the search result rows. */
public class ChallengeTextHelper {

    /**
     * The text with every occurrence of the search keyword (ignoring case) in the highlight
     * colour; the plain text when there is no keyword.
     */
    public static SpannableString highlightKeyword(Context context, String text, String keyword) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (context == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return result;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(context, R.color.d_search_keyword_highlight);
        int start = lowerText.indexOf(lowerKeyword);
        while (start >= 0) {
            int end = start + lowerKeyword.length();
            result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKeyword, end);
        }
        return result;
    }

    /**
     * A hashtag row's title: the name with the parts that matched the search (the answer's
     * positions, each clamped to the text) in the highlight colour; the plain name without
     * positions or context.
     */
    public static SpannableString buildTitle(Context context, String name, List<HighlightRange> positions) {
        String text = name == null ? "" : name;
        SpannableString result = new SpannableString(text);
        if (context == null || positions == null || positions.isEmpty()) {
            return result;
        }
        int color = ContextCompat.getColor(context, R.color.d_search_keyword_highlight);
        for (HighlightRange range : positions) {
            if (range == null) {
                continue;
            }
            int start = Math.max(0, range.begin);
            int end = Math.min(text.length(), range.end);
            if (start < end) {
                result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
