/*
 * Decodes the nested PrivilegeData of AdminPrivilegeMessage from two tagged integers and skips any
 * other tag. decode returns a PatchProxy result when one is supported; otherwise it calls the
 * public static decodeStatic, which other code can also call directly.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ValueCountDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80840);
        if (result.isSupported) {
            return (AdminPrivilegeMessage.PrivilegeData) result.result;
        }
        AdminPrivilegeMessage.PrivilegeData message = decodeStatic(reader);
        return message;
    }

    public static AdminPrivilegeMessage.PrivilegeData decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80841);
        if (result.isSupported) {
            return (AdminPrivilegeMessage.PrivilegeData) result.result;
        }
        AdminPrivilegeMessage.PrivilegeData message = new AdminPrivilegeMessage.PrivilegeData();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            // op is read directly as a 32-bit value, while privilege below is read as 64 bits and
            // then narrowed.
            case 1 : message.op = ProtoHelper.readInt32(reader); continue;
            // The cast keeps only the low 32 bits, so 4294967298 becomes 2 and 2147483648 becomes
            // -2147483648.
            case 2 : message.privilege = (int) ProtoHelper.readInt64(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
