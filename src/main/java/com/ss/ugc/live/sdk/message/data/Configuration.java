/*
 * Holds the settings a live message manager is built from: objects such as the converter, logger
 * and HTTP client, three flags and a fallback duration. Nothing is checked or derived here. Each
 * getter returns what its setter last stored, or the field's default.
 */
package com.ss.ugc.live.sdk.message.data;

import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.ILogger;
import com.ss.ugc.live.sdk.message.interfaces.IMessageClient;
import com.ss.ugc.live.sdk.message.interfaces.IMessageConverter;
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener;

import java.util.ArrayList;
import java.util.List;

/** What a message manager is built from; each setter returns the configuration. */
public class Configuration {
    private IMessageConverter messageConverter;
    /**
     * Both lists start empty and are never replaced. The add methods append in call order and keep
     * duplicates. The getters return the lists themselves, so a caller's changes to them change
     * this configuration.
     */
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private final List<OnInterceptListener> interceptListeners = new ArrayList<>();
    private OnMessageDuplicateListener onMessageDuplicateListener;
    private ILogger logger;
    private IMessageClient httpClient;
    private boolean enableSmoothlyDispatch;
    private boolean enablePriority;
    private boolean anchor;
    /**
     * Until their setters run, the flags are false, fallbackDuration is 0 and the object fields
     * are null.
     */
    private long fallbackDuration;

    public IMessageConverter getMessageConverter() { return messageConverter; }

    /**
     * Calling a setter again replaces the earlier value, and passing null clears it.
     */
    public Configuration setMessageConverter(IMessageConverter converter) { this.messageConverter = converter; return this; }

    public List<IInterceptor> getInterceptors() { return interceptors; }

    public Configuration addInterceptor(IInterceptor interceptor) { interceptors.add(interceptor); return this; }

    public List<OnInterceptListener> getInterceptListeners() { return interceptListeners; }

    public Configuration addInterceptListener(OnInterceptListener listener) { interceptListeners.add(listener); return this; }

    public OnMessageDuplicateListener getOnMessageDuplicateListener() { return onMessageDuplicateListener; }

    public Configuration setOnMessageDuplicateListener(OnMessageDuplicateListener listener) { this.onMessageDuplicateListener = listener; return this; }

    public ILogger getLogger() { return logger; }

    public Configuration setLogger(ILogger logger) { this.logger = logger; return this; }

    public IMessageClient getHttpClient() { return httpClient; }

    public Configuration setHttpClient(IMessageClient client) { this.httpClient = client; return this; }

    public boolean isEnableSmoothlyDispatch() { return enableSmoothlyDispatch; }

    public Configuration setEnableSmoothlyDispatch(boolean enable) { this.enableSmoothlyDispatch = enable; return this; }

    public boolean isEnablePriority() { return enablePriority; }

    public Configuration setEnablePriority(boolean enable) { this.enablePriority = enable; return this; }

    public boolean isAnchor() { return anchor; }

    public Configuration setAnchor(boolean anchor) { this.anchor = anchor; return this; }

    public long getFallbackDuration() { return fallbackDuration; }

    /**
     * The duration is stored as given, with no unit conversion or range check, so zero and
     * negative values are kept.
     */
    public Configuration setFallbackDuration(long duration) { this.fallbackDuration = duration; return this; }
}
