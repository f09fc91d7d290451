/*
 * Shows an entrance banner as a bitmap captured from an inner BaseEnterView and can overlay one of
 * two light effects on it. bindData or setUI fill the inner view, capture it and copy its width
 * and height. initShaders then builds either a moving line pattern (rankLevel 2) or a sweeping
 * band (any other level) and raises the matching flag. onDraw draws the captured bitmap each frame
 * and, while a flag is set, advances that effect, which posts the next frame 20 ms later until it
 * reaches its end. The size and both effects' shaders live in shared fields, so initShaders must
 * follow a capture with a nonzero size.
 */
package com.bytedance.android.livesdk.interactivity.enteranim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.core.graphics.ColorUtils;
import live.client.sdk.app.base.view.cache.DrawingCacheListener;
import app.gift.base.bitmap.BitmapProcessor;
import app.model.item.MessageItem;
import app.calravex.view.BaseEnterBitmapListener;
import app.calravex.view.BaseEnterView;
import app.common.util.ImageLoader;
import live.util2.LiveUtils;

public class UserEnterLevelView extends FrameLayout implements DrawingCacheListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flips both effects' direction: when set, they start on the right and move left.
     */
    public boolean reverse = false;
    /**
     * When true, onDraw draws nothing at all.
     */
    public boolean hidden = false;
    /**
     * Set by initShaders and cleared when the effect reaches its end; if both this and sweeping
     * are set, onDraw runs only the shimmer.
     */
    public boolean shimmering = false;
    public boolean sweeping = false;
    public boolean enableShader = true;
    public boolean enableBitmap = true;
    public BaseEnterView levelView;
    /**
     * Shared by the captured bitmap and both effects; onDraw resets it each frame because the
     * effects leave a shader and alpha on it.
     */
    public Paint bitmapPaint;
    public Paint linePaint;
    public Paint clearPaint;
    public Canvas cacheCanvas;
    public float shimmerX;
    public float sweepX;
    /**
     * Copied from levelView's size on each capture and in onMeasure; both effects' geometry and
     * end points derive from it.
     */
    public float viewWidth;
    public float viewHeight;
    public Matrix shimmerMatrix;
    public Matrix sweepMatrix;
    public Matrix baseMatrix;
    public Shader shimmerShader;
    public Shader gradientShader;
    public ComposeShader composeShader;
    public Bitmap viewBitmap;
    public RectF bounds;
    /**
     * Taken from MessageItem.colorIndex; 2 selects the shimmer and any other value the sweep.
     */
    public int rankLevel;
    public Bitmap cacheBitmap;
    public Shader maskShader;

    public UserEnterLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // When the patch proxy reports the call as supported, none of the fields below are set.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 69039).isSupported) {
            this.levelView = new BaseEnterView(context);
            this.levelView.setDrawingCacheListener(this);
            this.viewBitmap = BitmapProcessor.captureView(this.levelView);
            this.bitmapPaint = new Paint();
            this.linePaint = LiveUtils.setAntiAliasAndCreate(this.bitmapPaint, true);
            this.clearPaint = LiveUtils.setAntiAliasAndCreate(this.linePaint, true);
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.baseMatrix = new Matrix();
            this.baseMatrix.setTranslate(1.0f, 0.0f);
            // A FrameLayout skips onDraw by default; without this the captured bitmap and effects
            // would never be drawn.
            setWillNotDraw(false);
        }
    }

    // Sweeps a soft light band across the view, drawn through an offscreen bitmap.
    public final void drawSweep(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69046).isSupported) {
            // Clearing the offscreen bitmap first stops earlier band positions from accumulating.
            this.cacheCanvas.drawPaint(this.clearPaint);
            if (this.reverse) {
                this.sweepX -= 30.0f;
            } else {
                this.sweepX += 30.0f;
            }
            this.sweepMatrix.setTranslate(this.sweepX, 0.0f);
            this.maskShader.setLocalMatrix(this.sweepMatrix);
            // DST_ATOP takes alpha from the shifted mask and color from the flat gradient, so only
            // the stripe under the mask shows; the shader is rebuilt because the mask has moved.
            this.composeShader = new ComposeShader(this.gradientShader, this.maskShader, PorterDuff.Mode.DST_ATOP);
            this.composeShader.setLocalMatrix(this.baseMatrix);
            this.bitmapPaint.setShader(this.composeShader);
            this.cacheCanvas.drawRoundRect(this.bounds, 10.0f, 10.0f, this.bitmapPaint);
            this.bitmapPaint.setAlpha(128);
            // The band reaches the view at alpha 128, on top of the banner bitmap that onDraw has
            // already drawn.
            canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.bitmapPaint);
            // Ends at 1.5 widths, or at minus half a width when reverse is set, and parks sweepX
            // half a width to the left for the next run.
            if (this.reverse ? this.sweepX <= (-this.viewWidth) / 2.0f : this.sweepX >= this.viewWidth * 1.5f) {
                this.sweeping = false;
                this.sweepX = (-this.viewWidth) / 2.0f;
            }
            // With a 200 px width going forward, sweepX runs 0, 30, ... 300, so the tenth frame
            // ends the run; reversed it runs 200 down to -100, also ten frames. A frame is posted
            // only while sweeping stays set.
            if (this.sweeping && this.sweepX <= this.viewWidth * 1.5f) {
                postInvalidateDelayed(20);
            }
        }
    }

    // Moves the pre-rendered line pattern across the view.
    public final void drawShimmer(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69042).isSupported) {
            if (this.reverse) {
                this.shimmerX -= 60.0f;
            } else {
                this.shimmerX += 60.0f;
            }
            this.shimmerMatrix.setTranslate(this.shimmerX, 0.0f);
            this.shimmerShader.setLocalMatrix(this.shimmerMatrix);
            // The paint alpha scales the shader output, whose colors already carry alpha 180.
            this.bitmapPaint.setAlpha(240);
            this.bitmapPaint.setShader(this.shimmerShader);
            // Drawn straight onto the view canvas; only the part of the four-width pattern bitmap
            // shifted into bounds appears, and CLAMP repeats the bitmap's edge pixels outside it.
            canvas.drawRoundRect(this.bounds, 10.0f, 10.0f, this.bitmapPaint);
            // Ends at four widths, or at minus four widths when reverse is set, and parks
            // shimmerX one width to the left.
            if (this.reverse ? this.shimmerX <= -this.viewWidth * 4.0f : this.shimmerX >= this.viewWidth * 4.0f) {
                this.shimmering = false;
                this.shimmerX = -this.viewWidth;
            }
            // With a 200 px width going forward, shimmerX starts at -600 from initShaders and
            // climbs 60 per frame; the 24th frame reaches 840, past 800, and ends the run.
            if (this.shimmering && this.shimmerX <= this.viewWidth * 4.0f) {
                postInvalidateDelayed(20);
            }
        }
    }

    public void initShaders() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69041).isSupported) {
            // A level of 2 builds the line shimmer; every other level builds the sweep.
            if (this.rankLevel == 2) {
                float width = this.viewWidth;
                float height = this.viewHeight;
                // The !shimmering guard keeps a running shimmer from restarting; a repeated call
                // then only invalidates.
                if (!PatchProxy.proxy(new Object[]{Float.valueOf(width), Float.valueOf(height)}, this, changeQuickRedirect, false, 69036).isSupported && !this.shimmering) {
                    this.shimmering = true;
                    this.shimmerMatrix = new Matrix();
                    // Starts three widths behind the direction of travel: -3w going right, +3w
                    // when reversed.
                    this.shimmerX = (this.reverse ? width : -width) * 3.0f;
                    int color = getResources().getColor(R.color.garvinia_user_enter_text_color_gold);
                    this.bounds = new RectF(0.0f, 0.0f, width, height);
                    // The pattern bitmap is four view widths wide, with one block of segments for
                    // each width.
                    float gradientWidth = 4.0f * width;
                    // Both stops share one color at alpha 180, so the lines are drawn flat in that
                    // color.
                    LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, gradientWidth, 0.0f, ColorUtils.setAlphaComponent(color, 180), ColorUtils.setAlphaComponent(color, 180), Shader.TileMode.CLAMP);
                    // Bitmap.createBitmap rejects zero sizes, so viewWidth and viewHeight must
                    // already be positive here; the same holds for the sweep's cache bitmap.
                    Bitmap createBitmap = Bitmap.createBitmap((int) gradientWidth, (int) height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    this.shimmerShader = new BitmapShader(createBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    // The view is split into a 4 by 4 grid of cells, and each segment starts at a
                    // cell corner inside one width-sized block.
                    float cellWidth = width / 4.0f;
                    float cellHeight = height / 4.0f;
                    float dimension = getResources().getDimension(R.dimen.garvinia_user_enter_line_width);
                    float dimension2 = getResources().getDimension(R.dimen.garvinia_user_enter_line_height);
                    // Short line segments (x0, y0, x1, y1) laid out over four view widths.
                    float[] lines = new float[36];
                    // Nine horizontal segments, each line_width long: two in block 0, three in
                    // block 1, two each in blocks 2 and 3. With width 200 and height 40 a cell is
                    // 50 by 10, so the first segment runs from (100, 20) to (100 + line_width,
                    // 20).
                    float x2 = cellWidth * 2.0f;
                    lines[0] = x2;
                    float y2 = cellHeight * 2.0f;
                    lines[1] = y2;
                    float x2End = lines[2] = x2 + dimension;
                    lines[3] = y2;
                    float x1 = lines[4] = cellWidth * 1.0f;
                    float y3 = cellHeight * 3.0f;
                    lines[5] = y3;
                    lines[6] = x1 + dimension;
                    lines[7] = y3;
                    float x0 = 0.0f * cellWidth;
                    lines[8] = x0 + width;
                    lines[9] = y2;
                    float x0End = x0 + dimension;
                    lines[10] = x0End + width;
                    lines[11] = y2;
                    lines[12] = x2 + width;
                    lines[13] = y3;
                    lines[14] = x2End + width;
                    lines[15] = y3;
                    float x3 = cellWidth * 3.0f;
                    lines[16] = x3 + width;
                    float y1 = cellHeight * 1.0f;
                    lines[17] = y1;
                    float x3End = dimension + x3;
                    lines[18] = x3End + width;
                    lines[19] = y1;
                    float offset2 = 2.0f * width;
                    lines[20] = x0 + offset2;
                    lines[21] = y3;
                    lines[22] = x0End + offset2;
                    lines[23] = y3;
                    lines[24] = x3 + offset2;
                    lines[25] = y1;
                    lines[26] = offset2 + x3End;
                    lines[27] = y1;
                    float offset3 = width * 3.0f;
                    lines[28] = x0 + offset3;
                    lines[29] = y3;
                    lines[30] = x0End + offset3;
                    lines[31] = y3;
                    lines[32] = x3 + offset3;
                    lines[33] = y1;
                    lines[34] = x3End + offset3;
                    lines[35] = y1;
                    // This canvas draws into the bitmap already wrapped by shimmerShader; clearing
                    // first leaves everything but the lines transparent.
                    canvas.drawPaint(this.clearPaint);
                    this.linePaint.setShader(linearGradient);
                    // line_height becomes the stroke width, giving each segment its thickness.
                    this.linePaint.setStrokeWidth(dimension2);
                    canvas.drawLines(lines, this.linePaint);
                    this.shimmerShader.setLocalMatrix(this.baseMatrix);
                }
            } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69035).isSupported && !this.sweeping) {
                this.sweeping = true;
                int color2 = getResources().getColor(R.color.garvinia_user_enter_light_white);
                int color3 = getResources().getColor(R.color.garvinia_user_enter_mask_alpha_ff);
                int color4 = getResources().getColor(R.color.garvinia_user_enter_mask_alpha_00);
                this.sweepMatrix = new Matrix();
                // Going forward the band starts at 0; reversed it starts at the right edge.
                this.sweepX = this.reverse ? this.viewWidth : 0.0f;
                this.bounds = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight);
                // Both ends share one color, so this is a flat fill whose visible area comes
                // entirely from the mask.
                this.gradientShader = new LinearGradient(0.0f, 0.0f, this.viewWidth, this.viewHeight, color2, color2, Shader.TileMode.CLAMP);
                int[] maskColors = new int[3];
                maskColors[0] = color4;
                maskColors[1] = color3;
                maskColors[2] = color4;
                // The mask is a short diagonal ramp from (0,0) to (30,7) whose middle stop differs
                // from its two ends; CLAMP gives everything beyond it the end color.
                this.maskShader = new LinearGradient(0.0f, 0.0f, 30.0f, 7.0f, maskColors, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
                this.composeShader = new ComposeShader(this.gradientShader, this.maskShader, PorterDuff.Mode.DST_ATOP);
                // Offscreen target sized to the view, cleared and redrawn on every sweep frame.
                this.cacheBitmap = Bitmap.createBitmap((int) this.viewWidth, (int) this.viewHeight, Bitmap.Config.ARGB_8888);
                this.cacheCanvas = new Canvas(this.cacheBitmap);
                this.gradientShader.setLocalMatrix(this.baseMatrix);
                this.maskShader.setLocalMatrix(this.baseMatrix);
                this.composeShader.setLocalMatrix(this.baseMatrix);
            }
            // Runs in either branch, so onDraw draws the first frame of a newly started effect.
            invalidate();
        }
    }

    public void bindData(MessageItem messageItem, int height, int backgroundRes, CharSequence charSequence, int titleColorRes, int descriptionColorRes) {
        if (!PatchProxy.proxy(new Object[]{messageItem, Integer.valueOf(height), Integer.valueOf(backgroundRes), charSequence, Integer.valueOf(titleColorRes), Integer.valueOf(descriptionColorRes)}, this, changeQuickRedirect, false, 69037).isSupported) {
            // A null item or a missing inner view leaves everything unchanged.
            if (messageItem != null) {
                BaseEnterView levelView = this.levelView;
                if (levelView != null) {
                    // Stored here so that a later initShaders picks the effect from it.
                    this.rankLevel = messageItem.colorIndex;
                    if (!PatchProxy.proxy(new Object[]{messageItem, Integer.valueOf(height), Integer.valueOf(backgroundRes), charSequence, Integer.valueOf(titleColorRes), Integer.valueOf(descriptionColorRes)}, levelView, BaseEnterView.changeQuickRedirect, false, 68983).isSupported) {
                        View container = levelView.baseEnterBody;
                        if (container != null) {
                            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                            // The body's height is set to the height argument on its existing
                            // layout params.
                            layoutParams.height = height;
                            levelView.baseEnterBody.setLayoutParams(layoutParams);
                            // A value of -1 for backgroundRes, titleColorRes or
                            // descriptionColorRes keeps the inner view's current setting.
                            if (backgroundRes != -1) {
                                levelView.baseEnterBody.setBackgroundResource(backgroundRes);
                            }
                            // 8 is View.GONE, so the star image also gives up its layout space.
                            levelView.starIv.setVisibility(8);
                            // A null or empty description falls back to the default level string.
                            if (!TextUtils.isEmpty(charSequence)) {
                                levelView.descriptionTv.setText(charSequence);
                            } else {
                                levelView.descriptionTv.setText(R.string.garvinia_entry_description_level_mid);
                            }
                            levelView.userNameTv.setText(messageItem.title);
                            if (titleColorRes != -1) {
                                levelView.userNameTv.setTextColor(levelView.getResources().getColor(titleColorRes));
                            }
                            if (descriptionColorRes != -1) {
                                levelView.descriptionTv.setTextColor(levelView.getResources().getColor(descriptionColorRes));
                            }
                            ImageLoader.loadBitmapFromModel(messageItem.image, 0, 0, false, new BaseEnterBitmapListener(levelView));
                        }
                    }
                    // The inner view is captured after it is filled, and its current width and
                    // height become this view's size for measuring and for both effects.
                    this.viewBitmap = BitmapProcessor.captureView(this.levelView);
                    this.viewWidth = (float) this.levelView.getWidth();
                    this.viewHeight = (float) this.levelView.getHeight();
                    invalidate();
                }
            }
        }
    }

    public void setCacheView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 69040).isSupported) {
            // Replaces the drawn bitmap with a capture of the given view; requestLayout makes
            // onMeasure re-read levelView's size, and invalidate redraws.
            this.viewBitmap = BitmapProcessor.captureView(view);
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69044).isSupported) {
            super.onDraw(canvas);
            // hidden suppresses everything, enableBitmap gates both the banner and the effects,
            // and enableShader gates only the effects.
            if (!this.hidden) {
                if (this.enableBitmap) {
                    // Reset clears the shader and alpha an effect left on the shared paint, so the
                    // banner is drawn plain.
                    this.bitmapPaint.reset();
                    canvas.drawBitmap(this.viewBitmap, 0.0f, 0.0f, this.bitmapPaint);
                    if (this.enableShader) {
                        try {
                            // Shimmer is checked first, so only one effect advances per frame.
                            if (this.shimmering) {
                                drawShimmer(canvas);
                            } else if (this.sweeping) {
                                drawSweep(canvas);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 69038).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The specs do not set the final size: levelView's current width and height are used,
            // 0 by 0 if it has not been laid out.
            this.viewWidth = (float) this.levelView.getWidth();
            this.viewHeight = (float) this.levelView.getHeight();
            setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);
        }
    }

    public void setEnableBitmap(boolean enable) {
        this.enableBitmap = enable;
    }

    public void setEnableShader(boolean enable) {
        this.enableShader = enable;
    }

    public void setUI(MessageItem messageItem) {
        if (!PatchProxy.proxy(new Object[]{messageItem}, this, changeQuickRedirect, false, 69045).isSupported) {
            // Same capture and sizing steps as bindData, with the inner view filled by its own
            // setUI.
            this.rankLevel = messageItem.colorIndex;
            this.levelView.setUI(messageItem);
            this.viewBitmap = BitmapProcessor.captureView(this.levelView);
            this.viewWidth = (float) this.levelView.getWidth();
            this.viewHeight = (float) this.levelView.getHeight();
            invalidate();
        }
    }
}
