/*
 * A LinearLayout that turns its draw, layout and measure callbacks into keyboard state reports.
 * Each hook hands its data to the strategy held by keyBoardObservable: onDraw calls onInit,
 * onLayout calls onLayoutChanged with the view bounds, and onMeasure calls onHeightChanged with
 * the height spec. A non-null KeyboardResult is passed to notifyStateChanged. The layoutCount and
 * lastLayoutCount pair lets incrementLayoutCount make the next onMeasure skip detection once.
 * Before any work, each method asks PatchProxy whether it handles the call and returns early if it
 * does.
 */
package com.bytedance.android.live.common.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.VivoRomUtils;
import app.live.keyboard.KeyBoardObservable;
import app.live.keyboard.KeyboardResult;

public class MeasureLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Grows only through incrementLayoutCount and only on Vivo ROMs, so on other ROMs it stays
     * equal to lastLayoutCount and no measure pass is skipped.
     */
    public int layoutCount;
    /**
     * Copy of layoutCount taken by the last measure pass that skipped detection; onMeasure
     * compares the two fields.
     */
    public int lastLayoutCount;
    /**
     * Built with this view; its strategy gets the callbacks from the three hooks below.
     */
    public KeyBoardObservable keyBoardObservable = new KeyBoardObservable(this);

    public MeasureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Example: with both counts at 0, one call on a Vivo ROM makes them 1 and 0, so the next
     * onMeasure skips detection and syncs lastLayoutCount to 1, and the pass after that detects
     * again.
     */
    public void incrementLayoutCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7209).isSupported) {
            return;
        }
        if (VivoRomUtils.isVivoRom()) {
            this.layoutCount++;
        }
    }

    public KeyBoardObservable getKeyBoardObservable() {
        return this.keyBoardObservable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When the proxy reports support, super.onDraw is skipped as well.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7208).isSupported) {
            return;
        }
        super.onDraw(canvas);
        KeyBoardObservable observable = this.keyBoardObservable;
        Context context = getContext();
        // If the observable-level proxy handles the call, no strategy runs and nothing is
        // notified.
        if (!PatchProxy.proxy(new Object[]{context, this}, observable, KeyBoardObservable.changeQuickRedirect, false, 7179).isSupported) {
            // Runs on every draw pass, not only the first one.
            KeyboardResult result = observable.strategy.onInit(context, this);
            // A null result means there is no state to report.
            if (result != null) {
                observable.notifyStateChanged(result.keyboardVisible, result.keyboardHeight);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top),
                new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 7207).isSupported) {
            return;
        }
        // The children are laid out before the strategy sees the new bounds.
        super.onLayout(changed, left, top, right, bottom);
        KeyBoardObservable observable = this.keyBoardObservable;
        Context context = getContext();
        if (!PatchProxy.proxy(new Object[]{context, this, new Integer(left), new Integer(top), new Integer(right),
                new Integer(bottom)}, observable, KeyBoardObservable.changeQuickRedirect, false, 7180).isSupported) {
            KeyboardResult result = observable.strategy.onLayoutChanged(context, this, left, top, right, bottom);
            if (result != null) {
                observable.notifyStateChanged(result.keyboardVisible, result.keyboardHeight);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 7206).isSupported) {
            return;
        }
        // Keyboard detection is skipped for the measure pass right after the layout count changed.
        if (this.lastLayoutCount == this.layoutCount) {
            KeyBoardObservable observable = this.keyBoardObservable;
            Context context = getContext();
            if (!PatchProxy.proxy(new Object[]{context, new Integer(heightMeasureSpec)}, observable, KeyBoardObservable.changeQuickRedirect, false, 7184).isSupported) {
                // Gets the raw measure spec, with mode and size packed together, not a decoded
                // height.
                KeyboardResult result = observable.strategy.onHeightChanged(context, heightMeasureSpec);
                if (result != null) {
                    observable.notifyStateChanged(result.keyboardVisible, result.keyboardHeight);
                }
            }
        } else {
            // Resyncing makes the skip last for a single pass, however many increments came before
            // it.
            this.lastLayoutCount = this.layoutCount;
        }
        // Runs on both branches, after any detection.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
