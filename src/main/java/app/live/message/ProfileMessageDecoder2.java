/*
 * Decodes a ProfileMessage from a ProtoReader2 by looping over field tags until the reader returns
 * -1. decode consults PatchProxy and returns a supported result directly; otherwise it runs the
 * static decoder. String, image and number fields are filled from tags 2 to 8, and anything else
 * is skipped.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ProfileMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81313);
        if (result.isSupported) {
            return (ProfileMessage) result.result;
        }
        ProfileMessage message = decodeStatic(reader);
        return message;
    }

    private static ProfileMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81312);
        if (result.isSupported) {
            return (ProfileMessage) result.result;
        }
        ProfileMessage message = new ProfileMessage();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            // The user id is read and stored as a string, not as a number.
            case 2 : message.userId = ProtoHelper.readString(reader); continue;
            case 3 : message.nickname = ProtoHelper.readString(reader); continue;
            case 4 : message.bio = ProtoHelper.readString(reader); continue;
            case 5 : message.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader); continue;
            case 6 : message.location = ProtoHelper.readString(reader); continue;
            // Tag 7 is read as a 64-bit integer and stored as its decimal text, so a wire value of
            // 42 becomes "42" and a negative value keeps its minus sign.
            case 7 : message.statusText = String.valueOf(ProtoHelper.readInt64(reader)); continue;
            // level keeps the full 64-bit value with no narrowing.
            case 8 : message.level = ProtoHelper.readInt64(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
