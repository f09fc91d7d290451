package app.live.sdk.plugin.profile;

import app.live.Marker;
import app.live.bridge2.ServiceBundle;
import app.live.sdk.plugin.profile.delegate.ProfileDelegate;

/**
 * The host's profile feature as the live SDK reaches it: the delegate that serves profile work and
 * the bundle of profile services.
 */
public interface ProfileService extends Marker {
    ProfileDelegate getDelegate();

    ServiceBundle getBundle();

    default void refresh() {
    }
}
