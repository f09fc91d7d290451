/*
 * Draws and positions badge text, and decides from a level number and two live settings whether a
 * badge applies. All drawing goes through one static Paint, which the static block sets up once
 * and drawTextOnBitmap restyles on every call, so its text size and color carry over between
 * calls. Each public method first lets PatchProxy answer the call and returns that answer when it
 * is supported.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import live.util2.LiveUtils;

public class BadgeRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Paint paint;

    public static int centerTextX(TextView textView, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, text}, null, changeQuickRedirect, true, 85557);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The result is 32dp in pixels minus half the text width; e.g. 64px at density 2 with 40px
        // of text gives 44.
        float measureText = textView.getPaint().measureText(text);
        return (int) (ScreenUtils2.dpToPxInt(32.0f) - measureText / 2.0f);
    }

    public static void drawTextOnBitmap(String text, int color, Bitmap bitmap, Bitmap target) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(color), bitmap, target}, null, changeQuickRedirect, true,
                85559).isSupported) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Text size scales with the source bitmap's height; width and height are read from bitmap,
        // while drawing goes to target.
        paint.setTextSize(0.57f * height);
        paint.setColor(color);
        float measureText = paint.measureText(text);
        float available = width - height;
        // The width left for text is width minus height; longer text is clamped to it for
        // positioning only and is still drawn in full.
        float textWidth = measureText > available ? available : measureText;
        Canvas canvas = new Canvas(target);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        // Centers the text box vertically: with height 40, ascent -30 and descent 8 the box is 38
        // high, leaving 1px above it, so the baseline is 31.
        float baseline = Math.abs(ascent) + ((height - (descent - ascent)) / 2.0f);
        float x = LiveUtils.divideAndAddFloat(available, textWidth, 2.0f, height);
        // Shifts left by 4 only when x then stays at least height.
        if (x - height >= 4.0f) {
            x -= 4.0f;
        }
        canvas.drawText(text, x, baseline, paint);
    }

    public static boolean isBadgeVisible(int level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 85558);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for any excluded level, for 34 or 35 only when the fans-badge setting is on, and
        // for 36 only when the same-city setting is on.
        return isExcludedLevel(level)
                || ((level == 35 || level == 34) && LiveConfigSettingKeys.ANCHOR_PERCEPTION_OF_FANS_BADGE_ENABLE.getValue().booleanValue())
                || (level == 36 && LiveSettingKeys.LIVE_SAME_CITY_TEXT_BADGE_STATE.getValue().booleanValue());
    }

    public static boolean isExcludedLevel(int level) {
        return level <= 8 || level == 23 || level == 50;
    }

    static {
        paint = new Paint();
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
    }
}
