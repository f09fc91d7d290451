/*
 * Protobuf decoder whose result is a UserUpdateMessage: the common message data goes into
 * baseMessage and a group-show info block into info, and each is read by its own static nested
 * decoder. Before reading, decode tries an instance and then a static patch proxy call and returns
 * the first supported result.
 */
package app.live.message;

import com.bytedance.android.livesdk.gift.model._GroupShowInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GroupShowDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupShowDecoder() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81033);
        if (result.isSupported) {
            return (UserUpdateMessage)result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81032);
            if (staticResult.isSupported) {
                return (UserUpdateMessage)staticResult.result;
            }
            UserUpdateMessage message = new UserUpdateMessage();
            // The token from beginMessage is passed to endMessage when nextTag returns -1, which
            // is the loop's only exit apart from an IOException.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return message;
                }

                // Any other tag is skipped; if tag 2 appears twice, the later info replaces the
                // earlier one.
                switch(tag) {
                    case 1:
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        message.info = _GroupShowInfo_ProtoDecoder.decodeStatic(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
