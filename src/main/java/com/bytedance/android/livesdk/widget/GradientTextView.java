/*
 * A text view that paints its text with a two-colour linear gradient, running top to bottom or,
 * when horizontal is set, left to right. The shader is rebuilt in onLayout only when the bounds
 * change, so setter calls take effect at the next layout that changes size or position.
 */
package com.bytedance.android.livesdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GradientTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean gradientEnabled = true;
    public boolean horizontal = false;
    /**
     * Only the first two entries are used, so any list passed in must hold at least two colours.
     */
    public int[] colorList = new int[]{-39936, -26573};



    public void setColorList(int[] colorList) {
        this.colorList = colorList;
    }

    public void setGradient(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setGradientStyle(boolean horizontal, int startColor, int endColor) {
        this.horizontal = horizontal;
        colorList = new int[]{startColor, endColor};
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 87101).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // An unchanged layout keeps the old shader, since its end point is tied to the current
        // width or height.
        if (changed) {
            if (gradientEnabled) {
                TextPaint paint = getPaint();
                // Spans the full width when horizontal, otherwise the full height; CLAMP holds the
                // end colours beyond the view's bounds.
                LinearGradient lg = new LinearGradient(0, 0, horizontal ? getWidth() : 0, horizontal ? 0 : getHeight(), colorList[0], colorList[1], Shader.TileMode.CLAMP);
                paint.setShader(lg);
            } else {
                getPaint().setShader(null);
            }
        }
    }
}
