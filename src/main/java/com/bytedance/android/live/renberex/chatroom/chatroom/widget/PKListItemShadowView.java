/*
 * Lays out its children inside padding reserved for a rounded drop shadow and paints that shadow
 * into a bitmap that becomes its own background. The constructor reads the shown sides, corner
 * radius, blur limit, offsets and color from XML attributes and sets the padding. drawShadow
 * renders the bitmap, while onSizeChanged and onLayout decide when to render it again. shadowDirty
 * marks a pending redraw, which setBackgroundRes and setHasGradient request. A background resource
 * other than -1 replaces the drawn shadow. Patched methods first hand their arguments to
 * PatchProxy and skip their body when the call is reported as supported.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PKListItemShadowView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float cornerRadius;
    /**
     * When true, every positive size change repaints the shadow. When false, a size change
     * repaints only if no background exists yet or a repaint is pending; otherwise the old bitmap
     * stays and is drawn over the new bounds.
     */
    public boolean invalidateShadowOnSizeChanged = true;
    /**
     * Marks a pending repaint; whichever of onSizeChanged and onLayout draws first clears it.
     */
    public boolean shadowDirty = false;
    public float shadowDx;
    public float shadowDy;
    public float shadowLimit;

    public boolean bottomShow;
    public boolean leftShow;
    public boolean rightShow;
    public boolean topShow;
    public int shadowColor;
    /** Drawable resource shown as the background in place of the drawn shadow; -1 draws the shadow. */
    public int backgroundRes = -1;
    /** Whether the drawn background carries the shadow's blurred gradient; on by default. */
    public boolean hasGradient = true;

    public PKListItemShadowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray;
        if (!PatchProxy.proxy(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 16242).isSupported) {
            if (!PatchProxy.proxy(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 16249).isSupported) {
                int[] attrs = R.styleable.PKListItemShadowView;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attributeSet, attrs}, this, changeQuickRedirect, false, 16248);
                if (result.isSupported) {
                    typedArray = (TypedArray) result.result;
                } else {
                    typedArray = context.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                }
                if (typedArray != null) {
                    try {
                        // Sides default to shown and all sizes to 0, so a view with no attributes
                        // gets no padding and an unblurred shadow rectangle that fills the view.
                        this.leftShow = typedArray.getBoolean(R.styleable.PKListItemShadowView_leftShow, true);
                        this.rightShow = typedArray.getBoolean(R.styleable.PKListItemShadowView_rightShow, true);
                        this.bottomShow = typedArray.getBoolean(R.styleable.PKListItemShadowView_bottomShow, true);
                        this.topShow = typedArray.getBoolean(R.styleable.PKListItemShadowView_topShow, true);
                        this.cornerRadius = typedArray.getDimension(R.styleable.PKListItemShadowView_cornerRadius, 0.0f);
                        this.shadowLimit = typedArray.getDimension(R.styleable.PKListItemShadowView_shadowLimit, 0.0f);
                        this.shadowDx = typedArray.getDimension(R.styleable.PKListItemShadowView_dx, 0.0f);
                        this.shadowDy = typedArray.getDimension(R.styleable.PKListItemShadowView_dy, 0.0f);
                        // The shadow color falls back to a color resource when the attribute is
                        // absent.
                        this.shadowColor = typedArray.getColor(R.styleable.PKListItemShadowView_shadowColor, getResources().getColor(R.color.garvinia_pk_list_item_shadow_default_color));
                    } finally {
                        // Recycling in finally returns the TypedArray even when a read throws.
                        typedArray.recycle();
                    }
                }
            }
            // Each shown side gets the blur limit plus the size of the offset on its axis,
            // truncated to int. For example, limit 10 with dx 0 and dy 4 gives 10px left and right
            // and 14px top and bottom. This is the same inset drawShadow applies to the shadow's
            // rectangle, so the children sit over the shadowed shape.
            int horizontalPadding = (int) (this.shadowLimit + Math.abs(this.shadowDx));
            int verticalPadding = (int) (this.shadowLimit + Math.abs(this.shadowDy));
            setPadding(this.leftShow ? horizontalPadding : 0, this.topShow ? verticalPadding : 0, this.rightShow ? horizontalPadding : 0, this.bottomShow ? verticalPadding : 0);
        }
    }

    public final void drawShadow(int width, int height) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 16245).isSupported) {
            return;
        }
        // When a background resource is set, nothing is drawn and that resource stays as the
        // background.
        if (this.backgroundRes != -1) {
            return;
        }
        float radius = this.cornerRadius;
        float limit = this.shadowLimit;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        int color = this.shadowColor;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(radius), Float.valueOf(limit), Float.valueOf(dx), Float.valueOf(dy), Integer.valueOf(color), 0}, this, changeQuickRedirect, false, 16241);
        Bitmap shadowBitmap;
        if (result.isSupported) {
            shadowBitmap = (Bitmap) result.result;
        } else {
            // The bitmap covers the whole view, so both callers pass only positive sizes;
            // createBitmap rejects a width or height of 0.
            shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shadowBitmap);
            // The rectangle is inset by the blur limit on every side, then by the size of each
            // offset at both ends of its axis, whatever the offset's sign. For example, 300x100
            // with limit 10 and dy -4 gives (10, 14, 290, 86).
            RectF shadowRect = new RectF(limit, limit, width - limit, height - limit);
            if (dy > 0.0f) {
                shadowRect.top += dy;
                shadowRect.bottom -= dy;
            } else if (dy < 0.0f) {
                shadowRect.top += Math.abs(dy);
                shadowRect.bottom -= Math.abs(dy);
            }
            if (dx > 0.0f) {
                shadowRect.left += dx;
                shadowRect.right -= dx;
            } else if (dx < 0.0f) {
                shadowRect.left += Math.abs(dx);
                shadowRect.right -= Math.abs(dx);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The fill itself is transparent, so only the shadow layer shows in the bitmap,
            // blurred by the limit and moved by dx and dy.
            paint.setColor(0);
            paint.setStyle(Paint.Style.FILL);
            // In the layout editor, or with the gradient off, no shadow layer is set, so the
            // bitmap stays fully transparent.
            if (!isInEditMode() && this.hasGradient) {
                paint.setShadowLayer(limit, dx, dy, color);
            }
            canvas.drawRoundRect(shadowRect, radius, radius, paint);
        }
        // Each draw installs a new BitmapDrawable, replacing whatever background was there.
        setBackground(new BitmapDrawable(getResources(), shadowBitmap));
    }

    /**
     * A resource replaces the drawn shadow as the background; -1 goes back to drawing the shadow
     * at the next layout.
     */
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        if (backgroundRes != -1) {
            setBackgroundResource(backgroundRes);
        } else {
            // Drawing is left to the next layout pass, which supplies the size.
            this.shadowDirty = true;
            requestLayout();
        }
    }

    /** Turns the shadow's gradient on or off; the background is redrawn at the next layout. */
    public void setHasGradient(boolean hasGradient) {
        this.hasGradient = hasGradient;
        this.shadowDirty = true;
        requestLayout();
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 16243).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Only a pending repaint is drawn here, and only at a positive size, since a zero-sized
        // bitmap cannot be created; a layout at zero size leaves the flag set for a later pass.
        if (this.shadowDirty && right - left > 0 && bottom - top > 0) {
            this.shadowDirty = false;
            drawShadow(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 16247).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Repaints when there is no background yet, when size changes always repaint, or when a
        // repaint is pending. Clearing the flag stops the following onLayout from drawing the same
        // bitmap again.
        if (w > 0 && h > 0 && (getBackground() == null || this.invalidateShadowOnSizeChanged || this.shadowDirty)) {
            this.shadowDirty = false;
            drawShadow(w, h);
        }
    }
}
