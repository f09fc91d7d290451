package app.service.factory;

import app.apm.common.extension.service.api.ExtensionService;
import app.apm.core.service.ServiceFactory;

/**
 * Builds the ExtensionService that ServiceRegistrar registers: the monitor's extension point, which
 * the host fills with nothing here, so it is an empty service.
 */
public final class CropCallback implements ServiceFactory {
    public final ClearBufferTask host;

    public CropCallback(ClearBufferTask host) {
        this.host = host;
    }

    @Override public Object create() {
        return new ExtensionService() {
        };
    }
}
