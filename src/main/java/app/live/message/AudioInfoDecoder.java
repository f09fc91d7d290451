/*
 * Decodes a UserContentInfo from a protobuf stream: decode delegates to the static parse, which
 * walks the message field by field and maps tags 1 to 5 onto show, authorized, title, content and
 * detail. Both methods first ask the patch proxy, and when the proxy reports the call as supported
 * its result is returned instead of a decoded one.
 */
package app.live.message;

import app.live.message.AuthNotifyMessage.UserContentInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class AudioInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AudioInfoDecoder() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80880);
        return (UserContentInfo)(result.isSupported ? result.result : parse(reader));
    }

    public static UserContentInfo parse(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 80881);
        if (result.isSupported) {
            return (UserContentInfo)result.result;
        } else {
            UserContentInfo info = new UserContentInfo();
            // The token from beginMessage is handed back to endMessage once nextTag reports -1,
            // which closes this message before the object is returned.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return info;
                }

                // A field that repeats overwrites its earlier value, so the last occurrence wins;
                // any other tag is skipped rather than failing, and an empty message yields an
                // object with only default values.
                switch(tag) {
                    case 1:
                        info.show = ProtoHelper.readBool(reader);
                        break;
                    case 2:
                        info.authorized = ProtoHelper.readBool(reader);
                        break;
                    case 3:
                        info.title = ProtoHelper.readString(reader);
                        break;
                    case 4:
                        info.content = ProtoHelper.readString(reader);
                        break;
                    case 5:
                        info.detail = ProtoHelper.readString(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
