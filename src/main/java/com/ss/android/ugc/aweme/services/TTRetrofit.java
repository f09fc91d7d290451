package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IRetrofit;

import app.net.retrofit.ClientFactory;
import app.net.retrofit.DefaultRetrofitBuilder;

/**
 * The IRetrofit of a DefaultRetrofitBuilder: the client is built from the builder on the first
 * create() and shared by every later one.
 */
public class TTRetrofit implements IRetrofit {
    private final DefaultRetrofitBuilder builder;
    private g.a.f0.r_2 retrofit;

    public TTRetrofit(DefaultRetrofitBuilder builder) {
        this.builder = builder;
    }

    private synchronized g.a.f0.r_2 retrofit() {
        if (retrofit == null) {
            retrofit = ClientFactory.finishBuild(builder);
        }
        return retrofit;
    }

    @Override
    public <T> T create(Class<T> service) {
        return retrofit().b(service);
    }
}
