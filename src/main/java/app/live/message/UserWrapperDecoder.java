/*
 * Decodes a UserEntryMessage.UserWrapper, whose single read field is a user record under tag 1,
 * decoded by _User_ProtoDecoder. The static decodeBody exists so enclosing decoders can read this
 * record directly. decode forwards to it after a PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserWrapperDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static UserEntryMessage.UserWrapper decodeBody(ProtoReader2 reader) throws IOException {
        // A supported PatchProxy result is returned as is and the reader is left untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81247);
        if (proxyResult.isSupported) {
            return (UserEntryMessage.UserWrapper) proxyResult.result;
        }

        UserEntryMessage.UserWrapper result = new UserEntryMessage.UserWrapper();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) break;
            // Any tag other than 1 is skipped and the loop moves on. Without a tag 1, user stays
            // null; a repeated tag 1 keeps the last one read.
            if (tag != 1) {
                ProtoHelper.skipField(reader);
                continue;
            }
            result.user = _User_ProtoDecoder.decodeStatic(reader);
        }
        // endMessage uses the token from beginMessage, closing the record after the last tag.
        reader.endMessage(token);
        return result;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81246);
        if (proxyResult.isSupported) {
            return (UserEntryMessage.UserWrapper) proxyResult.result;
        }

        return decodeBody(reader);
    }
}
