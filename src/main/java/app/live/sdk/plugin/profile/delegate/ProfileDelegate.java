package app.live.sdk.plugin.profile.delegate;

import app.live.Marker;

/**
 * The host's profile delegate, registered in the service locator under this type.
 */
public interface ProfileDelegate extends Marker {
}
