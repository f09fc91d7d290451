/*
 * Handles touches on the last tab in the anchor container. Every action except ACTION_UP is
 * consumed. The release selects index tabCount - 1 in both the tab layout and the view pager
 * without any canSwipePage check, and returns false so the release is not consumed.
 */
package app.live.interact.anchor;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PkTabLastTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkFragment;

    public PkTabLastTouchListener(AnchorContainerFragment pkFragment) {
        this.pkFragment = pkFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18369);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean consume;
        // Consuming down and move events keeps the view from acting on them; only the release runs
        // handleTouch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            consume = handleTouch();
        } else {
            consume = true;
        }
        return consume;
    }


    /**
     * 切到最后一个标签页
     */
    private boolean handleTouch() {
        boolean consume;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18368);
        if (result.isSupported) {
            consume = (Boolean) result.result;
        } else {
            // Example: with tabCount 3, index 2 is selected.
            pkFragment.tabLayout.getTabAt(pkFragment.rxHelper.tabCount - 1).select();
            pkFragment.viewPager.setCurrentItem(pkFragment.rxHelper.tabCount - 1);
            consume = false;
        }
        return consume;
    }
}
