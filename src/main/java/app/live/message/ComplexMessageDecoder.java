/*
 * Decodes a protobuf-encoded ComplexMessage field by field. Tag 1 carries the common message data,
 * tag 2 a range, tag 3 an item and tag 4 a text string, and each is handed to its own sub-decoder
 * or to ProtoHelper. Any other tag is skipped, and the filled object is returned once the reader
 * reports the end of the message.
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

public final class ComplexMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81007);
        if (proxy.isSupported) {
            return (ComplexMessage) proxy.result;
        }
        // A second, static proxy check follows the instance one, and either can return early with
        // its own result.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81006);
        if (proxy2.isSupported) {
            return (ComplexMessage) proxy2.result;
        }
        ComplexMessage complexMessage = new ComplexMessage();
        // The position from beginMessage must be handed back to endMessage when the loop stops, so
        // that this nested message is closed in the right place.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // A tag of -1 means this message has no more fields.
            if (nextTag == -1) {
                reader.endMessage(position);
                return complexMessage;
            } else if (nextTag != 1) {
                if (nextTag == 2) {
                    // A tag seen twice overwrites the earlier value, so the last one read wins;
                    // this holds for every field here.
                    complexMessage.range = RangeStructDecoder.decodeRangeStruct(reader);
                } else if (nextTag != 3) {
                    if (nextTag != 4) {
                        // Skipping unknown fields keeps the reader aligned on the next tag instead
                        // of failing on fields this decoder does not know.
                        ProtoHelper.skipField(reader);
                    } else {
                        complexMessage.text = ProtoHelper.readString(reader);
                    }
                } else {
                    complexMessage.item = ItemProtoDecoder.decodeItem(reader);
                }
            } else {
                complexMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

}
