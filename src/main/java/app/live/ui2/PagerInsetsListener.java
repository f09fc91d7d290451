package app.live.ui2;

import android.graphics.Rect;
import android.view.View;

import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Applies the insets to the pager, dispatches them to every child and keeps the smallest values.
 */
public class PagerInsetsListener implements k.i.i.o_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveVerticalViewPager pager;
    public final Rect rect;

    public PagerInsetsListener(LiveVerticalViewPager liveVerticalViewPager) {
        pager = liveVerticalViewPager;
        rect = new Rect();
    }

    @Override
    public k.i.i.f0 a(View view, k.i.i.f0 insets) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, insets}, this, changeQuickRedirect, false, 87449);
        if (proxy.isSupported) {
            return (k.i.i.f0) proxy.result;
        }
        k.i.i.f0 applied = k.i.i.u_2.T(view, insets);
        // Consumed insets are returned as they are, and the children are not visited.
        if (applied.g()) {
            return applied;
        }
        // One reused Rect per listener, so this assumes calls come on the UI thread only.
        Rect rect2 = this.rect;
        rect2.left = applied.c();
        rect2.top = applied.e();
        rect2.right = applied.d();
        rect2.bottom = applied.b();
        int i = 0;
        for (int childCount = this.pager.getChildCount(); i < childCount; i++) {
            k.i.i.f0 childInsets = k.i.i.u_2.g(this.pager.getChildAt(i), applied);
            // Example: the pager's left inset is 24, child A returns 0 and child B returns 24, so
            // the result is 0.
            rect2.left = Math.min(childInsets.c(), rect2.left);
            rect2.top = Math.min(childInsets.e(), rect2.top);
            rect2.right = Math.min(childInsets.d(), rect2.right);
            rect2.bottom = Math.min(childInsets.b(), rect2.bottom);
        }
        return applied.h(rect2.left, rect2.top, rect2.right, rect2.bottom);
    }
}
