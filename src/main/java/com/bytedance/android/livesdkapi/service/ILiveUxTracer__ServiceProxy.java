package com.bytedance.android.livesdkapi.service;

import app.core.ServiceLocator;

import com.bytedance.news.common.service.manager.IServiceProxy;

/**
 * What app.service.locator.ServiceManager finds by name for ILiveUxTracer: the one instance that
 * app.core.ServiceLocator holds, so timestamps recorded through either locator land in the same
 * tracer.
 */
public class ILiveUxTracer__ServiceProxy implements IServiceProxy<ILiveUxTracer> {
    @Override
    public ILiveUxTracer newInstance() {
        return ServiceLocator.getService(ILiveUxTracer.class);
    }
}
