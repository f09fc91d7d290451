/*
 * Reads one protobuf message into an EasterEggMessageData using a switch over tags 1 to 7. Tag 1
 * is the boolean hasEasterEgg; tags 2 to 7 are int64 values for stage, totalStage, effectsNum,
 * startCount, endCount and count. The ProtoDecoder decode method delegates to the static decoder.
 * Both methods return PatchProxy's result first when it is supported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.message.model.EasterEggMessageData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class EasterEggMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EasterEggMessageData decodeEasterEggMessage(ProtoReader2 reader) throws IOException {
        // A supported proxy result is returned before any field is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80961);
        if (proxy.isSupported) {
            return (EasterEggMessageData) proxy.result;
        }
        EasterEggMessageData easterEggMessageData = new EasterEggMessageData();
        // The token from beginMessage is handed back to endMessage when the tag stream ends,
        // closing exactly this message.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                // Each case reads its value and breaks back to nextTag. A tag sent twice keeps the
                // later value, and tags never sent leave the field as constructed.
                switch (readTag) {
                    case 1:
                        easterEggMessageData.hasEasterEgg = ProtoHelper.readBool(reader);
                        break;
                    case 2:
                        easterEggMessageData.stage = ProtoHelper.readInt64(reader);
                        break;
                    case 3:
                        easterEggMessageData.totalStage = ProtoHelper.readInt64(reader);
                        break;
                    case 4:
                        easterEggMessageData.effectsNum = ProtoHelper.readInt64(reader);
                        break;
                    case 5:
                        easterEggMessageData.startCount = ProtoHelper.readInt64(reader);
                        break;
                    case 6:
                        easterEggMessageData.endCount = ProtoHelper.readInt64(reader);
                        break;
                    case 7:
                        easterEggMessageData.count = ProtoHelper.readInt64(reader);
                        break;
                    default:
                        // Tags outside 1 to 7, such as 8, are skipped with their payload so the
                        // loop can continue on the following tag.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                reader.endMessage(beginMessage);
                return easterEggMessageData;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 80960);
        return proxy.isSupported ? (EasterEggMessageData) proxy.result : decodeEasterEggMessage(protoReader2);
    }

}
