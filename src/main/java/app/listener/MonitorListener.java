package app.listener;

/** The listener a monitor config carries; it declares no callbacks. */
public interface MonitorListener {
}
