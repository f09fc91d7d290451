package app.service.factory;

import activity.lifecycle.ActivityMonitor2;
import app.apm.core.service.ServiceFactory;

/**
 * Builds the ForegroundMonitor that ServiceRegistrar registers: an ActivityMonitor2, the
 * ForegroundMonitor, which follows the activities from the application's lifecycle
 * callbacks.
 */
public final class FlowContract implements ServiceFactory {
    @Override public Object create() {
        return new ActivityMonitor2();
    }
}
