/*
 * An ImageSpan that centers its drawable vertically on the text line. getSize reports the span's
 * width as the drawable's right bound. When it receives font metrics, it rewrites them so the
 * line's height matches the image. draw shifts the canvas so that the image's middle sits midway
 * between the text's ascent and descent around the baseline.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CenteredImageSpan extends ImageSpan {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CenteredImageSpan(Context context, int resId) {
        super(context, resId);
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 138077).isSupported) {
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // i is twice the midpoint between the text top (y + ascent) and bottom (y + descent).
        int i = ((fontMetricsInt.descent + y) + y) + fontMetricsInt.ascent;
        // Example: y=100, ascent=-40, descent=10 gives i=170 and a midpoint of 85; with a drawable
        // bottom of 30, i2=70, so the image spans 70 to 100.
        int i2 = ((i / 2) - (drawable.getBounds().bottom / 2));
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, i2);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 138078);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Example: a font height of 60 gives i3=15, and an image height of 40 gives i2=20.
            // That yields top and ascent of -35 and bottom and descent of 5, a 40-pixel line
            // shifted up by a quarter of the font height.
            int i = fontMetricsInt.bottom - fontMetricsInt.top;
            int i2 = (bounds.bottom - bounds.top) / 2;
            int i3 = i / 4;
            int i4 = i2 - i3;
            fm.top = -(i2 + i3);
            int i5 = fm.top;
            fm.ascent = i5;
            fm.bottom = i4;
            fm.descent = i4;
            fm.top = i5;
        }
        // The right bound equals the width only when the drawable's left bound is 0.
        return bounds.right;
    }
}
