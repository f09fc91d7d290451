/*
 * Decodes one protobuf-encoded AdminRecordMessage from a ProtoReader2 by reading tags until the
 * reader reports the end of the message. Two PatchProxy checks run first, and a hot patch that
 * answers either one replaces the whole decode. Otherwise each known tag goes to a field, and
 * nested messages go to their own static decoders, which share the same reader. Unknown tags are
 * skipped so the reader stays aligned. Tag 6 is repeated and builds up a list, while every other
 * tag overwrites its field.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model.AdminRecordMessage;
import com.bytedance.android.livesdkapi.depend.model.live._AdminRecordAdminInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._PublishItemTextExtraInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class AdminRecordMessageDecoder implements ProtoDecoder {
    /**
     * Hot-patch redirect passed to both PatchProxy checks; while it holds no patch, both checks
     * report unsupported and the decoding below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        // Tried first as an instance call and then as a static call; a supported result from
        // either is returned as the decoded message.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80847);
        if (proxy.isSupported) {
            return (AdminRecordMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80846);
        if (proxy2.isSupported) {
            return (AdminRecordMessage) proxy2.result;
        }
        AdminRecordMessage adminRecordMessage = new AdminRecordMessage();
        // Created before the loop so the list is empty, not null, when the message has no tag 6
        // entries.
        adminRecordMessage.textDescInfos = new ArrayList<>();
        // The returned token must be handed back to endMessage so the reader leaves this nested
        // message at its end.
        long startMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // -1 marks the end of this message, and this branch is the only way out of the loop.
            if (nextTag == -1) {
                reader.endMessage(startMessage);
                return adminRecordMessage;
            } else if (nextTag == 1) {
                adminRecordMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                adminRecordMessage.admin = _AdminRecordAdminInfo_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 3) {
                adminRecordMessage.item_id = ProtoHelper.readInt64(reader);
            } else if (nextTag == 4) {
                adminRecordMessage.draft_id = ProtoHelper.readInt64(reader);
            } else if (nextTag == 5) {
                adminRecordMessage.videoText = ProtoHelper.readString(reader);
            } else if (nextTag != 6) {
                // An unknown tag is consumed and dropped so the next nextTag call starts at the
                // following field.
                ProtoHelper.skipField(reader);
            } else {
                // Each tag 6 occurrence appends one decoded entry, so three tag 6 fields give a
                // list of three in wire order; the scalar tags keep only the last value seen.
                adminRecordMessage.textDescInfos.add(_PublishItemTextExtraInfo_ProtoDecoder.decodeStatic(reader));
            }
        }
    }
}
