/*
 * Forwards each frame of the wait animator started by BacktrackController.BacktrackStep to the
 * shared DataCenter. The frame's 0–100 value is published under "data_backtrack_progress_changed"
 * as an IntValueBox through the step's controller, and publishing stops once release has nulled
 * the controller's dataCenter.
 */
package live.backtrack;

import android.animation.ValueAnimator;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reaches the controller through the step's backtrack field.
     */
    public final BacktrackController.BacktrackStep owner;

    public ProgressUpdateListener(BacktrackController.BacktrackStep backtrackStep) {
        this.owner = backtrackStep;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 36898).isSupported) {
            return;
        }
        BacktrackController backtrackController = this.owner.backtrack;
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        // Two patch hooks come first, one on the controller's static side and one on its instance;
        // either one can take over the publish.
        if (!PatchProxy.proxy(new Object[]{backtrackController, new Integer(intValue)}, null, BacktrackController.changeQuickRedirect, true, 36941).isSupported) {
            if (!PatchProxy.proxy(new Object[]{new Integer(intValue)}, backtrackController, BacktrackController.changeQuickRedirect, false, 36929).isSupported) {
                DataCenter dataCenter = backtrackController.dataCenter;
                if (dataCenter != null) {
                    dataCenter.put("data_backtrack_progress_changed", new IntValueBox(intValue));
                }
            }
        }
    }
}
