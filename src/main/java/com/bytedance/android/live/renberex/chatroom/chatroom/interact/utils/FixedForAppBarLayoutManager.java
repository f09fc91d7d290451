/*
 * Makes the last-completely-visible lookup of a linear list depend on real on-screen rectangles
 * rather than on layout coordinates. It walks the attached children from the last toward the first
 * and returns the adapter position of the first child that passes the check, or -1. In a vertical
 * list, a child passes when its globally visible height equals its full height. In a horizontal
 * list, it passes when its on-screen left and right edges lie inside the parent's visible rect.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.interact.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Finds the last completely visible item by checking each child's on-screen bounds
 * against the visible bounds of its parent, starting from the last child.
 */
public final class FixedForAppBarLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FixedForAppBarLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15247);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The scan starts at index childCount-1 and runs down to the exclusive bound -1, so it
        // covers every attached child; with no children, the start already equals the bound and
        // the result is -1.
        View lastVisibleChild = findOneVisibleChild(getChildCount() - 1, -1, true);
        return lastVisibleChild != null ? getPosition(lastVisibleChild) : -1;
    }

    private View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(fromIndex), Integer.valueOf(toIndex), new Byte(completelyVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15248);
        if (result.isSupported) {
            return (View) result.result;
        }
        // toIndex is exclusive: fromIndex 4 with toIndex -1 checks children 4, 3, 2, 1, 0 in that
        // order, and equal indices return null without checking any child.
        int step = fromIndex > toIndex ? -1 : 1;
        while (true) {
            if (fromIndex == toIndex) {
                return null;
            }
            View child = getChildAt(fromIndex);
            if (isCompletelyVisible(child, completelyVisible)) {
                return child;
            }
            fromIndex += step;
        }
    }

    private boolean isCompletelyVisible(@NonNull View view, boolean completelyVisible) {
        boolean heightVisible;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Byte(completelyVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15249);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Clipping by the parent or by an ancestor shortens the global visible rect, so a child
        // showing 80px of its 120px height fails this test.
        if (rect.bottom - rect.top == view.getHeight()) {
            heightVisible = true;
        } else {
            heightVisible = false;
        }
        View parent = (View) view.getParent();
        Rect parentRect = new Rect();
        parent.getGlobalVisibleRect(parentRect);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; a vertical list falls through to the
        // height test.
        if (getOrientation() == 0) {
            // horizontally only the child's on-screen span inside the parent counts
            return location[0] >= parentRect.left && location[0] + view.getWidth() <= parentRect.right;
        }
        return heightVisible;
    }
}
