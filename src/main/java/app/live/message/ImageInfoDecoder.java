/*
 * Builds a GuideMessage.GuideItem from one protobuf message: type, text and font colour as
 * strings, font size and weight as integers, and an image through the image decoder, with other
 * fields skipped. decode wraps the static method behind the patch proxy check.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ImageInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static GuideMessage.GuideItem decodeImageInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80922);
        if (proxyResult.isSupported) {
            return (GuideMessage.GuideItem) proxyResult.result;
        }
        // Fields absent from the message stay null or zero.
        GuideMessage.GuideItem guideItem = new GuideMessage.GuideItem();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    guideItem.type = ProtoHelper.readString(reader);
                    break;
                case 2:
                    guideItem.text = ProtoHelper.readString(reader);
                    break;
                case 3:
                    guideItem.fontColor = ProtoHelper.readString(reader);
                    break;
                case 4:
                    // readInt64 returns a long and the cast keeps only its low 32 bits: 20 stays
                    // 20, but 4294967316 would also become 20.
                    guideItem.fontSize = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    // Weight goes through the same narrowing cast as font size.
                    guideItem.weight = (int) ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    guideItem.img = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                // Returning here after endMessage(token) is the only normal exit; an IOException
                // from the reader propagates to the caller and no partial item is returned.
                case -1:
                    reader.endMessage(token);
                    return guideItem;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80923);
        if (proxyResult.isSupported) {
            return (GuideMessage.GuideItem) proxyResult.result;
        }
        return decodeImageInfo(reader);
    }
}
