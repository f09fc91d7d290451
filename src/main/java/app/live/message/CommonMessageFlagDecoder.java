/*
 * Turns one protobuf message into a ColoredTextMessage. Tag 1 is a nested base message, tag 2 the
 * string text, tag 3 the boolean bold and tag 4 an int32 color. The decode method only delegates
 * to the static decoder. Both methods consult PatchProxy first and return its result when
 * isSupported is true.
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

public final class CommonMessageFlagDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ColoredTextMessage decodeCommonMessageFlag(ProtoReader2 reader) throws IOException {
        // On a supported proxy call the cast result is returned directly and the reader is not
        // advanced.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81333);
        if (proxy.isSupported) {
            return (ColoredTextMessage) proxy.result;
        }
        ColoredTextMessage coloredTextMessage = new ColoredTextMessage();
        // This token must be passed to endMessage after the last tag so the reader closes this
        // message and not an enclosing one.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            // -1 signals the end of the message. Tags may arrive in any order, and a repeated tag
            // overwrites, so tags 4, 2, 4 leave the second color.
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            if (readTag != 4) {
                                // Unrecognised tags are consumed and ignored instead of failing
                                // the decode.
                                ProtoHelper.skipField(reader);
                            } else {
                                coloredTextMessage.color = ProtoHelper.readInt32(reader);
                            }
                        } else {
                            coloredTextMessage.bold = ProtoHelper.readBool(reader);
                        }
                    } else {
                        coloredTextMessage.text = ProtoHelper.readString(reader);
                    }
                } else {
                    coloredTextMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return coloredTextMessage;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81332);
        return proxy.isSupported ? (ColoredTextMessage) proxy.result : decodeCommonMessageFlag(protoReader2);
    }

}
