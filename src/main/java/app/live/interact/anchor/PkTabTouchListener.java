/*
 * When the finger lifts, always moves the panel's tab strip and pager to the last page, index
 * tabCount - 1 (2 when tabCount is 3), with no canSwipePage check; every other action is consumed
 * by returning true.
 */
package app.live.interact.anchor;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PkTabTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkPanel;

    public PkTabTouchListener(AnchorContainerFragment pkPanel) {
        this.pkPanel = pkPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18381);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // A patched lift handler replaces the jump.
            PatchProxyResult upResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18380);
            if (upResult.isSupported) {
                return (Boolean) upResult.result;
            }
            pkPanel.tabLayout.getTabAt(pkPanel.rxHelper.tabCount - 1).select();
            pkPanel.viewPager.setCurrentItem(pkPanel.rxHelper.tabCount - 1);
            // Returning false lets the view still handle the lift after the jump.
            return false;
        }
        return true;
    }
}
