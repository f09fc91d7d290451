/*
 * Decodes a LinkInvite reply from tags 1 to 9: sender user and room ids, the receiver id, two
 * SytatoInfo sub-messages, link type, reply status, a nested LinkerSetting and a join-channel
 * flag. Sub-messages are decoded in place by calling the static decoders of
 * _SytatoInfo_ProtoDecoder and _LinkerSetting_ProtoDecoder on the same reader. Each nested decoder
 * therefore consumes its own bytes before this loop reads the next tag. As in the sibling
 * decoders, a supported PatchProxy result replaces the decoding entirely.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkInvite;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerReplyContent_ProtoDecoder implements ProtoDecoder<LinkInvite> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkInvite decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89694);
        if (proxy.isSupported) {
            return (LinkInvite) proxy.result;
        }
        LinkInvite proto = new LinkInvite();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    proto.fromUserId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 2:
                    proto.fromRoomId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 3:
                    // The same _SytatoInfo_ProtoDecoder serves tags 3 and 5; a repeated tag
                    // replaces the stored object instead of merging into it.
                    proto.fromUserSytatoInfo = _SytatoInfo_ProtoDecoder.decodeStatic(cacheDataContext);
                    break;
                case 4:
                    proto.toUserId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 5:
                    proto.toUserSytatoInfo = _SytatoInfo_ProtoDecoder.decodeStatic(cacheDataContext);
                    break;
                case 6:
                    // linkType and replyStatus are read as 64-bit values and narrowed by an int
                    // cast, which keeps only the low 32 bits; for example 4294967297 (2^32 + 1)
                    // becomes 1.
                    proto.linkType = (int) ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 7:
                    proto.replyStatus = (int) ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 8:
                    // _LinkerSetting_ProtoDecoder lives in this package, and its decodeStatic runs
                    // its own beginMessage/endMessage pair on the shared reader.
                    proto.linkerSetting = _LinkerSetting_ProtoDecoder.decodeStatic(cacheDataContext);
                    break;
                case 9:
                    // bizJoinChannel is the only field read with ProtoHelper.readBool.
                    proto.bizJoinChannel = ProtoHelper.readBool(cacheDataContext);
                    break;
                default:
                    // Any tag outside 1 to 9 is handed to ProtoHelper.skipField.
                    ProtoHelper.skipField(cacheDataContext);
                    break;
            }
        }
        cacheDataContext.endMessage(token);
        // Fields absent from the message are never assigned here, so the returned LinkInvite keeps
        // whatever its constructor set for them.
        return proto;
    }

    @Override
    public final LinkInvite decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89695);
        if (proxy.isSupported) {
            return (LinkInvite) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
