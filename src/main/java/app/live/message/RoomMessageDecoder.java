/*
 * Decodes a KtvHotMessage from a ProtoReader2: common base data plus a hot value, its status and
 * level, a song id, a user id and two thresholds. decode goes through PatchProxy and otherwise
 * calls decodeStatic, which consults PatchProxy again before the tag loop. All scalars come from
 * ProtoHelper on the shared reader, and the base data comes from the shared common-message
 * decoder.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RoomMessageDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static KtvHotMessage decodeStatic(ProtoReader2 reader)
            throws IOException
    {
        // When the proxy handles the call, its KtvHotMessage is returned and no fields are read.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81074);
        if (result.isSupported) {
            return (KtvHotMessage) result.result;
        }
        KtvHotMessage message = new KtvHotMessage();
        // The token from beginMessage limits nextTag to this message's fields, and it is returned
        // through endMessage at the end.
        long longPos = reader.beginMessage();

        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // hot and hotLevel are separate fields on the wire. The level is not derived
                    // from hot or from the thresholds here, so each stays exactly as sent.
                    message.hot = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // Tags 3 and 4 are 32-bit reads, while tags 2 and 5 to 8 are 64-bit. Each
                    // reader call must match its field's type.
                    message.hotStatus = ProtoHelper.readInt32(reader);
                    break;
                case 4:
                    message.hotLevel = ProtoHelper.readInt32(reader);
                    break;
                case 5:
                    message.songId = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    message.userId = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    // The thresholds for levels 2 and 3 are stored raw. No ordering between them,
                    // or against hot, is checked here.
                    message.level2Threshold = ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    message.level3Threshold = ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Tags beyond 8 are skipped. A repeated tag keeps its last value.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81075);
        if (result.isSupported) {
            return (KtvHotMessage) result.result;
        }
        return decodeStatic(reader);
    }
}
