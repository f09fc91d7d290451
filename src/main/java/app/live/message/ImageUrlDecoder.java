/*
 * Decodes a RoomNotifyExtra.ImageUrl from a ProtoReader2: width, height, a list of URL strings and
 * a single URI string. readImageUrl is public and static for use by parent decoders. decode is the
 * ProtoDecoder entry. Both consult PatchProxy first and return its result when isSupported is set.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ImageUrlDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomNotifyExtra.ImageUrl readImageUrl(ProtoReader2 reader)
            throws IOException
    {
        // If the proxy supplies the ImageUrl, it is returned as is and no list is created here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81337);
        if (result.isSupported) {
            return (RoomNotifyExtra.ImageUrl) result.result;
        }
        RoomNotifyExtra.ImageUrl message = new RoomNotifyExtra.ImageUrl();
        // The list is created before parsing, so mUrls is an empty list, not null, when tag 3
        // never appears.
        message.mUrls = new ArrayList<>();

        long longPos = reader.beginMessage();
        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.width = ProtoHelper.readInt32(reader);
                    break;
                case 2:
                    message.height = ProtoHelper.readInt32(reader);
                    break;
                case 3:
                    // Tag 3 is repeated. Each occurrence appends in wire order, so two tag-3
                    // strings "a" then "b" give mUrls = ["a", "b"], and duplicates are kept.
                    message.mUrls.add(ProtoHelper.readString(reader));
                    break;
                case 4:
                    // Tag 4 is a single value. If it repeats, the last one replaces the earlier
                    // ones.
                    message.mUri = ProtoHelper.readString(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // Closes this message's scope only after nextTag has returned -1.
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81336);
        if (result.isSupported) {
            return (RoomNotifyExtra.ImageUrl) result.result;
        }
        return readImageUrl(reader);
    }
}
