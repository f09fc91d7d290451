/*
 * Decodes a protobuf admin record handling result into an AdminRecordHandleResultMessage: tag 1
 * becomes the common message data, tag 2 the int32 handleType, and any other tag is skipped.
 * Before any parsing, decode asks PatchProxy twice, first for this instance and then as a static
 * call, and returns the patched result when either one reports isSupported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.message.model.AdminRecordHandleResultMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class AdminRecordHandleResultDecoder implements ProtoDecoder {
    /**
     * Passed to each PatchProxy.proxy call in this class; the proxy result says whether a patch
     * supplies the return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80845);
        AdminRecordHandleResultMessage message;
        if (result.isSupported) {
            message = (AdminRecordHandleResultMessage) result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80844);
            if (!staticResult.isSupported) {
                message = new AdminRecordHandleResultMessage();
                // The token from beginMessage is handed to endMessage after the loop, so the two
                // calls bracket every field read of this message.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    if (tag != 1) {
                        if (tag != 2) {
                            // Unknown tags are skipped rather than rejected, so a field this
                            // decoder does not know does not stop decoding.
                            ProtoHelper.skipField(reader);
                            continue;
                        }
                        message.handleType = ProtoHelper.readInt32(reader);
                        continue;
                    }
                    // If tag 1 appears more than once, the later common data replaces the earlier
                    // one.
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                reader.endMessage(token);
                return message;
            }
            message = (AdminRecordHandleResultMessage) staticResult.result;
        }
        return message;
    }
}
