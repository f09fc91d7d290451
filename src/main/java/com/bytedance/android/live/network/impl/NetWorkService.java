/*
 * Forwards the live SDK's network calls to the host app: each request method hands its arguments
 * unchanged to the IHostNetwork given to the constructor and returns its result. The only state of
 * its own is the decoder map. Injectors write into it and getProtoDecoder reads from it, so a
 * class has a decoder only after an injector has run. Common params are the one value built here
 * rather than forwarded.
 */
package com.bytedance.android.live.network.impl;

import android.content.Context;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.network.api.ProtoDecodersInjector;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.depend.HostCall;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.common.CommonParamsProvider;
import app.core.ServiceLocator;
import app.live.base.model.NameValuePair;
import app.live.room.config.StreamResponse;
import app.live.room3.channel.WsChannel;
import app.live.room3.channel.WsChannelListener;

/**
 * The network service of the live SDK. It is created by name with the host's network (see
 * GarviNiaSDKContext and LiveFeedContext), registers itself under {@link INetworkService}, sends
 * every request through the host's network and keeps the protobuf decoders that are injected.
 */
public class NetWorkService implements INetworkService {
    private final IHostNetwork hostNetwork;

    /**
     * Both methods that touch the map lock on the map itself. A class that no injector has added
     * maps to null.
     */
    private final Map<Class, ProtoDecoder> decoders = new HashMap<>();

    public NetWorkService(IHostNetwork hostNetwork) {
        this.hostNetwork = hostNetwork;
        // Because the service registers itself in its constructor, building it is enough for
        // INetworkService lookups to return it.
        ServiceLocator.register(INetworkService.class, this);
    }

    @Override
    public void injectProtoDecoders(ProtoDecodersInjector injector) {
        // The injector writes into the live map while the lock is held, so a concurrent
        // getProtoDecoder waits until the injector's whole set is in.
        synchronized (decoders) {
            injector.inject(decoders);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ProtoDecoder<T> getProtoDecoder(Class<T> clazz) {
        synchronized (decoders) {
            // The unchecked cast is right only if injectors store, under each class, a decoder for
            // that same class.
            return (ProtoDecoder<T>) decoders.get(clazz);
        }
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        // The provider fills Object values. Each one is turned to text below, for example an
        // Integer 1 becomes "1", and a null value becomes the text "null".
        CommonParamsProvider.fill(params, true);
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    @Override
    public String getHostDomain() {
        return hostNetwork.getHostDomain();
    }

    @Override
    public HostCall<StreamResponse> get(String url, List<NameValuePair> headers) {
        return hostNetwork.get(url, headers);
    }

    @Override
    public HostCall<StreamResponse> post(String url, List<NameValuePair> headers, String contentType, byte[] body) {
        return hostNetwork.post(url, headers, contentType, body);
    }

    @Override
    public InputStream doPost(String url, String contentType, Map<String, String> headers, Map<String, Object> params) throws Exception {
        return hostNetwork.doPost(url, contentType, headers, params);
    }

    @Override
    public WsChannel registerWsChannel(Context context, String url, Map<String, String> params, WsChannelListener listener) {
        return hostNetwork.registerWsChannel(context, url, params, listener);
    }
}
