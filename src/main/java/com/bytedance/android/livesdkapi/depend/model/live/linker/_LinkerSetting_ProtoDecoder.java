/*
 * Decodes a LinkerSetting with six integer fields: member limit, link type, scene, owner user id,
 * owner room id and vendor. The LinkInvite decoder in this package uses it for its tag 8, calling
 * decodeStatic directly on the shared reader in the middle of its own loop. Reads run in wire
 * order, and any other tag is skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkerSetting;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerSetting_ProtoDecoder implements ProtoDecoder<LinkerSetting> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkerSetting decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89697);
        if (proxy.isSupported) {
            return (LinkerSetting) proxy.result;
        }
        LinkerSetting proto = new LinkerSetting();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // maxMemberLimit, ownerUserId and ownerRoomId keep the full 64-bit read, while
                    // linkType, scene and vendor are narrowed to int.
                    proto.maxMemberLimit = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 2:
                    // The int cast drops the high 32 bits: a 64-bit -1 stays -1, while 4294967296
                    // (2^32) becomes 0.
                    proto.linkType = (int) ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 3:
                    proto.scene = (int) ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 4:
                    proto.ownerUserId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 5:
                    proto.ownerRoomId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 6:
                    proto.vendor = (int) ProtoHelper.readInt64(cacheDataContext);
                    break;
                default:
                    // Unknown tags go to ProtoHelper.skipField, so new fields can be added without
                    // breaking this decoder.
                    ProtoHelper.skipField(cacheDataContext);
                    break;
            }
        }
        // The token from beginMessage must come back here; when nested under LinkInvite, control
        // then returns to that decoder's loop.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final LinkerSetting decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89696);
        if (proxy.isSupported) {
            return (LinkerSetting) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
