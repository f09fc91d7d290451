/*
 * Decodes one protobuf message into a ChatResult.LandscapeAreaCommon that holds three booleans and
 * a list of color strings; ChatResultDecoder calls decodeLandscapeAreaCommon for its tag 9. The
 * static method does the decoding and decode forwards to it. A call through the interface
 * therefore passes both the instance and the static PatchProxy hooks.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdk.chatroom.model.ChatResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class LandscapeAreaCommonDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChatResult.LandscapeAreaCommon decodeLandscapeAreaCommon(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38967);
        if (proxy.isSupported) {
            return (ChatResult.LandscapeAreaCommon) proxy.result;
        }
        ChatResult.LandscapeAreaCommon landscapeAreaCommon = new ChatResult.LandscapeAreaCommon();
        // colorList starts empty before reading, so a message with no tag-4 fields returns an
        // empty list, not null.
        landscapeAreaCommon.colorList = new ArrayList();
        long mark = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                landscapeAreaCommon.showHead = ProtoHelper.readBool(reader);
            } else if (nextTag == 2) {
                landscapeAreaCommon.showNickName = ProtoHelper.readBool(reader);
            } else if (nextTag == 3) {
                landscapeAreaCommon.showFontColor = ProtoHelper.readBool(reader);
            } else if (nextTag != 4) {
                ProtoHelper.skipField(reader);
            } else {
                // Tag 4 is repeated: each occurrence appends one string in wire order. For
                // example, tags 4, 1, 4 carrying two colors yield a two-element list with showHead
                // set.
                landscapeAreaCommon.colorList.add(ProtoHelper.readString(reader));
            }
        }
        reader.endMessage(mark);
        return landscapeAreaCommon;
    }

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38966);
        return proxy.isSupported ? (ChatResult.LandscapeAreaCommon) proxy.result : decodeLandscapeAreaCommon(reader);
    }
}
