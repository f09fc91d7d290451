/*
 * Handles the finger lift like PkModeTouchListener, except that an allowed lift goes to the first
 * page rather than the next-to-last one. When canSwipePage is false, a toast explains the refusal,
 * and both the tab strip and the pager move to index tabCount - 1, which is 2 when tabCount is 3.
 */
package app.live.interact.anchor;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ToastUtils;

public class PkRejectTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkPanel;

    public PkRejectTouchListener(AnchorContainerFragment pkPanel) {
        this.pkPanel = pkPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18383);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any action other than ACTION_UP returns true and is consumed without doing anything.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // A patched lift handler replaces everything below.
            PatchProxyResult upResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18382);
            if (upResult.isSupported) {
                return (Boolean) upResult.result;
            }
            if (!pkPanel.canSwipePage()) {
                ToastUtils.showResToast(R.string.garvinia_interact_reject_pk_when_anchor);
                pkPanel.tabLayout.getTabAt(pkPanel.rxHelper.tabCount - 1).select();
                pkPanel.viewPager.setCurrentItem(pkPanel.rxHelper.tabCount - 1);
                // A refused lift is consumed; an allowed lift returns false and passes on to the
                // view.
                return true;
            } else {
                // When tabCount is 3 or more, index 0 is the first PK invite list page in
                // PkPagerAdapter.
                pkPanel.tabLayout.getTabAt(0).select();
                pkPanel.viewPager.setCurrentItem(0);
            }
            return false;
        }
        return true;
    }
}
