/*
 * Decodes a protobuf PredictorAnchorStatusMessage made of the common message data under tag 1 and
 * a repeated list of color info entries under tag 2. Each tag 2 occurrence is decoded by
 * ColorInfoProtoDecoder and appended in stream order. The message is returned when the reader
 * signals the end of its fields.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ItemListMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81274);
        if (proxy.isSupported) {
            return (PredictorAnchorStatusMessage) proxy.result;
        }
        // The static proxy check follows the instance one; either can return a ready result
        // without reading.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81275);
        if (proxy2.isSupported) {
            return (PredictorAnchorStatusMessage) proxy2.result;
        }
        PredictorAnchorStatusMessage predictorAnchorStatusMessage = new PredictorAnchorStatusMessage();
        // The list is created before decoding, so a message with no tag 2 entries yields an empty
        // list, not null.
        predictorAnchorStatusMessage.items = new ArrayList<>();
        // The saved position is handed back to endMessage when the end tag arrives.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(position);
                return predictorAnchorStatusMessage;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    // Unknown tags are skipped to keep the reader on the next field boundary.
                    ProtoHelper.skipField(reader);
                } else {
                    // Repeated field: each occurrence adds one element, so three tag 2 entries
                    // give a list of size three.
                    predictorAnchorStatusMessage.items.add(ColorInfoProtoDecoder.decodeColorInfo(reader));
                }
            } else {
                predictorAnchorStatusMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

}
