/*
 * Animation listener that, when its animation ends, sets the combo view's state field to 2 and
 * then starts the combo view's count-down with the end action it was built with.
 */
package app.gift.combo.wave;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.LiveGiftComboViewNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import android.animation.AnimatorListenerAdapter;

public class ComboAnimatorListener extends AnimatorListenerAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveGiftComboViewNew combo;
    public final Runnable endAction;

    public ComboAnimatorListener(LiveGiftComboViewNew combo, Runnable endAction) {
        this.combo = combo;
        this.endAction = endAction;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63441).isSupported) {
            return;
        }
        combo.state = 2;
        // The count-down runs only when the combo view class's redirect does not claim this call;
        // the state change above happens either way.
        if (!PatchProxy.proxy(new Object[]{combo, endAction}, null, LiveGiftComboViewNew.changeQuickRedirect, true, 63460).isSupported) {
            combo.playCountDown(endAction);
        }
    }
}
