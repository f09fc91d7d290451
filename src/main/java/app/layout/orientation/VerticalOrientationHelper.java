/*
 * Implements OrientationHelper for the vertical axis by reading heights, decorated tops and
 * bottoms, and top and bottom padding from the held LayoutManager. Child measurements add the
 * view's top and bottom margins to the decorated values, so start sits above the top margin and
 * end below the bottom margin. Every method first lets the Robust patch proxy return its own
 * result.
 */
package app.layout.orientation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VerticalOrientationHelper extends OrientationHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getTotalSpace() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 66483);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Full height including padding, unlike getSpaceForLayout.
        return layoutManager.getHeight();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66481);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66486);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedTop(view) - params.topMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 66485);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public int getStartAfterPadding() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 66484);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return layoutManager.getPaddingTop();
    }

    @Override
    public int getSpaceForLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 66482);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return layoutManager.getHeight() - layoutManager.getPaddingTop()
                - layoutManager.getPaddingBottom();
    }
}
