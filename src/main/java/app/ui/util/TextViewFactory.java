/*
 * Builds a TextView on the context from ScreenUtils2, applying text, a parsed color, a size in sp
 * and a bold or normal style derived from a numeric font weight.
 */
package app.ui.util;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;

public class TextViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TextView create(String text, String textColor, int textSize, int fontWeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, textColor, new Integer(textSize),
                new Integer(fontWeight)}, null, changeQuickRedirect, true, 86051);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        // Zero or negative sizes fall back to 13 sp.
        if (textSize <= 0) {
            textSize = 13;
        }
        TextView textView = new TextView(ScreenUtils2.getContext());
        textView.setText(text);
        // -1 is opaque white as an ARGB int.
        textView.setTextColor(ScreenUtils2.parseColorOr(textColor, -1));
        textView.setTextSize(2, textSize);
        // Weights of 700 and above map to Typeface.BOLD (1), lower ones to NORMAL (0); the unit 2
        // above is TypedValue.COMPLEX_UNIT_SP.
        if (fontWeight >= 700) {
            textView.setTypeface(null, 1);
        } else {
            textView.setTypeface(null, 0);
        }
        return textView;
    }
}
