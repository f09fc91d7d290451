/*
 * Draws a horizontal row of round page dots and highlights the dot for the current page. The
 * constructor reads spacing, dot size, colours and count from XML attributes, and setters can
 * change size, spacing and count later. Once attached to a ViewPager, an inner listener turns each
 * page selection into setLocation, which stores the index and redraws. onMeasure and onDraw use
 * the same geometry: dots of dotSize pixels separated by spacing, starting at the top-left
 * padding.
 */
package com.bytedance.android.livesdk.feed.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class RoundIndicatorView extends View {
    /**
     * Every method passes this to PatchProxy.proxy; when that call reports isSupported, the method
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of dots. When it is zero, nothing is drawn, the measured size is padding only, and
     * onPageSelected ignores selections.
     */
    public int count;
    /**
     * Index of the highlighted dot. onDraw compares it with each dot index, so a value outside
     * 0..count-1 highlights no dot.
     */
    public int currentLocation;
    public int defaultColor;
    public float dotSize;
    public float originX;
    public float originY;
    public Paint paint;
    public ViewPager pager;
    /**
     * The constructor and setSizeDp both keep this at dotSize / 2.
     */
    public float radius;
    public int selectedColor;
    public float spacing;

    /**
     * Only page selection affects the indicator; the scroll callbacks do nothing.
     */
    public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 58272).isSupported && RoundIndicatorView.this.count > 0) {
                // Wraps pager positions past the dot count back onto the dots: with count 3,
                // position 7 selects dot 1. The count > 0 check above stops this from dividing by
                // zero.
                position %= RoundIndicatorView.this.count;
                if (position < RoundIndicatorView.this.count) {
                    RoundIndicatorView.this.setLocation(position);
                } else {
                    RoundIndicatorView.this.setLocation(0);
                }
            }
        }
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.count = 0;
        if (!PatchProxy.proxy(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, false, 58274).isSupported) {
            // Unset attributes fall back to zero for space, size and count, and to fixed default
            // colours.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.garvinia_RoundIndicatorView, 0, 0);
            this.spacing = attributes.getDimension(R.styleable.garvinia_RoundIndicatorView_ri_space, 0.0f);
            float dimension = attributes.getDimension(R.styleable.garvinia_RoundIndicatorView_ri_size, 0.0f);
            this.dotSize = dimension;
            this.radius = dimension / 2.0f;
            this.defaultColor = attributes.getColor(R.styleable.garvinia_RoundIndicatorView_ri_default_color, -1726079458);
            this.selectedColor = attributes.getColor(R.styleable.garvinia_RoundIndicatorView_ri_selected_color, -10704);
            this.count = attributes.getInt(R.styleable.garvinia_RoundIndicatorView_ri_count, 0);
            // The TypedArray must be handed back only after every value has been read from it.
            attributes.recycle();
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.currentLocation = 0;
        }
    }

    public void setLocation(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 58277).isSupported) {
            this.currentLocation = position;
            invalidate();
        }
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 58280).isSupported) {
            super.onDraw(canvas);
            if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 58279).isSupported) {
                // The origin is read from the padding on every draw, so padding changes show up
                // without any extra call.
                this.originX = getPaddingLeft();
                this.originY = getPaddingTop();
                this.paint.setColor(this.defaultColor);
                float f = this.originX;
                for (int i = 0; i < this.count; i++) {
                    if (this.currentLocation == i) {
                        this.paint.setColor(this.selectedColor);
                    } else {
                        this.paint.setColor(this.defaultColor);
                    }
                    float f2 = this.radius;
                    // Each circle is centred one radius in from its left and top edges. With
                    // paddingLeft 2, dotSize 8 and spacing 4, three dots have centres at x = 6, 18
                    // and 30.
                    canvas.drawCircle(f + f2, this.originY + f2, f2, this.paint);
                    f += this.dotSize + this.spacing;
                }
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 58276).isSupported) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int mode2 = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int size2 = MeasureSpec.getSize(heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY. The given width is kept only when the parent
            // fixes it; in every other mode the width is computed from the dots.
            if (mode != 1073741824) {
                size = getPaddingLeft() + getPaddingRight();
                int i = this.count;
                if (i > 0) {
                    // With count 3, spacing 4, dotSize 8 and padding 2 + 2, the width is 2*4 + 3*8
                    // + 4 = 36. The float sum is truncated to an int.
                    size = (int) ((i - 1) * this.spacing + i * this.dotSize + size);
                }
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST. In that mode the computed width is
                // raised to the suggested minimum; it is not clamped to the parent's limit.
                if (mode == Integer.MIN_VALUE) {
                    size = Math.max(size, getSuggestedMinimumWidth());
                }
            }
            if (mode2 != 1073741824) {
                int paddingBottom = getPaddingBottom() + getPaddingTop();
                if (this.count > 0) {
                    // The height is one dot plus the vertical padding, and padding alone when
                    // there are no dots.
                    paddingBottom += (int) this.dotSize;
                }
                size2 = paddingBottom;
                if (mode2 == Integer.MIN_VALUE) {
                    size2 = Math.max(size2, getSuggestedMinimumHeight());
                }
            }
            setMeasuredDimension(size, size2);
        }
    }

    public void setSpaceDp(float dp) {
        if (!PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 58273).isSupported) {
            // dpToPxInt returns whole pixels, so the spacing keeps no fractional part.
            this.spacing = ScreenUtils2.dpToPxInt(dp);
            invalidate();
        }
    }

    public void setCount(int num) {
        if (!PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 58275).isSupported) {
            this.count = num;
            // measure(0, 0) passes UNSPECIFIED specs, so onMeasure recomputes width and height
            // from the new count.
            measure(0, 0);
            invalidate();
        }
    }

    public void setViewPager(ViewPager pager2) {
        if (!PatchProxy.proxy(new Object[]{pager2}, this, changeQuickRedirect, false, 58281).isSupported) {
            this.pager = pager2;
            ViewPager viewPager = this.pager;
            // A null pager only clears the field, and addPageChangeListener then does nothing.
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(new IndicatorPageListener());
            }
        }
    }

    /**
     * Forwards to the pager set by setViewPager. Before a pager is set, the listener is dropped.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (!PatchProxy.proxy(new Object[]{onPageChangeListener}, this, changeQuickRedirect, false, 58282).isSupported && this.pager != null) {
            this.pager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    public void setSizeDp(float size) {
        if (!PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 58278).isSupported) {
            // Whole-pixel rounding applies here too, and the radius is recomputed so drawing stays
            // consistent with the new size.
            this.dotSize = ScreenUtils2.dpToPxInt(size);
            this.radius = this.dotSize / 2.0f;
            invalidate();
        }
    }
}
