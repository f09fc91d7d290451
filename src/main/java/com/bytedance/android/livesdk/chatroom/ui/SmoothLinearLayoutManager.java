/*
 * A linear layout manager whose smooth scrolls run at a speed taken from speedFactor and which can
 * report horizontal scrolling as allowed. smoothScrollToPosition clamps the target and builds a
 * LinearSmoothScroller that takes its direction from this manager and its time per pixel from
 * speedFactor divided by screen density, then starts it. Exceptions during layout are printed, not
 * passed on.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds per inch of scroll. With 25 on a 480 dpi screen, calculateSpeedPerPixel gives
     * about 0.052 ms per pixel, so 1000 pixels take about 52 ms.
     */
    public float speedFactor = 25;
    /**
     * When true, canScrollHorizontally returns true whatever the orientation.
     */
    public boolean horizontalScrollEnabled = false;

    public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSpeedFactor(float speedFactor){
        // Only positive values are kept, so the time per pixel stays above zero; higher values
        // make smooth scrolls slower.
        if(speedFactor > 0) {
            this.speedFactor = speedFactor;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43251);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if(horizontalScrollEnabled) {
            return true;
        }
        return super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 43253).isSupported){
            return;
        }
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // The exception is printed and not rethrown, so layout ends for this pass.
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if(PatchProxy.proxy(new Object[]{recyclerView,state,position}, this, changeQuickRedirect, false, 43252).isSupported){
            return;
        }
        // Negative positions are clamped to 0, so -3 scrolls to the first item; positions past the
        // end are passed on unchanged.
        int realPosition = position < 0 ? 0 : position;
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{targetPosition}, this, changeQuickRedirect, false, 43250);
                if(result.isSupported){
                    return (PointF) result.result;
                }
                // Direction comes from the enclosing manager, which accounts for orientation and
                // reverseLayout.
                return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{displayMetrics}, this, changeQuickRedirect, false, 43249);
                if(result.isSupported){
                    return (Float) result.result;
                }
                // Time per pixel in milliseconds; the scroller multiplies it by the distance to
                // get the scroll duration.
                return speedFactor / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(realPosition);
        startSmoothScroll(linearSmoothScroller);

    }
}
