package jsbridge.permission;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A stateful bridge method: {@link #handle} starts the work, and the method answers later through
 * one of the finish calls. The first answer is delivered; later ones are dropped.
 */
public abstract class BaseHybridHandler<P, R> extends BridgeMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    ResultCallback callback;
    private boolean finished;
    protected BridgeContext context;

    public abstract void handle(P params, BridgeContext context) throws Exception;

    /** Private unless the method says otherwise, so that only the app's own pages may call it. */
    public PermissionGroup getPermissionGroup() {
        return PermissionGroup.PRIVATE;
    }

    /** Starts the method for one call; the answer goes to {@code callback}. */
    public final void invoke(P params, BridgeContext context, ResultCallback callback) throws Exception {
        this.context = context;
        this.callback = callback;
        this.finished = false;
        handle(params, context);
    }

    /**
     * The call core's start of a call, once it set the context and the callback: a failure of
     * {@link #handle} fails the call.
     */
    final void onInvoke(P params, BridgeContext context) {
        try {
            handle(params, context);
        } catch (Exception e) {
            finishWithFailure(e);
        }
    }

    /** Called when the page goes away before the method answered. */
    public void release() {
        onDestroy();
    }

    /** The method's own clean-up, run by {@link #release}. */
    public void onDestroy() {
    }

    public boolean isFinished() {
        return finished;
    }

    public void finishWithResult(R result) {
        deliver(true, result, null);
    }

    public void sendResult(R result) {
        finishWithResult(result);
    }

    public void finishWithSuccess() {
        deliver(true, null, null);
    }

    public void finish() {
        deliver(true, null, null);
    }

    public void finishWithFailure() {
        deliver(false, null, null);
    }

    public void finishWithFailure(Throwable error) {
        deliver(false, null, error);
    }

    private void deliver(boolean success, Object result, Throwable error) {
        if (finished) {
            return;
        }
        finished = true;
        ResultCallback target = callback;
        if (target == null) {
            return;
        }
        if (success) {
            target.onResult(result);
        } else {
            target.onFailure(error);
        }
    }

    /** Receives the answer of a stateful method. */
    public interface ResultCallback {
        void onResult(Object result);

        void onFailure(Throwable error);
    }

    /** Makes a fresh method instance for each call. */
    public interface BridgeHandlerFactory {
        BaseHybridHandler<?, ?> create();
    }
}
