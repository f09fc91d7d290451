// Stand-in for the hybrid container SDK's web scroll listener (outside code): a host may hand one in
// through the container options; the container passes each scroll change of its web view to it.
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IWebScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt, int scrollX, int scrollY);
}
