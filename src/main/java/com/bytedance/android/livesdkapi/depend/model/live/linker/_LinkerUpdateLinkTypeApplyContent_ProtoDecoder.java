/*
 * Decodes a LinkerUpdateLinkTypeApplyContent: from and to user ids at tags 1 and 2 and a link type
 * at tag 3. The content class is used without an import, so it belongs to this package.
 * decodeStatic parses, and decode forwards to it unless a supported PatchProxy result is returned
 * first.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerUpdateLinkTypeApplyContent_ProtoDecoder implements ProtoDecoder<LinkerUpdateLinkTypeApplyContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkerUpdateLinkTypeApplyContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89702);
        if (proxy.isSupported) {
            return (LinkerUpdateLinkTypeApplyContent) proxy.result;
        }
        // Tags missing from the message leave the matching fields unassigned here; repeated tags
        // overwrite, so the last value wins.
        LinkerUpdateLinkTypeApplyContent proto = new LinkerUpdateLinkTypeApplyContent();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            // Tag 1 is tested first; the tag != 2 branch catches everything else except 2, which
            // falls to the final else and fills toUserId.
            if (tag == 1) {
                proto.fromUserId = ProtoHelper.readInt64(cacheDataContext);
            } else if (tag != 2) {
                if (tag != 3) {
                    ProtoHelper.skipField(cacheDataContext);
                } else {
                    // linkType is read with ProtoHelper.readInt32, not cast from ProtoHelper.readInt64 as in the
                    // other linker decoders. Keep the read that matches its field type.
                    proto.linkType = ProtoHelper.readInt32(cacheDataContext);
                }
            } else {
                proto.toUserId = ProtoHelper.readInt64(cacheDataContext);
            }
        }
        // Pairs with the beginMessage token once the loop has seen tag -1.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final LinkerUpdateLinkTypeApplyContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89703);
        if (proxy.isSupported) {
            return (LinkerUpdateLinkTypeApplyContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
