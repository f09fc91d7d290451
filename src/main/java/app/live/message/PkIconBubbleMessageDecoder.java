/*
 * Decodes a protobuf PkIconBubbleMessage. Tag 1 is the common message data and tag 2 a bubble
 * object, each passed to its generated decoder. Unknown tags are skipped, and the object is
 * returned when the reader reports the end of the message, with absent fields left null.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live._PKIconBubble_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class PkIconBubbleMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81169);
        if (proxy.isSupported) {
            return (PkIconBubbleMessage) proxy.result;
        }
        // After the instance proxy check comes a static one; a supported result from either
        // returns without touching the reader.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81168);
        if (proxy2.isSupported) {
            return (PkIconBubbleMessage) proxy2.result;
        }
        PkIconBubbleMessage pkIconBubbleMessage = new PkIconBubbleMessage();
        // The saved position must go back to endMessage, which happens only on the end tag.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // A tag of -1 marks the end of fields.
            if (nextTag == -1) {
                reader.endMessage(position);
                return pkIconBubbleMessage;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    // Skipping unknown tags lets the loop read past fields this decoder does not
                    // map.
                    ProtoHelper.skipField(reader);
                } else {
                    // A second tag 2 would replace the first bubble.
                    pkIconBubbleMessage.bubble = _PKIconBubble_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                pkIconBubbleMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

}
