/*
 * Decodes a protobuf message into a PrizeNoticeMessage.PrizeImageInfo: an image model, start and
 * duration values, x and y position, width and height, and a needCircle flag. The decode entry
 * point runs an instance-scoped PatchProxy check and then delegates to the static decodeImageInfo,
 * which runs its own static check before reading. Field 1 is decoded by the image model decoder,
 * fields 2 to 7 are read as int32, field 8 as a bool, and the rest are skipped.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ImageInfoDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // A supported proxy result is returned here, and the static decoder is not entered.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81255);
        if (proxy.isSupported) {
            return (PrizeNoticeMessage.PrizeImageInfo) proxy.result;
        }

        return decodeImageInfo(protoReader2);
    }

    /**
     * Callable directly on a reader positioned at the start of a nested PrizeImageInfo message.
     */
    public static PrizeNoticeMessage.PrizeImageInfo decodeImageInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81254);
        if (proxy.isSupported) {
            return (PrizeNoticeMessage.PrizeImageInfo) proxy.result;
        }

        PrizeNoticeMessage.PrizeImageInfo imageInfo = new PrizeNoticeMessage.PrizeImageInfo();
        // The token must reach endMessage; that happens in the -1 case, which is also the only
        // return inside the loop.
        long token = reader.beginMessage();
        while (true) {
            int field = reader.nextTag();
            switch (field) {
                // End of message: endMessage is closed and the filled object returned. Fields
                // never seen keep their default values.
                case -1:
                    reader.endMessage(token);
                    return imageInfo;
                case 1:
                    // The nested image model is parsed in full by its own decoder before control
                    // returns to this loop.
                    imageInfo.img = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // start and the four geometry fields are int32; their units are not defined
                    // here.
                    imageInfo.start = ProtoHelper.readInt32(reader);
                    break;
                case 3:
                    imageInfo.duration = ProtoHelper.readInt32(reader);
                    break;
                case 4:
                    imageInfo.x = ProtoHelper.readInt32(reader);
                    break;
                case 5:
                    imageInfo.y = ProtoHelper.readInt32(reader);
                    break;
                case 6:
                    imageInfo.width = ProtoHelper.readInt32(reader);
                    break;
                case 7:
                    imageInfo.height = ProtoHelper.readInt32(reader);
                    break;
                case 8:
                    // A repeated field 8 overwrites the flag, so the last value read wins.
                    imageInfo.needCircle = ProtoHelper.readBool(reader);
                    break;
                default:
                    // Unknown fields are consumed so the reader stays aligned on tag boundaries.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
