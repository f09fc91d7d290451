/*
 * A gift-panel tab label: a RelativeLayout that inflates a layout holding a text view, a red-dot
 * view and a sort-order indicator, and exposes setters that pass text, colour, gravity and size to
 * the inner text view and toggle the two indicators. Most methods first ask PatchProxy about the
 * call and return early when it reports the call as supported.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.gift.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GiftTabTextView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView textView;
    public View redPointView;
    public View sortOrderView;

    /**
     * Overrides the layout's own gravity: only the inner text view's gravity is set, and the
     * RelativeLayout's placement of its children is left unchanged.
     */
    @Override
    public void setGravity(int gravity){
        if(PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect,
                false, 62292).isSupported)return;
        if (this.textView != null) {
            this.textView.setGravity(gravity);
        }
    }

    public void setTextColor(int color){
        if(PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect,
                false, 62293).isSupported)return;
        if (this.textView != null) {
            this.textView.setTextColor(color);
        }
    }

    public GiftTabTextView(Context context, AttributeSet set){
        super(context, set, 0);
        // When PatchProxy reports the call as supported, nothing is inflated and all three view
        // fields stay null, which is why the text setters and setHasRedDot check for null first.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 62296).isSupported) {
            // Inflating with this as the root attaches the layout's views as children and returns
            // this view, so the findViewById lookups below search those children.
            View inflateTemplateView = LayoutInflater.from(context).inflate(R.layout.garvinia_prop_tv_layout, this);
            this.textView = (TextView) inflateTemplateView.findViewById(R.id.prop_tv);
            this.redPointView = inflateTemplateView.findViewById(R.id.prop_panel_red_point);
            this.sortOrderView = inflateTemplateView.findViewById(R.id.sort_order_view);
        }
    }

    /**
     * Chooses the sort indicator's drawable: 0 is the default order, 1 is ascending, and any other
     * value, such as 2 or -1, is descending.
     */
    public void setStatus(int sort) {
        if (!PatchProxy.proxy(new Object[]{new Integer(sort)}, this, changeQuickRedirect, false, 62297).isSupported) {
            if (sort == 0) {
                this.sortOrderView.setBackgroundResource(R.drawable.garvinia_gift_default_sort_order);
            } else if (sort == 1) {
                this.sortOrderView.setBackgroundResource(R.drawable.garvinia_gift_ascending_order);
            } else {
                this.sortOrderView.setBackgroundResource(R.drawable.garvinia_gift_descending_order);
            }
        }
    }

    /**
     * The Boolean is unboxed, so it must be non-null; true sets VISIBLE (0) and false sets GONE
     * (8), which also removes the indicator's space from the layout.
     */
    public void setIsNeedSort(Boolean bool) {
        if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 62299).isSupported) {
            if (bool.booleanValue()) {
                this.sortOrderView.setVisibility(0);
            } else {
                this.sortOrderView.setVisibility(8);
            }
        }
    }

    /**
     * Unlike the other setters this one has no PatchProxy check; GONE hides the dot without
     * keeping its space.
     */
    public void setHasRedDot(boolean hasRedDot) {
        if (this.redPointView != null) {
            this.redPointView.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(String str){
        if(PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect,
                false, 62300).isSupported)return;
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public void setTextSize(float textSize){
        if(PatchProxy.proxy(new Object[]{new Float(textSize)}, this, changeQuickRedirect,
                false, 62301).isSupported)return;
        if (this.textView != null) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so textSize is read in scale-independent
            // pixels: 14 gives 14sp, which follows the user's font-size setting.
            this.textView.setTextSize(1, textSize);
        }
    }
}
