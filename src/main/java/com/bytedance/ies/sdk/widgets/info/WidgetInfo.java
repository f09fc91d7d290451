/*
 * Holds a snapshot of a view's laid-out size and its position, both as a visible rectangle and as
 * screen and window coordinates. Fields are public, and the getters return the same Rect and array
 * instances, so a change made by any caller is seen by every holder.
 */
package com.bytedance.ies.sdk.widgets.info;

import android.graphics.Rect;

/**
 * widget 的布局信息
 */

public class WidgetInfo {
    public int contentViewHeight;
    public int contentViewWidth;
    public Rect globalVisibleRect;
    /**
     * Two-element array with x then y; locationOnWindow uses the same layout.
     */
    public int[] locationOnScreen;
    public int[] locationOnWindow;

    public WidgetInfo(int contentViewWidth, int contentViewHeight, Rect globalVisibleRect, int[] locationOnScreen, int[] locationOnWindow) {
        this.contentViewWidth = contentViewWidth;
        this.contentViewHeight = contentViewHeight;
        this.globalVisibleRect = globalVisibleRect;
        this.locationOnScreen = locationOnScreen;
        this.locationOnWindow = locationOnWindow;
    }

    public int getContentViewHeight() {
        return contentViewHeight;
    }

    public int getContentViewWidth() {
        return contentViewWidth;
    }

    public Rect getGlobalVisibleRect() {
        return globalVisibleRect;
    }

    public int[] getLocationOnScreen() {
        return locationOnScreen;
    }

    public int[] getLocationOnWindow() {
        return locationOnWindow;
    }
}
