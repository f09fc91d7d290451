/*
 * Builds one SytatoMember from a ProtoReader2 stream. It opens the message, loops over field tags
 * until nextTag returns -1, stores each known field on a fresh object, then closes the message and
 * returns it. The user field is read through _User_ProtoDecoder and the content field through
 * _ListUserContent_ProtoDecoder, both on the same reader. decode exists to satisfy the
 * ProtoDecoder interface and forwards to decodeStatic, which other decoders call directly. Tags
 * the switch does not know are skipped, so a field missing from the stream keeps whatever value a
 * new SytatoMember holds.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoMember;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _AnchorLinkUser_ProtoDecoder implements ProtoDecoder<SytatoMember> {
    /**
     * Static hook consulted before both methods run; when it reports isSupported, its result is
     * returned in place of decoding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SytatoMember decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18717);
        if (proxy.isSupported) {
            return (SytatoMember) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static SytatoMember decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // The static variant passes null as the target and true for its static flag, unlike
        // decode's instance call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18716);
        if (proxy.isSupported) {
            return (SytatoMember) proxy.result;
        }
        SytatoMember sytatoMember = new SytatoMember();
        // The token from beginMessage must be passed back to endMessage once the field loop ends.
        long token = protoReader2.beginMessage();
        while (true) {
            // -1 signals that the current message has no more fields and is the loop's only exit.
            int tag = protoReader2.nextTag();
            if (tag != -1) {
                // Tag 200 lies outside the switch's 1–13 range, so it is checked first and read as
                // the extra string.
                if (tag != 200) {
                    switch (tag) {
                        case 1:
                            // The nested decoder consumes the whole sub-message from the shared
                            // reader. If the tag appears twice, the later value replaces the
                            // earlier one.
                            sytatoMember.user = _User_ProtoDecoder.decodeStatic(protoReader2);
                            break;
                        case 2:
                            sytatoMember.sytatoId = ProtoHelper.readInt64(protoReader2);
                            break;
                        case 3:
                            sytatoMember.sytatoIdStr = ProtoHelper.readString(protoReader2);
                            break;
                        case 4:
                            sytatoMember.linkStatus = ProtoHelper.readInt32(protoReader2);
                            break;
                        case 5:
                            sytatoMember.linkType = ProtoHelper.readInt32(protoReader2);
                            break;
                        case 6:
                            sytatoMember.userPosition = ProtoHelper.readInt32(protoReader2);
                            break;
                        case 7:
                            sytatoMember.silenceStatus = ProtoHelper.readInt32(protoReader2);
                            break;
                        case 8:
                            sytatoMember.modifyTime = ProtoHelper.readInt64(protoReader2);
                            break;
                        case 9:
                            sytatoMember.linkerId = ProtoHelper.readInt64(protoReader2);
                            break;
                        case 10:
                            sytatoMember.roleType = ProtoHelper.readInt32(protoReader2);
                            break;
                        case 11:
                            sytatoMember.content = _ListUserContent_ProtoDecoder.decodeStatic(protoReader2);
                            break;
                        case 12:
                            // The value is read as 64 bits and narrowed, which keeps only the low
                            // 32 bits. For example, 4294967297 (2^32 + 1) becomes 1.
                            sytatoMember.mcStatus = (int) ProtoHelper.readInt64(protoReader2);
                            break;
                        case 13:
                            sytatoMember.isBackground = (int) ProtoHelper.readInt64(protoReader2);
                            break;
                        default:
                            // Skipping consumes the unknown field's value so the next nextTag
                            // starts at a real tag.
                            ProtoHelper.skipField(protoReader2);
                            break;
                    }
                } else {
                    sytatoMember.extra = ProtoHelper.readString(protoReader2);
                }
            } else {
                protoReader2.endMessage(token);
                return sytatoMember;
            }
        }
    }
}
