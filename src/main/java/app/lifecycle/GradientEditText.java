/*
 * Edit text that can paint a LinearGradient sized to its text. Before each draw, when a gradient
 * is held and a layout exists, onDraw rescales the gradient's local matrix to the widest line's
 * right edge and the layout height, then draws normally. Setting a plain text color drops both the
 * gradient and the paint's shader.
 */
package app.lifecycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.text.Layout;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.LiveEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GradientEditText extends LiveEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearGradient gradient;
    public Matrix shaderMatrix = new Matrix();

    public GradientEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyHostTypeface(attrs);
    }

    /**
     * 获得各行右边界的最大值
     *
     * @return float
     */
    private float getMaxLineRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10450);
        if (result.isSupported) {
            return (Float)result.result;
        } else {
            Layout layout = this.getLayout();
            // Without a layout there are no lines to measure, so the width is 0; a layout with no
            // lines also yields 0.
            if (layout == null) {
                return 0.0F;
            } else {
                float maxRight = 0.0F;

                for(int line = 0; line < layout.getLineCount(); ++line) {
                    maxRight = Math.max(maxRight, layout.getLineRight(line));
                }

                return maxRight;
            }
        }
    }

    /**
     * 定制绘制
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10452).isSupported) {
            if (this.gradient != null && this.getLayout() != null) {
                this.shaderMatrix.reset();
                // Scaling is about the origin. Example: lines ending at 120 and 300 px in a 90 px
                // tall layout give scale (300, 90).
                this.shaderMatrix.setScale(this.getMaxLineRight(), (float)this.getLayout().getHeight(), 0.0F, 0.0F);
                this.gradient.setLocalMatrix(this.shaderMatrix);
            }

            super.onDraw(canvas);
        }
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色值
     */
    @Override
    public void setTextColor(int color) {
        if (!PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 10449).isSupported) {
            this.gradient = null;
            // Both the field and the paint's shader are cleared before the color is set, so no
            // leftover gradient overrides the solid color.
            this.getPaint().setShader(null);
            super.setTextColor(color);
        }
    }
}
