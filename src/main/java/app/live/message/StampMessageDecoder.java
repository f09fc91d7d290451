/*
 * Decodes a protobuf stream into StampMessageInfo. Tags 1 to 9 become type, id, title, the two
 * URLs, icon, status, description and thumbnail; tag 98 becomes extra, tag 99 becomes logExtra,
 * and the rest are skipped. The static decodeStampMessage does the parsing and can be called
 * directly, while the instance decode from ProtoDecoder delegates to it. Each method first lets
 * PatchProxy supply the result when it reports isSupported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdk.message.model.StampMessageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class StampMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static StampMessageInfo decodeStampMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81369);
        if (result.isSupported) {
            return (StampMessageInfo) result.result;
        }
        StampMessageInfo info = new StampMessageInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of the message
            if (tag == -1) {
                break;
            }
            // Tags 98 and 99 are tested before the switch for tags 1 to 9. Every switch branch
            // ends with continue, so only tag 99 reaches the logExtra read below, and only tag 98
            // reaches extra.
            if (tag != 98) {
                if (tag != 99) {
                    switch (tag) {
                        case 1:
                            info.type = ProtoHelper.readInt32(reader);
                            continue;
                        case 2:
                            info.id = ProtoHelper.readString(reader);
                            continue;
                        case 3:
                            info.title = ProtoHelper.readString(reader);
                            continue;
                        case 4:
                            info.openUrl = ProtoHelper.readString(reader);
                            continue;
                        case 5:
                            info.webUrl = ProtoHelper.readString(reader);
                            continue;
                        case 6:
                            // Fields 6 and 9 are nested image messages, both decoded by the shared
                            // ImageModel decoder.
                            info.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            continue;
                        case 7:
                            info.status = ProtoHelper.readInt32(reader);
                            continue;
                        case 8:
                            info.description = ProtoHelper.readString(reader);
                            continue;
                        case 9:
                            info.thumbnail = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            continue;
                        default:
                            // Tags 10 to 97 and any tag above 99 land here and are skipped.
                            ProtoHelper.skipField(reader);
                            continue;
                    }
                }
                info.logExtra = ProtoHelper.readString(reader);
                continue;
            }
            // Reached only for tag 98; the loop then repeats without an explicit continue.
            info.extra = ProtoHelper.readString(reader);
        }
        reader.endMessage(token);
        return info;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81368);
        // Falls back to the static decoder when no patch result is supported.
        return result.isSupported ? (StampMessageInfo) result.result : decodeStampMessage(reader);
    }
}
