/*
 * Reads one SytaToBattleRejectMessage from a ProtoReader2. After two hot-patch checks, it opens
 * the nested message, assigns each recognised tag to a field, skips the rest and closes the
 * message when the reader returns -1. The base message is read by its own static decoder on the
 * same reader. The ids arrive as 64-bit values, the prompt as a string and the invite type as a
 * 32-bit value.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * Protobuf decoder for SytaToBattleRejectMessage; tags 2 to 6 follow the declared field order.
 */
public final class SytaToBattleRejectMessageDecoder implements ProtoDecoder {
    /**
     * Hot-patch redirect consulted by both checks at the start of decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance form first, then static form; a supported result from either is returned as the
        // message.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81110);
        if (proxy.isSupported) {
            return (SytaToBattleRejectMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81111);
        if (proxy2.isSupported) {
            return (SytaToBattleRejectMessage) proxy2.result;
        }
        SytaToBattleRejectMessage sytaToBattleRejectMessage = new SytaToBattleRejectMessage();
        // The token is held until nextTag returns -1 and is then handed to endMessage so the
        // reader leaves this message.
        long startMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // Fields never seen before this point keep their Java defaults in the returned object.
            if (nextTag == -1) {
                reader.endMessage(startMessage);
                return sytaToBattleRejectMessage;
            } else if (nextTag == 1) {
                sytaToBattleRejectMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                sytaToBattleRejectMessage.channelId = ProtoHelper.readInt64(reader);
            } else if (nextTag == 3) {
                sytaToBattleRejectMessage.battleId = ProtoHelper.readInt64(reader);
            } else if (nextTag == 4) {
                sytaToBattleRejectMessage.rejectUid = ProtoHelper.readInt64(reader);
            } else if (nextTag == 5) {
                sytaToBattleRejectMessage.multipleAgainPrompts = ProtoHelper.readString(reader);
            } else if (nextTag != 6) {
                // A tag outside 1 to 6 is consumed and dropped so the next tag read stays aligned.
                ProtoHelper.skipField(reader);
            } else {
                // Only tag 6 reaches here, and a repeated tag 6 leaves the last value read.
                sytaToBattleRejectMessage.inviteType = ProtoHelper.readInt32(reader);
            }
        }
    }
}
