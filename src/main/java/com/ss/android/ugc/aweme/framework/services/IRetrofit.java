package com.ss.android.ugc.aweme.framework.services;

/**
 * A built network client that makes the implementations of the app's API interfaces.
 */
public interface IRetrofit {
    <T> T create(Class<T> service);
}
