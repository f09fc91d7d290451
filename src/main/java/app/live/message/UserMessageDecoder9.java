/*
 * Decodes a UserCountInfo from a protobuf stream. Tag 1 is a nested user read by the shared user
 * decoder, tag 2 an int64 count, and anything else is skipped. readFrom holds the loop and decode
 * forwards to it, with PatchProxy consulted first in each.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class UserMessageDecoder9 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UserCountInfo readFrom(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirect
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80957);
        if (proxyResult.isSupported) {
            return (UserCountInfo) proxyResult.result;
        }
        UserCountInfo content = new UserCountInfo();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                if (nextTag != 1) {
                    if (nextTag != 2) {
                        ProtoHelper.skipField(reader);
                    } else {
                        // The int64 is narrowed to int, so only its low 32 bits survive:
                        // 4294967297 (2^32 + 1) is stored as 1.
                        content.count = (int) ProtoHelper.readInt64(reader);
                    }
                } else {
                    content.user = _User_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                // Reached only on the -1 end marker. endMessage takes the token returned by
                // beginMessage.
                reader.endMessage(token);
                return content;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance entry point that falls back to readFrom when PatchProxy returns no supported
        // result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80956);
        return proxyResult.isSupported ? (UserCountInfo) proxyResult.result : readFrom(reader);
    }
}
