/*
 * Parses a protobuf message of five string fields into RcmUser: a user string, text before and
 * after an action, authentication info and an edit script. decodeStatic does the work and decode
 * only wraps it for the ProtoDecoder interface; each first offers the call to PatchProxy and
 * returns the hook's result when it is supported.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class StringBundleDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields match tags 1 to 5 in any order; unset fields stay null, a repeated tag keeps the last
     * value, and any other tag is skipped.
     */
    public static RcmUser decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81300);
        if (result.isSupported) {
            return (RcmUser) result.result;
        }
        RcmUser user = new RcmUser();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of the message
            if (tag == -1) {
                break;
            }
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 5) {
                                ProtoHelper.skipField(reader);
                                continue;
                            }
                            user.editScript = ProtoHelper.readString(reader);
                            continue;
                        }
                        user.authenticationInfo = ProtoHelper.readString(reader);
                        continue;
                    }
                    user.textAfterAction = ProtoHelper.readString(reader);
                    continue;
                }
                user.textBeforeAction = ProtoHelper.readString(reader);
                continue;
            }
            user.user = ProtoHelper.readString(reader);
        }
        // Pairs with beginMessage above; not reached if a read throws.
        reader.endMessage(token);
        return user;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81301);
        // Instance entry point: a supported hook result wins, otherwise the static decoder runs on
        // the same reader.
        return result.isSupported ? (RcmUser) result.result : decodeStatic(reader);
    }
}
