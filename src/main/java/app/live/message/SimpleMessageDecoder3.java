/*
 * Decodes a protobuf message into a LinkBattleNotifyMessage with four known fields: base message
 * data, a content string, a notifyType read as a 32-bit value and a continueSeconds value read as
 * 64-bit; other fields are skipped. The private static decoder is only reached through decode,
 * which first lets the patch proxy return its own result.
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

public final class SimpleMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LinkBattleNotifyMessage decodeSimpleMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81080);
        if (proxyResult.isSupported) {
            return (LinkBattleNotifyMessage) proxyResult.result;
        }
        // A new object per call; no state is kept between calls apart from the static patch hook,
        // and unset fields keep Java defaults.
        LinkBattleNotifyMessage linkBattleNotifyMessage = new LinkBattleNotifyMessage();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    linkBattleNotifyMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    linkBattleNotifyMessage.content = ProtoHelper.readString(reader);
                    break;
                case 3:
                    // notifyType uses readInt32 while continueSeconds below uses readInt64, so the
                    // two are read at different widths.
                    linkBattleNotifyMessage.notifyType = ProtoHelper.readInt32(reader);
                    break;
                case 4:
                    linkBattleNotifyMessage.continueSeconds = ProtoHelper.readInt64(reader);
                    break;
                // -1 ends the message and closes its scope.
                case -1:
                    reader.endMessage(token);
                    return linkBattleNotifyMessage;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81081);
        if (proxyResult.isSupported) {
            return (LinkBattleNotifyMessage) proxyResult.result;
        }
        return decodeSimpleMessage(reader);
    }
}
