package com.bytedance.android.live.network.api;

import java.util.Map;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

/** A generated set of protobuf decoders that puts one decoder per model class into a map. */
public interface ProtoDecodersInjector {
    void inject(Map<Class, ProtoDecoder> map);
}
