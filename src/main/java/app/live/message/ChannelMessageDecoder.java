/*
 * Decodes an AnchorGameGiftStatusMessage from protobuf. After the hot-patch checks, it loops over
 * tags, filling the base message, game id, status and extra text. It returns when the reader
 * signals the end of the message. Tags other than 1 to 4 are skipped, and a repeated tag leaves
 * its last value.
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

public final class ChannelMessageDecoder implements ProtoDecoder {
    /**
     * Shared by both PatchProxy checks; a patch registered here can answer decode before any bytes
     * are read.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        // The instance form is tried before the static form, and a supported result from either is
        // returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81001);
        if (proxy.isSupported) {
            return (AnchorGameGiftStatusMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81000);
        if (proxy2.isSupported) {
            return (AnchorGameGiftStatusMessage) proxy2.result;
        }
        // Fields that never arrive on the wire keep the values the constructor gives them.
        AnchorGameGiftStatusMessage anchorGameGiftStatusMessage = new AnchorGameGiftStatusMessage();
        // The token from beginMessage must be passed to endMessage when -1 is read.
        long startMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(startMessage);
                return anchorGameGiftStatusMessage;
            } else if (nextTag == 1) {
                anchorGameGiftStatusMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                anchorGameGiftStatusMessage.gameId = ProtoHelper.readInt64(reader);
            } else if (nextTag == 3) {
                anchorGameGiftStatusMessage.status = ProtoHelper.readInt32(reader);
            } else if (nextTag != 4) {
                // Skipping covers every tag but 4 here, so the else branch below handles tag 4
                // alone.
                ProtoHelper.skipField(reader);
            } else {
                anchorGameGiftStatusMessage.extra = ProtoHelper.readString(reader);
            }
        }
    }
}
