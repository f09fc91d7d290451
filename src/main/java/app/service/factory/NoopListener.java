/*
 * A listener with no methods of its own, which ServiceRegistrar installs into ListenerRegistry.
 */
package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;

import app.apm.core.handler.base.listener.ServiceListener;

public final class NoopListener implements ServiceListener{
    public static ChangeQuickRedirect changeQuickRedirect;
}
