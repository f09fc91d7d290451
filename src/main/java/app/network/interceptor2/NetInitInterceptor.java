package app.network.interceptor2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.net.cronet.NetInitializer;

import app.sdk.retrofit.NetworkResponse;
import app.sdk.retrofit.intercept.Interceptor;
import app.sdk.retrofit.intercept.RealChain;

/**
 * <p>用来确保 NetEngine 初始化完成后才进行网络请求</p>
 */

public class NetInitInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public NetworkResponse intercept(Interceptor.Chain chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136666);
        if (result.isSupported) {
            return (NetworkResponse) result.result;
        } else {
            NetInitializer.waitingForNetInitialize();

            RealChain realChain = (RealChain)chain;
            return realChain.proceed(realChain.request);
        }
    }
}
