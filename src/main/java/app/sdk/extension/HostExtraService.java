package app.sdk.extension;

import app.live.Marker;

/**
 * The host's extra services for the live SDK (served through the SDK context's service locator).
 */
public interface HostExtraService extends Marker {
}
