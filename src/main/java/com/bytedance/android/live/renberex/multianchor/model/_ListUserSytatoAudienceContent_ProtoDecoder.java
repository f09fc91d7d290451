/*
 * Reads a SytatoAudienceContent message into a new object. It covers 17 known tags: counters,
 * times, flags, strings, a role, a contributor-id list and a nested MicDress. The loop runs until
 * nextTag returns -1, and unknown tags are skipped. The nested dress is delegated to
 * _MicDress_ProtoDecoder on the same reader, and the message is closed with the token from
 * beginMessage. decode forwards to decodeStatic unless the patch hook answers first.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoAudienceContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _ListUserSytatoAudienceContent_ProtoDecoder implements ProtoDecoder<SytatoAudienceContent> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SytatoAudienceContent decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18725);
        if (proxy.isSupported) {
            return (SytatoAudienceContent) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static SytatoAudienceContent decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18724);
        if (proxy.isSupported) {
            return (SytatoAudienceContent) proxy.result;
        }
        SytatoAudienceContent sytatoAudienceContent = new SytatoAudienceContent();
        // Created up front so tag 14 can add to it. A message without tag 14 still yields an
        // empty, non-null list.
        sytatoAudienceContent.rankContributorIds = new ArrayList();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            // -1 ends the message and leads to endMessage.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    sytatoAudienceContent.fanTicket = ProtoHelper.readInt64(protoReader2);
                    break;
                case 2:
                    sytatoAudienceContent.isHost = ProtoHelper.readBool(protoReader2);
                    break;
                case 3:
                    sytatoAudienceContent.appId = ProtoHelper.readInt64(protoReader2);
                    break;
                case 4:
                    sytatoAudienceContent.clientVersion = ProtoHelper.readInt64(protoReader2);
                    break;
                case 5:
                    sytatoAudienceContent.devicePlatform = ProtoHelper.readString(protoReader2);
                    break;
                case 6:
                    sytatoAudienceContent.joinChannelTime = ProtoHelper.readInt64(protoReader2);
                    break;
                case 7:
                    sytatoAudienceContent.expectedLeaveTime = ProtoHelper.readInt64(protoReader2);
                    break;
                case 8:
                    // Read as a boolean like isHost and isEnlarged. A field not present keeps the
                    // object's default.
                    sytatoAudienceContent.inWaitingList = ProtoHelper.readBool(protoReader2);
                    break;
                case 9:
                    // Extra is a plain string field here, at tag 9.
                    sytatoAudienceContent.extra = ProtoHelper.readString(protoReader2);
                    break;
                case 10:
                    sytatoAudienceContent.currentTime = ProtoHelper.readInt64(protoReader2);
                    break;
                case 11:
                    // The fuzzy and real fan-ticket strings are stored apart from the int64 count
                    // read at tag 1.
                    sytatoAudienceContent.fanTicketFuzzy = ProtoHelper.readString(protoReader2);
                    break;
                case 12:
                    sytatoAudienceContent.listUserRole = ProtoHelper.readInt32(protoReader2);
                    break;
                case 13:
                    sytatoAudienceContent.fanTicketReal = ProtoHelper.readString(protoReader2);
                    break;
                case 14:
                    // Every tag 14 occurrence decodes into the same list created above.
                    LiveUtils.decodeIntoList(protoReader2, sytatoAudienceContent.rankContributorIds);
                    break;
                case 15:
                    // The nested decoder reads the whole MicDress sub-message. A repeated tag
                    // replaces the earlier result.
                    sytatoAudienceContent.micDress = _MicDress_ProtoDecoder.decodeStatic(protoReader2);
                    break;
                case 16:
                    sytatoAudienceContent.paidCount = ProtoHelper.readInt64(protoReader2);
                    break;
                case 17:
                    sytatoAudienceContent.isEnlarged = ProtoHelper.readBool(protoReader2);
                    break;
                default:
                    // Skips unknown fields so the loop stays aligned on tag boundaries.
                    ProtoHelper.skipField(protoReader2);
                    break;
            }
        }
        protoReader2.endMessage(token);
        return sytatoAudienceContent;
    }
}
