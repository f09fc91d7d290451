/*
 * Builds the shared map from model class to protobuf decoder once, during class initialization, by
 * passing one HashMap to each binder in turn. It then adds three feed tab decoders unless a hot
 * patch takes that step over.
 */
package app.live.model.converters;

import com.bytedance.android.live.base.model.proto._ProtoDecoders_LIVEBASE;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class ConverterRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The reference is final, but the map's contents are not. The JVM finishes this class's static
     * block before any other thread can read the field.
     */
    public static final Map<Class, ProtoDecoder> converters = new HashMap();

    static {
        new RoomEnterConverterBinder().registerConverters(converters);
        new ChatConverterBinder().registerConverters(converters);
        new ProfileConverterBinder().registerConverters(converters);
        new RankConverterBinder().registerConverters(converters);
        new ScreenChatConverterBinder().registerConverters(converters);
        new MessageParserRegistry().registerParsers(converters);
        new LiveModelConverterBinder().registerConverters(converters);
        // Here the LIVEBASE decoders are injected before RoomConverterBinder, the reverse of
        // LegacyConverterRegistry. Since put replaces values, the order only matters for a class
        // that both register.
        new _ProtoDecoders_LIVEBASE().inject(converters);
        new RoomConverterBinder().registerConverters(converters);
        // Feed tab converters, skipped when a hot patch of ConverterRegistryStub handles them
        ConverterRegistryStub stub = new ConverterRegistryStub();
        if (!PatchProxy.proxy(new Object[]{converters}, stub, ConverterRegistryStub.changeQuickRedirect, false, 3105).isSupported) {
            converters.put(app.live.sdk.feature.feed.payload.FeedTabPayload.class, new app.live.sdk.feature.feed.payload.FeedTabPayloadDecoder());
            converters.put(app.live.sdk.feature.feed.room.tab.TabGroup.class, new app.live.sdk.feature.feed.room.tab.TabGroupDecoder());
            converters.put(app.live.sdk.feature.feed.room.tab.TabData.class, new app.live.sdk.feature.feed.room.tab.TabDataDecoder());
        }
    }
}
