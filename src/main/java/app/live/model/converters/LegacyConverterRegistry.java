/*
 * Builds a second class-to-decoder map at class initialization from the same nine registrations as
 * ConverterRegistry, in a different order. It then adds the entrance config decoder unless a hot
 * patch claims that step. The two maps are separate HashMap instances, so an entry added to one
 * does not appear in the other.
 */
package app.live.model.converters;

import com.bytedance.android.live.base.model.proto._ProtoDecoders_LIVEBASE;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class LegacyConverterRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Map<Class, ProtoDecoder> converters = new HashMap();

    static {
        // ChatConverterBinder runs first here, and the LIVEBASE decoders are injected last, after
        // RoomConverterBinder. For any class registered twice, the later put decides the decoder.
        new ChatConverterBinder().registerConverters(converters);
        new RoomEnterConverterBinder().registerConverters(converters);
        new ProfileConverterBinder().registerConverters(converters);
        new RankConverterBinder().registerConverters(converters);
        new ScreenChatConverterBinder().registerConverters(converters);
        new MessageParserRegistry().registerParsers(converters);
        new LiveModelConverterBinder().registerConverters(converters);
        new RoomConverterBinder().registerConverters(converters);
        new _ProtoDecoders_LIVEBASE().inject(converters);
        // Entrance converter, skipped when a hot patch of ConverterRegistryStubB handles it
        ConverterRegistryStubB stub = new ConverterRegistryStubB();
        if (!PatchProxy.proxy(new Object[]{converters}, stub, ConverterRegistryStubB.changeQuickRedirect, false, 3113).isSupported) {
            converters.put(app.live.entrance.EntranceConfig.class, new app.live.entrance.EntranceConfigDecoder());
        }
    }
}
