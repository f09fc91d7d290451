package com.bytedance.android.live.network.api;

import com.bytedance.android.livehostapi.foundation.IHostNetwork;

import java.util.Map;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

/**
 * The live SDK's network service: the host's network (requests, domain, web sockets) plus the
 * protobuf decoders of the response models, which the modules inject at start-up.
 */
public interface INetworkService extends IHostNetwork {
    /** Adds every decoder of the given set; a later set wins for a class that two sets name. */
    void injectProtoDecoders(ProtoDecodersInjector injector);

    /** The decoder registered for the model class, or null when none is. */
    <T> ProtoDecoder<T> getProtoDecoder(Class<T> clazz);

    /** The common request parameters (the device's ids and system, and the app's extras), as text. */
    Map<String, String> getCommonParams();
}
