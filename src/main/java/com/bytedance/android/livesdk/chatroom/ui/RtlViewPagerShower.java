/*
 * Draws a row of dots as ImageViews inside a LinearLayout and marks one of them as selected.
 * setupDots rebuilds the whole row and then calls selectDot. selectDot puts the previously
 * selected dot back to the normal image, gives the new one the selected image and records it in
 * selectedIndex. Custom drawables and the margin replace the built-in resources only when set, and
 * they are read while dots are built or selected, so set them before setupDots.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.android.live.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class RtlViewPagerShower extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<ImageView> dots;
    public Drawable normalDot;
    public Drawable selectedDot;
    public int selectedIndex;
    /**
     * Shared by every dot except the last; all of them get the same end margin.
     */
    public final LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    /**
     * -1 means the garvinia_gift_pager_shower_margin dimension is used instead of a set pixel
     * value.
     */
    public int margin = -1;

    public RtlViewPagerShower(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new ArrayList<>();
        // -1 marks that no dot has been selected yet.
        this.selectedIndex = -1;
    }

    public void setupDots(int dotCount, int currentPosition) {
        // If PatchProxy reports the call as supported, the method body is skipped.
        if (PatchProxy.proxy(new Object[]{dotCount, currentPosition}, this, changeQuickRedirect, false, 43210).isSupported) {
            return;
        }
        // Views and list are cleared together so that index i in dots matches child i.
        // selectedIndex keeps its old value, and selectDot only reads it while it is within the
        // new list.
        removeAllViews();
        dots.clear();
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(getContext());
            if (this.normalDot != null) {
                imageView.setImageDrawable(this.normalDot);
            } else {
                imageView.setImageResource(R.drawable.garvinia_dot_gray);
            }
            // Only dots before the last get the end margin, so spacing sits between dots and not
            // after the row; with 3 dots, dots 0 and 1 get it. Start and end margins are set as
            // well, so the gap follows the layout direction.
            if (i < dotCount - 1) {
                int realMargin = margin == -1 ? (int) (getContext().getResources().getDimension(R.dimen.garvinia_gift_pager_shower_margin)) : margin;
                dotParams.setMargins(0, 0, realMargin, 0);
                dotParams.setMarginStart(0);
                dotParams.setMarginEnd(realMargin);
                addView(imageView, dotParams);
            } else {
                addView(imageView);
            }
            this.dots.add(imageView);
        }
        // An out-of-range currentPosition leaves every new dot showing the normal image.
        selectDot(currentPosition);
    }

    public void selectDot(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 43209).isSupported) {
            return;
        }
        // An empty list means no dots have been built yet, so nothing changes.
        if (this.dots != null && !this.dots.isEmpty()) {
            if (this.selectedIndex >= 0 && this.selectedIndex < this.dots.size()) {
                if (this.normalDot != null) {
                    this.dots.get(this.selectedIndex).setImageDrawable(this.normalDot);
                } else {
                    this.dots.get(this.selectedIndex).setImageResource(R.drawable.garvinia_dot_gray);
                }
            }
            // An out-of-range index still resets the previous dot above but leaves selectedIndex
            // unchanged.
            if (index >= 0 && index < dots.size()) {
                if (selectedDot != null) {
                    this.dots.get(index).setImageDrawable(selectedDot);
                } else {
                    this.dots.get(index).setImageResource(R.drawable.garvinia_dot_colour);
                }
                this.selectedIndex = index;
            }
        }
    }

    /**
     * Takes effect at the next setupDots call; -1 goes back to the dimension resource.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }
}
