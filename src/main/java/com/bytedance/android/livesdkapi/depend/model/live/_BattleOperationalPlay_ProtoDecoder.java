/*
 * Reads one PlayMatchInfo message from a ProtoReader2. Field 1 is read as an int32 into
 * operationalPlayType. Field 2 is a nested message, decoded by
 * _BattleMultipleMatches3_ProtoDecoder from the same reader. decodeStatic does all the parsing,
 * and the instance decode only forwards to it so the class can be used as a ProtoDecoder object.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.PlayMatchInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleOperationalPlay_ProtoDecoder implements ProtoDecoder<PlayMatchInfo> {
    /**
     * Hook field of the Robust hot-patch library. Each method passes it to PatchProxy.proxy to ask
     * whether a patch takes over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PlayMatchInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        // If a patch reports this static call as supported, its result is returned and no bytes
        // are decoded here. The true flag and the null instance mark the call as static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89252);
        if (proxy.isSupported) {
            return (PlayMatchInfo) proxy.result;
        }
        PlayMatchInfo playMatchInfo = new PlayMatchInfo();
        // The token from beginMessage must be handed back to endMessage when the tags run out.
        // This keeps nested decoders that share this reader balanced.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            // -1 is the reader's end-of-message marker; any other value is a field number.
            if (tag != -1) {
                if (tag == 1) {
                    playMatchInfo.operationalPlayType = ProtoHelper.readInt32(protoReader);
                } else if (tag != 2) {
                    // Field numbers this decoder does not know are skipped, so extra fields in the
                    // input do not stop decoding.
                    ProtoHelper.skipField(protoReader);
                } else {
                    // A second field 2 replaces the nested object read earlier; it is not merged
                    // with it.
                    playMatchInfo.multipleMatches = _BattleMultipleMatches3_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return playMatchInfo;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final PlayMatchInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89251);
        if (proxy.isSupported) {
            return (PlayMatchInfo) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
