/*
 * Decodes a SytaToSignalMessage from a ProtoReader2: the shared common message data plus a single
 * content string. decode asks PatchProxy first and otherwise calls decodeStatic, which checks
 * PatchProxy again before looping over tags until nextTag returns -1.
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

public final class SimpleMessageDecoder2
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static SytaToSignalMessage decodeStatic(ProtoReader2 reader)
            throws IOException
    {
        // If the proxy supports the call, its result is returned and the reader is not advanced.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81178);
        if (result.isSupported) {
            return (SytaToSignalMessage) result.result;
        }
        SytaToSignalMessage message = new SytaToSignalMessage();
        // The beginMessage token has to reach endMessage after the loop to close this message on
        // the shared reader.
        long longPos = reader.beginMessage();

        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    // The common data is a nested message, parsed completely before the next tag.
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // The content string is stored as read. A repeated tag 2 keeps only the last
                    // string.
                    message.content = ProtoHelper.readString(reader);
                    break;
                default:
                    // Other tags are skipped, so extra fields do not stop decoding. Missing fields
                    // keep their initial values.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }

        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81179);
        if (result.isSupported) {
            return (SytaToSignalMessage) result.result;
        }
        return decodeStatic(reader);
    }
}
