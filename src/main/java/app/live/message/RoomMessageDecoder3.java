/*
 * Decodes an UpdateKoiRoomStatusMessage from protobuf: common data, a director icon image, the
 * current round index, a status and a director schema URL. decode first tries an instance patch
 * proxy call, then a static one, and returns the first supported result; otherwise it reads the
 * fields itself.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RoomMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoomMessageDecoder3() {
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81402);
        if (result.isSupported) {
            return (UpdateKoiRoomStatusMessage)result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81403);
            if (staticResult.isSupported) {
                return (UpdateKoiRoomStatusMessage)staticResult.result;
            }
            UpdateKoiRoomStatusMessage message = new UpdateKoiRoomStatusMessage();
            // The token from beginMessage is returned to endMessage when nextTag reports -1, the
            // loop's only normal exit; an IOException from any read leaves through the method's
            // throws clause instead.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return message;
                }

                // Tags 1 and 2 go to shared nested decoders, 3 and 4 are 32-bit integers and 5 is
                // a string. A repeated tag keeps its last value and any other tag is skipped, so
                // an empty message returns an object holding only defaults.
                switch(tag) {
                    case 1:
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        message.directorIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 3:
                        message.curRoundIndex = ProtoHelper.readInt32(reader);
                        break;
                    case 4:
                        message.status = ProtoHelper.readInt32(reader);
                        break;
                    case 5:
                        message.directorSchemaUrl = ProtoHelper.readString(reader);
                        break;
                    default:
                        ProtoHelper.skipField(reader);
                }
            }
        }
    }
}
