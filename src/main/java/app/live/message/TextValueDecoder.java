/*
 * Reads an InviteGameMessage.InviteGameInfo from a protobuf stream, mapping only tag 1 to its text
 * string. readFrom does the loop and decode forwards to it, each first letting PatchProxy supply a
 * result.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class TextValueDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads tags until nextTag returns -1, then closes the scope with the beginMessage token. If
     * tag 1 appears twice, the later string wins; if it is absent, text keeps its initial value.
     */
    public static InviteGameMessage.InviteGameInfo readFrom(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirect
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81009);
        if (proxyResult.isSupported) {
            return (InviteGameMessage.InviteGameInfo) proxyResult.result;
        }
        InviteGameMessage.InviteGameInfo content = new InviteGameMessage.InviteGameInfo();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                if (nextTag != 1) {
                    ProtoHelper.skipField(reader);
                } else {
                    content.text = ProtoHelper.readString(reader);
                }
            } else {
                reader.endMessage(token);
                return content;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // ProtoDecoder entry point that delegates to readFrom unless PatchProxy supports a result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81008);
        return proxyResult.isSupported ? (InviteGameMessage.InviteGameInfo) proxyResult.result : readFrom(reader);
    }
}
