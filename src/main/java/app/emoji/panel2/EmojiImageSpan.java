/*
 * Image span that draws an emoji drawable vertically centred on the text and sizes the line to the
 * drawable. getSize rewrites the font metrics so the line is as tall as the drawable and reports a
 * width that includes leftOffset and rightPadding. draw then shifts the drawable right by
 * leftOffset and centres it on the text's midpoint.
 */
package app.emoji.panel2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import app.lifecycle.span.EmojiSpan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 表情图片 Span，绘制时与文字垂直居中
 */
public class EmojiImageSpan extends ImageSpan implements EmojiSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmojiImageSpan(Drawable drawable) {
        super(drawable);
    }
    /** 存放原始文案 */
    public String text;

    /**
     * Added to x in draw and to the width in getSize, so the shifted drawable does not overlap the
     * text that follows.
     */
    public int leftOffset; // 绘制的水平偏移量
    public int rightPadding; // 贴图右侧的padding

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int x1, int x2, float x, int y1, int y2, int y3, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(x1), new Integer(x2), new Float(x), new Integer(y1), new Integer(y2), new Integer(y3), paint}, this, changeQuickRedirect, false, 12292).isSupported) {
            return;
        }
        x = x + leftOffset;
        Drawable b = this.getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
        // Centres the drawable on the midpoint between ascent and descent around the baseline y2.
        // Example: baseline 100, ascent -30 and descent 8 give (70 + 108) / 2 = 89, and a
        // 40px-tall drawable starts at 89 - 20 = 69.
        int transY = (int) ((y2 + fmInt.ascent + y2 + fmInt.descent) / 2 - b.getBounds().bottom / 2 + 0.5F);
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 12293);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Splits the drawable height around the baseline, pushed up by a quarter of the font
            // height. Example: drawable 48 and font 40 give top 24 - 10 = 14 and bottom 24 + 10 =
            // 34, so ascent -34 and descent 14 make a 48px line.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Example: a drawable 48px wide with leftOffset 2 and rightPadding 4 takes 54px of width.
        return rect.right + leftOffset + rightPadding;
    }
}
