/*
 * Hides the first pulse view of a PkRandomView2 once the animation it listens to ends; the view
 * attaches it to its first animation when constructed, and the start and repeat events do nothing.
 */
package g.a.a.b.a.q.pkrandom;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FirstAnimListener implements Animation.AnimationListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PkRandomView2 pkView;

    public FirstAnimListener(PkRandomView2 view){
        pkView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                19539).isSupported){
            return;
        }
        // INVISIBLE keeps the pulse view's layout space, and startAnimation sets it back to
        // VISIBLE for the next run.
        UIUtils.setViewVisibility(pkView.anim1, View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
