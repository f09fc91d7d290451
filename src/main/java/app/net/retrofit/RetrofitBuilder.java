/*
 * Chained builder contract: add interceptors and converter factories, then build an IRetrofit.
 */
package app.net.retrofit;

import com.ss.android.ugc.aweme.framework.services.IRetrofit;

public interface RetrofitBuilder {
    RetrofitBuilder addInterceptor(g.a.f0.d0.a interceptor);

    RetrofitBuilder addConverterFactory(g.a.f0.f.a converterFactory);

    IRetrofit build();
}
