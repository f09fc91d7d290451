/*
 * Decodes an InteractOpenDevelopMessage from protobuf after two hot-patch checks, filling fields
 * by tag until the reader reports the end. The tag numbers do not follow the field order of the
 * message class: tag 2 is appId, 3 develop, 4 sign, 5 gameId and 6 appKind. Fields whose tags
 * never arrive keep the class initial values, so develop and appKind stay -1, gameId 0 and the
 * strings empty.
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

public final class InteractOpenDevelopMessageDecoder implements ProtoDecoder {
    /**
     * Redirect read by both patch checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        // The instance check runs before the static one; a supported result from either is
        // returned and no bytes are read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81053);
        if (proxy.isSupported) {
            return (InteractOpenDevelopMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81052);
        if (proxy2.isSupported) {
            return (InteractOpenDevelopMessage) proxy2.result;
        }
        InteractOpenDevelopMessage interactOpenDevelopMessage = new InteractOpenDevelopMessage();
        // The token is kept until nextTag returns -1 and is then passed to endMessage.
        long startMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(startMessage);
                return interactOpenDevelopMessage;
            } else if (nextTag == 1) {
                interactOpenDevelopMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                interactOpenDevelopMessage.appId = ProtoHelper.readString(reader);
            } else if (nextTag == 3) {
                interactOpenDevelopMessage.develop = ProtoHelper.readInt32(reader);
            } else if (nextTag == 4) {
                interactOpenDevelopMessage.sign = ProtoHelper.readString(reader);
            } else if (nextTag == 5) {
                interactOpenDevelopMessage.gameId = ProtoHelper.readInt64(reader);
            } else if (nextTag != 6) {
                // Tags other than 1 to 6 are consumed and dropped; tag 6 alone reaches the else
                // branch.
                ProtoHelper.skipField(reader);
            } else {
                // The 64-bit value is boxed into the Long field appKind.
                interactOpenDevelopMessage.appKind = ProtoHelper.readInt64(reader);
            }
        }
    }
}
