package com.bytedance.android.live.core.gift;

import app.core.ServiceLocator;
import com.bytedance.news.common.service.manager.IServiceProxy;

/**
 * What app.service.locator.ServiceManager finds by name for IGiftCoreService: the one gift core
 * service that app.core.ServiceLocator holds (registered while the SDK initializes), so both
 * locators hand out the same instance.
 */
public class IGiftCoreService__ServiceProxy implements IServiceProxy<IGiftCoreService> {
    @Override
    public IGiftCoreService newInstance() {
        return ServiceLocator.getService(IGiftCoreService.class);
    }
}
