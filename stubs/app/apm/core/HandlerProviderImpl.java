// Replaces the performance-monitoring library's (app.apm) default handler provider; used by
// app/service/factory.
package app.apm.core;

import app.apm.core.handler.base.HandlerProvider;
import app.service.factory.ClearBufferTask;

/** The handler provider bound to the host. */
public class HandlerProviderImpl implements HandlerProvider {
    private final ClearBufferTask host;

    public HandlerProviderImpl(ClearBufferTask host) {
        this.host = host;
    }
}
