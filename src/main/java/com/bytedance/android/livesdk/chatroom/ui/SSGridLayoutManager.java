/*
 * A grid layout manager that lets an OhrService decide the layout direction and that keeps
 * exceptions from layout and scrolling inside this class. isLayoutRTL asks the IAiService found
 * through ServiceLocator and falls back to the normal direction when the service is missing,
 * disabled or not ready. The layout and scroll overrides call GridLayoutManager inside try/catch.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.ai.api.IAiService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import sdk.live.core.service.ai.api.ohr.OhrService;
import app.core.ServiceLocator;

public class SSGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SSGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SSGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isLayoutRTL() {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the code below; every override here starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43211);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        IAiService service = ServiceLocator.getService(IAiService.class);
        if (service != null) {
            OhrService ohrService = service.getOhrService();
            // The OhrService decides only when it is both enabled and ready. Mode 2 gives
            // right-to-left, and any other mode gives left-to-right.
            if (ohrService != null && ohrService.isEnable() && ohrService.isReady()) {
                return ohrService.getMode() == 2;
            }
        }
        // With no IAiService, or no usable OhrService, the direction comes from GridLayoutManager.
        return super.isLayoutRTL();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 43212).isSupported){
            return;
        }
        // Any exception from the superclass layout is caught and dropped, and that layout pass
        // simply ends.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dy,recycler,state}, this, changeQuickRedirect, false, 43213);
        if(result.isSupported){
            return (Integer) result.result;
        }
        try {
            // On an exception this reports 0 pixels scrolled, which RecyclerView treats as no
            // movement.
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dx,recycler,state}, this, changeQuickRedirect, false, 43214);
        if(result.isSupported){
            return (Integer) result.result;
        }
        try {
            // Same handling as vertical scrolling: 0 pixels on any exception.
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            return 0;
        }
    }
}
