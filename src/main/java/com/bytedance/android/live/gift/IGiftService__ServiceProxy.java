package com.bytedance.android.live.gift;

import app.core.ServiceLocator;
import com.bytedance.news.common.service.manager.IServiceProxy;

/**
 * What app.service.locator.ServiceManager finds by name for IGiftService: the one gift service
 * that app.core.ServiceLocator holds (registered while the SDK initializes), so both locators
 * hand out the same instance.
 */
public class IGiftService__ServiceProxy implements IServiceProxy<IGiftService> {
    @Override
    public IGiftService newInstance() {
        return ServiceLocator.getService(IGiftService.class);
    }
}
