/*
 * Builds a SpannableString that paints given character ranges in one foreground color parsed from
 * a string, with a resource color used when parsing fails. buildColoredText adds one
 * ForegroundColorSpan per range and parses the color again through parseColorOrDefault for each
 * one.
 */
package app.common.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.bytedance.android.live.utility.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SpanUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parses a color string, falling back to the garvinia_black resource color and logging the
     * message when parsing throws.
     */
    public static int parseColorOrDefault(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, (Object)null, changeQuickRedirect, true, 9484);
        if (result.isSupported) {
            return (Integer)result.result;
        }
        int parsedColor;
        try {
            parsedColor = Color.parseColor(color);
        } catch (Exception e) {
            Logger.e("I18N_MESSAGE", e.getMessage());
            parsedColor = ScreenUtils2.getColor3(R.color.garvinia_black);
        }

        return parsedColor;
    }

    public static SpannableString buildColoredText(String text, String color, List<Pair<Integer, Integer>> ranges) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, color, ranges}, (Object)null, changeQuickRedirect, true, 9482);
        if (result.isSupported) {
            return (SpannableString)result.result;
        } else {
            SpannableString spannable = new SpannableString(text);

            // A null list or a pair outside the text throws here; the trace is printed and the
            // string comes back with only the spans set before that pair.
            try {
                for (Pair<Integer, Integer> range : ranges) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; first is the start and second
                    // the exclusive end, so the pair (2, 5) colors characters 2 to 4.
                    spannable.setSpan(new ForegroundColorSpan(parseColorOrDefault(color)), (Integer)range.first, (Integer)range.second, 33);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return spannable;
        }
    }
}
