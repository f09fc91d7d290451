/*
 * Adapts StatusListener events to a ProgressListenerWrapper, forwarding only hot-update progress.
 */
package hotupdate.install;

import android.os.Bundle;

import com.bytedance.thanos.v2.callback.ProgressListenerWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.update.event.StatusListener;

public final class ProgressForwarder extends StatusListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ProgressListenerWrapper listener;

    public ProgressForwarder(ProgressListenerWrapper listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(Status status, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{status, bundle}, this, changeQuickRedirect, false, 119290).isSupported) return;
        // Events with any other status are dropped.
        if (status != Status.HOTUPDATE) return;
        // Progress arrives as a string in the bundle; a missing key reads as "0", while a
        // non-numeric value makes parseFloat throw NumberFormatException.
        float progress = Float.parseFloat(bundle.getString("param_progress", "0"));
        listener.onProgress(2, progress, null);
    }
}
