package live.sdk.internal.widget.text.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Draws one line of text, sized to that text, so a tab title can be repainted inside a clip
 * (LiveRoomTabLayout paints the selected title over the normal one this way).
 */
public class TabTextDrawable extends Drawable {
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public TabTextDrawable(Context context) {
        this.context = context;
    }

    /**
     * unit is a TypedValue complex unit, as for TextView.setTextSize(int, float).
     */
    public void setTextSize(int unit, float size) {
        float px = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        if (px != paint.getTextSize()) {
            paint.setTextSize(px);
            invalidateSelf();
        }
    }

    public void setTypeface(Typeface typeface) {
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
            invalidateSelf();
        }
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        TextPaint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        TextPaint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text starts at the left edge and is centred vertically in the bounds.
        float baseline = bounds.top + (bounds.height() - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.drawText(text, 0, text.length(), bounds.left, baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
