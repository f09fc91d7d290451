/*
 * Listener that restarts the task entry widget's animator once after a delay. It puts
 * animateView's rotation back to 0 when an animation is cancelled.
 */
package official.taskmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.official.taskpacket.OfficialTaskEntryWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskEntryAnimListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final OfficialTaskEntryWidget widget;
    /**
     * This starts at 1 and is never reset, so one instance triggers the restart at most once.
     */
    public int rotationStep = 1;

    public TaskEntryAnimListener(OfficialTaskEntryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 82131).isSupported) {
            return;
        }
        widget.animateView.setRotation(0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 82132).isSupported) {
            return;
        }
        // The first end moves the step to 2 and restarts with a 366 + 366 = 732 ms delay. The
        // second end makes it 3, so nothing more happens.
        rotationStep++;
        if (rotationStep == 2) {
            widget.animator.setStartDelay(366 + 366);
            widget.animator.start();
        }
    }
}
