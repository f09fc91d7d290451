package com.bytedance.android.live.renberex.api;

import app.core.ServiceLocator;

import com.bytedance.news.common.service.manager.IServiceProxy;

/**
 * What app.service.locator.ServiceManager finds by name for IInteractService: the one instance
 * that app.core.ServiceLocator holds, so both locators hand out the same link state.
 */
public class IInteractService__ServiceProxy implements IServiceProxy<IInteractService> {
    @Override
    public IInteractService newInstance() {
        return ServiceLocator.getService(IInteractService.class);
    }
}
