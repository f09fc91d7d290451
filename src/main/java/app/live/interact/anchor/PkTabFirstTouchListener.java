/*
 * Handles touches on the first PK tab in the anchor container. Every action except ACTION_UP is
 * consumed, and the release decides the move. When the fragment can't swipe pages, a toast is
 * shown and both the tab layout and the view pager return to the last tab, with the event
 * consumed. Otherwise both jump to index 0 and the event is passed on.
 */
package app.live.interact.anchor;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ToastUtils;

public class PkTabFirstTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkFragment;

    public PkTabFirstTouchListener(AnchorContainerFragment pkFragment) {
        this.pkFragment = pkFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18371);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean consume;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            consume = handleTouch();
        } else {
            consume = true;
        }
        return consume;
    }


    /**
     * 不可切换时提示并回到最后一个标签页，否则切到第一个标签页
     */
    private boolean handleTouch() {
        boolean consume;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18370);
        if (result.isSupported) {
            consume = (Boolean) result.result;
        } else if (!pkFragment.canSwipePage()) {
            ToastUtils.showResToast(R.string.garvinia_interact_reject_pk_when_anchor);
            // With tabCount 3 the fallback is index 2, the same tab that PkTabLastTouchListener
            // selects.
            pkFragment.tabLayout.getTabAt(pkFragment.rxHelper.tabCount - 1).select();
            pkFragment.viewPager.setCurrentItem(pkFragment.rxHelper.tabCount - 1);
            consume = true;
        } else {
            // Index 0 is used whatever tabCount holds.
            pkFragment.tabLayout.getTabAt(0).select();
            pkFragment.viewPager.setCurrentItem(0);
            consume = false;
        }
        return consume;
    }
}
