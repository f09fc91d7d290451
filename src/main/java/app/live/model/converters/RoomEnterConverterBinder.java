/*
 * Adds decoders for enter room extra data and a status response to a shared class-to-decoder map.
 * It runs first in ConverterRegistry and second in LegacyConverterRegistry.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class RoomEnterConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // A supported hot patch runs in place of this body, so neither entry is added.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3112).isSupported) {
            return;
        }
        map.put(com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra.class, new app.live.chatroom.proto.EnterRoomExtraDecoder());
        map.put(app.live.chatroom.proto.StatusResponse.class, new app.live.chatroom.proto.StatusResponseDecoder());
    }
}
