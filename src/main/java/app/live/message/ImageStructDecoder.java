/*
 * Decodes a protobuf message into an EggItem: field tags set an image model and three 64-bit
 * integers, and any other tag is skipped. The static reader does the decoding, and the instance
 * decode method delegates to it. Both methods first let the patch proxy supply a replacement
 * result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ImageStructDecoder
        implements ProtoDecoder
{
    /**
     * Static patch handle that both methods pass to the proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EggItem readImageStruct(ProtoReader2 reader)
            throws IOException
    {
        // If the proxy reports the call as supported, its result is returned as is and the reader
        // is not read here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80965);
        if (result.isSupported) {
            return (EggItem) result.result;
        }
        EggItem message = new EggItem();
        // The position returned here is handed back to endMessage to close this nested message.
        long longPos = reader.beginMessage();

        while (true) {
            // nextTag returns -1 at the message end; fields may arrive in any order, and a
            // repeated tag overwrites the earlier value.
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.width = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    message.height = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    message.useRate = ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Skipping unknown tags lets messages with extra fields still decode.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80964);
        if (result.isSupported) {
            return (EggItem) result.result;
        }
        return readImageStruct(reader);
    }
}
