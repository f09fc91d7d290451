/*
 * Plays a one-shot light sweep over a view. setup() builds an offscreen bitmap, a gradient over
 * the left half of the width and a mask bitmap holding that gradient in a rounded rectangle, then
 * starts the run. Each onDraw pass shifts the mask, composes gradient and mask into the offscreen
 * bitmap and copies it to the screen at alpha 128. It posts the next frame 20 ms later until the
 * stop point. onMeasure stores the size that setup() reads, so setup() only works after the view
 * has been measured.
 */
package com.bytedance.android.livesdk.interactivity.enteranim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;

public class BaseLightView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Offscreen target for each frame; it and canvas are created only in setup(), so both stay
     * null until then.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint clearPaint;
    public ComposeShader composeShader;
    public RectF bounds;
    public Shader gradientShader;
    public Paint shaderPaint;
    public Shader bitmapShader;
    /**
     * Set only by setup() and cleared once translateX reaches minus half the width; onDraw draws
     * nothing while it is false.
     */
    public boolean running;
    public Matrix shaderMatrix;
    public Matrix baseMatrix;
    public float translateX;
    public float viewWidth, viewHeight;

    public BaseLightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // When the patch proxy reports the call as supported, construction stops here and none of
        // the fields below are set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68992).isSupported) {
            return;
        }
        this.shaderPaint = new Paint();
        this.clearPaint = LiveUtils.setAntiAliasAndCreate(this.shaderPaint, true);
        // With the CLEAR transfer mode, drawPaint with this paint wipes a canvas to fully
        // transparent.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.shaderMatrix = new Matrix();
        this.baseMatrix = new Matrix();
        this.baseMatrix.setTranslate(1.0f, 0.0f);
        // Before layout getWidth and getHeight return 0, so bounds starts empty; setup() replaces
        // it with the measured size.
        this.viewWidth = (float) getWidth();
        this.viewHeight = (float) getHeight();
        this.bounds = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
    }

    @Override
    public void onDraw(Canvas viewCanvas) {
        if (!PatchProxy.proxy(new Object[]{viewCanvas}, this, changeQuickRedirect, false, 68993).isSupported) {
            super.onDraw(viewCanvas);
            // Moves the light band left each frame until it has passed half of the width.
            if (this.running && !PatchProxy.proxy(new Object[]{viewCanvas}, this, changeQuickRedirect, false, 68994).isSupported) {
                // Clearing first keeps the previous frame's band from staying in the offscreen
                // bitmap.
                this.canvas.drawPaint(this.clearPaint);
                this.translateX -= 30.0f;
                this.shaderMatrix.setTranslate(this.translateX, 0.0f);
                this.bitmapShader.setLocalMatrix(this.shaderMatrix);
                // Rebuilt each frame around the shifted mask; DST_ATOP keeps the gradient's color
                // only where the mask has alpha.
                this.composeShader = new ComposeShader(this.gradientShader, this.bitmapShader, PorterDuff.Mode.DST_ATOP);
                this.composeShader.setLocalMatrix(this.baseMatrix);
                this.shaderPaint.setShader(this.composeShader);
                this.canvas.drawRoundRect(this.bounds, 10.0f, 10.0f, this.shaderPaint);
                this.shaderPaint.setAlpha(128);
                // The offscreen result reaches the view at alpha 128 through the same paint.
                viewCanvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.shaderPaint);
                // With a 300 px width the offset runs 0, -30, -60, -90, -120, -150, so the fifth
                // frame ends the run; while it stays above -150 another frame is posted 20 ms
                // later.
                if (this.translateX <= (-this.viewWidth) / 2.0f) {
                    this.running = false;
                }
                if (this.translateX > (-this.viewWidth) / 2.0f) {
                    postInvalidateDelayed(20);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 68990).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Stored for setup(), which reads these sizes rather than getWidth and getHeight.
            this.viewWidth = (float) MeasureSpec.getSize(widthMeasureSpec);
            this.viewHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
        }
    }

    public void setup() {
        int width = (int) this.viewWidth;
        int height = (int) this.viewHeight;
        // Before measuring both sizes are 0, so the call returns without allocating anything and
        // running keeps its old value.
        if (width <= 0 || height <= 0) {
            return;
        }
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        this.bounds = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
        // The gradient covers only the left half of the width; CLAMP extends its end colors beyond
        // that.
        this.gradientShader = new LinearGradient(0.0f, 0.0f, this.viewWidth / 2.0f, 0.0f,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The mask carries the band itself: DST_ATOP takes its alpha from the mask, so an opaque
        // mask would fill the whole view.
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setShader(this.gradientShader);
        new Canvas(maskBitmap).drawRoundRect(this.bounds, 10.0f, 10.0f, maskPaint);
        this.bitmapShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Resetting the offset lets a later call replay the sweep from the start.
        this.translateX = 0.0f;
        this.running = true;
        invalidate();
    }
}
