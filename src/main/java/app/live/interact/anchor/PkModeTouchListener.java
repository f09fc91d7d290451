/*
 * When the finger lifts, moves the panel to its next-to-last page if canSwipePage allows it;
 * otherwise it shows a refusal toast and pins the panel to its last page. With tabCount 3, that is
 * page 1 when allowed and page 2 when refused.
 */
package app.live.interact.anchor;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ToastUtils;

public class PkModeTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkPanel;

    public PkModeTouchListener(AnchorContainerFragment pkPanel) {
        this.pkPanel = pkPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18379);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any action other than ACTION_UP returns true, so down and move events are consumed and
        // the view never reacts to them.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // A second patch check covers only the lift handling.
            PatchProxyResult upResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18378);
            if (upResult.isSupported) {
                return (Boolean) upResult.result;
            }
            if (!pkPanel.canSwipePage()) {
                ToastUtils.showResToast(R.string.garvinia_interact_reject_pk_when_anchor);
                // Both the tab strip and the pager are moved, so the selected tab and the shown
                // page stay in step.
                pkPanel.tabLayout.getTabAt(pkPanel.rxHelper.tabCount - 1).select();
                pkPanel.viewPager.setCurrentItem(pkPanel.rxHelper.tabCount - 1);
                // A refused lift is consumed; an allowed one falls through to return false, so the
                // view still handles it.
                return true;
            } else {
                pkPanel.tabLayout.getTabAt(pkPanel.rxHelper.tabCount - 2).select();
                pkPanel.viewPager.setCurrentItem(pkPanel.rxHelper.tabCount - 2);
            }
            return false;
        }
        return true;
    }
}
