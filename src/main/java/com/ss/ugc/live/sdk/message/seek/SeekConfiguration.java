/*
 * Collects the parts a seek message manager is built from through chained calls, for example new
 * SeekConfiguration().setLogger(l).addInterceptor(i). Each set call replaces its single value,
 * which stays null or false until it is set. Interceptors and intercept listeners go into lists
 * that only grow, keeping the order they were added in.
 */
package com.ss.ugc.live.sdk.message.seek;

import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.ILogger;
import com.ss.ugc.live.sdk.message.interfaces.IMessageConverter;
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener;

import java.util.ArrayList;
import java.util.List;

/** What a seek (replay) message manager is built from; each setter returns the configuration. */
public class SeekConfiguration {
    private IMessageConverter messageConverter;
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private final List<OnInterceptListener> interceptListeners = new ArrayList<>();
    private OnMessageDuplicateListener onMessageDuplicateListener;
    private ILogger logger;
    /**
     * Typed as the http-only ISeekMessageClient; the configuration has no websocket client field.
     */
    private ISeekMessageClient httpClient;
    private boolean enableSmoothlyDispatch;
    private boolean enablePriority;
    private boolean anchor;

    public IMessageConverter getMessageConverter() { return messageConverter; }

    public SeekConfiguration setMessageConverter(IMessageConverter converter) { this.messageConverter = converter; return this; }

    /**
     * Returns the list itself, not a copy, so adding to or clearing the result changes what the
     * configuration holds.
     */
    public List<IInterceptor> getInterceptors() { return interceptors; }

    /**
     * Appends without checking for null or for a repeat, so adding the same interceptor twice
     * stores it twice.
     */
    public SeekConfiguration addInterceptor(IInterceptor interceptor) { interceptors.add(interceptor); return this; }

    /**
     * Also returns the list itself, with the same effect as getInterceptors.
     */
    public List<OnInterceptListener> getInterceptListeners() { return interceptListeners; }

    public SeekConfiguration addInterceptListener(OnInterceptListener listener) { interceptListeners.add(listener); return this; }

    public OnMessageDuplicateListener getOnMessageDuplicateListener() { return onMessageDuplicateListener; }

    public SeekConfiguration setOnMessageDuplicateListener(OnMessageDuplicateListener listener) { this.onMessageDuplicateListener = listener; return this; }

    public ILogger getLogger() { return logger; }

    public SeekConfiguration setLogger(ILogger logger) { this.logger = logger; return this; }

    public ISeekMessageClient getHttpClient() { return httpClient; }

    public SeekConfiguration setHttpClient(ISeekMessageClient client) { this.httpClient = client; return this; }

    public boolean isEnableSmoothlyDispatch() { return enableSmoothlyDispatch; }

    public SeekConfiguration setEnableSmoothlyDispatch(boolean enable) { this.enableSmoothlyDispatch = enable; return this; }

    public boolean isEnablePriority() { return enablePriority; }

    public SeekConfiguration setEnablePriority(boolean enable) { this.enablePriority = enable; return this; }

    public boolean isAnchor() { return anchor; }

    public SeekConfiguration setAnchor(boolean anchor) { this.anchor = anchor; return this; }
}
