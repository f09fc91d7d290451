/*
 * Decodes a PopupInfo and hands nested messages to other decoders on the same reader. Tag 1 goes
 * to _Text_ProtoDecoder for the display text, tag 3 goes to LiveDurationMissionDecoder, tag 2 is
 * read as the strategy string, and other tags are skipped. Each nested decodeStatic brackets its
 * own begin/end pair, so this loop resumes at the next tag of the outer message.
 */
package app.broadcast.resolution;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class PopupInfoDecoder implements ProtoDecoder {


    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult changeQuickRedirectResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3581);
        if (changeQuickRedirectResult.isSupported) {
            return (PopupInfo) changeQuickRedirectResult.result;
        }
        return decodeStatic(reader);
    }

    public static PopupInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult changeQuickRedirectResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3580);
        if (changeQuickRedirectResult.isSupported) {
            return (PopupInfo) changeQuickRedirectResult.result;
        }
        PopupInfo instance = new PopupInfo();
        // The outer token stays open while nested messages are read; endMessage(token) runs only
        // when nextTag reports -1 at this level.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            } else if (tag != 1) {
                switch (tag) {
                    case 2:
                        instance.popupStrategy = ProtoHelper.readString(reader);
                        break;
                    case 3:
                        // A second tag 3 replaces the earlier mission object instead of merging
                        // into it.
                        instance.liveDurationMissionInfo = LiveDurationMissionDecoder.decodeStatic(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                instance.displayText = _Text_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
