/*
 * Decodes an InteractOpenAppStateMessage from protobuf. decode forwards to the static
 * decodeInteractOpenAppStateMessage unless a Robust patch answers first. The static method fills
 * base data, an app id, a status code and two text strings from tags 1 to 5 and skips every other
 * tag. Fields may arrive in any order, and for a repeated tag the last value wins.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class InteractOpenAppStateMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hot-fix hook: a supported patch result replaces the whole decode.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81051);
        if (proxyResult.isSupported) {
            return (InteractOpenAppStateMessage) proxyResult.result;
        }
        return decodeInteractOpenAppStateMessage(reader);
    }

    public static InteractOpenAppStateMessage decodeInteractOpenAppStateMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81050);
        if (proxyResult.isSupported) {
            return (InteractOpenAppStateMessage) proxyResult.result;
        }
        // Fields missing from the input keep Java defaults: status stays 0 and the strings stay
        // null.
        InteractOpenAppStateMessage result = new InteractOpenAppStateMessage();
        // The token from beginMessage must be passed back to endMessage after the loop to close
        // exactly this message's scope.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    // The shared base message data is decoded by its own nested decoder.
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 2: {
                    result.appId = ProtoHelper.readString(reader);
                }
                break;
                case 3: {
                    // Read as a 32-bit value, unlike fields elsewhere in this package that are
                    // read as 64-bit and narrowed.
                    result.status = ProtoHelper.readInt32(reader);
                }
                break;
                case 4: {
                    result.displayText = ProtoHelper.readString(reader);
                }
                break;
                case 5: {
                    result.anchorText = ProtoHelper.readString(reader);
                }
                break;
                default: {
                    // skipField consumes an unknown field's payload so the next nextTag call
                    // starts at the following field.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
