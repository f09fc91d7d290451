/*
 * Builds an AudienceKtvMessage from protobuf: common data, a message type, a list of music
 * entries, a want-sing count and a want-sing song threshold. decode checks the instance and static
 * patch proxy paths before parsing and returns their result when either is supported.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class MessageListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageListDecoder() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81091);
        if (result.isSupported) {
            return (AudienceKtvMessage)result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81090);
            if (staticResult.isSupported) {
                return (AudienceKtvMessage)staticResult.result;
            }
            AudienceKtvMessage message = new AudienceKtvMessage();
            // listInfo starts empty, so a message with no tag 3 still has a non-null list, and
            // repeated tag 3 entries are appended in order.
            message.listInfo = (new ArrayList<>());
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return message;
                }

                switch(tag) {
                    case 1:
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        // The 64-bit value is narrowed to int, keeping only its low 32 bits:
                        // 4294967297 (2^32 + 1) becomes 1.
                        message.messageType = (int)ProtoHelper.readInt64(reader);
                        break;
                    case 3:
                        message.listInfo.add(KtvMusicDecoder.decodeBody(reader));
                        break;
                    case 4:
                        // wantSingCount and wantSingSongThreshold keep full 64-bit values, unlike
                        // messageType; any tag outside 1 to 5 is skipped, and a repeated scalar
                        // tag keeps its last value.
                        message.wantSingCount = ProtoHelper.readInt64(reader);
                        break;
                    case 5:
                        message.wantSingSongThreshold = ProtoHelper.readInt64(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
