/*
 * Decodes a protobuf ListMessage: tag 1 fills the common message data, each tag 2 occurrence is
 * appended to the items list through LiveUtils.readIntoList, and other tags are skipped. As in the
 * other decoders, PatchProxy is asked first for the instance call and then for the static one, and
 * a supported patch result is returned in place of decoding.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class ListMessageDecoder5 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81158);
        ListMessage message;
        if (result.isSupported) {
            message = (ListMessage) result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81159);
            if (!staticResult.isSupported) {
                message = new ListMessage();
                // The list is created before reading, so a message with no tag 2 still yields an
                // empty, non-null items list, and repeated tag 2 entries accumulate rather than
                // replace each other.
                message.items = new ArrayList<>();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    if (tag != 1) {
                        if (tag != 2) {
                            ProtoHelper.skipField(reader);
                            continue;
                        }
                        LiveUtils.readIntoList(reader, message.items);
                        continue;
                    }
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                reader.endMessage(token);
                return message;
            }
            message = (ListMessage) staticResult.result;
        }
        return message;
    }
}
