/*
 * Reads a MatcherInfo message. It takes a 64-bit userId (field 1), a nested room (field 2, via
 * _Room_ProtoDecoder), an int32 status (field 3) and any number of tags (field 4, each via
 * _BattleRivalTag_ProtoDecoder). Nested decoders read from the same reader and bracket their own
 * message, so the loop here resumes at the next tag of this message after each one returns.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.MatcherInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattlePrecisionMatcher_ProtoDecoder implements ProtoDecoder<MatcherInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MatcherInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89256);
        if (proxy.isSupported) {
            return (MatcherInfo) proxy.result;
        }
        MatcherInfo matcherInfo = new MatcherInfo();
        // Created up front so tags is an empty list, not null, when field 4 never appears.
        matcherInfo.tags = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    matcherInfo.userId = ProtoHelper.readInt64(protoReader);
                } else if (tag == 2) {
                    // The room decoder consumes exactly its nested message. A repeated field 2
                    // replaces the earlier room.
                    matcherInfo.room = _Room_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 3) {
                    matcherInfo.status = ProtoHelper.readInt32(protoReader);
                } else if (tag != 4) {
                    // Unknown numbers, anything other than 1 to 4, are skipped.
                    ProtoHelper.skipField(protoReader);
                } else {
                    // Tags are appended in the order they arrive on the wire.
                    matcherInfo.tags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(protoReader));
                }
            } else {
                protoReader.endMessage(token);
                return matcherInfo;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final MatcherInfo decode(ProtoReader2 protoReader) throws IOException {
        // The instance call has its own patch hook; without a patch it delegates to decodeStatic.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89255);
        if (proxy.isSupported) {
            return (MatcherInfo) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
