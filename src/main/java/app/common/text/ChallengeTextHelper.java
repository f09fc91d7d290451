package app.common.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.ss.android.ugc.aweme.R;

import java.util.Locale;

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
}
