// Stand-in for the hybrid container SDK's over-scroll listener (outside code): a host may hand one in
// through the container options; the container passes each over-scroll of its web view to it.
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IOverScrollListener {
    void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
}
