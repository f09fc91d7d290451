package hook.api;

/** Registered with the monitor options to hear about the monitor's reports. */
public interface HookListener {
}
