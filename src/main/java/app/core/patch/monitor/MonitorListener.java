package app.core.patch.monitor;

/** The owner of a diff-patch event (PatchRequestFactory.ListenerImpl); the event names it when reported. */
public interface MonitorListener {
}
