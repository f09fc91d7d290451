/*
 * Decodes a KtvMessage.OrderSongChatContent holding a user, a display text and a flag for showing
 * the user's role. Static decodeUserText does the reading; the instance decode adds a patch check
 * and then delegates to it.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class UserTextProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads fields by number into a new OrderSongChatContent and returns it once nextTag yields -1
     * and the message is closed; fields that are absent keep their defaults, so a missing field 3
     * leaves displayUserRole false.
     */
    public static KtvMessage.OrderSongChatContent decodeUserText(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81058);
        if (proxy.isSupported) {
            return (KtvMessage.OrderSongChatContent) proxy.result;
        }
        KtvMessage.OrderSongChatContent orderSongChatContent = new KtvMessage.OrderSongChatContent();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return orderSongChatContent;
            } else if (tag == 1) {
                orderSongChatContent.user = _User_ProtoDecoder.decodeStatic(reader);
            } else if (tag == 2) {
                // The text field is a nested message decoded by the shared Text decoder from the
                // same reader.
                orderSongChatContent.displayText = _Text_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                orderSongChatContent.displayUserRole = ProtoHelper.readBool(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81059);
        // Without a patch, this returns the same object that decodeUserText builds from the
        // reader.
        return proxy.isSupported ? (KtvMessage.OrderSongChatContent) proxy.result : decodeUserText(reader);
    }
}
