/*
 * Decodes a CommentImageMessage from protobuf, mapping tags 1 through 7 to the common data, user,
 * content, color, background image, action type and action content; unknown tags are skipped.
 * decode hands off to the static decodeData, and either one returns PatchProxy's result when it
 * reports support.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80918);
        return result.isSupported ? (CommentImageMessage) result.result : decodeData(reader);
    }

    public static CommentImageMessage decodeData(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80919);
        if (result.isSupported) {
            return (CommentImageMessage) result.result;
        }
        // A message missing some tags is still returned, with those fields left as the constructor
        // set them. Repeated tags overwrite, so the last one wins.
        CommentImageMessage message = new CommentImageMessage();
        long length = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                // endMessage takes the length from beginMessage so the reader leaves this nested
                // message at its end before returning.
                reader.endMessage(length);
                return message;
            }
            switch (tag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    message.content = ProtoHelper.readString(reader);
                    break;
                case 4:
                    // The color stays the raw string as read; no parsing happens here.
                    message.color = ProtoHelper.readString(reader);
                    break;
                case 5:
                    message.backgroundImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    message.actionType = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    message.actionContent = ProtoHelper.readString(reader);
                    break;
                default:
                    // Skipping keeps the reader on the next tag, so a field this decoder does not
                    // know does not stop decoding.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
