/*
 * A service-manager proxy that answers each request for an IHostWebView with a new
 * HostWebViewDirs.
 */
package app.host.web;

import com.bytedance.news.common.service.manager.IServiceProxy;

public class IHostWebView__ServiceProxy implements IServiceProxy<IHostWebView> {
    @Override
    public IHostWebView newInstance() {
        return new HostWebViewDirs();
    }
}
