/*
 * Reads a protobuf stream into a UserPrivilegeChangeMessage: common message data, a privilege
 * type, a user id and two avatar-border images. decode gives PatchProxy two chances to supply the
 * result, first as an instance call and then as a static call, and walks the fields itself only
 * when neither is supported. Unknown tags are skipped, so a sender can add fields without breaking
 * this reader.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ImageMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // If the instance-level hook reports support, its result is cast and returned without
        // touching the reader.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81405);
        UserPrivilegeChangeMessage message;
        if (result.isSupported) {
            message = (UserPrivilegeChangeMessage) result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81404);
            if (!staticResult.isSupported) {
                message = new UserPrivilegeChangeMessage();
                // The token from beginMessage is handed to endMessage after the loop, pairing the
                // two calls for this nested message.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    // Tags 1 to 5 map to fields in any order; a repeated tag overwrites the
                    // earlier value, and absent tags leave null or 0.
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                if (tag != 4) {
                                    if (tag != 5) {
                                        // skipField consumes the unknown field's bytes so the next
                                        // nextTag call starts at a field boundary.
                                        ProtoHelper.skipField(reader);
                                        continue;
                                    }
                                    message.thumbAvatarBorder = _ImageModel_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                }
                                message.avatarBorder = _ImageModel_ProtoDecoder.decodeStatic(reader);
                                continue;
                            }
                            message.userId = ProtoHelper.readInt64(reader);
                            continue;
                        }
                        message.userPrivilegeType = ProtoHelper.readInt32(reader);
                        continue;
                    }
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                reader.endMessage(token);
                return message;
            }
            message = (UserPrivilegeChangeMessage) staticResult.result;
        }
        return message;
    }
}
