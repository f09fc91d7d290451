/*
 * Draws an image span centred vertically between the font's ascent and descent lines rather than
 * sitting on the baseline. getSize reports the width and stretches the line metrics around the
 * image. draw moves the canvas to the computed centre, skipping bitmaps that are missing or
 * recycled.
 */
package app.live.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChallengeStatus extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChallengeStatus(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!PatchProxy.proxy(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, 86980).isSupported) {
            Drawable drawable = getDrawable();
            if (drawable instanceof BitmapDrawable) {
                // a recycled bitmap is skipped
                if (((BitmapDrawable) drawable).getBitmap() != null && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
                    Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                    // The centre is the midpoint of the ascent and descent lines: with y=100,
                    // ascent -30 and descent 10 it is (110+70)/2 = 90, and a drawable with
                    // bounds.bottom 20 is shifted to 80, spanning 80 to 100.
                    int i = ((fontMetricsInt.descent + y) + y + fontMetricsInt.ascent) / 2;
                    // save and restore keep the translation from affecting later drawing on the
                    // same canvas.
                    canvas.save();
                    canvas.translate(x, i - (drawable.getBounds().bottom / 2));
                    drawable.draw(canvas);
                    canvas.restore();
                }
                return;
            }
            // Non-bitmap drawables are centred the same way without any bitmap check.
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int i2 = ((fontMetricsInt2.descent + y) + y + fontMetricsInt2.ascent) / 2;
            canvas.save();
            canvas.translate(x, i2 - (drawable.getBounds().bottom / 2));
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, changeQuickRedirect, false, 86981);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        // A null fm means only the width is wanted, so no metrics are changed.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int i = fontMetricsInt.bottom - fontMetricsInt.top;
            int i2 = (bounds.bottom - bounds.top) / 2;
            int i3 = i / 4;
            // Half the image height plus a quarter of the text height goes above the baseline, and
            // half minus a quarter below: text height 40 and image height 20 give ascent -20 and
            // descent 0.
            fm.ascent = -(i2 + i3);
            fm.top = fm.ascent;
            fm.bottom = i2 - i3;
            fm.descent = fm.bottom;
        }
        // The advance is bounds.right, which equals the image width only when bounds.left is 0.
        return drawable.getBounds().right;
    }
}
