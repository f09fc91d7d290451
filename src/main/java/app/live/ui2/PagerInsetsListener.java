/*
 * Window-insets hook for a LiveVerticalViewPager. The pager applies the insets to itself first;
 * when any remain, every child receives that same remaining set. The value returned upward takes,
 * for each side, the smallest inset any child left over. For example, with a top inset of 60, one
 * child returning 0 and another returning 60 give a reported top of 0.
 */
package app.live.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Applies the insets to the pager, dispatches them to every child and keeps the smallest values.
 */
public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveVerticalViewPager pager;
    /**
     * Reused scratch rectangle, overwritten on each call; it holds only the last result.
     */
    public final Rect rect;

    public PagerInsetsListener(LiveVerticalViewPager liveVerticalViewPager) {
        pager = liveVerticalViewPager;
        rect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, insets}, this, changeQuickRedirect, false, 87449);
        if (proxy.isSupported) {
            return (WindowInsetsCompat) proxy.result;
        }
        // Runs the pager's own default inset handling before any child sees the insets.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        // When the pager itself consumed everything, the children receive nothing and the consumed
        // result is passed up unchanged.
        if (applied.isConsumed()) {
            return applied;
        }
        // Seeded with the pager's remaining insets, so the minimums below can only shrink them.
        Rect rect2 = this.rect;
        rect2.left = applied.getSystemWindowInsetLeft();
        rect2.top = applied.getSystemWindowInsetTop();
        rect2.right = applied.getSystemWindowInsetRight();
        rect2.bottom = applied.getSystemWindowInsetBottom();
        int i = 0;
        for (int childCount = this.pager.getChildCount(); i < childCount; i++) {
            // Every child receives the same applied insets, not what the previous child left, so
            // siblings do not consume from each other.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), applied);
            rect2.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect2.left);
            rect2.top = Math.min(childInsets.getSystemWindowInsetTop(), rect2.top);
            rect2.right = Math.min(childInsets.getSystemWindowInsetRight(), rect2.right);
            rect2.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect2.bottom);
        }
        // Returns a copy of the applied insets with the per-side minimums.
        return applied.replaceSystemWindowInsets(rect2.left, rect2.top, rect2.right, rect2.bottom);
    }
}
