/*
 * Adds decoders for interact items and interact lists to a shared class-to-decoder map.
 * ConverterRegistry calls it last among the binders, and LegacyConverterRegistry calls it just
 * before the LIVEBASE decoders.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class RoomConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // If a patch claims this call, neither entry is added.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3104).isSupported) {
            return;
        }
        map.put(app.live.interact.model.InteractItem.class, new app.live.interact.model.InteractItemDecoder());
        map.put(app.live.interact.model.InteractList.class, new app.live.interact.model.InteractListDecoder());
    }
}
