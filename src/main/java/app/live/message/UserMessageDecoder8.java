/*
 * Decodes a protobuf message into a UserImageMessage from three nested messages. Tag 1 goes
 * through the common message data decoder, tag 2 through the User decoder and tag 3 through the
 * ImageModel decoder; any other tag is skipped. decode hands off to the static
 * decodeUserImageMessage. Each of the two methods gives a Robust patch in changeQuickRedirect the
 * first chance to answer.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class UserMessageDecoder8 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81217);
        if (proxy.isSupported) {
            return (UserImageMessage) proxy.result;
        }
        return decodeUserImageMessage(reader);
    }

    private static UserImageMessage decodeUserImageMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81216);
        if (proxy.isSupported) {
            return (UserImageMessage) proxy.result;
        }
        UserImageMessage userAccompanyMessage = new UserImageMessage();
        // The token must reach endMessage on the end tag, after all three nested decoders have
        // finished with the reader.
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return userAccompanyMessage;
            } else if (fieldTag == 1) {
                userAccompanyMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag == 2) {
                // Each nested decoder reads from the same reader and has to stop at the end of its
                // own field, which is what lets this loop read the next tag.
                userAccompanyMessage.user = _User_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // Fields missing from the input are left unset by this decoder, so user or image
                // may be unfilled on the returned message.
                userAccompanyMessage.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
