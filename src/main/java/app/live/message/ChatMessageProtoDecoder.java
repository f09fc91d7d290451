/*
 * Decodes a protobuf-encoded CarSeriesInfoMessage: common message data under field 1, an action
 * type and a series id as 64-bit integers, and the series name, official price and image URL as
 * strings. Patch checks run first and may return a ready result; otherwise fields are read by
 * number until the reader signals the end.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ChatMessageProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A patch that handles the instance call returns its own object, and the reader is left
        // untouched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80904);
        if (proxy.isSupported) {
            return (CarSeriesInfoMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80905);
        if (proxy2.isSupported) {
            return (CarSeriesInfoMessage) proxy2.result;
        }
        CarSeriesInfoMessage carSeriesInfoMessage = new CarSeriesInfoMessage();
        // beginMessage and endMessage must be paired through this token; returning early without
        // endMessage would leave the reader positioned inside this message.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        carSeriesInfoMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        carSeriesInfoMessage.actionType = ProtoHelper.readInt64(reader);
                        break;
                    case 3:
                        carSeriesInfoMessage.seriesId = ProtoHelper.readInt64(reader);
                        break;
                    case 4:
                        carSeriesInfoMessage.seriesName = ProtoHelper.readString(reader);
                        break;
                    case 5:
                        // The price is stored exactly as the text that was sent; no numeric
                        // parsing happens here.
                        carSeriesInfoMessage.officialPrice = ProtoHelper.readString(reader);
                        break;
                    case 6:
                        carSeriesInfoMessage.imageUrl = ProtoHelper.readString(reader);
                        break;
                    default:
                        // Any field number outside 1 to 6 is skipped, leaving the matching field
                        // at its default.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                reader.endMessage(token);
                return carSeriesInfoMessage;
            }
        }
    }
}
