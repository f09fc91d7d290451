/*
 * A button that keeps its label on one line of the available width by lowering the text size, in
 * pixels, down to a floor. The size at construction is the ceiling, and each new width from
 * onSizeChanged and each setText call restarts the search from it using a separate measuring
 * paint.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import android.widget.Button;

public class FitButton extends Button {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Paint textPaint;

    /**
     * original text size
     */
    public float maxTextSize;

    /**
     * minimum text size
     */
    public float minTextSize = 6.0f;

    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87073).isSupported) {
            return;
        }
        textPaint = new TextPaint();
        textPaint.set(getPaint());
        // Recorded once, in pixels, so each shrink starts from the same ceiling and the text can
        // grow back when the width widens.
        maxTextSize = getTextSize();
    }

    /**
     * Shrinks the text size (in px) until the text fits the width minus horizontal padding,
     * but not below the minimum text size.
     **/
    public final void shrinkTextToWidth(String text, int maxWidth) {
        if (PatchProxy.proxy(new Object[]{text, Integer.valueOf(maxWidth)}, this, changeQuickRedirect, false, 87074).isSupported) {
            return;
        }
        if (maxWidth > 0) {
            int availableWidth = maxWidth - getPaddingLeft() - getPaddingRight();
            float textSize = maxTextSize;
            textPaint.setTextSize(textSize);
            // Steps down one pixel at a time. With a ceiling of 20 and a floor of 6, text that
            // first fits at 15 ends at 15; reaching 6 or below stops at exactly 6 without
            // measuring again, even if the text still overflows.
            while (textPaint.measureText(text) > availableWidth) {
                textSize--;
                if (textSize <= minTextSize) {
                    textSize = minTextSize;
                    break;
                }
                textPaint.setTextSize(textSize);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 87075).isSupported) {
            return;
        }

        if (w != oldw) {
            shrinkTextToWidth(getText().toString(), w);
        }

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 87072).isSupported) {
            return;
        }

        super.setText(text, type);
        // Before the first layout getWidth() is 0, so the width guard makes this do nothing until
        // onSizeChanged supplies a width; null text is measured as empty.
        shrinkTextToWidth(text == null ? "" : text.toString(), getWidth());
    }
}
