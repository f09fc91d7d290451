/*
 * Reads a ListUserExtra message: numeric counters and times, host and platform details, a role
 * value and a list of contributor ids. It creates the object and its id list, then loops over tags
 * until nextTag returns -1. Each known tag fills one field, and unknown tags are skipped. Finally
 * it closes the message and returns. decode forwards to decodeStatic, which other decoders can
 * call without an instance.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.ListUserExtra;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _ListUserExtra_ProtoDecoder implements ProtoDecoder<ListUserExtra> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final ListUserExtra decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18723);
        if (proxy.isSupported) {
            return (ListUserExtra) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static ListUserExtra decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18722);
        if (proxy.isSupported) {
            return (ListUserExtra) proxy.result;
        }
        ListUserExtra listUserExtra = new ListUserExtra();
        // The list is created before the loop so tag 11 has a target. The result therefore carries
        // an empty list, not null, when no tag 11 arrives.
        listUserExtra.rankContributorIds = new ArrayList();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            // -1 means the message has no more fields and breaks out to endMessage.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Field 1 is the fan-ticket count as int64. Fields 9 and 10 carry separate
                    // fuzzy and real string forms, and each is stored independently.
                    listUserExtra.fanTicket = ProtoHelper.readInt64(protoReader2);
                    break;
                case 2:
                    listUserExtra.isHost = ProtoHelper.readBool(protoReader2);
                    break;
                case 3:
                    listUserExtra.appId = ProtoHelper.readInt64(protoReader2);
                    break;
                case 4:
                    listUserExtra.clientVersion = ProtoHelper.readInt64(protoReader2);
                    break;
                case 5:
                    listUserExtra.devicePlatform = ProtoHelper.readString(protoReader2);
                    break;
                case 6:
                    listUserExtra.joinChannelTime = ProtoHelper.readInt64(protoReader2);
                    break;
                case 7:
                    listUserExtra.expectedLeaveTime = ProtoHelper.readInt64(protoReader2);
                    break;
                case 8:
                    listUserExtra.currentTime = ProtoHelper.readInt64(protoReader2);
                    break;
                case 9:
                    listUserExtra.fanTicketFuzzy = ProtoHelper.readString(protoReader2);
                    break;
                case 10:
                    listUserExtra.fanTicketReal = ProtoHelper.readString(protoReader2);
                    break;
                case 11:
                    // Repeated tag 11 entries are all decoded into the one shared list, so values
                    // collect there rather than replace each other.
                    LiveUtils.decodeIntoList(protoReader2, listUserExtra.rankContributorIds);
                    break;
                case 12:
                    // Read as a 32-bit value, unlike the int64 fields around it.
                    listUserExtra.listUserRole = ProtoHelper.readInt32(protoReader2);
                    break;
                default:
                    // Consumes unknown fields so the reader stays aligned on the next tag.
                    ProtoHelper.skipField(protoReader2);
                    break;
            }
        }
        // Must receive the token returned by beginMessage.
        protoReader2.endMessage(token);
        return listUserExtra;
    }
}
