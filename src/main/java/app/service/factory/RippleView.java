package app.service.factory;

import app.apm.core.service.ServiceFactory;
import app.lifecycle.client.ActivityLifecycleClient;

/**
 * Builds the ForegroundProvider that ServiceRegistrar registers: the lifecycle client singleton,
 * which ServiceRegistrar touches so that it exists before the later initialisation.
 */
public final class RippleView implements ServiceFactory {
    @Override public Object create() {
        return ActivityLifecycleClient.SingletonHolder.instance;
    }
}
