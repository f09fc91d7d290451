// Stand-in for the ad SDK's event log service (see IAdLogService): ServiceManager loads this proxy
// for an unregistered IAdLogService; its service logs nothing, as no ad SDK runs here.
package app.ad.log;

import com.bytedance.news.common.service.manager.IServiceProxy;

public class IAdLogService__ServiceProxy implements IServiceProxy<IAdLogService> {
    @Override
    public IAdLogService newInstance() {
        return (isAdEvent, tag, label, params) -> {
        };
    }
}
