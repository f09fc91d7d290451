/*
 * Decodes an InRoomBannerMessage from a ProtoReader2. Field 1 gives base data and field 2 a JSON
 * extra. Fields 3, 7 and 8 give the integer position, container type and operation type, and
 * fields 5 and 6 give two container URL strings. Field 4 and any unknown tag are skipped. After
 * the instance-level check, a second, static PatchProxy check can supply the whole object and
 * bypass the loop.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.common.util.JsonUtils;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RoomMessageDecoder5 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        InRoomBannerMessage _object = null;
        // Robust hot-patch hooks may supply the result instead of the decoder below
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81046);
        if (proxyResult.isSupported) {
            return (InRoomBannerMessage) proxyResult.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81047);
        if (!staticResult.isSupported) {
            _object = new InRoomBannerMessage();
            // The token pairs with endMessage after the loop. A tag of -1 ends the loop, and a
            // repeated tag overwrites the earlier value.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        _object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        continue;
                    case 2:
                        // The string is parsed as a JSON object, so extra holds the parsed
                        // result rather than the raw text.
                        _object.extra = JsonUtils.parseJsonObject(ProtoHelper.readString(reader));
                        continue;
                    case 3:
                        // position, containerType and opType are read with readInt32, so they
                        // arrive as 32-bit values without a narrowing cast.
                        _object.position = ProtoHelper.readInt32(reader);
                        continue;
                    case 5:
                        // containerUrl and lynxContainerUrl are separate fields, and both can be
                        // set in one message.
                        _object.containerUrl = ProtoHelper.readString(reader);
                        continue;
                    case 6:
                        _object.lynxContainerUrl = ProtoHelper.readString(reader);
                        continue;
                    case 7:
                        _object.containerType = ProtoHelper.readInt32(reader);
                        continue;
                    case 8:
                        _object.opType = ProtoHelper.readInt32(reader);
                        continue;
                    default:
                        ProtoHelper.skipField(reader);
                        continue;
                }
            }
            reader.endMessage(token);
        } else {
            _object = (InRoomBannerMessage) staticResult.result;
        }
        return _object;
    }
}
