package app.core2.downloader.api.interceptor;

import app.core2.downloader.impl.model.AdContext;

/**
 * One step of the download's install chain (HandlerChain runs them in order): it does its work for
 * the context and calls completion.complete() to let the chain go on.
 */
public interface Interceptor {
    void intercept(AdContext context, Completion completion);
}
