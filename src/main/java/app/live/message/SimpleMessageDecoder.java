/*
 * Decodes an EasterEggMessage: tag 1 is the common header, and tag 2 is the nested easter-egg
 * payload read by EasterEggMessageDecoder. decode asks an instance PatchProxy hook and then a
 * static one before falling back to the tag loop.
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

public final class SimpleMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        EasterEggMessage result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80963);
        if (proxy.isSupported) {
            result = (EasterEggMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80962);
            if (proxy2.isSupported) {
                result = (EasterEggMessage) proxy2.result;
            } else {
                EasterEggMessage message = new EasterEggMessage();
                // The token from beginMessage is given back to endMessage once nextTag returns -1,
                // so the message boundary is closed before returning.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                // Other tags are skipped, so unknown fields are ignored.
                                ProtoHelper.skipField(reader);
                            } else {
                                // The nested payload goes to a static method of
                                // EasterEggMessageDecoder reading from the same reader; a repeated
                                // tag 2 replaces the earlier payload.
                                message.easterEggData = EasterEggMessageDecoder.decodeEasterEggMessage(reader);
                            }
                        } else {
                            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        reader.endMessage(token);
                        return message;
                    }
                }
            }
        }
        return result;
    }
}
