/*
 * Inspects each response after the rest of the chain returns. When the body is a JSON string whose
 * `status_code` is 8, it records a logout with the request path and the `X-Tt-logid` header, then
 * forces logout. The response is returned unchanged on every path, including when parsing fails.
 */
package app.network.interceptor2;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;


import org.json.JSONObject;

/**
 * <p>登录拦截器，用于判断服务器返回码是否为未登录返回码</p>
 * <p>如果是未登录返回码，那么就上报登出并强制登出当前用户</p>
 */
public class LoginStatusInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136654);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;
            g.a.f0.b0.c request = realChain.request;
            // The call proceeds first because the check needs the server's reply.
            g.a.f0.w_2 response = realChain.proceed(request);
            Logger.i("NetworkInfo", "LoginStatusInterceptor intercept");
            //有连接返回
            if (response != null && response.body != null) {
                try {
                    //返回格式是String
                    if(response.body instanceof  String) {
                        String string = (String) response.body;
                        JSONObject jsonObject = new JSONObject(string);
                        // Checking `has` first means a body without `status_code` is skipped
                        // instead of throwing. `getInt` also accepts a numeric string such as "8".
                        if (jsonObject.has("status_code") && jsonObject.getInt("status_code") == 8) {
                            g.a.f0.b0.b nameValuePair = request.getFirstHeader("X-Tt-logid");
                            // A missing header sends a null log id to the logout monitor.
                            String x_tt_logid = nameValuePair != null ? nameValuePair.value : null;
                            Logger.i("NetworkInfo", "LoginStatusInterceptor error code = 8, not login");
                            UserManager.inst().monitorLogout(request.getPath(), x_tt_logid);
                            UserManager.inst().forcedLogout();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and failures in the logout calls are swallowed here, so the
                    // caller still gets the response.
                    e.printStackTrace();
                }
            }

            return response;
        }
    }
}
