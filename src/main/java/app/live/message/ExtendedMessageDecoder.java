/*
 * Turns a protobuf message from a ProtoReader2 into a PinCommentMessage, mapping fourteen tags
 * onto its fields. Scalars come from ProtoHelper's readInt32, readInt64 and readString. The common
 * base data and the user are delegated to their own decoders on the same reader. decode goes
 * through PatchProxy and then decodeStatic, which checks PatchProxy itself before starting the tag
 * loop.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ExtendedMessageDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static PinCommentMessage decodeStatic(ProtoReader2 reader)
            throws IOException
    {
        // If the proxy handles the call, its PinCommentMessage is returned and none of the loop
        // below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81232);
        if (result.isSupported) {
            return (PinCommentMessage) result.result;
        }
        PinCommentMessage message = new PinCommentMessage();
        // Tags may arrive in any order. The switch looks at each tag as it comes, so the order of
        // the cases does not matter.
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
                    // Tags 2, 3, 4, 10, 11 and 14 are read as 64-bit integers, and tags 5, 9, 12
                    // and 13 as 32-bit. The reader call for each tag has to match the type of the
                    // field it fills. Changing one without the other breaks compilation or changes
                    // what is read.
                    message.id = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    message.eventTime = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    message.commentMsgId = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    message.reviewResult = ProtoHelper.readInt32(reader);
                    break;
                case 6:
                    // Tags 6 and 7 both hold strings but fill separate fields. The reviewComment
                    // and content values are never combined here.
                    message.reviewComment = ProtoHelper.readString(reader);
                    break;
                case 7:
                    message.content = ProtoHelper.readString(reader);
                    break;
                case 8:
                    // The user sub-message is parsed fully by the user decoder before the loop
                    // asks for the next tag.
                    message.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    message.actionType = ProtoHelper.readInt32(reader);
                    break;
                case 10:
                    message.msgTime = ProtoHelper.readInt64(reader);
                    break;
                case 11:
                    message.endTime = ProtoHelper.readInt64(reader);
                    break;
                case 12:
                    message.countdownStyle = ProtoHelper.readInt32(reader);
                    break;
                case 13:
                    message.trigger = ProtoHelper.readInt32(reader);
                    break;
                case 14:
                    message.operatorId = ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Unlisted tags are skipped, and a repeated tag overwrites the earlier value
                    // because each case assigns directly.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // Runs only after nextTag has returned -1, and closes the scope that beginMessage opened
        // above.
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81233);
        if (result.isSupported) {
            return (PinCommentMessage) result.result;
        }
        return decodeStatic(reader);
    }
}
