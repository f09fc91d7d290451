/*
 * Hides the second pulse view of a PkRandomView2 once the delayed second animation ends, matching
 * FirstAnimListener for the other view; start and repeat events do nothing.
 */
package g.a.a.b.a.q.pkrandom;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SecondAnimListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PkRandomView2 pkView;

    public SecondAnimListener(PkRandomView2 view){
        pkView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                19540).isSupported){
            return;
        }
        // Only anim2 is hidden here, so each pulse view disappears when its own animation
        // finishes, this one later than the first because of its start offset.
        UIUtils.setViewVisibility(pkView.anim2, View.INVISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
