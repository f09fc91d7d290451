package garvinia.android.live.sdk.intercept;

/**
 * An interceptor of the interaction panel: offered each runnable the panel dispatches
 * (IPanelEventProxy.dispatchToInterceptors) and answers whether it took it.
 */
public interface EventListener {
    boolean handleRunnable(Runnable runnable, boolean isAsync);
}
