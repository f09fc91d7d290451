/*
 * Draws a loading indicator of two colored balls that slide past each other inside a square, with
 * the second ball drawn in XOR so their overlap is cleared. setProgressBarInfo derives all
 * geometry from the square's side, and initialize fills in a default size and the paint. onDraw
 * renders one frame and schedules the next. setVisibility(VISIBLE) starts a timed loop that swaps
 * the two colors every 400 ms cycle, while setProgress pins the balls at a position the caller
 * chooses. Hiding or detaching the view resets its state, so the next start re-initializes it.
 */
package com.bytedance.android.annie.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.android.annie.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DoubleColorBallAnimationView extends View {
    /**
     * Read by the PatchProxy.proxy calls; when one reports the call as supported, the method skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PorterDuffXfermode xfermode;
    public float ballRadius;
    public float ballOffset;
    public float centerY;
    public int color1;
    public int color2;
    public Paint paint;
    /**
     * The phase within the current cycle. It stays in [0,1) while auto-animating and is otherwise
     * set directly by setProgress.
     */
    public float progress;
    /**
     * The side in pixels of the square that is drawn; it is -1 until setProgressBarInfo gets a
     * positive value.
     */
    public int size;
    public boolean autoAnimating;
    public boolean initialized;
    /**
     * Added to the cycle count before the parity test in onDraw, so an odd bias starts the
     * animation with the colors swapped.
     */
    public int cycleBias;
    
    public float travelDistance;
    public boolean visible;
    /**
     * Millisecond time of the first auto-animated frame; -1 makes the next frame restart the
     * clock.
     */
    public long startTime;

    public DoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        autoAnimating = false;
        initialized = false;
        cycleBias = 0;
        visible = false;
        startTime = -1L;
        size = -1;
        loadColors(context);
        loadColors(context);
    }
    
    /**
     * The default dimension is used only when no size has been set. The size then shrinks to the
     * measured square when that is smaller, and a measurement of 0 before layout is ignored.
     */
    public final void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1997).isSupported) {
            return;
        }
        startTime = -1L;
        if (size <= 0) {
            setProgressBarInfo(getContext().getResources().getDimensionPixelSize(R.dimen.annie_loading_side));
        }
        int min = Math.min(getMeasuredHeight(), getMeasuredWidth());
        if (size > min && min > 0) {
            setProgressBarInfo(min);
        }
        if (paint == null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2001);
            Paint newPaint;
            if (result.isSupported) {
                newPaint = (Paint) result.result;
            } else {
                newPaint = new Paint();
                newPaint.setAntiAlias(true);
                newPaint.setDither(true);
                newPaint.setStyle(Paint.Style.FILL);
            }
            paint = newPaint;
        }
        initialized = true;
    }
    
    public final void loadColors(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2000).isSupported) {
            return;
        }
        color1 = ContextCompat.getColor(context, R.color.annie_loading_color1);
        color2 = ContextCompat.getColor(context, R.color.annie_loading_color2);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2004).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Clearing initialized makes the next setProgress or setVisibility call run initialize
        // again, which also restarts the clock.
        visible = false;
        initialized = false;
        progress = 0.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2002).isSupported) {
            super.onDraw(canvas);
            boolean swapColors = false;
            // In auto mode frames are drawn only while the view is visible; in manual mode they
            // are drawn whenever it is initialized.
            if ((visible || !this.autoAnimating) && initialized) {
                if (autoAnimating) {
                    long nanoTime = System.nanoTime() / 1000000;
                    if (startTime < 0) {
                        startTime = nanoTime;
                    }
                    // Each cycle lasts 400 ms. After 1000 ms progress is 2.5 and i is 2, so with
                    // bias 0 the colors are not swapped and the phase becomes 0.5.
                    progress = ((float) (nanoTime - startTime)) / 400.0f;
                    int i = (int) progress;
                    if (((cycleBias + i) & 1) == 1) {
                        swapColors = true;
                    }
                    progress -= (float) i;
                }
                float progress2 = progress;
                // A quadratic ease-in-out whose two halves meet at 0.5: phase 0.25 gives 0.125,
                // and phase 0.75 gives (1.25)(1.5) - 1 = 0.875.
                if (progress2 < 0.5f) {
                    progress2 = 2.0f * progress2 * progress2;
                } else {
                    progress2 = (2.0f - progress2) * (progress2 * 2.0f) - 1.0f;
                }
                int i2 = size;
                
                // The offscreen layer keeps the XOR blend to these two circles, so the view's
                // background is not affected.
                int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) i2, (float) i2, paint, 31);
                // Ball one moves from ballOffset to size - ballOffset, and ball two mirrors it
                // about the center.
                float travel1 = ballOffset + (travelDistance * progress2);
                // A triangle wave that rises from 0 to 1 at eased phase 0.5 and falls back, so
                // ball one grows to 1.25 times its radius while ball two shrinks to 0.625 times.
                float sc   = progress2 < 0.5f ? 2.0f * progress2 : 2.0f - (progress2 * 2.0f);
                float ra1 = (sc * 0.25f * ballRadius) + ballRadius;
                paint.setColor(swapColors ? color2 : color1);
                canvas.drawCircle(travel1, centerY, ra1, paint);
                float pos2 = size - travel1;
                float ra2 = ballRadius - (0.375f * sc * ballRadius);
                paint.setColor(swapColors ? color1 : color2);
                paint.setXfermode(xfermode);
                canvas.drawCircle(pos2, centerY, ra2, paint);
                // The paint is shared, so the mode is cleared here to let the next frame draw ball
                // one normally.
                paint.setXfermode(null);
                canvas.restoreToCount(saveLayer);
                // Redraws about every 17 ms, which keeps the loop running in both modes.
                postInvalidateDelayed(17);
                return;
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{i, i2}, this, changeQuickRedirect, false, 1999).isSupported) {
            return;
        }
        super.onMeasure(i, i2);
        // Keeps the square within the smaller measured side; a size of 0 is ignored so an
        // unconstrained pass does not collapse it.
        int min = Math.min(MeasureSpec.getSize(i), MeasureSpec.getSize(i2));
        if (this.size > min && min > 0) {
            setProgressBarInfo(min);
        }
    }

    public void setCycleBias(int i) {
        cycleBias = i;
    }

    /**
     * Switches to manual mode: the given phase is eased and drawn as it is, and the timer no
     * longer moves it forward.
     */
    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(progress)}, this, changeQuickRedirect, false, 1998).isSupported) {
            return;
        }
        if (!initialized) {
            initialize();
        }
        this.progress = progress;
        visible = false;
        autoAnimating = false;
        postInvalidate();
    }

    /**
     * Ignores sizes that are not positive. For i = 100: centerY is 50, ballRadius is 16,
     * ballOffset is 32 and travelDistance is 36, so each ball travels between 32 and 68.
     */
    public void setProgressBarInfo(int i) {
        if (i > 0) {
            size = i;
            float sideHalf = size / 2f;
            centerY = sideHalf;
            ballRadius = (size >> 1) * 0.32f;
            ballOffset = (size * 0.16f) + ballRadius;
            travelDistance = size - (ballOffset * 2.0f);
        }
    }

    @Override
    public void setVisibility(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 2003).isSupported) {
            return;
        }
        super.setVisibility(i);
        // 0 is View.VISIBLE; any other value stops the loop and clears the phase.
        if (i == 0) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2005).isSupported) {
                initialize();
                visible = true;
                autoAnimating = true;
                postInvalidate();
            }
        } else {
            visible = false;
            initialized = false;
            progress = 0.0f;
        }
    }
}
