/*
 * Decodes a GameQuizMessage from a ProtoReader2 with a single tag loop. The common base data goes
 * to the shared decoder. The quiz information is parsed by RoomStatusDecoder.decodeRoomStatus on
 * the same reader. decode asks PatchProxy first, then delegates to decodeStatic, which checks
 * PatchProxy again before it reads any tag.
 */
package app.live.message;

import app.live.chatroom.proto.RoomStatusDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class GameQuizMessageDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static GameQuizMessage decodeStatic(ProtoReader2 reader)
            throws IOException
    {
        // An isSupported proxy result is returned unchanged, and the reader stays where it was.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81017);
        if (result.isSupported) {
            return (GameQuizMessage) result.result;
        }
        GameQuizMessage message = new GameQuizMessage();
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
                    // prevStatus is read as 64 bits and narrowed to int. Only the low 32 bits
                    // survive, so 4294967298 becomes 2.
                    message.prevStatus = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // decodeRoomStatus reads the whole nested message for tag 3 before control
                    // comes back to this loop.
                    message.gameQuizInfo = RoomStatusDecoder.decodeRoomStatus(reader);
                    break;
                default:
                    // Unknown tags are skipped. A repeated tag replaces the earlier value.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }

        // Called once the loop has seen -1, and balances the beginMessage above.
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81016);
        if (result.isSupported) {
            return (GameQuizMessage) result.result;
        }
        return decodeStatic(reader);
    }
}
