package live.interceptor;

import android.net.Uri;

import com.bytedance.android.livehostapi.foundation.IHostContext;

import app.core.ServiceLocator;

/**
 * Adds the host app's name as the "app_name" query parameter to each request that has none, so
 * the server knows which app a live page is fetched for.
 */
public class AppNameInterceptor implements g.a.f0.d0.a {

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        g.a.f0.b0.c request = chain.request();
        IHostContext context = ServiceLocator.getService(IHostContext.class);
        String url = request.getUrl();
        if (context != null && url != null && Uri.parse(url).getQueryParameter("app_name") == null) {
            String withName = Uri.parse(url).buildUpon().appendQueryParameter("app_name", context.appName()).build().toString();
            request = request.g(withName, request.getHeaders());
        }
        return chain.a(request);
    }
}
