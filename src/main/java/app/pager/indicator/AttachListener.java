/*
 * Keeps a carousel's auto-scroll timer in step with window attachment: attaching sets the attached
 * flag and, when auto play is on, reposts the scroll task after the interval, while detaching
 * clears the flag and cancels any pending task. Each callback first offers the call to PatchProxy
 * and returns early when a patch handles it.
 */
package app.pager.indicator;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AttachListener implements View.OnAttachStateChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CarouselUi holder;

    public AttachListener(CarouselUi ui) {
        this.holder = ui;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 112444).isSupported) {
            return;
        }
        this.holder.attached = true;
        // restart the scroll timer only when auto play is on
        if (this.holder.autoPlay) {
            // Removing before posting leaves only one pending scroll task even if attach fires
            // again.
            this.holder.handler.removeCallbacks(this.holder.scrollTask);
            this.holder.handler.postDelayed(this.holder.scrollTask, this.holder.interval);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 112445).isSupported) {
            return;
        }
        this.holder.attached = false;
        this.holder.handler.removeCallbacks(this.holder.scrollTask);
    }
}
