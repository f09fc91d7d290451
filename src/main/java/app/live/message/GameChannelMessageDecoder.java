/*
 * Decodes a GameChannelMessage from tagged protobuf fields. decode checks PatchProxy for a
 * supported result first and otherwise calls the private static decoder. That decoder loops over
 * the tags, hands the common data and user sub-messages to their own static decoders, and reads
 * the scalar fields through ProtoHelper.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GameChannelMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80995);
        if (result.isSupported) {
            return (GameChannelMessage) result.result;
        }
        GameChannelMessage message = decodeStatic(reader);
        return message;
    }

    private static GameChannelMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80994);
        if (result.isSupported) {
            return (GameChannelMessage) result.result;
        }
        GameChannelMessage message = new GameChannelMessage();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            // If a tag appears twice, the later value replaces the earlier one, because each case
            // assigns the field rather than merging into it.
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            case 2 : message.gameId = ProtoHelper.readInt64(reader); continue;
            case 3 : message.messageType = ProtoHelper.readInt64(reader); continue;
            case 4 : message.extra = ProtoHelper.readString(reader); continue;
            case 5 : message.user = _User_ProtoDecoder.decodeStatic(reader); continue;
            // Unknown tags are skipped instead of ending the loop, so input carrying extra fields
            // still decodes with the known fields filled.
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
