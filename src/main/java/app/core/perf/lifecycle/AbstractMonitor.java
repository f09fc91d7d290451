package app.core.perf.lifecycle;

/**
 * Base of the lifecycle monitors (such as app.lifecycle.monitor.ActivityLifecycleAdapter); it holds
 * nothing of its own, the monitors bring their callbacks.
 */
public abstract class AbstractMonitor {
}
