/*
 * Decodes a protobuf LongMessage: tag 1 goes to the common message data, and tags 2 and 3 go to
 * value and extraValue, both read as int64; every other tag is skipped. The decode method first
 * offers the call to PatchProxy as an instance call, then as a static one, and parses the stream
 * only when neither reports isSupported.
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

public final class LongMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81421);
        LongMessage message;
        if (result.isSupported) {
            message = (LongMessage) result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81420);
            if (!staticResult.isSupported) {
                message = new LongMessage();
                // beginMessage and endMessage bracket the loop, and the token returned here must
                // reach endMessage after the last tag.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    // The nested ifs act as a switch: tags 1, 2 and 3 are tested in that order,
                    // and anything else falls through to skipField.
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                ProtoHelper.skipField(reader);
                                continue;
                            }
                            message.extraValue = ProtoHelper.readInt64(reader);
                            continue;
                        }
                        message.value = ProtoHelper.readInt64(reader);
                        continue;
                    }
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                reader.endMessage(token);
                return message;
            }
            message = (LongMessage) staticResult.result;
        }
        return message;
    }
}
