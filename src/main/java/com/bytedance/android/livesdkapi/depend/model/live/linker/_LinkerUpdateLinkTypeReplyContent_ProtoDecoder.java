/*
 * Reads the answer to a link-type change request: sender and receiver user ids, a reply type and a
 * prompts string, in tag order 1 to 4. It follows the same static/instance split as the other
 * linker decoders, with a PatchProxy check in front of each entry point that can return a patch
 * result without reading anything.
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

/**
 * Decodes a LinkerUpdateLinkTypeReplyContent. Tags 1 to 4 are read, and everything else goes to
 * ProtoHelper.skipField.
 */
@Keep
public final class _LinkerUpdateLinkTypeReplyContent_ProtoDecoder implements ProtoDecoder<LinkerUpdateLinkTypeReplyContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkerUpdateLinkTypeReplyContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89705);
        if (proxy.isSupported) {
            return (LinkerUpdateLinkTypeReplyContent) proxy.result;
        }
        // Fields whose tags never arrive are not assigned by this method, and a repeated tag
        // replaces the previous value.
        LinkerUpdateLinkTypeReplyContent proto = new LinkerUpdateLinkTypeReplyContent();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                proto.fromUserId = ProtoHelper.readInt64(cacheDataContext);
            } else if (tag == 2) {
                proto.toUserId = ProtoHelper.readInt64(cacheDataContext);
            } else if (tag == 3) {
                // replyType is read with ProtoHelper.readInt32, while the user ids use ProtoHelper.readInt64.
                proto.replyType = ProtoHelper.readInt32(cacheDataContext);
            } else if (tag != 4) {
                ProtoHelper.skipField(cacheDataContext);
            } else {
                proto.prompts = ProtoHelper.readString(cacheDataContext);
            }
        }
        // Closes the message with the token from beginMessage after nextTag reports -1.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final LinkerUpdateLinkTypeReplyContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89704);
        if (proxy.isSupported) {
            return (LinkerUpdateLinkTypeReplyContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
