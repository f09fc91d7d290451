/*
 * Decodes an InviteButton from a protobuf stream. decode is the ProtoDecoder entry point and
 * defers to the static decodeInviteButton, which RivalItemDecoder also calls directly for field 9.
 * Both methods first call PatchProxy.proxy and return its result when isSupported is set.
 * Otherwise the message is read tag by tag.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class InviteButtonDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38729);
        return patchProxyResult.isSupported ? (InviteButton) patchProxyResult.result : decodeInviteButton(reader);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static InviteButton decodeInviteButton(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38730);
        if (patchProxyResult.isSupported)
            return (InviteButton) patchProxyResult.result;
        InviteButton inviteButton = new InviteButton();
        long start = reader.beginMessage();
        while (true) {
            // When nextTag returns -1 the message has ended: endMessage(start) closes it and the
            // filled object is returned. A tag seen twice keeps the later value, and unknown tags
            // are skipped.
            switch (reader.nextTag()) {
                case -1:
                    reader.endMessage(start);
                    return inviteButton;
                case 1:
                    inviteButton.description = ProtoHelper.readString(reader);
                    break;
                case 2:
                    inviteButton.forbidden = ProtoHelper.readBool(reader);
                    break;
                case 3:
                    // The 64-bit value is narrowed to int, keeping only the low 32 bits, so
                    // 4294967297 is stored as 1.
                    inviteButton.type = (int) ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
