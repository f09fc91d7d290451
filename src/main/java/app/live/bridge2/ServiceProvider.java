/*
 * Serves a profile delegate and a bundle through ServiceLocator. Constructing it registers the
 * provider under ProfileService and builds a DefaultService, which registers itself under
 * ProfileDelegate, so one construction fills both entries. The delegate field is public and may be
 * replaced afterwards.
 */
package app.live.bridge2;

import app.core.ServiceLocator;

import app.live.sdk.plugin.profile.ProfileService;
import app.live.sdk.plugin.profile.delegate.ProfileDelegate;

public class ServiceProvider implements ProfileService {
    public ProfileDelegate delegate;
    public final ServiceBundle bundle = new ServiceBundle();


    public ServiceProvider() {
        ServiceLocator.register(ProfileService.class, this);
        delegate = new DefaultService();
    }

    @Override
    public ProfileDelegate getDelegate() {
        return delegate;
    }

    @Override
    public ServiceBundle getBundle() {
        return bundle;
    }


    public static class DefaultService implements ProfileDelegate {

        public DefaultService() {
            ServiceLocator.register(ProfileDelegate.class, this);
        }

    }
}
