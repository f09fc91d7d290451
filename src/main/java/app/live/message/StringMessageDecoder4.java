/*
 * Decodes a protobuf HotSpotMessage with two known fields: tag 1 is the common message data and
 * tag 2 a hot sentence string. Other tags are skipped, and decoding ends when the reader signals
 * the end of the message.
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

public final class StringMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81327);
        if (proxy.isSupported) {
            return (HotSpotMessage) proxy.result;
        }
        // A static proxy check follows the instance one, and either can end decoding early.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81326);
        if (proxy2.isSupported) {
            return (HotSpotMessage) proxy2.result;
        }
        HotSpotMessage hotSpotMessage = new HotSpotMessage();
        // The position from beginMessage brackets this message and is passed back to endMessage
        // when the loop exits.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // A tag of -1 is the only normal exit from the loop.
            if (nextTag == -1) {
                reader.endMessage(position);
                return hotSpotMessage;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    // Skipping unknown tags keeps the reader on the next field boundary.
                    ProtoHelper.skipField(reader);
                } else {
                    // A repeated tag 2 overwrites the earlier string.
                    hotSpotMessage.hotSentenceInfo = ProtoHelper.readString(reader);
                }
            } else {
                hotSpotMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

}
