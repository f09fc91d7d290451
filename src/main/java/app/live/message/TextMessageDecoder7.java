/*
 * Decodes a SytaToGuideMessage.TeamfightGuideContent from a ProtoReader2. Only field 4 is kept,
 * read as toastText through the text decoder, and every other field is skipped. decode wraps the
 * static readTextMessage after an instance-level PatchProxy check, and readTextMessage runs its
 * own static check first.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class TextMessageDecoder7 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytaToGuideMessage.TeamfightGuideContent readTextMessage(ProtoReader2 reader) throws IOException {
        SytaToGuideMessage.TeamfightGuideContent _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81157);
        if (proxyResult.isSupported) {
            return (SytaToGuideMessage.TeamfightGuideContent) proxyResult.result;
        }
        // A message without field 4 still returns a new object, with toastText as the constructor
        // left it.
        _object = new SytaToGuideMessage.TeamfightGuideContent();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            if (tag != 4) {
                ProtoHelper.skipField(reader);
            } else {
                // If field 4 repeats, the last occurrence wins because each decode overwrites
                // toastText.
                _object.toastText = _Text_ProtoDecoder.decodeStatic(reader);
            }
        }
        // The scope is closed only after -1 is seen. An IOException from a nested read skips this
        // call and propagates.
        reader.endMessage(token);
        return _object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81156);
        if (proxyResult.isSupported) {
            return (SytaToGuideMessage.TeamfightGuideContent) proxyResult.result;
        }
        return readTextMessage(reader);
    }
}
