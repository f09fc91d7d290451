/*
 * Decodes a protobuf UserMessage: tag 1 gives the common message data, tag 2 the content string,
 * tag 3 a nested User and tag 4 an int32 status, and other tags are skipped. Decoding runs only
 * when PatchProxy reports no supported patch, checked first for the instance call and then for the
 * static one; otherwise the patched result is returned.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class UserMessageDecoder7 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81265);
        UserMessage message;
        if (result.isSupported) {
            message = (UserMessage) result.result;
        } else {
            // This second check passes null as the target and true as the static flag, so it
            // matches the static decoding path rather than this instance.
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81264);
            if (!staticResult.isSupported) {
                message = new UserMessage();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    // Nested ifs stand in for a switch over tags 1 to 4, tested in ascending
                    // order; whichever branch reads a field then continues the loop.
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                if (tag != 4) {
                                    ProtoHelper.skipField(reader);
                                    continue;
                                }
                                message.status = ProtoHelper.readInt32(reader);
                                continue;
                            }
                            // The nested User is decoded from the same reader.
                            message.user = _User_ProtoDecoder.decodeStatic(reader);
                            continue;
                        }
                        message.content = ProtoHelper.readString(reader);
                        continue;
                    }
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                reader.endMessage(token);
                return message;
            }
            message = (UserMessage) staticResult.result;
        }
        return message;
    }
}
