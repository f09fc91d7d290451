/*
 * Decodes a GroupChatGuideContent from protobuf: an id, title, subtitle, button text, a list of
 * images, a type and a status. decode hands off to the static parse, and each of them returns the
 * patch proxy's result instead when the proxy reports the call as supported.
 */
package app.live.message;

import app.live.message.GroupChatGuideMessage.GroupChatGuideContent;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class ImageListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageListDecoder() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81142);
        return (GroupChatGuideContent)(result.isSupported ? result.result : parse(reader));
    }

    public static GroupChatGuideContent parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 81143);
        if (result.isSupported) {
            return (GroupChatGuideContent)result.result;
        } else {
            GroupChatGuideContent content = new GroupChatGuideContent();
            // images is created before reading, so it is an empty list rather than null when no
            // tag 5 arrives, and each tag 5 can append to it.
            content.images = (new ArrayList<>());
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return content;
                }

                // Scalar tags overwrite on repeat while tag 5 accumulates: a stream with tags 5,
                // 2, 5 yields two images in that order plus a title. Tag 1 is read as a 64-bit
                // integer and tags 6 and 7 as 32-bit; any other tag is skipped.
                switch(tag) {
                    case 1:
                        content.id = ProtoHelper.readInt64(reader);
                        break;
                    case 2:
                        content.title = ProtoHelper.readString(reader);
                        break;
                    case 3:
                        content.subTitle = ProtoHelper.readString(reader);
                        break;
                    case 4:
                        content.buttonText = ProtoHelper.readString(reader);
                        break;
                    case 5:
                        // Each image is decoded by the shared image-model decoder and appended, so
                        // images keeps the order of the wire.
                        content.images.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
                        break;
                    case 6:
                        content.type = ProtoHelper.readInt32(reader);
                        break;
                    case 7:
                        content.status = ProtoHelper.readInt32(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
