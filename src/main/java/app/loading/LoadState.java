/*
 * Tracks the progress of a load as a status plus an optional error. RUNNING and SUCCESS are shared
 * constants with a null error, while failed builds a fresh instance that carries the cause. The
 * isX checks compare only the status, so any two states with the same status give the same
 * answers.
 */
package app.loading;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum Status {
        RUNNING(0), SUCCESS(1), FAILED(-1);
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int mStatus;

        Status(int status) {
            this.mStatus = status;
        }
    }

    public static final LoadState RUNNING = new LoadState(Status.RUNNING, null);
    public static final LoadState SUCCESS = new LoadState(Status.SUCCESS, null);
    public Status status;
    public Throwable error;

    public LoadState(Status status, Throwable e) {
        this.status = status;
        this.error = e;
    }

    public static LoadState failed(Throwable e) {
        // Each call makes a new instance so the caller's Throwable travels with it; a null e still
        // yields a FAILED state.
        return PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, 7699) ? (LoadState) PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, 7699) : new LoadState(Status.FAILED, e);
    }

    public boolean isFailed() {
        return status == Status.FAILED;
    }

    public boolean isRunning() {
        return status == Status.RUNNING;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }
}
